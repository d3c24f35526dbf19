/*
 * Splits each new list of check-in locations into parking and non-parking entries and feeds each
 * part to its adapter. It then toggles the empty-state text and list of each section.
 * onViewCreated attaches it to UserCheckinViewModel.checkinLocations, so it runs on every list
 * update while the view lifecycle is active.
 */
package location;

import android.view.View;


import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.savedlocation.SavedLocationAdapter;

import ui.LocationManagerBinding;

public final class LocationListObserver extends Lambda implements Function1 {
    public final LocationManagerFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        // Only entries whose isParking is exactly TRUE go to the parking list; FALSE and null both
        // land in the other list. For [A: TRUE, B: FALSE, C: null] the parking list is [A] and the
        // location list is [B, C].
        for (Object next : iterable) {
            if (Intrinsics.areEqual(((UserCheckinLocationData) next).isParking(), Boolean.TRUE)) {
                arrayList.add(next);
            }
        }
        ((SavedLocationAdapter) this.fragment.parkingAdapter.getValue()).submitData(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : iterable) {
            if (!Intrinsics.areEqual(((UserCheckinLocationData) next2).isParking(), Boolean.TRUE)) {
                arrayList2.add(next2);
            }
        }
        ((SavedLocationAdapter) this.fragment.locationAdapter.getValue()).submitData(arrayList2);
        // A section's empty text is shown and its list hidden when its part is empty. For the
        // example above, both lists show and both empty texts are hidden.
        LocationManagerFragment locationManagerFragment = this.fragment;
        boolean isEmpty = arrayList.isEmpty();
        boolean isEmpty2 = arrayList2.isEmpty();
        LocationManagerBinding locationManagerBinding = locationManagerFragment.fragmentBinding;
        // 0 and 8 are View.VISIBLE and View.GONE, so the location list stays visible unless its
        // part is empty.
        int i = 0;
        if (locationManagerBinding != null) {
            locationManagerBinding.txtNoDataParking.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            LocationManagerBinding locationManagerBinding2 = locationManagerFragment.fragmentBinding;
            if (locationManagerBinding2 != null) {
                locationManagerBinding2.recyclerParking.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                LocationManagerBinding locationManagerBinding3 = locationManagerFragment.fragmentBinding;
                if (locationManagerBinding3 != null) {
                    locationManagerBinding3.txtNoDataLocation.setVisibility(isEmpty2 ? View.VISIBLE : View.GONE);
                    LocationManagerBinding locationManagerBinding4 = locationManagerFragment.fragmentBinding;
                    if (locationManagerBinding4 != null) {
                        View view = locationManagerBinding4.recyclerLocation;
                        if (isEmpty2) {
                            i = 8;
                        }
                        view.setVisibility(i);
                        return Unit.INSTANCE;
                    } else {
                        // fragmentBinding is reread before each use, and a null binding at any
                        // point throws instead of updating the remaining views.
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
    }

    public LocationListObserver(LocationManagerFragment locationManagerFragment) {
        super(1);
        this.fragment = locationManagerFragment;
    }
}
