/*
 * Holds the root and seven child views of the scan screen layout as a plain container. It does not
 * implement ViewBinding and has no inflate or bind method of its own, so the caller finds each
 * view and passes it to the constructor; getRoot returns the first argument.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.utility.zxing.view.ViewfinderView;

/**
 * Views of activity_scan_code.
 */
public final class ScanCodeBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout chooseImageContainer;
    public final ImageView imgBack;
    public final TextView messageToast;
    public final TextView moveCameraText;
    public final SurfaceView surfaceView;
    public final ConstraintLayout toastContainer;
    public final ViewfinderView viewfinderView;

    /**
     * References are stored as given, with no null checks. Three arguments are ConstraintLayouts
     * and two are TextViews, so passing them in the wrong order still compiles.
     */
    public ScanCodeBinding(ConstraintLayout root, ConstraintLayout chooseImageContainer, ImageView imgBack,
            TextView messageToast, TextView moveCameraText, SurfaceView surfaceView,
            ConstraintLayout toastContainer, ViewfinderView viewfinderView) {
        this.root = root;
        this.chooseImageContainer = chooseImageContainer;
        this.imgBack = imgBack;
        this.messageToast = messageToast;
        this.moveCameraText = moveCameraText;
        this.surfaceView = surfaceView;
        this.toastContainer = toastContainer;
        this.viewfinderView = viewfinderView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
