/*
 * Scans a voucher QR code, either from the live camera preview or from an image picked in the
 * gallery, and checks it against the voucher's places. The scanned text is split into four
 * pipe-separated fields, and then a voucher detail request is sent. The VoucherEvent subscriber
 * then looks for the store whose username equals the scanned store code. If that store is
 * available, it opens VoucherUseCountActivity and closes this screen; otherwise a timed error
 * toast is shown. The camera is opened only after the permission result and once the preview
 * surface exists, and it is released again in onPause.
 */
package welrerix.retail.myvincom.voucher

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.voucher.VoucherDetailRequest
import app.base.PermissionActivity
import camera.CameraManager
import capture.CaptureHandler
import com.google.gson.Gson
import app.core.IntentLauncher
import app.core.PrefsStore
import core.utility.zxing.view.ViewfinderView
import databinding.ScanCodeBinding
import app.voucher.ui.ApiErrorEvent2
import app.voucher.ui.VoucherEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.CameraPermission
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.common.HybridBinarizer
import tasks.CameraTaskManager
import com.google.zxing.RGBLuminanceSource
import vn.syrimex.welrerix.app.R

class ScanCodeActivity : PermissionActivity(), SurfaceHolder.Callback {
    private lateinit var binding: ScanCodeBinding

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. onResume and onPermissionGranted
     * use it to choose between opening the camera at once and registering this activity as the
     * surface callback so that surfaceCreated opens it later.
     */
    private var hasSurface = false
    private var captureHandler: CaptureHandler? = null
    private lateinit var viewfinderView: ViewfinderView
    /**
     * Read from the "2" extra in onCreate and passed unchanged to VoucherUseCountActivity.
     */
    private var useCount = 0

    private var cameraTaskManager: CameraTaskManager? = null

    private var mainHandler: Handler? = null
    private lateinit var autoHideRunnable: Runnable

    /**
     * voucherId and voucherName come from the intent extras. The next four fields are filled by
     * handleScanResult, and storeCode is later matched against store usernames.
     */
    private var voucherId = ""
    private var voucherName = ""
    private var sectorCode = ""
    private var voucherCode = ""
    private var storeCode = ""
    private var voucherType = ""

    companion object {
        private const val defaultFlag = 0
    }

    /**
     * If openDriver throws, the method returns before a CaptureHandler exists. A handler is
     * created only when none is held, and onPause clears it so that each resume gets a fresh one.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.getInstance()?.openDriver(surfaceHolder)
        } catch (e: Exception) {
            return
        }

        if (captureHandler == null) {
            captureHandler = CaptureHandler(this, null, null)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun showError(txtError: String) {
        hideWaiting_ProcessDialog()
        binding.messageToast.text = txtError
        binding.toastContainer.visibility = View.VISIBLE
        binding.toastContainer?.postDelayed({ viewfinderView.isError = false }, 5000)
        binding.toastContainer?.postDelayed(autoHideRunnable, 2000)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: VoucherEvent) {
        // A null count or a count of zero skips the search and goes straight to the mismatch
        // error.
        if (event.placesApplyCount != null && event.placesApplyCount?.toInt() !! > 0) {
            val resJson = event.placesApply ?: ""
            try {
                val gson = Gson()
                // placesApply must be a JSON array of VoucherSectors. A parse failure or any
                // exception in the walk below lands in the catch and shows the mismatch error.
                val results: Array<VoucherSectors> = gson.fromJson(resJson, Array<VoucherSectors>::class.java)
                // The walk goes from sectors to stores. The first store whose username equals
                // storeCode decides the outcome, and the return stops the search, so later stores
                // with the same username are ignored. If no store matches, the loop ends and the
                // mismatch error is shown.
                results.toList().forEach { result ->
                    result.sectors?.forEach { sector ->
                        sector.stores?.forEach { store ->
                            if (store.username == storeCode) {
                                if (store.available == true) {
                                    // Passes the intent extras, the four scanned fields and
                                    // useCount. finish then removes the scanner from the back
                                    // stack.
                                    IntentLauncher.getInstance(baseContext)?.launchClearTop(
                                        VoucherUseCountActivity::class.java,
                                        voucherId, voucherName, storeCode, voucherType,
                                        sectorCode, voucherCode, useCount
                                    )
                                    finish()
                                } else {
                                    showError(getString(R.string.error_scan_store_not_available))
                                }
                                return
                            }
                        }
                    }
                }
                showError(getString(R.string.error_code_qr_not_match))
            } catch (e: Exception) {
                e.printStackTrace()
                showError(getString(R.string.error_code_qr_not_match))
            }
        } else {
            showError(getString(R.string.error_code_qr_not_match))
        }
    }

    /**
     * Needs exactly four fields. For example, "S1|V22|store7|A" sets sectorCode S1, voucherCode
     * V22, storeCode store7 and voucherType A. "a|b|c" (three fields), "a|b|c|d|e" (five fields)
     * and an empty string (one field) all show the mismatch error. The request uses the stored
     * access token, or an empty one if none is saved, together with the voucherId from the intent.
     * The subscribers below react to a VoucherEvent or to a sticky ApiErrorEvent2.
     */
    fun handleScanResult(result: String) {
        showWaitingDialog()
        val strArr = result.split("|")
        if (strArr.size == 4) {
            sectorCode = strArr[0]
            voucherCode = strArr[1]
            storeCode = strArr[2]
            voucherType = strArr[3]
            VoucherDetailRequest(
                PrefsStore.getInstance(this)?.getStringOrDefault("ACCESS_TOKEN", "") ?: "",
                voucherId
            ).execute()
        } else {
            showError(getString(R.string.error_code_qr_not_match))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the request code of the gallery picker started in onCreate. Cancelled picks and
        // other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            try {
                val fileUri = data?.data
                val imageBitmap =
                    MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                // Halving both sides quarters the pixel array. For example, a 3000x4000 photo
                // becomes 1500x2000, which is 3,000,000 ints instead of 12,000,000.
                val bitmapScale = 0.5f
                val bitmap = Bitmap.createScaledBitmap(
                    imageBitmap,
                    (bitmapScale * imageBitmap.width).toInt(),
                    (bitmapScale * imageBitmap.height).toInt(),
                    true
                )
                val width = bitmap.width
                val height = bitmap.height
                val intArray = IntArray(width * height)
                // The pixels are copied as ARGB ints with a stride equal to the width. Because
                // RGBLuminanceSource reads only this array, the scaled bitmap can be recycled
                // right away.
                bitmap.getPixels(intArray, 0, width, 0, 0, width, height)
                bitmap.recycle()
                val source = RGBLuminanceSource(width, height, intArray)
                // HybridBinarizer turns luminance into black and white. MultiFormatReader with
                // null hints tries its default formats and throws when no code is found, which
                // shows the no-QR error. The outer catch covers a missing URI or an image that
                // cannot be loaded.
                val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                try {
                    val reader = MultiFormatReader()
                    reader.setHints(null)
                    val result = reader.decodeWithState(binaryBitmap)
                    handleScanResult(result.text)
                } catch (e: Exception) {
                    showError(getString(R.string.error_code_no_qr))
                }
            } catch (e: Exception) {
                showError(getString(R.string.error_code_no_qr))
            }
        }
    }

    /**
     * Views are looked up one by one, and id always holds the last id tried. If any view is
     * missing, the exception names exactly that view. galleryIV and imageToast are checked but are
     * not passed to the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(R.layout.activity_scan_code, null, false)

        var id = R.id.chooseImageContainer
        val chooseImageContainer: ConstraintLayout? = root.findViewById(id)
        if (chooseImageContainer != null) {
            id = R.id.galleryIV
            val galleryIV: ImageView? = root.findViewById(id)
            if (galleryIV != null) {
                id = R.id.imageToast
                val imageToast: ImageView? = root.findViewById(id)
                if (imageToast != null) {
                    id = R.id.imgBack
                    val imgBack: ImageView? = root.findViewById(id)
                    if (imgBack != null) {
                        id = R.id.messageToast
                        val messageToast: TextView? = root.findViewById(id)
                        if (messageToast != null) {
                            id = R.id.moveCameraText
                            val moveCameraText: TextView? = root.findViewById(id)
                            if (moveCameraText != null) {
                                id = R.id.surfaceView
                                val surfaceView: SurfaceView? = root.findViewById(id)
                                if (surfaceView != null) {
                                    id = R.id.toastContainer
                                    val toastContainer: ConstraintLayout? = root.findViewById(id)
                                    if (toastContainer != null) {
                                        id = R.id.viewfinderView
                                        val viewfinderView: ViewfinderView? = root.findViewById(id)
                                        if (viewfinderView != null) {
                                            binding = ScanCodeBinding(
                                                root as ConstraintLayout,
                                                chooseImageContainer,
                                                imgBack,
                                                messageToast,
                                                moveCameraText,
                                                surfaceView,
                                                toastContainer,
                                                viewfinderView
                                            )
                                            // "2" defaults to "0", so useCount is 0 when the extra
                                            // is absent. A non-numeric value makes toInt throw
                                            // NumberFormatException.
                                            intent?.extras?.let { bundle ->
                                                voucherId = bundle.getString("id", "")
                                                voucherName = bundle.getString("1", "")
                                                useCount = bundle.getString("2", "0").toInt()
                                            }
                                            setContentView(binding.root)
                                            // showError depends on this field, so it must be set
                                            // before any scan result arrives.
                                            this.viewfinderView = findViewById(R.id.viewfinderView)
                                            hasSurface = false

                                            // Must run before initCamera, which reads
                                            // CameraManager.getInstance().
                                            CameraManager.init(application)

                                            cameraTaskManager = CameraTaskManager(this)
                                            mainHandler = Handler()
                                            autoHideRunnable = Runnable {
                                                binding.toastContainer?.visibility = View.GONE
                                            }

                                            // The camera is not touched here; onPermissionGranted
                                            // opens it or waits for the surface.
                                            permissionRequests.add(CameraPermission())
                                            requestPermissions(permissionRequests.map { it.permission }.toTypedArray(), 7570)

                                            binding.imgBack.setOnClickListener {
                                                finish()
                                            }
                                            // Picks an image whose QR code onActivityResult (999) decodes.
                                            binding.chooseImageContainer.setOnClickListener {
                                                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 999)
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onPermissionGranted(grantResults: IntArray) {
        // Only the first result is checked. A denial closes the screen.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val surfaceHolder = binding.surfaceView.holder
            if (hasSurface) {
                initCamera(surfaceHolder)
            } else {
                surfaceHolder.addCallback(this)
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            }
        } else {
            "${grantResults[0]} REQUEST camera PERMISSIONS false "
            finish()
        }
    }

    override fun onDestroy() {
        // Stops the background camera tasks and drops the pending toast hide before the activity
        // goes away.
        cameraTaskManager?.cancel()
        cameraTaskManager?.shutdown()
        mainHandler?.removeCallbacks(autoHideRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopping the capture handler and closing the driver releases the camera while the
        // activity is paused. onResume opens it again.
        captureHandler?.let {
            it.quitSynchronously()
            captureHandler = null
        }
        CameraManager.getInstance()?.closeDriver()
    }

    override fun onResume() {
        super.onResume()
        val surfaceHolder = binding.surfaceView.holder
        // If the surface survived the pause, the camera is reopened at once. Otherwise
        // surfaceCreated opens it once the surface is back.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder?.addCallback(this)
            surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard keeps a repeated surfaceCreated callback from opening the driver twice.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        hasSurface = false
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun on(event: ApiErrorEvent2) {
        // Sticky events are delivered even if they were posted before this activity registered.
        // Removing the event stops the same error from showing again on the next registration.
        app.core.EventBusHelper.getInstance()?.eventBus?.removeStickyEvent(event)
        showError(getString(R.string.error_code_api))
    }
}
