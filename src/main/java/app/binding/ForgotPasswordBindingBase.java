/*
 * Holds typed references to the views of a password-reset form: a send button, an email field,
 * four text views and a header reference of type MapDataDao, all passed in by a subclass
 * constructor. It passes zero to the ViewDataBinding constructor, so no observable fields or
 * included bindings are tracked for change notification.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.database.dao.MapDataDao;

public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final Button buttonSend;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final MapDataDao headerBinding;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtError;

    @NonNull
    public final TextView txtHint;

    /**
     * Each argument is stored exactly as given, and the fields are final, so the references cannot
     * be swapped after construction.
     */
    public ForgotPasswordBindingBase(Object _bindingComponent, View _root, Button buttonSend,
            EditText emailField, MapDataDao headerBinding, TextView txtTitle, TextView txtSubtitle,
            TextView txtError, TextView txtHint) {
        super(_bindingComponent, _root, 0);
        this.buttonSend = buttonSend;
        this.emailField = emailField;
        this.headerBinding = headerBinding;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.txtError = txtError;
        this.txtHint = txtHint;
    }
}
