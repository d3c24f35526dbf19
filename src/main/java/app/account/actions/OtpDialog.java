/*
 * Builds a notice dialog that cannot be dismissed by cancelling, with a message chosen from the
 * type string passed in: email OTP, two success cases, or phone OTP. The layout is inflated in
 * onCreate, so the binding can only be used from that point on. Clicks on the confirm button are
 * handed to a ClickDispatcher2 built with this dialog and 1.
 */
package app.account.actions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.binding.DialogNotifyOtpBinding;
import app.clicks.ClickDispatcher2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class OtpDialog extends Dialog {
    public static final int DEFAULT_STYLE;
    public DialogNotifyOtpBinding binding;
    public final String type;
    public final Function0<Unit> onConfirm;

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * type must be non-null; it is read only in onCreate, to pick the message.
     */
    public OtpDialog(Context context, String str, Function0<Unit> function0) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "type");
        this.type = str;
        this.onConfirm = function0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DialogNotifyOtpBinding.inflate(getLayoutInflater());
        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested before setContentView, because the
        // platform accepts window features only before content is set.
        requestWindowFeature(1);
        DialogNotifyOtpBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(b.rootView);
        // Neither the back key nor a tap outside dismisses the dialog, which leaves the confirm
        // button as the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window2 = getWindow();
        if (window2 != null) {
            // The width is 82% of the screen, truncated to an int; for example, 1080 pixels gives
            // 885. The height of -2 is WRAP_CONTENT.
            window2.setLayout((int) (((double) i) * 0.82d), -2);
        }
        TextView textView2;
        CharSequence string1;
        // EMAIL, SUCCESS and CHANGE_PASS_SUCCESS each pick a fixed string. Any other type,
        // including an unknown one, falls through to the phone OTP text.
        if (Intrinsics.areEqual("EMAIL", this.type)) {
            DialogNotifyOtpBinding b2 = this.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView2 = b2.txtContent;
            string1 = getContext().getString(R.string.emailForgotDialog);
        } else {
            DialogNotifyOtpBinding r1;
            if (Intrinsics.areEqual("SUCCESS", this.type)) {
                r1 = this.binding;
                if (r1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                textView2 = r1.txtContent;
                string1 = getContext().getString(R.string.emailForgotSuccess);
            } else {
                if (Intrinsics.areEqual("CHANGE_PASS_SUCCESS", this.type)) {
                    r1 = this.binding;
                    if (r1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView2 = r1.txtContent;
                    string1 = getContext().getString(R.string.changePassSuccess);
                } else {
                    r1 = this.binding;
                    if (r1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView2 = r1.txtContent;
                    // Only the phone text is parsed as HTML, with flag 63
                    // (FROM_HTML_MODE_COMPACT); the other messages are set as plain strings.
                    string1 = Html.fromHtml(getContext().getString(R.string.otp_send_phone), 63);
                }
            }
        }
        textView2.setText(string1);
        DialogNotifyOtpBinding b3 = this.binding;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) b3.btnConfirm).setOnClickListener(new ClickDispatcher2(this, 1));
    }
}
