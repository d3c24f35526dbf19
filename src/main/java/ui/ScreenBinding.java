/*
 * Holds the views of two inflated layouts, an edit-text row and a toolbar, as untyped fields. Each
 * static bind method looks up its three required children by id and throws as soon as one is
 * missing. The root getters cast the stored root back to the layout type it was bound from.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

// Holds the root and three child views of a bound layout; kind tells the layouts apart.
public final class ScreenBinding {
    /**
     * A LinearLayout from bind or a ConstraintLayout from bindToolbar; the getters cast it back.
     */
    public final Object root;
    public final Object editText;
    /**
     * bindToolbar puts its save text view here, not an error view.
     */
    public final Object txtError;
    public final Object txtTitle;
    public final int kind;

    /**
     * Parameter order here is txtError then txtTitle. Java picks this constructor over the Object
     * one whenever the arguments have these view types, as both bind methods do.
     */
    public ScreenBinding(ViewGroup root, View editText, TextView txtError, TextView txtTitle, int kind) {
        this.kind = kind;
        this.root = root;
        this.editText = editText;
        this.txtError = txtError;
        this.txtTitle = txtTitle;
    }

    public final LinearLayout getLinearRoot() {
        switch (kind) {
            case 3:
                // Every kind takes the same cast, so a root from bindToolbar throws
                // ClassCastException here.
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    public final ConstraintLayout getConstraintRoot() {
        switch (kind) {
            case 2:
                return (ConstraintLayout) root;
            default:
                // A LinearLayout root from bind throws ClassCastException here.
                return (ConstraintLayout) root;
        }
    }

    /**
     * Unlike the typed constructor, this one takes txtTitle before txtError, so swapping the two
     * arguments puts each view in the wrong field.
     */
    public ScreenBinding(Object root, Object editText, Object txtTitle, Object txtError, int kind) {
        this.kind = kind;
        this.root = root;
        this.editText = editText;
        this.txtTitle = txtTitle;
        this.txtError = txtError;
    }

    public static ScreenBinding bind(View view) {
        // i always holds the id most recently looked up, so the exception below names the first
        // view that is missing; later lookups are skipped.
        int i = R.id.editText;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.txtError;
            TextView txtError = (TextView) ViewBindings.findChildViewById(view, i);
            if (txtError != null) {
                i = R.id.txtTitle;
                TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (txtTitle != null) {
                    return new ScreenBinding((LinearLayout) view, editText, txtError, txtTitle, 6);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ScreenBinding bindToolbar(View view) {
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
        if (toolbar != null) {
            i = R.id.txtSave;
            TextView txtSave = (TextView) ViewBindings.findChildViewById(view, i);
            if (txtSave != null) {
                i = R.id.txtToolbarTitle;
                TextView txtToolbarTitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (txtToolbarTitle != null) {
                    // The toolbar is stored in the editText field, and kind 7 marks this layout.
                    return new ScreenBinding((ConstraintLayout) view, toolbar, txtSave, txtToolbarTitle, 7);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
