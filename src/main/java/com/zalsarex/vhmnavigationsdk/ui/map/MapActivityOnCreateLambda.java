/*
 * Runs a suspend block tied to one VHMMapActivity: it hides that activity's loading dialog, then
 * sets an error code on the SDK wrapper's error observer. `invoke` first calls `create` to build a
 * new instance holding the same activity. It then runs that instance's `invokeSuspend` once with
 * Unit. As a result, every invocation works on its own fresh copy rather than on this object.
 */
package com.zalsarex.vhmnavigationsdk.ui.map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity$onCreate$1$1", f = "VHMMapActivity.kt", l = {}, m = "invokeSuspend")
public final class MapActivityOnCreateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VHMMapActivity $this_apply;

    public MapActivityOnCreateLambda(VHMMapActivity vHMMapActivity, Continuation<? super MapActivityOnCreateLambda> continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.$this_apply = vHMMapActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies only the captured activity; the incoming value is not stored.
        return (Continuation) new MapActivityOnCreateLambda(this.$this_apply, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MapActivityOnCreateLambda lambda = (MapActivityOnCreateLambda) (Object) create(scope, (Continuation<?>) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value holds a failure, so the UI steps below run only after a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        // Hide the loading dialog and report SDK error code -100.
        this.$this_apply.loadingDialog.getValue().hide();
        this.$this_apply.getSdkWrapper().getObserverSDKError().setValue(Integer.valueOf(-100));
        return Unit.INSTANCE;
    }
}
