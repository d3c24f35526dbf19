/*
 * Shows the screen that confirms a one-time code was sent, to a phone or to an email address.
 * onCreateView copies five values from the fragment's argument bundle into fields and fills in the
 * icon, title, detail text and a short-lived notice banner for phone or for email. It then wires
 * the toolbar's back control and the confirm button to dispatcher objects built with this fragment
 * and a numeric selector. Every view access goes through the binding field, which must be assigned
 * first; each read checks it and throws Kotlin's uninitialized-property exception if it is null.
 */
package welrerix.retail.myvincom.register.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseFragment;
import binding.OtpSentBinding;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class OTPSentFragment extends BaseFragment {
    public static final int stability;

    /**
     * Assigned at the start of onCreateView, before any view is touched; each later read
     * null-checks it.
     */
    public OtpSentBinding binding;

    /**
     * True selects the phone wording and icon, false the email wording and icon.
     */
    public boolean isPhone = true;

    /**
     * This field and the three below are never null: a missing bundle or key leaves an empty
     * string.
     */
    public String firstName = "";

    public String lastName = "";

    public String pass = "";

    /**
     * Destination shown to the user; it is the format argument of the detail text.
     */
    public String account = "";

    static {
        stability = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated with the fragment's own inflater; the layoutInflater parameter is
        // only checked for null.
        OtpSentBinding inflate = OtpSentBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        Bundle bundle2 = getArguments();
        // With no argument bundle at all the screen defaults to phone mode, but a bundle without
        // IS_PHONE gives getBoolean's false, so the email wording appears.
        this.isPhone = bundle2 != null ? bundle2.getBoolean("IS_PHONE") : true;
        Bundle bundle3 = getArguments();
        // Bundle.getString returns null for an absent key, and that null is replaced by an empty
        // string on the next line.
        String firstName = bundle3 == null ? null : bundle3.getString("FIRST_NAME");
        this.firstName = firstName == null ? "" : firstName;
        Bundle bundle4 = getArguments();
        String lastName = bundle4 == null ? null : bundle4.getString("LAST_NAME");
        this.lastName = lastName == null ? "" : lastName;
        Bundle bundle5 = getArguments();
        String pass = bundle5 == null ? null : bundle5.getString("PASS");
        this.pass = pass == null ? "" : pass;
        Bundle bundle6 = getArguments();
        String str = bundle6 == null ? null : bundle6.getString("ACCOUNT");
        this.account = str == null ? "" : str;
        OtpSentBinding otpSentBinding = this.binding;
        if (otpSentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar layout is shared, so its search icon is hidden here; GONE also removes the
        // space it would take.
        ImageView imageView = (ImageView) otpSentBinding.includeToolbar.imgSearch;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.includeToolbar.imgSearch");
        imageView.setVisibility(View.GONE);
        // The toolbar's navigation control is handed to a dispatcher built with this fragment and
        // selector 18.
        OtpSentBinding otpSentBinding2 = this.binding;
        if (otpSentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) otpSentBinding2.includeToolbar.toolbar).setNavigationOnClickListener(new ClickDispatcher(this, 18));
        OtpSentBinding otpSentBinding3 = this.binding;
        if (otpSentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = otpSentBinding3.toastContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.toastContainer");
        // The notice banner is shown at creation, and the delayed task below hides it again.
        constraintLayout.setVisibility(View.VISIBLE);
        OtpSentBinding otpSentBinding4 = this.binding;
        if (otpSentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The delayed task is posted on the toast view, so it only runs while that view is
        // attached; leaving the screen within 5 seconds drops it with the view.
        // The sent-notice banner hides itself after five seconds.
        otpSentBinding4.toastContainer.postDelayed(() -> this.binding.toastContainer.setVisibility(View.GONE), 5000L);
        // Both branches set the same four views, so a change to one branch usually needs the same
        // change in the other.
        if (this.isPhone) {
            OtpSentBinding otpSentBinding5 = this.binding;
            if (otpSentBinding5 != null) {
                otpSentBinding5.emailIV.setImageResource(R.drawable.ic_phone);
                OtpSentBinding otpSentBinding6 = this.binding;
                if (otpSentBinding6 != null) {
                    otpSentBinding6.txtTitle.setText(getString(R.string.check_your_phone));
                    OtpSentBinding otpSentBinding7 = this.binding;
                    if (otpSentBinding7 != null) {
                        // The resource string is formatted with the account and then parsed as
                        // HTML, so markup in the resource is shown as styled text.
                        otpSentBinding7.txtContent.setText(Html.fromHtml(getString(R.string.check_your_phone_detail, this.account), 63));
                        OtpSentBinding otpSentBinding8 = this.binding;
                        if (otpSentBinding8 != null) {
                            otpSentBinding8.toastContent.setText(getString(R.string.otp_sent));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Email branch: letter icon, email title and detail, and the email-sent notice.
            OtpSentBinding otpSentBinding9 = this.binding;
            if (otpSentBinding9 != null) {
                otpSentBinding9.emailIV.setImageResource(R.drawable.ic_letter);
                OtpSentBinding otpSentBinding10 = this.binding;
                if (otpSentBinding10 != null) {
                    otpSentBinding10.txtTitle.setText(getString(R.string.check_your_email));
                    OtpSentBinding otpSentBinding11 = this.binding;
                    if (otpSentBinding11 != null) {
                        otpSentBinding11.txtContent.setText(Html.fromHtml(getString(R.string.check_your_email_detail, this.account), 63));
                        OtpSentBinding otpSentBinding12 = this.binding;
                        if (otpSentBinding12 != null) {
                            otpSentBinding12.toastContent.setText(getString(R.string.email_sent));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        OtpSentBinding otpSentBinding13 = this.binding;
        if (otpSentBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The confirm button goes to a second dispatcher class with selector 13.
        otpSentBinding13.btnConfirm.setOnClickListener(new ClickDispatcher2(this, 13));
        OtpSentBinding otpSentBinding14 = this.binding;
        if (otpSentBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The binding's root layout becomes this fragment's view.
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout2 = otpSentBinding14.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
        return constraintLayout2;
    }
}
