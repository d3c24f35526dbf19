package welrerix.retail.myvincom.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.voucher.ui.UsedVoucherListFragment;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** The redemption's result screen, the wallet afterwards, and MainActivity's voucher extras (issue 12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoucherResultTest {
    private RetailStandInServer server;
    /**
     * Controllers kept newest first, so stopHost destroys them in the reverse of their start
     * order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        // Each controller is paused, stopped and destroyed before the server stops, so no screen
        // is still talking to it.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views and first
        // requests exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /**
     * Reads the ImageView's bitmap into width*height ARGB ints and hands them, through a luminance
     * source and HybridBinarizer, to MultiFormatReader, which finds the format itself; the result
     * is "FORMAT text", e.g. "CODE_128 ROYAL50". The drawable must be a BitmapDrawable, and a
     * bitmap with no readable code makes decode throw, failing the test.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        return result.getBarcodeFormat() + " " + result.getText();
    }

    @Test
    public void theResultShowsTheCodeAsBarcodeAndQrThePlaceAndCountAndTheWalletListsTheVoucherUsed() throws Exception {
        // The use count as the scan opens it, all three uses redeemed.
        VoucherUseCountActivity useCount = start(VoucherUseCountActivity.class, new Intent(app, VoucherUseCountActivity.class)
                .putExtra("id", "ROYAL50").putExtra("1", "ROYAL50").putExtra("2", "zara-royal").putExtra("3", "Zara")
                .putExtra("4", "Center Royal").putExtra("5", "Fashion").putExtra("6", "3"));
        // Two presses of couponAdd before useNow; the result screen is then expected to report 3
        // uses, the count given in extra "6".
        useCount.binding.couponAdd.performClick();
        useCount.binding.couponAdd.performClick();
        useCount.binding.useNowContainer.performClick();
        // The screen finishes only after the redemption has gone through, and only then is the
        // result screen's Intent queued.
        Host.await(useCount::isFinishing);
        Intent resultIntent = shadowOf(app).getNextStartedActivity();
        VoucherResultActivity result = start(VoucherResultActivity.class, resultIntent);
        assertEquals("CODE_128 ROYAL50", decode(result.binding.voucherBarcode));
        assertEquals("QR_CODE ROYAL50", decode(result.binding.voucherQr));
        assertEquals("ROYAL50", result.binding.voucherRaw.getText().toString());
        assertEquals(result.getString(R.string.voucher_used_count, "3"), result.binding.voucherUsedCount.getText().toString());
        String detail = result.binding.voucherUsedDetail.getText().toString();
        // Only the ending is compared, so the text before the place name is left unpinned.
        assertTrue(detail, detail.endsWith(" Zara - Center Royal"));

        // Back goes to the wallet, whose used tab now lists the voucher.
        result.getOnBackPressedDispatcher().onBackPressed();
        // The back press must queue the wallet; it is then started by hand like every other screen
        // here.
        Intent walletIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), walletIntent.getComponent().getClassName());
        VoucherActivity wallet = start(VoucherActivity.class, walletIntent);
        ((TabLayout) wallet.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab index 1 is the used list; its fetch is asynchronous, hence the wait until the
        // redeemed voucher's name shows.
        Host.await(() -> usedTexts(wallet).contains("|50k off|"));
        // The 20k voucher was already used in the seed data.
        assertTrue(usedTexts(wallet), usedTexts(wallet).contains("|20k off|"));
        // The voucher used up shows its date of use (today), the other its seeded date.
        String today = new java.text.SimpleDateFormat("d.M.yyyy").format(new java.util.Date());
        // Because texts wraps each view as "|text|", "|50k off||date|" means the date view
        // directly follows the name view on the same card.
        assertTrue(usedTexts(wallet), usedTexts(wallet).contains("|50k off||" + today + "|") && usedTexts(wallet).contains("|20k off||2.4.2025|"));
    }

    /**
     * Returns "" until the used fragment has a view, so the awaits above keep polling instead of
     * failing.
     */
    private static String usedTexts(VoucherActivity wallet) {
        for (androidx.fragment.app.Fragment fragment : wallet.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsedVoucherListFragment && fragment.getView() != null) {
                return Host.texts(((UsedVoucherListFragment) fragment).binding.recyclerView);
            }
        }
        return "";
    }

    @Test
    public void mainActivitysVoucherExtrasOpenTheWalletAtOnceOrFromTheDialog() throws Exception {
        // As the sign-up's last step opens MainActivity (IntentLauncher.launchExtraFlag puts the action under "id").
        IntentLauncher.getInstance(app).launchExtraFlag(MainActivity.class, "JUMP_TO_VOUCHER_WALLET");
        // With the jump action, MainActivity queues the wallet straight away.
        start(MainActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(startedScreens().contains(VoucherActivity.class.getName()));

        IntentLauncher.getInstance(app).launchExtraFlag(MainActivity.class, "SHOW_VOUCHER_DIALOG");
        start(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // With the dialog action, no wallet is started until the dialog is confirmed.
        assertFalse(startedScreens().contains(VoucherActivity.class.getName()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // startedScreens emptied the queue just before, so the confirm press must start exactly
        // one screen, the wallet.
        assertEquals("[" + VoucherActivity.class.getName() + "]", startedScreens().toString());
    }

    /** The screens started since the last look (the location permission's request among them). */
    private List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Pops until the queue is empty, so each call sees only what was started since the
        // previous one; Intents without a component are dropped.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        }
        return names;
    }
}
