/*
 * Coroutine body that starts loading store information for the navigation view model's current
 * shopping mall. It takes the SDK's map data manager and, when there is one, launches a
 * LoadShoppingMallStoreInfoTask in that manager's own coroutine scope with a
 * ShoppingMallStoreCallback bound to the view model. The body returns right after the launch, so
 * results reach the view model only through that callback.
 */
package app.navigation2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import app.mapdata.LoadShoppingMallStoreInfoTask;
import app.mapdata.MapDataManager;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.NavigationViewModel$fetchDataStoreInShoppingMall$1", f = "NavigationViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchShoppingMallStoresCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationViewModel viewModel;

    public FetchShoppingMallStoresCoroutine(NavigationViewModel navigationViewModel, Continuation<? super FetchShoppingMallStoresCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = navigationViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchShoppingMallStoresCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FetchShoppingMallStoresCoroutine coroutine = (FetchShoppingMallStoresCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any loading starts.
        ResultKt.throwOnFailure(obj);
        MapDataManager mapDataManager = this.viewModel.getSdk().getMapDataManager();
        // Without a map data manager nothing is loaded and no callback is ever made.
        if (mapDataManager != null) {
            NavigationViewModel navigationViewModel = this.viewModel;
            String shoppingMallId = navigationViewModel.shoppingMallId;
            ShoppingMallStoreCallback callback = new ShoppingMallStoreCallback(navigationViewModel);
            // A null mall id fails here, before anything is launched.
            Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
            // The task's parent is the manager's scope, not this coroutine, so cancelling this
            // coroutine does not stop the load.
            BuildersKt.launch(mapDataManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadShoppingMallStoreInfoTask(mapDataManager, shoppingMallId, callback, null));
        }
        return Unit.INSTANCE;
    }
}
