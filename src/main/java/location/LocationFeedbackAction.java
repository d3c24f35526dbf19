/*
 * Runs one of two user-feedback actions with no arguments, chosen by kind. Kind 0 shows the
 * sdk_name_is_exist error on the LocationManagerFragment's save-location dialog. Any other kind
 * dismisses a VHMMapFragment's save-location dialog. It then shows that fragment's InfoDialog with
 * a completion title, a message built from the selected store name, and a confirm label, with
 * EmptyAction as the action. RenameLocationAction builds kind 0 and passes it, wrapped in a kind-1
 * LocationDeleteAction, to the update coroutine.
 */
package location;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ui.dialog.InfoDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.ui.EmptyAction;
import app.map.ui.VHMMapFragment;

import vn.syrimex.welrerix.app.R;

public final class LocationFeedbackAction extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        String str;
        switch (this.kind) {
            case 0:
                LocationManagerFragment locationManagerFragment = (LocationManagerFragment) this.fragment;
                int i = LocationManagerFragment.unusedFlag;
                // Only the error is set; the dialog stays open.
                locationManagerFragment.getDialogViewModel().setError(((LocationManagerFragment) this.fragment).getString(R.string.sdk_name_is_exist));
                return Unit.INSTANCE;
            default:
                VHMMapFragment mapFragment = (VHMMapFragment) this.fragment;
                mapFragment.getSaveLocationDialog().dismiss();
                InfoDialog infoDialog = ((VHMMapFragment) this.fragment).dialogHolder.getValue();
                FragmentActivity activity = ((VHMMapFragment) this.fragment).requireActivity();
                // The parking title is used only when selectedStoreId equals one of these four
                // fixed ids. Any other id, including null, gets the save_location_completed title.
                if (Intrinsics.areEqual(((VHMMapFragment) this.fragment).selectedStoreId, "5cd2fb4a-d547-4b0c-a9a9-e17faf141414") || Intrinsics.areEqual(((VHMMapFragment) this.fragment).selectedStoreId, "718711da-8eb9-42a2-81bb-a05520fc4aad") || Intrinsics.areEqual(((VHMMapFragment) this.fragment).selectedStoreId, "3adc589a-ca23-4879-8b88-c34291083193") || Intrinsics.areEqual(((VHMMapFragment) this.fragment).selectedStoreId, "70152f93-9100-400f-8440-7366b5d50a35")) {
                    str = ((VHMMapFragment) this.fragment).getString(R.string.save_parking_location_completed);
                } else {
                    str = ((VHMMapFragment) this.fragment).getString(R.string.save_location_completed);
                }
                Intrinsics.checkNotNullExpressionValue(str, "getString(\n             \u2026                        )");
                // good_luck_and_have_fun_at is a format string filled with selectedStoreName.
                String message = ((VHMMapFragment) this.fragment).getString(R.string.good_luck_and_have_fun_at, ((VHMMapFragment) this.fragment).selectedStoreName);
                Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026                        )");
                String confirm = ((VHMMapFragment) this.fragment).getString(R.string.sdk_confirm);
                Intrinsics.checkNotNullExpressionValue(confirm, "getString(R.string.sdk_confirm)");
                infoDialog.show(activity, true, str, message, confirm, EmptyAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public LocationFeedbackAction(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
