/*
 * A coroutine body that runs on the fragment: it hides the "have fun" container and fills its text
 * from a string resource. create makes a fresh instance bound to the same fragment each time the
 * coroutine starts. invoke builds that instance and runs invokeSuspend with Unit. There are no
 * suspension points, so one call finishes the body and returns Unit.
 */
package app.map.ui;

import android.view.View;
import android.widget.TextView;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.map.VHMMapFragment$observerUI$4$1$1", f = "VHMMapFragment.kt", l = {}, m = "invokeSuspend")
public final class HaveFunSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VHMMapFragment fragment;

    public HaveFunSuspendLambda(VHMMapFragment fragment, kotlin.coroutines.Continuation<? super HaveFunSuspendLambda> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new HaveFunSuspendLambda(this.fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HaveFunSuspendLambda) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ((TextView) this.fragment.getFragmentBinding().haveFunLayout.haveFunContainer).setVisibility(View.GONE);
        // The text changes while the container stays hidden.
        this.fragment.getFragmentBinding().haveFunLayout.haveFunText.setText(this.fragment.getString(vn.syrimex.welrerix.app.R.string.have_fun_in_shopping_mall));
        return kotlin.Unit.INSTANCE;
    }
}
