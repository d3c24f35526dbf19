/*
 * Handles a tap on a shop's navigation control, choosing between in-venue navigation and an
 * external maps app. On each click it fetches the shared PrefsStore singleton, creating it on
 * first use under the class lock. When the HAVE_BEACON flag is set, it sends the stored CENTER_ID
 * and the shop's id to the navigation SDK wrapper. Otherwise it opens a maps web link to the
 * stored coordinates, and falls back to a geo URI if nothing handles that link. The coordinate
 * boxes are shared with the view holder that builds this listener and are read only at click time.
 */
package app.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import java.util.Locale;

import app.core.PrefsStore;
import kotlin.jvm.internal.Ref;

public final class NavigateClickListener implements View.OnClickListener {

    public final ShopViewHolder holder;
    public final StoreItem model;
    /**
     * Their element values are read when the click happens, not when the listener is built.
     */
    public final Ref.ObjectRef<Double> tttmLat;
    public final Ref.ObjectRef<Double> tttmLong;

    public NavigateClickListener(ShopViewHolder holder, StoreItem model, Ref.ObjectRef<Double> tttmLat, Ref.ObjectRef<Double> tttmLong) {
        this.holder = holder;
        this.model = model;
        this.tttmLat = tttmLat;
        this.tttmLong = tttmLong;
    }

    @Override
    public final void onClick(View v) {
        // Without a context, a click has no effect.
        if (holder.context != null) {
            PrefsStore prefs;
            // Every use goes through this lazy, locked lookup, so all callers share one PrefsStore
            // built from the first context seen.
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(holder.context);
                }
                prefs = PrefsStore.instance;
            }
            if (prefs != null && prefs.getBoolean("HAVE_BEACON")) {
                VHMNavigationSDKWrapper navigation = VHMNavigationSDKWrapper.getInstance();
                PrefsStore centerPrefs;
                // The singleton already exists at this point, so this lookup returns the same
                // store as the one above.
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(holder.context);
                    }
                    centerPrefs = PrefsStore.instance;
                }
                int centerId = 0;
                if (centerPrefs != null) {
                    String centerIdValue = centerPrefs.getString("CENTER_ID");
                    if (centerIdValue != null) {
                        // A missing or non-numeric stored CENTER_ID falls back to 0.
                        try {
                            centerId = Integer.parseInt(centerIdValue);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                // The model id is passed as a string, while the center id is passed as an int.
                navigation.navigateToShop(centerId, String.valueOf(model.getId()));
            } else {
                // The Double values are appended with their toString form; for example, 21.0227788
                // and 105.8194541 give daddr=21.0227788,105.8194541.
                Uri location = Uri.parse(new StringBuilder().append("http://maps.google.com/maps?daddr=").append(tttmLat.element).append(',').append(tttmLong.element).toString());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                try {
                    holder.context.startActivity(mapIntent);
                } catch (Exception e) {
                    // No maps app for the web link, fall back to a geo URI
                    String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", tttmLat.element, tttmLong.element);
                    // If no app handles geo URIs either, the click does nothing.
                    try {
                        holder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        }
    }
}
