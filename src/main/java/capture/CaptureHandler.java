/*
 * Runs a scan loop between the main thread and a background decode thread. The main-thread handler
 * asks the camera for one preview frame at a time and has it delivered to the decode thread. That
 * thread replies with success or failure: a failure requests the next frame, and a success passes
 * the text to the screen and schedules a restart after a pause. The state field gates this loop.
 * Only SUCCESS lets restartPreviewAndDecode request a frame, only PREVIEW lets auto-focus repeat,
 * and DONE ends both. quitSynchronously must be called when the screen goes away, so that the
 * decode thread's looper ends.
 */
package capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import camera.CameraManager;
import welrerix.retail.myvincom.voucher.ScanCodeActivity;

/**
 * Drives scanning on the main thread: keeps the preview running, feeds preview frames to a decode
 * thread, and hands a decoded text to the screen's handleScanResult.
 */
public final class CaptureHandler extends Handler {
    /**
     * Message codes shared by both handlers. DECODE and QUIT go to the decode thread, and the
     * others come back to this handler.
     */
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int RESTART_PREVIEW = 5;
    private static final int QUIT = 6;
    /** After a result, scanning goes on after this pause unless the screen has gone. */
    private static final long RESTART_DELAY_MS = 5000L;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final ScanCodeActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureHandler(ScanCodeActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper whatever thread constructs it, so handleMessage and the screen
        // callback always run on the main thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format collection falls back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                decodeFormats != null && !decodeFormats.isEmpty() ? decodeFormats : EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(this, hints);
        decodeThread.start();
        // SUCCESS is set first so that the restartPreviewAndDecode call below passes its state
        // check and starts the loop.
        state = State.SUCCESS;
        CameraManager manager = CameraManager.getInstance();
        if (manager != null) {
            manager.startPreview();
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        CameraManager manager = CameraManager.getInstance();
        switch (message.what) {
            case AUTO_FOCUS:
                // The camera sends AUTO_FOCUS after its pause, and focusing is requested again
                // only while state is PREVIEW. It therefore pauses after a result and stops after
                // quit.
                if (state == State.PREVIEW && manager != null) {
                    manager.requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // message.obj is the decoded text sent by the decode thread. State SUCCESS lets
                // the delayed RESTART_PREVIEW resume scanning, unless quitSynchronously has
                // removed that message or set DONE.
                activity.handleScanResult((String) message.obj);
                sendEmptyMessageDelayed(RESTART_PREVIEW, RESTART_DELAY_MS);
                break;
            case DECODE_FAILED:
                // Nothing found in that frame: try the next one.
                state = State.PREVIEW;
                if (manager != null) {
                    manager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
            default:
                break;
        }
    }

    /** Stops the preview and the decode thread; no message is handled afterwards. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager manager = CameraManager.getInstance();
        if (manager != null) {
            manager.stopPreview();
        }
        // QUIT makes the decode thread's looper end. getHandler blocks until that looper's handler
        // exists.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most half a second, and after that goes on even if the thread is still
            // decoding a frame.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies and restarts that are already queued, so none of them is handled after the
        // quit.
        removeMessages(AUTO_FOCUS);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }

    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS, so a duplicate RESTART_PREVIEW, or one arriving after quit with
        // state DONE, does nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager manager = CameraManager.getInstance();
            if (manager != null) {
                manager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                manager.requestAutoFocus(this, AUTO_FOCUS);
            }
        }
    }

    /** Decodes preview frames off the main thread. */
    private static final class DecodeThread extends Thread {
        private final CaptureHandler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Counted down once the handler is created in run, so getHandler called from another
         * thread never returns the handler before it exists.
         */
        private final java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            // Created after Looper.prepare on this thread, so decoding runs here and not on the
            // main thread.
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == DECODE) {
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == QUIT) {
                        Looper looper = Looper.myLooper();
                        if (looper != null) looper.quit();
                    }
                }
            };
            ready.countDown();
            Looper.loop();
        }

        /**
         * Each call sends exactly one reply to the capture handler, either success with the text
         * or failure. This keeps the one-frame-at-a-time loop going even when data is null or the
         * manager is absent.
         */
        private void decode(byte[] data, int width, int height) {
            Result result = null;
            CameraManager manager = CameraManager.getInstance();
            if (manager != null && data != null) {
                PlanarYUVLuminanceSource source = manager.buildLuminanceSource(data, width, height);
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException notFound) {
                    // no code in this frame
                } finally {
                    // The reader is reset after each attempt, so state from one frame does not
                    // carry into the next decodeWithState call.
                    reader.reset();
                }
            }
            if (result != null) {
                Message.obtain(captureHandler, DECODE_SUCCEEDED, result.getText()).sendToTarget();
            } else {
                Message.obtain(captureHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
