/*
 * Shows a used voucher: its code as a CODE_128 barcode and as a QR code, plus title, used count,
 * the current time and date, location and store. renderBarcode encodes the code with ZXing at a
 * width of 600 px and a given height, and matrixToBitmap scales each module by a whole-number
 * factor into a 600 px wide ARGB bitmap. Pressing back does not just close the screen; it opens
 * VoucherActivity through a lazily created shared IntentLauncher.
 */
package welrerix.retail.myvincom.voucher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseActivity;
import app.core.IntentLauncher;
import app.binding.VoucherResultBinding;
import app.ui.listeners.ClickDispatcher;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.syrimex.welrerix.app.R;

public final class VoucherResultActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public VoucherResultBinding binding;
    public String voucherCode = "";
    public String voucherTitle = "";
    public String store = "";
    public String location = "";
    /**
     * Filled from extra "4" and defaults to "0" rather than "" when that extra is missing.
     */
    public String usedCount = "";

    /**
     * Returns null when encoding throws, and the ImageView is then given a null bitmap.
     */
    public final Bitmap renderBarcode(String barcodeString, BarcodeFormat format, int height) {
        int requestedWidth = 600;
        MultiFormatWriter wr = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = wr.encode(barcodeString, format, requestedWidth, height);
            return matrixToBitmap(bitMatrix, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public final Bitmap matrixToBitmap(BitMatrix matrix, int height) {
        int requestedWidth = 600;
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Scale each module by the same integer factor in both directions
        int wRatio = requestedWidth / matrixWidth;
        int hRatio = height / matrixHeight;
        if (wRatio > hRatio) {
            wRatio = hRatio;
        }
        // Only the top-left matrixWidth*ratio by matrixHeight*ratio area is written; the rest
        // stays 0, which is transparent in ARGB_8888. A matrix larger than the target gives ratio
        // 0 and a fully transparent bitmap.
        int[] pixels = new int[requestedWidth * height];
        for (int y = 0; y < matrixHeight; y++) {
            // Each module row spans wRatio pixel rows, so row y starts y*wRatio full bitmap rows
            // down.
            int offset = y * requestedWidth * wRatio;
            for (int r = 0; r < wRatio; r++) {
                for (int x = 0; x < matrixWidth; x++) {
                    // Opaque black (0xFF000000) for set modules and opaque white for clear ones.
                    int color = matrix.get(x, y) ? -16777216 : -1;
                    for (int c = 0; c < wRatio; c++) {
                        pixels[(x * wRatio) + offset + c] = color;
                    }
                }
                // Moves to the next pixel row of the same module row.
                offset += requestedWidth;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(requestedWidth, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, requestedWidth, 0, 0, requestedWidth, height);
        return bitmap;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = VoucherResultBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String string = bundle.getString("id", "");
                this.voucherCode = string;
                String string2 = bundle.getString("1", "");
                this.voucherTitle = string2;
                String string3 = bundle.getString("2", "");
                this.location = string3;
                String string4 = bundle.getString("3", "");
                this.store = string4;
                String string5 = bundle.getString("4", "0");
                this.usedCount = string5;
            }
        }
        setContentView(this.binding.getRoot());
        // The barcode is 600x200 and the QR code 600x600, both from the same voucher code.
        Bitmap barcodeBitmap = renderBarcode(this.voucherCode, BarcodeFormat.CODE_128, 200);
        this.binding.voucherBarcode.setImageBitmap(barcodeBitmap);
        Bitmap qrBitmap = renderBarcode(this.voucherCode, BarcodeFormat.QR_CODE, 600);
        this.binding.voucherQr.setImageBitmap(qrBitmap);
        this.binding.voucherRaw.setText(this.voucherCode);
        this.binding.voucherTitle.setText(this.voucherTitle);
        this.binding.voucherUsedCount.setText(getString(R.string.voucher_used_count, this.usedCount));
        // The clock is read twice, so the time and date come from two separate reads.
        String istNow = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        String evnDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        // The format arguments are, in order: time, date, location, store.
        this.binding.voucherUsedDetail.setText(getString(R.string.voucher_used_detail, istNow, evnDate, this.location, this.store));
        this.binding.imgBack.setOnClickListener(new ClickDispatcher(this, 23));
        this.binding.copyQr.setOnClickListener(new app.clicks.ClickDispatcher(this, 27));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Context baseContext = VoucherResultActivity.this.getBaseContext();
                IntentLauncher launcher;
                // Locking on the class lets only one IntentLauncher be created even when back is
                // pressed from several threads; the base context is passed to the first one
                // created.
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    launcher.launchClearTop(VoucherActivity.class);
                }
            }
        });
    }
}
