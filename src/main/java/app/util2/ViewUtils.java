/*
 * Shows or hides a view; hide uses GONE, so the view also gives up its layout space.
 */
package app.util2;

import android.view.View;

public final class ViewUtils {
    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
