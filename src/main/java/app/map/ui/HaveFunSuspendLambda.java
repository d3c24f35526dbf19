/*
 * A coroutine body bound to a VHMMapFragment that hides the have-fun container and sets its text
 * to the have_fun_in_shopping_mall string. create() makes a fresh instance with the same fragment,
 * and invoke() builds one that way and runs invokeSuspend with xc.i_2.a. The body never suspends
 * and returns xc.i_2.a.
 */
package app.map.ui;

import android.view.View;
import android.widget.TextView;

@cd.e_2(c = "com.zalsarex.vhmnavigationsdk.ui.map.VHMMapFragment$observerUI$4$1$1", f = "VHMMapFragment.kt", l = {}, m = "invokeSuspend")
public final class HaveFunSuspendLambda extends cd.i_2 implements id.p_2 {
    public final VHMMapFragment fragment;

    public HaveFunSuspendLambda(VHMMapFragment fragment, ad.d_2<? super HaveFunSuspendLambda> completion) {
        super(2, (ad.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final ad.d_2<xc.i_2> create(Object value, ad.d_2<?> completion) {
        return (ad.d_2<xc.i_2>) (ad.d_2) new HaveFunSuspendLambda(this.fragment, (ad.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HaveFunSuspendLambda) (Object) this.create((sd.b0_2) scope, (ad.d_2) completion)).invokeSuspend(xc.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bd.a_2 suspended = bd.a_2.COROUTINE_SUSPENDED;

        q4.f_2.M(result);
        ((TextView) this.fragment.getFragmentBinding().haveFunLayout.haveFunContainer).setVisibility(View.GONE);
        // The container is already hidden, so the new text stays out of sight until the container
        // is shown again.
        this.fragment.getFragmentBinding().haveFunLayout.haveFunText.setText(this.fragment.getString(vn.syrimex.welrerix.app.R.string.have_fun_in_shopping_mall));
        return xc.i_2.a;
    }
}
