/*
 * Shows the user's saved check-in locations for the current shopping mall in two lists, parking
 * and other, and lets each entry be navigated to, renamed or deleted. onAttach takes
 * NavigationViewModel, UserCheckinViewModel and MapStateViewModel from the activity, and
 * onCreateView builds the binding. onViewCreated wires the two adapters, requests the locations
 * and observes checkinLocations and outOfAreaLiveData; it throws if the earlier two steps have not
 * run. Item callbacks reach the static helpers here, which open the lazily created rename or
 * confirm dialog or start a route, passing action lambdas that carry reloads on the same view
 * model.
 */
package location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import ui.dialog.ConfirmDialog;
import ui.dialog.SaveLocationDialog;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;
import app.navigation2.UserCheckinViewModel;

import app.image.SwitchingConsumer;
import app.image.SwitchingSuccessListener;

import app.savedlocation.SavedLocationAdapter;

import kotlin.LazyKt;

import ui.LocationManagerBinding;

import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

public final class LocationManagerFragment extends Fragment {
    public static final int unusedFlag = 0;
    /**
     * Both dialogs are created once, on first use, and reused for every later show.
     */
    public final Lazy confirmDialogViewModel = LazyKt.lazy(ConfirmDialogProvider.INSTANCE);
    public final Lazy dialogViewModel = LazyKt.lazy(AlertDialogProvider.INSTANCE);
    /**
     * Set in onCreateView; every reader throws UninitializedPropertyAccessException while it is
     * null.
     */
    public LocationManagerBinding fragmentBinding;
    /**
     * Both adapters are built on first getValue, which happens in onViewCreated, and keep a
     * reference to this fragment through their callbacks.
     */
    public final Lazy parkingAdapter;
    /**
     * Assigned in onAttach; every reader throws while the field it needs is still null.
     */
    public UserCheckinViewModel locationViewModel;
    public NavigationViewModel navigationViewModel;
    public final Lazy locationAdapter;
    public MapStateViewModel uiViewModel;

    /**
     * Marks navigation as started, routes to the saved point and resets the map zoom. A null name
     * falls back to the marked_location string, so the route always has a title. The coordinate is
     * built as (lat, lng), and the POIRouter also gets the floor level and null as its fourth
     * argument.
     */
    public static final void navigateToLocation(LocationManagerFragment locationManagerFragment, UserCheckinLocationData userCheckinLocationData) {
        NavigationViewModel navigationViewModel2 = locationManagerFragment.navigationViewModel;
        if (navigationViewModel2 != null) {
            navigationViewModel2.hasStarted = true;
            if (navigationViewModel2 != null) {
                String name = userCheckinLocationData.getName();
                if (name == null) {
                    name = locationManagerFragment.getString(R.string.marked_location);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.marked_location)");
                }
                int floorLevel = userCheckinLocationData.getFloorLevel();
                Coordinate coordinate = new Coordinate(userCheckinLocationData.getLat(), userCheckinLocationData.getLng());
                navigationViewModel2.startRouteTo(new POIRouter(name, floorLevel, coordinate, null));
                MapStateViewModel mapStateViewModel = locationManagerFragment.uiViewModel;
                if (mapStateViewModel != null) {
                    // Zoom 0 is set only after startRouteTo returns; if uiViewModel is unset, the
                    // route has already been started when the throw happens.
                    mapStateViewModel.zoomLevel.setValue(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
    }

    /**
     * Prefills the shared save-location dialog with the current name, or an empty string when the
     * location has none, and shows it titled sdk_rename. The entered name goes to a
     * RenameLocationAction bound to this fragment and the original location.
     */
    public static final void showRenameDialog(LocationManagerFragment locationManagerFragment, UserCheckinLocationData userCheckinLocationData) {
        SaveLocationDialog dialogViewModel2 = locationManagerFragment.getDialogViewModel();
        String name = userCheckinLocationData.getName();
        if (name == null) {
            name = "";
        }
        // The text is written into the dialog before show, so the field opens with the old name.
        Objects.requireNonNull(dialogViewModel2);
        dialogViewModel2.text = name;
        SaveLocationDialog renameDialog = locationManagerFragment.getDialogViewModel();
        FragmentActivity activity = locationManagerFragment.requireActivity();
        String title = locationManagerFragment.getString(R.string.sdk_rename);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sdk_rename)");
        renameDialog.show(activity, title, "", false, false, NoOpCallback.INSTANCE, new RenameLocationAction(locationManagerFragment, userCheckinLocationData));
    }

    /**
     * Opens the shared confirm dialog with the delete title, warning, cancel and accept labels.
     * NoOpAction and a kind-0 LocationDeleteAction holding this location are passed as the last
     * two arguments.
     */
    public static final void showDeleteDialog(LocationManagerFragment locationManagerFragment, UserCheckinLocationData userCheckinLocationData) {
        ConfirmDialog confirmDialog = (ConfirmDialog) locationManagerFragment.confirmDialogViewModel.getValue();
        FragmentActivity activity = locationManagerFragment.requireActivity();
        String title = locationManagerFragment.getString(R.string.sdk_delete_location);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sdk_delete_location)");
        String message = locationManagerFragment.getString(R.string.sdk_delete_location_warning);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sdk_delete_location_warning)");
        String cancel = locationManagerFragment.getString(R.string.sdk_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "getString(R.string.sdk_cancel)");
        String accept = locationManagerFragment.getString(R.string.sdk_accept);
        Intrinsics.checkNotNullExpressionValue(accept, "getString(R.string.sdk_accept)");
        confirmDialog.show(activity, title, message, cancel, accept, NoOpAction.INSTANCE, new LocationDeleteAction(locationManagerFragment, userCheckinLocationData, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_location_manager, viewGroup, false);
        // i always holds the id of the view checked last, so when a lookup fails the exception
        // names that view's resource.
        int i = R.id.card_location;
        if (((CardView) ViewBindings.findChildViewById(inflate, R.id.card_location)) != null) {
            i = R.id.card_parking;
            if (((CardView) ViewBindings.findChildViewById(inflate, R.id.card_parking)) != null) {
                i = R.id.label_1;
                // The two cards and two labels are only checked for presence; the binding keeps
                // just the root, both RecyclerViews and both empty-state texts.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.label_1)) != null) {
                    i = R.id.label_2;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.label_2)) != null) {
                        i = R.id.recyler_location;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyler_location);
                        if (recyclerView != null) {
                            i = R.id.recyler_parking;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyler_parking);
                            if (recyclerView2 != null) {
                                i = R.id.txt_no_data_location;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_no_data_location);
                                if (textView != null) {
                                    i = R.id.txt_no_data_parking;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_no_data_parking);
                                    if (textView2 != null) {
                                        this.fragmentBinding = new LocationManagerBinding((ConstraintLayout) inflate, recyclerView, recyclerView2, textView, textView2);
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "fragmentBinding.root");
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required child is missing; for example, a layout without
        // txt_no_data_parking yields a message naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Calling this creates the dialog on first use, so onDetach may build one only to dismiss it.
     */
    public final SaveLocationDialog getDialogViewModel() {
        return (SaveLocationDialog) this.dialogViewModel.getValue();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Closes any shown save-location dialog when the fragment leaves its activity.
        getDialogViewModel().dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        LocationManagerBinding locationManagerBinding = this.fragmentBinding;
        if (locationManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) locationManagerBinding.recyclerParking;
        // 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setAdapter((SavedLocationAdapter) this.parkingAdapter.getValue());
        LocationManagerBinding locationManagerBinding2 = this.fragmentBinding;
        if (locationManagerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        RecyclerView recyclerView2 = locationManagerBinding2.recyclerLocation;
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView2.setAdapter((SavedLocationAdapter) this.locationAdapter.getValue());
        // The location request is made before the observers are attached. A list that
        // checkinLocations already holds still reaches LocationListObserver, because LiveData
        // delivers its latest value to a newly active observer.
        UserCheckinViewModel userCheckinViewModel = this.locationViewModel;
        if (userCheckinViewModel != null) {
            NavigationViewModel navigationViewModel2 = this.navigationViewModel;
            if (navigationViewModel2 != null) {
                userCheckinViewModel.checkInUserLocation(navigationViewModel2.shoppingMallId);
                UserCheckinViewModel userCheckinViewModel2 = this.locationViewModel;
                if (userCheckinViewModel2 != null) {
                    LiveData liveData = userCheckinViewModel2.checkinLocations;
                    LifecycleOwner owner = getViewLifecycleOwner();
                    LocationListObserver locationListObserver = new LocationListObserver(this);
                    // The observer is tied to the view lifecycle, so it stops when the view is
                    // destroyed, and a new one is added on the next onViewCreated.
                    liveData.observe(owner, new SwitchingConsumer(locationListObserver, 2));
                    NavigationViewModel navigationViewModel3 = this.navigationViewModel;
                    if (navigationViewModel3 != null) {
                        LiveData liveData2 = navigationViewModel3.outOfAreaLiveData;
                        LifecycleOwner owner2 = getViewLifecycleOwner();
                        LocationPermissionHandler locationPermissionHandler = new LocationPermissionHandler(this);
                        // A TRUE value on outOfAreaLiveData makes LocationPermissionHandler
                        // request the locations again.
                        liveData2.observe(owner2, new SwitchingSuccessListener(locationPermissionHandler, 3));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationVM");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationVM");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // All three come from the activity-scoped provider, which returns the existing instance
        // for each class if the activity already created one.
        this.navigationViewModel = new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);
        this.locationViewModel = new ViewModelProvider(requireActivity()).get(UserCheckinViewModel.class);
        this.uiViewModel = new ViewModelProvider(requireActivity()).get(MapStateViewModel.class);
    }

    /**
     * Factory for dialogViewModel; it returns a fresh SaveLocationDialog on each call, but the
     * Lazy calls it only once.
     */
    public static final class AlertDialogProvider extends Lambda implements Function0 {
        public static final AlertDialogProvider INSTANCE = new AlertDialogProvider();

        @Override
        public final Object invoke() {
            return new SaveLocationDialog();
        }

        public AlertDialogProvider() {
            super(0);
        }
    }

    /**
     * Factory for confirmDialogViewModel; the dialog it builds is marked cancelable before first
     * use.
     */
    public static final class ConfirmDialogProvider extends Lambda implements Function0 {
        public static final ConfirmDialogProvider INSTANCE = new ConfirmDialogProvider();

        @Override
        public final Object invoke() {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.cancelable = true;
            return confirmDialog;
        }

        public ConfirmDialogProvider() {
            super(0);
        }
    }

    /**
     * The adapter factories are inner classes, so each adapter's callback is bound to this
     * fragment; they run on first getValue, not here.
     */
    public LocationManagerFragment() {
        final class ParkingAdapterFactory extends Lambda implements Function0 {
            public ParkingAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SavedLocationAdapter adapter = new SavedLocationAdapter();
                LocationManagerFragment fragment = LocationManagerFragment.this;
                // The parking and location adapters get separate listener objects, though both
                // forward to the same static helpers.
                adapter.callback = new ParkingLocationListener(fragment);
                return adapter;
            }
        }
        this.parkingAdapter = LazyKt.lazy(new ParkingAdapterFactory());
        final class LocationAdapterFactory extends Lambda implements Function0 {
            public LocationAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SavedLocationAdapter adapter = new SavedLocationAdapter();
                LocationManagerFragment fragment = LocationManagerFragment.this;
                adapter.callback = new LocationItemListener(fragment);
                return adapter;
            }
        }
        this.locationAdapter = LazyKt.lazy(new LocationAdapterFactory());
    }
}
