/*
 * Plain holder for a list item's root layout, image and two text views, built without data
 * binding. It also keeps an int layoutType, which only getRoot reads.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class PreferentialItemHolder {
    public final int layoutType;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    // every layout type shares the same root view
    public final ConstraintLayout getRoot() {
        switch (layoutType) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    public PreferentialItemHolder(@NonNull ConstraintLayout layout,
            @NonNull ShapeableImageView imagePreferential, @NonNull TextView txtNameProvince,
            @NonNull TextView timeText, int layoutType) {
        this.layoutType = layoutType;
        this.layout = layout;
        this.imageView = imagePreferential;
        this.nameText = txtNameProvince;
        this.timeText = timeText;
    }
}
