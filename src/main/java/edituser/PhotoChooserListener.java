/*
 * Handles a tap in the photo-source dialog by comparing the chosen label with the activity's
 * string resources. The take-photo entry opens the camera and the folder entry opens the gallery,
 * each once its runtime permission is granted, and the cancel entry closes the dialog.
 */
package edituser;

import android.content.DialogInterface;

import java.util.Objects;

import androidx.core.content.ContextCompat;

import welrerix.retail.myvincom.edituser.EditInfoUserActivity;

import vn.syrimex.welrerix.app.R;

public final class PhotoChooserListener implements DialogInterface.OnClickListener {
    public final CharSequence[] items;
    public final EditInfoUserActivity activity;

    public PhotoChooserListener(CharSequence[] items, EditInfoUserActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Matching by text rather than by position means a label equal to none of the three
        // resources does nothing.
        if (Objects.equals(items[which], activity.getString(R.string.take_photo))) {
            // check permission
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                // open camera
                activity.openCamera();
            } else {
                // Without the permission the camera is not opened in this call. The request
                // carries activity.requestCameraPermission as its code, which is returned to the
                // activity's permission-result callback.
                activity.requestPermissions(new String[]{"android.permission.CAMERA"}, activity.requestCameraPermission);
            }
        } else if (Objects.equals(items[which], activity.getString(R.string.folder_photo))) {
            // check permission
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                // open gallery
                activity.openGallery();
            } else {
                // The storage request uses a separate code, activity.requestStoragePermission, so
                // its result can be told apart from the camera request's.
                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.requestStoragePermission);
            }
        } else if (Objects.equals(items[which], activity.getString(R.string.text_destroy))) {
            dialog.dismiss();
        }
    }
}
