/*
 * Handles a Boolean signal on the map activity. On TRUE it starts fetching shopping mall stores on
 * the IO dispatcher, closes the loading dialog, shows the search header, attaches the main
 * fragment if it is not yet added, and then requests location permissions, plus Bluetooth
 * permissions on newer Android. On any other value, including null and FALSE, it shows the loading
 * dialog with the map-data-loading message. The new fragment's arguments are copied from the
 * activity's store-location and parking-route fields, so those must be set before TRUE arrives.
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
        // areEqual treats null as different from TRUE, so a null value takes the else branch just
        // as FALSE does.
        if (Intrinsics.areEqual((Boolean) o1, Boolean.TRUE)) {
            NavigationViewModel navigationViewModel = this.activity.navigationVM;
            // navigationVM is a late-initialised field, so reading it before it is assigned throws
            // instead of yielding null.
            if (navigationViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            // The coroutine runs in the view model's scope, so it is cancelled when the view model
            // is cleared. It runs on the IO dispatcher, so the fetch does not block the main
            // thread.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(navigationViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchShoppingMallStoresCoroutine(navigationViewModel, null));

            VHMMapActivity holder = this.activity;
            // The user's check-in location in the current mall is fetched only when a route to the
            // parking location was requested.
            if (holder.startRouteToParkingLocation) {
                holder.getSdkWrapper().fetchCheckInUserLocationInCurrentShoppingMall();
            }
            this.activity.loadingDialog.getValue().dismiss();
            this.activity.showSearchHeader();
            VHMMapActivity holder2 = this.activity;
            // The main fragment is attached only while the SDK error observer holds no value, so a
            // pending error leaves the map without it.
            if (holder2.getSdkWrapper().getObserverSDKError().getValue() == null) {
                androidx.fragment.app.Fragment fragment = holder2.mainFragment;
                // The mainFragment field acts as the guard. A fragment that exists and is added
                // blocks a second add. A null or detached one leads to a new MainFragment, which
                // replaces the field.
                boolean alreadyAdded = fragment != null && fragment.isAdded();
                if (!alreadyAdded) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = holder2.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    MainFragment mainFragment = new MainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_START_ROUTE_TO_STORE_LOCATION", holder2.startRouteStoreLocation);
                    bundle.putBoolean("KEY_START_ROUTE_TO_PARKING_LOCATION", holder2.startRouteToParkingLocation);
                    mainFragment.setArguments(bundle);
                    holder2.mainFragment = mainFragment;
                    // The fragment goes into frame_container under the literal tag "javaClass",
                    // and the retry below reuses the same container and tag.
                    transaction.add(R.id.frame_container, mainFragment, "javaClass");
                    // A commit after state has been saved throws IllegalStateException; the error
                    // is logged and a fresh transaction is committed allowing state loss, since
                    // the first one is already marked committed.
                    try {
                        transaction.commit();
                    } catch (IllegalStateException e) {
                        app.log.Logger.instance.e(e);
                        androidx.fragment.app.FragmentTransaction retry = supportFragmentManager.beginTransaction();
                        retry.add(R.id.frame_container, mainFragment, "javaClass");
                        retry.commitAllowingStateLoss();
                    }
                }
            }

            // On API 31 and above, the request adds BLUETOOTH_SCAN and BLUETOOTH_CONNECT, which
            // are runtime permissions from that level on. Older levels ask only for coarse and
            // fine location. The request is launched each time TRUE arrives, after the fragment
            // step.
            this.activity.permissionLauncher.launch((Build.VERSION.SDK_INT >= 31
                    ? kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"}).toArray(new String[0])
                    : kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}).toArray(new String[0])));
        } else {
            VHMMapActivity holder3 = this.activity;
            // requireNonNull throws a NullPointerException if the activity field is null, before
            // the dialog is touched.
            Objects.requireNonNull(holder3);
            LoadingDialog value = this.activity.loadingDialog.getValue();
            VHMMapActivity holder4 = this.activity;
            String string = holder4.getString(R.string.sdk_map_data_is_loading);
            // The dialog is shown with the activity as its host and the localised loading text,
            // and it stays open until a later TRUE dismisses it.
            value.show(holder4, string);
        }
    }
}
