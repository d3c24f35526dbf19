/*
 * Responds to a boolean flag from the navigation screen. True expands the route sheet and fills it
 * with the selected store's logo, name and a done button, then tells the UI view model that the
 * route started and its sheet is shown. False resets the fragment's route-drawing state so that
 * RouteLinesHandler redraws the default line and rebuilds the start marker on the next route data.
 * When the mode is not MODE_ROUTE, it also moves the camera to the current floor.
 */
package app.map.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import app.navigation2.NavigationViewModel;
import app.map.ui.FragmentVhmMapBinding.RouteDoneBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.ViewExtensions;
import vn.syrimex.welrerix.app.R;

public final class NavigationModeHandler extends Lambda implements Function1 {

    public final VHMMapFragment navFragment;

    public NavigationModeHandler(VHMMapFragment vhmMapFragment) {
        super(1);
        this.navFragment = vhmMapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing fails if the observed value is null, so the source must always emit a non-null
        // Boolean.
        boolean stopPrevious = (Boolean) obj;
        Object destination2 = null;
        VHMMapFragment vHMMapFragment = this.navFragment;
        if (stopPrevious) {
            ((BottomSheetBehavior) vHMMapFragment.routeSheetBehavior.getValue()).setState(3);

            RouteDoneBinding screenBinding = vHMMapFragment.getFragmentBinding().screenBinding;
            RequestManager newHandler = Glide.with(vHMMapFragment.requireContext());
            StoreInfo storeInfo3 = vHMMapFragment.getNavigationVM().selectedStore;
            String logo2;
            if (storeInfo3 != null) {
                logo2 = storeInfo3.getLogo();
            } else {
                logo2 = null;
            }
            // The remote logo is used only when the store has a non-empty logo and navigation has
            // not started. Otherwise destination2 stays null and the bundled placeholder drawable
            // is loaded instead.
            if (logo2 != null && logo2.length() != 0 && !vHMMapFragment.getNavigationVM().hasStarted) {
                storeInfo3 = vHMMapFragment.getNavigationVM().selectedStore;
                if (storeInfo3 != null) {
                    destination2 = storeInfo3.getLogo();
                }
            }
            Object image = destination2 == null ? vHMMapFragment.getResources().getDrawable(R.drawable.messages_placeholder_logo) : destination2;
            // Glide shows ic_store_place_holder while the chosen image loads.
            newHandler.asDrawable().load(image).placeholder(R.drawable.ic_store_place_holder)
                    .into((ImageView) screenBinding.txtTitle);
            TextView nameText = (TextView) screenBinding.txtError;
            StoreInfo storeInfo = vHMMapFragment.getNavigationVM().selectedStore;
            String name;
            // If there is no selected store, or it has no name, the sheet title falls back to the
            // parking-location string.
            if (storeInfo == null || (name = storeInfo.getName()) == null) {
                name = vHMMapFragment.getString(R.string.sdk_parking_location);
            }
            nameText.setText(name);
            AppCompatButton btnDone = (AppCompatButton) screenBinding.btnDone;
            // A single-click listener is used so that quick repeated taps on Done do not run the
            // handler more than once.
            ViewExtensions.setOnSingleClickListener(btnDone, new DoneClickHandler(vHMMapFragment, 1));
            this.navFragment.getUiVM().onRouteStarted();
            this.navFragment.getUiVM().onRouteSheetShown();
        } else {
            // These five resets match the end of RouteDataHandler's clear branch. Clearing both
            // marker maps and lastFloorLevel, with isPendingStoreRoute set, lets RouteLinesHandler
            // build the start marker again.
            vHMMapFragment.redrawDefaultLine = true;
            vHMMapFragment.isPendingStoreRoute = true;
            vHMMapFragment.routeMarkersByFloor.clear();
            vHMMapFragment.areaMarkersByFloor.clear();
            vHMMapFragment.lastFloorLevel = null;
            if (vHMMapFragment.getNavigationVM().modeLiveData.getValue() != NavigationViewModel.NavigationMode.MODE_ROUTE) {
                vHMMapFragment.moveCameraToCurrentFloor();
            }
        }
        return Unit.INSTANCE;
    }
}
