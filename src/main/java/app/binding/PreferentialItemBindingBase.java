/*
 * Declares a list item's root layout, shaped image and two text views for a data-binding subclass
 * to fill. Each value is stored as passed, and zero tracked local fields are given to
 * ViewDataBinding, so nothing here is observed for changes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PreferentialItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imagePreferential;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    public PreferentialItemBindingBase(Object _bindingComponent, View _root,
            ConstraintLayout root, ShapeableImageView imagePreferential, TextView nameText,
            TextView timeText) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.imagePreferential = imagePreferential;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
