/*
 * Responds to a Boolean readiness signal for the map activity. On TRUE it starts a coroutine that
 * fetches the shopping-mall stores and requests the user's check-in location if one was asked for.
 * It then closes the loading dialog and tells the activity the map data is ready. It attaches
 * MainFragment when no SDK error is pending, and finally requests location permissions, adding
 * Bluetooth scan and connect on API 31 and above. Any other value, FALSE or null, shows the
 * loading dialog with the map-data-loading text.
 */
package app.map.handlers;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import java.util.Objects;

import ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import app.ui.main.MainFragment;
import app.navigation2.FetchShoppingMallStoresCoroutine;
import app.navigation2.NavigationViewModel;
import vn.syrimex.welrerix.app.R;

public final class LocationPermissionObserver implements Observer {
    public final VHMMapActivity activity;

    public LocationPermissionObserver(VHMMapActivity holder) {
        this.activity = holder;
    }

    @Override
    public final void onChanged(Object o1) {
        // areEqual compares against TRUE, so a null emission takes the loading branch instead of
        // failing on unboxing.
        if (Intrinsics.areEqual((Boolean) o1, Boolean.TRUE)) {
            // navigationVM must be assigned before this observer fires; otherwise
            // UninitializedPropertyAccessException is thrown and no step below runs.
            NavigationViewModel navigationViewModel = this.activity.navigationVM;
            if (navigationViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            bf.b_2.r(b.b_2.x(navigationViewModel), sd.q0_2.b,
                    new FetchShoppingMallStoresCoroutine(navigationViewModel, null), 2);

            VHMMapActivity holder = this.activity;
            // The check-in location is fetched only when checkInRequested is set, and before the
            // loading dialog is dismissed.
            if (holder.checkInRequested) {
                holder.getSdkWrapper().fetchCheckInUserLocationInCurrentShoppingMall$vhmnavigationsdk_release();
            }
            VHMMapActivity.getLoadingDialog(this.activity).dismiss();
            this.activity.onMapDataReady();
            VHMMapActivity holder2 = this.activity;
            // MainFragment is created only when the SDK error observer's d() result is null, and
            // an existing fragment for which E() is true is kept instead of being replaced.
            if (holder2.getSdkWrapper().getObserverSDKError$vhmnavigationsdk_release().d() == null) {
                androidx.fragment.app.o_2 fragment = holder2.mainFragment;
                boolean z = fragment != null && fragment.E();
                if (!z) {
                    androidx.fragment.app.g0_2 supportFragmentManager = holder2.B();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                    MainFragment mainFragment = new MainFragment();
                    Bundle bundle = new Bundle();
                    // The pending store-location route and the parking-route flag reach the new
                    // fragment as arguments under these two key strings.
                    bundle.putString("KEY_START_ROUTE_TO_STORE_LOCATION", holder2.routeStoreLocation);
                    bundle.putBoolean("KEY_START_ROUTE_TO_PARKING_LOCATION", holder2.routeToParking);
                    mainFragment.j0(bundle);
                    holder2.mainFragment = mainFragment;
                    transaction.j(R.id.frame_container, mainFragment, "javaClass", 1);
                    // If the commit throws IllegalStateException, the exception goes to ve.a_2.a.c
                    // and the transaction's g() is called instead, so the activity does not crash
                    // here.
                    try {
                        transaction.d();
                    } catch (IllegalStateException e) {
                        ve.a_2.a.c(e);
                        transaction.g();
                    }
                }
            }

            // On API 31 and above the request also includes BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
            // older versions ask only for coarse and fine location.
            this.activity.permissionLauncher.a((String[]) (Build.VERSION.SDK_INT >= 31
                    ? g8.a_2.x(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"}).toArray(new String[0])
                    : g8.a_2.x(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}).toArray(new String[0])));
        } else {
            VHMMapActivity holder3 = this.activity;
            int loadingKey = VHMMapActivity.keyLoadingMapData;
            Objects.requireNonNull(holder3);
            // The loading dialog is shown with the sdk_map_data_is_loading text until a later TRUE
            // emission dismisses it.
            LoadingDialog value = VHMMapActivity.getLoadingDialog(this.activity);
            VHMMapActivity holder4 = this.activity;
            String string = holder4.getString(R.string.sdk_map_data_is_loading);
            value.show(holder4, string);
        }
    }
}
