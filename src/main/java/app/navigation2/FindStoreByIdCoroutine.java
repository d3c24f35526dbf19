/*
 * Coroutine body that looks up a store by id in the search view model's allStores and passes the
 * first match to a callback. The scan is linear and stops at the first store whose id equals the
 * requested one. When nothing matches, the callback is not called at all, so a miss gives the
 * caller no signal. The body never suspends.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.SearchViewModel$findStoreById$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class FindStoreByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final String $storeId;
    public final Function1<StoreInfo, Unit> $onFound;

    public FindStoreByIdCoroutine(SearchViewModel searchViewModel, String str, Function1<? super StoreInfo, Unit> function1, Continuation<? super FindStoreByIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = searchViewModel;
        this.$storeId = str;
        this.$onFound = (Function1<StoreInfo, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FindStoreByIdCoroutine(this.viewModel, this.$storeId, this.$onFound, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FindStoreByIdCoroutine coroutine = (FindStoreByIdCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object obj2 = null;
        StoreInfo storeInfo = null;
        ArrayList arrayList = this.viewModel.allStores;
        String str = this.$storeId;
        // Every element is cast to StoreInfo, so allStores must hold only StoreInfo objects.
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                // areEqual treats two nulls as equal, so a null storeId matches the first store
                // with a null id. With ids a, b, b and storeId b, the scan stops at the second
                // store and never sees the third.
                if (Intrinsics.areEqual(((StoreInfo) next).getId(), str)) {
                    obj2 = next;
                    break;
                }
            } else {
                break;
            }
        }
        // obj2 is still null when the loop ran out without a match, which leads to no callback.
        StoreInfo storeInfo2 = (StoreInfo) obj2;
        if (storeInfo2 != null) {
            storeInfo = storeInfo2;
        }
        if (storeInfo != null) {
            this.$onFound.invoke(storeInfo);
        }
        return Unit.INSTANCE;
    }
}
