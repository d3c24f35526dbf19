package menuconfig;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.PrefsStore;
import welrerix.retail.myvincom.menu.MenuActivity;

/**
 * Clicks of the side menu: 0 the close icon finishes the menu, 1 "policy" opens the stored POLICY
 * link in the browser (a link that cannot be opened is ignored).
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MenuActivity activity;
    public final int index;

    public MenuClickListener(MenuActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.finish();
            return;
        }
        PrefsStore prefs = PrefsStore.getInstance(activity);
        String link = prefs != null ? prefs.getStringOrDefault("POLICY", "") : null;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            // Links that cannot be opened are ignored.
        }
    }
}
