/*
 * A coroutine body that passes the captured store list to the result callback.
 * SortPublicAreaContinuation launches it before asking for the nearest areas, so the caller gets
 * the unsorted list first. Its shape matches SortPublicAreaDeliverContinuation, and the two differ
 * only in when they are launched.
 */
package app.navigation2;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.SearchViewModel$sortPublicArea$1$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: SearchViewModel.kt */
public final class SortPublicAreaNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    // Callback that gets the unsorted list first, and may get a sorted list later.
    public final Function1<List<StoreInfo>, Unit> $resultCallback;
    // The store list as it stands before any sorting.
    public final List<StoreInfo> $storeList;

    public SortPublicAreaNotifier(
            Function1<? super List<StoreInfo>, Unit> notifierCallback,
            List<StoreInfo> storeList,
            Continuation<? super SortPublicAreaNotifier> continuation
    ) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        // Unchecked cast that drops the wildcard so the field has a plain type.
        this.$resultCallback = (Function1<List<StoreInfo>, Unit>) (Function1) notifierCallback;
        this.$storeList = storeList;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, and only the callback, the list and the continuation
        // carry over.
        return (Continuation<Unit>) (Continuation) new SortPublicAreaNotifier(
                this.$resultCallback,
                this.$storeList,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is used for each run, and its invokeSuspend result is dropped.
        SortPublicAreaNotifier notifier = (SortPublicAreaNotifier) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Never returned, because this body has no suspension point.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // An exception from the callback propagates into the launched coroutine.
        this.$resultCallback.invoke(this.$storeList);
        return Unit.INSTANCE;
    }
}
