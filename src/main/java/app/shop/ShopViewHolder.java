/*
 * Binds a StoreItem to a product row and wires up three click targets. bind shows a badge only for
 * a rating of exactly 5, loads the brand logo, and fills in the title, review count and floor
 * text. It then reads the TTTM_LAT and TTTM_LONG preferences into two shared boxes, replacing both
 * with fixed coordinates if either is missing or unparsable. Those boxes go to
 * NavigateClickListener on the ad container. The avatar and the root view get their own item
 * listeners.
 */
package app.shop;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import app.account.actions.ActionClickListener;
import app.base.ItemViewHolder;
import app.binding.ProductItemBinding;
import app.core.PrefsStore;
import app.image.ImageLoader;
import app.province.ui.ItemClickHandler;
import app.util.text.PhoneUtils;
import kotlin.jvm.internal.Ref;

import vn.syrimex.welrerix.app.R;

public final class ShopViewHolder extends ItemViewHolder<StoreItem> {
    public static final int DEFAULT_VALUE = 0;
    public ProductItemBinding binding;

    public ShopViewHolder(ProductItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(@NonNull StoreItem model) {
        Ref.ObjectRef<Double> tttmLat = new Ref.ObjectRef<>();
        Ref.ObjectRef<Double> tttmLong = new Ref.ObjectRef<>();

        // A null rating counts as 0, so the badge is shown only when the rating is exactly 5.
        binding.imgBadge.setVisibility(((model.rating != null ? model.rating : DEFAULT_VALUE) == 5f ? View.VISIBLE : View.GONE));
        if (context != null) {
            ImageLoader.loadImage(context, model.brandLogo, binding.imgProduct);
        }
        // Disabling the rating bar makes it display-only, so a touch cannot change the shown
        // rating.
        binding.ratingBar.setEnabled(false);
        binding.txtOldPrice.setText(model.title);
        binding.ratingBar.setRating(model.rating != null ? model.rating : DEFAULT_VALUE);
        binding.txtName.setText(context != null ? context.getString(R.string.count_review_value, model.ratingCount != null ? model.ratingCount.intValue() : "0") : null);
        // The floor is inserted into the location_value string, and the result is parsed as HTML
        // in compact mode.
        binding.txtPrice.setText(Html.fromHtml(context != null ? context.getString(R.string.location_value, model.floor): null, Html.FROM_HTML_MODE_COMPACT));

        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        // A blank value, or one that Double.valueOf rejects, leaves the box's element null.
        String tttmLatStr = prefs != null ? prefs.getStringOrDefault("TTTM_LAT", "") : null;
        if (PhoneUtils.isNotBlank(tttmLatStr)) {
            try {
                // For example, the string "21.5" becomes 21.5; any parse failure is swallowed, and
                // the element stays null.
                tttmLat.element = Double.valueOf(tttmLatStr);
            } catch (Exception ignore) {
            }
        }
        String tttmLongStr = prefs != null ? prefs.getStringOrDefault("TTTM_LONG", "") : null;
        if (PhoneUtils.isNotBlank(tttmLongStr)) {
            try {
                tttmLong.element = Double.valueOf(tttmLongStr);
            } catch (Exception ignore) {
            }
        }

        binding.imgAvatar.setOnClickListener(new ItemClickHandler(model, this, 1));
        // Fall back to fixed coordinates when no location is stored
        if (tttmLat.element == null || tttmLong.element == null) {
            // Both values are replaced even if one of them parsed, so a stored coordinate is never
            // paired with a fixed one.
            tttmLat.element = 21.0227788;
            tttmLong.element = 105.8194541;
        }

        // The boxes are passed themselves rather than their values, and the listener reads their
        // elements when the user taps.
        binding.containerAd.setOnClickListener(new NavigateClickListener(this, model, tttmLat, tttmLong));

        // The root click goes to ActionClickListener with this holder and model; the 2 is passed
        // as it stands.
        binding.getRoot().setOnClickListener(new ActionClickListener(this, model, 2));
    }
}
