package app.navigation2;

import checks.Intrinsics;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import core.Unit;

import coroutinecore.Continuation;

import functions.Function2;

import app.util2.CoroutineLauncher;

import mapdata.LoadShoppingMallStoreInfoCoroutine;
import app.mapdata.MapDataManager;

import results.Results;

import suspension.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.NavigationViewModel$fetchDataStoreInShoppingMall$1", f = "NavigationViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchShoppingMallStoresCoroutine extends SuspendLambda implements Function2 {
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
        Results.throwOnFailure(obj);
        // With no map data manager the request is skipped and the store list stays unchanged.
        MapDataManager mapDataManager = this.viewModel.getSdk().getMapDataManager$vhmnavigationsdk_release();
        if (mapDataManager != null) {
            NavigationViewModel navigationViewModel = this.viewModel;
            String shoppingMallId = navigationViewModel.shoppingMallId;
            ShoppingMallStoreCallback callback = new ShoppingMallStoreCallback(navigationViewModel);
            // A null mall id fails here, before the loader coroutine is launched.
            Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
            // The load runs in the map data manager's own scope, so it is not tied to this view
            // model's lifetime.
            CoroutineLauncher.launch(mapDataManager, null, new LoadShoppingMallStoreInfoCoroutine(mapDataManager, shoppingMallId, callback, null), 3);
        }
        return Unit.INSTANCE;
    }
}
