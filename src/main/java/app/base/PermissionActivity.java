/*
 * Activity base that evaluates runtime permission results for request code 7570. No results shows
 * hadNoPermission, and fewer results than entries in permissionRequests shows permissionNotGood.
 * Otherwise the results go to onPermissionGranted. Results for other request codes are left to the
 * superclass.
 */
package app.base;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.permission.CameraPermission;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public abstract class PermissionActivity extends BaseActivity {

    /** Danh sách quyền đang yêu cầu. */
    public ArrayList<CameraPermission> permissionRequests = new ArrayList<>();

    /**
     * Receives the raw results, so subclasses must check each entry for PERMISSION_GRANTED
     * themselves.
     */
    public abstract void onPermissionGranted(int[] grantResults);

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 7570) return;

        if (grantResults.length == 0) {
            showMessageRes(R.string.hadNoPermission);
        } else if (grantResults.length < permissionRequests.size()) {
            showMessageRes(R.string.permissionNotGood);
        } else {
            onPermissionGranted(grantResults);
        }
    }
}
