/*
 * Checks the voucher QR scan screen opened from the voucher detail's "use now" button, using
 * native graphics so that bitmaps hold real pixels. scanFromDetail builds the detail as a wallet
 * card opens it, follows the click to ScanCodeActivity and grants the camera permission. One test
 * feeds a QR frame through the camera preview callback. The other supplies pictures through the
 * image picker and checks each error message, including one that follows a refused session. Both
 * end when the scan screen finishes and the use count Intent carries the decoded store.
 */
package welrerix.retail.myvincom.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import camera.CameraManager;
import standin.RetailStandInServer;
import start.Host;
import start.ShadowImagesMedia;
import vn.syrimex.welrerix.app.R;

/** Scanning a store's QR (issue 12) from the voucher detail's "use now": the camera's preview and a picked picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagesMedia.class)
public class ScanCodeTest {
    private RetailStandInServer server;
    /**
     * Controllers built during a test, newest first, so teardown destroys the scan screen before
     * the detail that opened it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        // The server maps this token to an account, and the stored preference is the token the app
        // sends.
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(app).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /** The detail as a wallet card opens it, its "use now", the scan screen it opens and the camera granted. */
    private ScanCodeActivity scanFromDetail() throws Exception {
        // Extras as a wallet card sends them: the code as "id" and in "1", "0" in "2" and an empty
        // image in "3".
        Intent intent = new Intent(app, VoucherDetailActivity.class)
                .putExtra("id", "ROYAL50").putExtra("1", "ROYAL50").putExtra("2", "0").putExtra("3", "");
        ActivityController<VoucherDetailActivity> detail = Robolectric.buildActivity(VoucherDetailActivity.class, intent).setup();
        started.add(detail);
        View useNow = detail.get().findViewById(R.id.textUseNow);
        // The click listener is only set once the detail has loaded, so the test waits for it
        // before clicking.
        Host.await(useNow::hasOnClickListeners);
        useNow.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<ScanCodeActivity> controller = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup();
        started.add(0, controller);
        // The scan screen asks for the camera permission when it is set up; the grant is then
        // delivered to onRequestPermissionsResult with the real check result, PERMISSION_GRANTED
        // after the grant.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {app.checkSelfPermission(Manifest.permission.CAMERA)});
        return controller.get();
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        // Encodes the text as a square QR matrix with size pixels on each side.
        return new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void aStoresQrInTheCameraPreviewOpensTheUseCount() throws Exception {
        ScanCodeActivity scan = scanFromDetail();
        // The preview surface comes up: the screen opens the camera and starts decoding its frames.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // Runs surfaceCreated on a copy of the callback list, so a callback that adds or removes
        // callbacks while it runs does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        // The camera the screen opened is read from CameraManager's private field, so its preview
        // size can be set and a frame pushed through its shadow.
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame built below, 320 by 240.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        // One preview frame (NV21: the luminance plane, then the chroma) showing the store's QR.
        BitMatrix code = qr("Center Royal|Fashion|zara-royal|Zara", 240);
        // NV21 has 320*240 = 76800 luminance bytes followed by half as many chroma bytes, so the
        // frame holds 115200 bytes.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // Filling with 128 leaves the chroma neutral; the loop below overwrites only the luminance
        // plane.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            // The 240-pixel QR starts at x = 40, so it spans x 40 to 279, centred in the 320-pixel
            // width; a set module gives 0, and every other pixel 255.
            for (int x = 0; x < 320; x++) frame[y * 320 + x] = x >= 40 && x < 280 && code.get(x - 40, y) ? 0 : (byte) 255;
        }
        // The callback is only invoked once the preview has started.
        Host.await(() -> shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(frame);
        Host.await(scan::isFinishing);
        Intent useCount = useCountStarted();
        // The QR's four "|" fields (mall, sector, store slug, store name) arrive as extras "4",
        // "5", "2" and "3", beside the code in "id" and the uses left, 3, in "6".
        assertEquals("ROYAL50|zara-royal|Zara|Center Royal|Fashion|3", useCount.getStringExtra("id") + "|" + useCount.getStringExtra("2")
                + "|" + useCount.getStringExtra("3") + "|" + useCount.getStringExtra("4") + "|" + useCount.getStringExtra("5") + "|" + useCount.getStringExtra("6"));
    }

    /** The use count screen's Intent among those started (the picker's and the permission's too), or null. */
    private Intent useCountStarted() {
        // Each call removes one Intent from the shadow's queue, so earlier ones such as the
        // picker's are used up; Intents without a component are skipped.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(VoucherUseCountActivity.class.getName())) return next;
        }
        return null;
    }

    /** The picked picture (request 999) holding the matrix, or a plain white one for null. */
    private void pick(ScanCodeActivity scan, BitMatrix matrix) throws Exception {
        // The matrix must cover 600 by 600, as qr(..., 600) gives, or matrix.get reads past its
        // edge.
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFFFFF);
        for (int y = 0; matrix != null && y < 600; y++) {
            for (int x = 0; x < 600; x++) if (matrix.get(x, y)) picture.setPixel(x, y, 0xFF000000);
        }
        // Every pick writes the same file, so each call replaces the previous picture.
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scan.findViewById(R.id.chooseImageContainer).performClick();
        Intent chooser = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Answers the picker's request with the file's Uri, as a gallery would.
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void awaitToast(ScanCodeActivity scan, int message) throws Exception {
        TextView toast = scan.findViewById(R.id.messageToast);
        // Waits until the toast text equals the message, then asserts so that a mismatch reports
        // both strings.
        Host.await(() -> scan.getString(message).contentEquals(toast.getText()));
        assertEquals(scan.getString(message), toast.getText().toString());
    }

    @Test
    public void aPickedPictureIsDecodedAndOtherStoresOrFormsShowTheCodesErrors() throws Exception {
        ScanCodeActivity scan = scanFromDetail();
        // A QR in the expected four-field form for a store the screen reports as not available.
        pick(scan, qr("Center Royal|Fashion|hm-royal|H&M", 600));
        awaitToast(scan, R.string.error_scan_store_not_available);
        // A QR holding only the voucher code, with no "|" fields, is reported as not matching.
        pick(scan, qr("ROYAL50", 600));
        awaitToast(scan, R.string.error_code_qr_not_match);
        // A plain white picture contains no QR at all.
        pick(scan, null);
        awaitToast(scan, R.string.error_code_no_qr);
        pick(scan, qr("Center Royal|Fashion|gucci-royal|Gucci", 600));
        awaitToast(scan, R.string.error_code_qr_not_match);
        // An expired session: the voucher's detail is refused.
        server.sessions.remove("token-an");
        pick(scan, qr("Center Royal|Food|pizza-royal|Pizza Zone", 600));
        // With the token unknown to the server, the lookup is refused and the screen shows the API
        // error.
        awaitToast(scan, R.string.error_code_api);
        // The refused token signs the app out; signed in again, the scan goes on.
        assertEquals("", PrefsStore.getInstance(app).getStringOrDefault("ACCESS_TOKEN", "?"));
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(app).putString("ACCESS_TOKEN", "token-an");
        // The same QR, tried again after the token is restored, finishes the scan and opens the
        // use count for that store.
        pick(scan, qr("Center Royal|Food|pizza-royal|Pizza Zone", 600));
        Host.await(scan::isFinishing);
        Intent useCount = useCountStarted();
        assertEquals("pizza-royal", useCount.getStringExtra("2"));
    }
}
