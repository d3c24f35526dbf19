package app.permission;

import android.Manifest;

/**
 * A runtime permission asked for by a PermissionActivity: the camera.
 */
public final class CameraPermission {
    public final String permission = Manifest.permission.CAMERA;
}
