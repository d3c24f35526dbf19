/*
 * Two-argument callback that receives a store list and a message from the store loader and posts
 * the list to the navigation view model's store list LiveData. A null list is ignored.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.internal.Lambda;

public final class ShoppingMallStoreCallback extends Lambda implements Function2 {
    public final NavigationViewModel $viewModel;

    public ShoppingMallStoreCallback(NavigationViewModel navigationViewModel) {
        super(2);
        this.$viewModel = navigationViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the untyped arguments and forwards them to the typed overload below.
        invoke((List<StoreInfo>) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(List<StoreInfo> list, String message) {
        // A null message throws even when a list is present, before anything is posted. The
        // message is otherwise unused.
        Intrinsics.checkNotNullParameter(message, "message");
        if (list != null) {
            this.$viewModel.storeListLiveData.postValue(list);
        }
    }
}
