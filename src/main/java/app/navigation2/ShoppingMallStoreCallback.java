package app.navigation2;

import checks.Intrinsics;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import core.Unit;

import functions.Function2;

import java.util.List;

import lambdas.Lambda;

/**
 * Receives the store list plus a message; only a non-null list is published.
 */
public final class ShoppingMallStoreCallback extends Lambda implements Function2 {
    public final NavigationViewModel $viewModel;

    public ShoppingMallStoreCallback(NavigationViewModel navigationViewModel) {
        super(2);
        this.$viewModel = navigationViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((List<StoreInfo>) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(List<StoreInfo> list, String message) {
        // A null message throws even when the list is present.
        Intrinsics.checkNotNullParameter(message, "message");
        if (list != null) {
            this.$viewModel.storeListLiveData.postValue(list);
        }
    }
}
