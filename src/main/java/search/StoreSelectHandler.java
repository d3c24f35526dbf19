/*
 * Handles a tap on a store result. It logs the area selection when a statistic manager exists,
 * starts a route to the store, calls the activity's back handling and hides the soft keyboard.
 * Unlike PoiRouteHandler, it routes at once, with no location or mall check.
 */
package search;

import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mapdata.StatisticManager;

import app.navigation2.NavigationViewModel;

public final class StoreSelectHandler extends Lambda<Unit> implements Function1<StoreInfo, Unit> {
    public final SearchResultFragment fragment;

    public StoreSelectHandler(SearchResultFragment searchResultFragment) {
        super(1);
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(StoreInfo it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // navigationVM is set in the fragment's onAttach; before that, each read throws the
        // uninitialized-property error.
        NavigationViewModel navigationVM = this.fragment.navigationVM;
        if (navigationVM == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        // A null statistic manager only skips the log; routing still happens.
        StatisticManager sm = navigationVM.getSdk().getStatisticManager();
        if (sm != null) {
            NavigationViewModel navigationVM2 = this.fragment.navigationVM;
            if (navigationVM2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            sm.submitSelectArea(navigationVM2.shoppingMallId);
        }
        NavigationViewModel navigationVM3 = this.fragment.navigationVM;
        if (navigationVM3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        // The router gets the store's name, floor and id, with a null coordinate.
        navigationVM3.startRouteTo(new POIRouter(it.getName(), it.getFloorLevel(), null, it.getId()));
        this.fragment.requireActivity().onBackPressed();
        android.app.Activity hostActivity = this.fragment.requireActivity();
        android.view.View focused = hostActivity.getCurrentFocus();
        // With no focused view there is nothing to hide, so the keyboard step is skipped.
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) hostActivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return Unit.INSTANCE;
    }
}
