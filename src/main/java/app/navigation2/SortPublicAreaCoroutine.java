/*
 * Coroutine body that hands a stored list of stores to a stored callback and ends. It does no
 * sorting or filtering itself: the list given to the constructor is passed on unchanged, and
 * create copies both references into each new instance. Nothing here suspends, so the callback
 * runs on the dispatcher that launched this coroutine.
 */
package app.navigation2;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.SearchViewModel$sortPublicArea$1$2$2", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SortPublicAreaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<List<StoreInfo>, Unit> $callback;
    public final List<StoreInfo> $stores;

    public SortPublicAreaCoroutine(Function1<? super List<StoreInfo>, Unit> function1, List<StoreInfo> list, Continuation<? super SortPublicAreaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        // The cast only narrows the declared parameter type; the callback is only ever called with
        // the stored List<StoreInfo>.
        this.$callback = (Function1<List<StoreInfo>, Unit>) (Function1) function1;
        this.$stores = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SortPublicAreaCoroutine(this.$callback, this.$stores, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SortPublicAreaCoroutine coroutine = (SortPublicAreaCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume result is rethrown first, so the callback is not called for a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke(this.$stores);
        return Unit.INSTANCE;
    }
}
