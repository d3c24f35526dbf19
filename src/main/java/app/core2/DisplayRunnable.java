/*
 * A runnable that carries three captured values, whose meaning depends on kind. Kind 0 reads a
 * query's SQL and a request's arguments, then notifies the query callback held by a pager adapter.
 * Every other kind updates an OTP fragment's hint text by joining two strings and rendering the
 * result as HTML.
 */
package app.core2;

import android.text.Html;

import app.binding.ForgotPasswordBindingBase;

import welrerix.retail.myvincom.register.fragment.OTPFragment;
import welrerix.retail.myvincom.register.fragment.OTPFragment$Companion;

public final class DisplayRunnable implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public DisplayRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                sqlite.SqlQuery query = (sqlite.SqlQuery) this.second;
                ResetPasswordOtpRequest request = (ResetPasswordOtpRequest) this.third;
                RoomDatabase.QueryCallback target = ((PromotionPagerAdapter) this.first).queryCallback;
                query.getSql();
                Object target2 = request.arguments;
                target.onQuery();
                return;
            default:
                OTPFragment fragment = (OTPFragment) this.first;
                String sendOtp = (String) this.second;
                String count = (String) this.third;
                int i = OTPFragment$Companion.DEFAULT_VALUE;
                // A null captured value throws from these Kotlin checks before any view is
                // touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendOtp, "$sendOtp");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(count, "$count");
                ForgotPasswordBindingBase binding = fragment.binding;
                // An unset binding throws an uninitialized-property exception instead of updating
                // the hint.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The two strings are concatenated before rendering, so markup may span both parts
                // and the hint shows them as a single text.
                binding.txtHint.setText(Html.fromHtml(sendOtp + count, 0));
                return;
        }
    }
}
