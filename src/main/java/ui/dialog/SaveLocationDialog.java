/*
 * Presents a reusable, non-cancelable confirmation dialog for saving a location, with a title,
 * optional content text, an editable name field, an optional parking checkbox and left and right
 * buttons. show builds the dialog on first use, then refills its views on every call. It stores
 * the error view, input view, checkbox and right button in fields that dismiss, setError and the
 * click handlers read later. The left button runs the caller's callback and closes the dialog,
 * while the right button passes the checkbox state and the trimmed name to onPositiveClick without
 * closing it.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import app.map.ui.MapClickHandler;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import u.ViewExtensions;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SaveLocationDialog {
    public Dialog dialog;
    public android.widget.TextView errorText;
    public com.google.android.material.checkbox.MaterialCheckBox parkingCheckBox;
    public androidx.appcompat.widget.AppCompatButton positiveButton;
    public com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView searchView;
    /**
     * Preloaded into the input field on each show, and its emptiness decides whether the right
     * button starts enabled.
     */
    public String text = "";

    /**
     * Clears and hides the error line and drops input focus before closing, so the next show does
     * not start with a stale error.
     */
    public final void dismiss() {
        TextView errorView = this.errorText;
        if (errorView != null) {
            ((android.widget.TextView)errorView).setText((CharSequence)"");
        }

        errorView = this.errorText;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        InputSearchView input = this.searchView;
        if (input != null) {
            input.clearFocus();
        }

        if (this.dialog != null) {
            ((android.app.Dialog)this.dialog).dismiss();
        }
    }

    /**
     * canEdit only toggles visibility of the content text view, and leftCLick is the only
     * parameter checked for null up front.
     */
    public final void show(FragmentActivity activity, String title, String content, boolean canEdit, boolean isShowParkingOption, Function0 leftCLick, Function2 onPositiveClick) {
        boolean enabledPositive;
        Intrinsics.checkNotNullParameter(leftCLick, "leftCLick");
        // Window features and layout are set once, while title, content, checkbox and listeners
        // are reapplied on every call, so the dialog stays bound to the first activity passed in.
        if (this.dialog == null) {
            dialog = new Dialog(activity);
            ((android.app.Dialog)this.dialog).requestWindowFeature(1);
            Dialog it = this.dialog;
            if (it != null) {
                it.setCancelable(false);
            }

            it = this.dialog;
            if (it != null) {
                it.setContentView(R.layout.dialog_save_location_confirm);
            }
        }

        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            Window win = currentDialog.getWindow();
            if (win != null) {
                // Color value 0 is fully transparent, so only the layout's own background is
                // drawn.
                win.setBackgroundDrawable(new ColorDrawable(0));
            }

            ((TextView)currentDialog.findViewById(R.id.txt_dialog_title)).setText((CharSequence)title);
            android.widget.TextView txtContent = (android.widget.TextView)currentDialog.findViewById(R.id.txt_dialog_content);
            txtContent.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            txtContent.setText((CharSequence)content);
            this.errorText = (android.widget.TextView)currentDialog.findViewById(R.id.txt_error);
            InputSearchView inputSearchView = (InputSearchView)currentDialog.findViewById(R.id.etxt_content);
            // If the layout has no input view, searchView ends up null and the right button later
            // reads the name as an empty string.
            if (inputSearchView != null) {
                inputSearchView.getETSearch().setHint("");
                inputSearchView.getETSearch().setCompoundDrawables(null, null, null, null);
                android.widget.TextView txtSearch = inputSearchView.getETSearch();
                char[] textChars = this.text.toCharArray();
                Intrinsics.checkNotNullExpressionValue(textChars, "this as java.lang.String).toCharArray()");
                // Copies every character of the stored text into the field; for example, text
                // "Home" fills characters 0 to 4.
                txtSearch.setText(textChars, 0, this.text.length());
                // Input changes are routed to a MapClickHandler that holds this dialog.
                inputSearchView.setInPutChanged(new MapClickHandler(this, 2));
            } else {
                inputSearchView = null;
            }

            this.searchView = inputSearchView;
            MaterialCheckBox checkboxParking = (MaterialCheckBox)currentDialog.findViewById(R.id.chk_parking);
            // Reset to unchecked on every show, so an earlier choice does not carry over to the
            // next use.
            checkboxParking.setChecked(false);
            checkboxParking.setVisibility(isShowParkingOption ? View.VISIBLE: View.GONE);
            this.parkingCheckBox = checkboxParking;
            AppCompatButton leftButton = (AppCompatButton)currentDialog.findViewById(R.id.btn_left);
            Intrinsics.checkNotNullExpressionValue(leftButton, "show$lambda$5$lambda$3");
            // leftCLick runs before dismiss clears the error and closes the dialog.
            ViewExtensions.setOnSingleClickListener(leftButton, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    leftCLick.invoke();
                    SaveLocationDialog.this.dismiss();
                    return Unit.INSTANCE;
                }
            });


            AppCompatButton rightButton = (AppCompatButton)currentDialog.findViewById(R.id.btn_right);
            positiveButton = rightButton;
            Intrinsics.checkNotNullExpressionValue(rightButton, "show$lambda$5$lambda$4");
            // Unlike the left button, this handler leaves the dialog open, so closing it or
            // reporting a problem through setError is left to onPositiveClick.
            ViewExtensions.setOnSingleClickListener(rightButton, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    boolean hasNeedPrivateParking = false;
                    CompoundButton checkBox = SaveLocationDialog.this.parkingCheckBox;
                    if (checkBox != null) {
                        hasNeedPrivateParking = checkBox.isChecked();
                    }

                    String inputText = "";
                    InputSearchView input = SaveLocationDialog.this.searchView;
                    if (input != null) {
                        inputText = input.getText();
                    }
                    // A null from getText and a missing input view both end up as an empty name.
                    if (inputText == null) {
                        inputText = "";
                    }

                    // Surrounding whitespace is removed, so "  Home " is passed as "Home" and
                    // all-blank input becomes an empty string.
                    String placeName = StringsKt.trim((CharSequence)inputText).toString();
                    onPositiveClick.invoke(hasNeedPrivateParking, placeName);
                    return Unit.INSTANCE;
                }
            });

            boolean hasText;
            // Enablement is judged from the stored text, not the field's current contents. For
            // example, text "" disables the button with the negative background and disabled text
            // colour, while "A" enables it with the positive background and white text.
            if (this.text.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }

            enabledPositive = hasText;
            androidx.appcompat.widget.AppCompatButton currentButton = this.positiveButton;
            if (currentButton != null) {
                androidx.appcompat.widget.AppCompatButton button = (androidx.appcompat.widget.AppCompatButton)currentButton;
                button.setEnabled(enabledPositive);
                button.setBackground(button.getContext().getDrawable(enabledPositive ? R.drawable.bg_button_dialog_positive : R.drawable.bg_button_dialog_negative));
                button.setTextColor(button.getContext().getResources().getColor(enabledPositive ? R.color.colorWhite : R.color.colorTextButtonDisable));
            }

            currentDialog.show();

        }
    }

    /**
     * A null error hides the line and clears its text, while any non-null string, even an empty
     * one, makes it visible. Before the first show errorText is null, so this call has no effect.
     */
    public final void setError(String error) {
        TextView errorView = this.errorText;
        if (errorView != null) {
            errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
        }

        errorView = this.errorText;
        if (errorView != null) {
            String message = "";
            if (error != null) {
                message = error;
            }

            errorView.setText((CharSequence)message);
        }

    }
}
