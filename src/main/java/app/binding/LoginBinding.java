/*
 * Inflates the login screen and gathers its views into one holder: the back view, the account
 * field, the error texts, the password include, the remember checkbox, the two links and the login
 * button. inflate is the only factory shown. It checks nine children one after another and, only
 * when all are present, binds the password include through LayoutInputBinding.bind and builds the
 * holder. A missing outer child ends in one NullPointerException that names its id, while a
 * missing child inside the include is reported by LayoutInputBinding.bind instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/** The views of activity_login: account, password row, remember box, links and the login button. */
public final class LoginBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * back is kept as a plain View, so only View methods are available on it without a cast.
     */
    public final View back;
    public final EditText edtAccountName;
    public final TextView txtError;
    /**
     * The password row is a nested binding, reached as includePass.editText, includePass.txtError
     * and includePass.txtTitle.
     */
    public final LayoutInputBinding includePass;
    public final TextView passError;
    public final CheckBox saveAccount;
    public final TextView tvForgotPassword;
    public final Button btnLoginAccount;
    public final TextView tvRegisterAccount;

    /**
     * The constructor is public and does no checks: values are stored as passed. A holder built
     * here therefore has none of the guarantees that inflate gives.
     */
    public LoginBinding(LinearLayout root, View back, EditText edtAccountName, TextView txtError,
            LayoutInputBinding includePass, TextView passError, CheckBox saveAccount,
            TextView tvForgotPassword, Button btnLoginAccount, TextView tvRegisterAccount) {
        this.root = root;
        this.back = back;
        this.edtAccountName = edtAccountName;
        this.txtError = txtError;
        this.includePass = includePass;
        this.passError = passError;
        this.saveAccount = saveAccount;
        this.tvForgotPassword = tvForgotPassword;
        this.btnLoginAccount = btnLoginAccount;
        this.tvRegisterAccount = tvRegisterAccount;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must attach
        // getRoot itself.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // Each nested level sets id before its lookup, so when control reaches the throw below, id
        // names the lookup that failed. For example, if saveAccount is absent, the first five
        // lookups succeed, id becomes R.id.saveAccount, the check fails, and the message reports
        // that name.
        int id = R.id.back;
        View back = ViewBindings.findChildViewById(root, id);
        if (back != null) {
            id = R.id.edtAccountName;
            EditText edtAccountName = ViewBindings.findChildViewById(root, id);
            if (edtAccountName != null) {
                id = R.id.txtError;
                TextView txtError = ViewBindings.findChildViewById(root, id);
                if (txtError != null) {
                    id = R.id.includePass;
                    // The include is found here as a bare View. Its own children are checked
                    // later, inside LayoutInputBinding.bind, and only after all outer checks pass.
                    View includePass = ViewBindings.findChildViewById(root, id);
                    if (includePass != null) {
                        id = R.id.passError;
                        TextView passError = ViewBindings.findChildViewById(root, id);
                        if (passError != null) {
                            id = R.id.saveAccount;
                            CheckBox saveAccount = ViewBindings.findChildViewById(root, id);
                            if (saveAccount != null) {
                                id = R.id.tvForgotPassword;
                                TextView tvForgotPassword = ViewBindings.findChildViewById(root, id);
                                if (tvForgotPassword != null) {
                                    id = R.id.btnLoginAccount;
                                    Button btnLoginAccount = ViewBindings.findChildViewById(root, id);
                                    if (btnLoginAccount != null) {
                                        id = R.id.tvRegisterAccount;
                                        TextView tvRegisterAccount = ViewBindings.findChildViewById(root, id);
                                        if (tvRegisterAccount != null) {
                                            // The cast requires activity_login's root to be a
                                            // LinearLayout. LayoutInputBinding.bind may itself
                                            // throw if the include lacks editText, txtError or
                                            // txtTitle.
                                            return new LoginBinding((LinearLayout) root, back, edtAccountName, txtError,
                                                    LayoutInputBinding.bind(includePass), passError, saveAccount,
                                                    tvForgotPassword, btnLoginAccount, tvRegisterAccount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resources resolve the numeric id to its
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
