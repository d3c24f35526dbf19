package app.scan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one slide-menu row, kept as the row view's tag.
 */
public final class SlideMenu_ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public SlideMenu_ViewHolder(ImageView icon, TextView title) {
        this.icon = icon;
        this.title = title;
    }
}
