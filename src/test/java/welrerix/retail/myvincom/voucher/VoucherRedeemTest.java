/*
 * Checks VoucherUseCountActivity's count buttons and redemption against the local server, which
 * keeps each voucher's remaining uses. useCount builds the screen with the same extras
 * ScanCodeActivity sends. The first test caps the count at the uses left given in the extras and
 * checks that a redemption lowers the server's count. The second reads the error shown for each
 * refused redemption. Each test starts a fresh server from setup.
 */
package welrerix.retail.myvincom.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;

/** Use count and redeem (issue 12): plus/minus within 1 and the maximum, the stand-in counts the uses. */
@RunWith(RobolectricTestRunner.class)
public class VoucherRedeemTest {
    private RetailStandInServer server;
    /**
     * Newest first, so teardown destroys the most recent screen first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /** The screen as ScanCodeActivity opens it: code, code, store, label, mall, sector, uses left. */
    private VoucherUseCountActivity useCount() {
        // Defaults to the first voucher in the server's data, at a fashion store in the first
        // mall, with 3 uses left.
        return useCount("ROYAL50", "zara-royal", "Center Royal", "Fashion", "3");
    }

    private VoucherUseCountActivity useCount(String code, String store, String mall, String sector, String left) {
        // Extras: the code in "id" and "1", the store slug in "2", the store name in "3", the mall
        // in "4", the sector in "5" and the uses left in "6".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VoucherUseCountActivity.class)
                .putExtra("id", code).putExtra("1", code).putExtra("2", store).putExtra("3", "Zara")
                .putExtra("4", mall).putExtra("5", sector).putExtra("6", left);
        ActivityController<VoucherUseCountActivity> controller = Robolectric.buildActivity(VoucherUseCountActivity.class, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    @Test
    public void countStaysWithinOneAndTheMaximumAndTheServerRefusesMoreThanIsLeft() throws Exception {
        VoucherUseCountActivity first = useCount();
        // Four presses with 3 uses left leave the count at 3, the cap set by extra "6".
        for (int i = 0; i < 4; i++) first.binding.couponAdd.performClick();
        assertEquals("3", first.binding.couponCount.getText().toString());
        first.binding.couponMinus.performClick();
        assertEquals("2", first.binding.couponCount.getText().toString());
        // Redeeming 2 uses finishes the screen and opens the result screen.
        first.binding.useNowContainer.performClick();
        Host.await(first::isFinishing);
        Intent result = shadowOf(first).getNextStartedActivity();
        assertEquals(VoucherResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject voucher = server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject();
        // The server's remaining uses drop to 1 after the 2 uses just redeemed.
        assertEquals(1, voucher.get("remainingAmountOfUse").getAsInt());

        // The extras still say 3 uses left, so the screen lets the count reach 2 although the
        // server holds only 1.
        VoucherUseCountActivity second = useCount();
        second.binding.couponAdd.performClick();
        second.binding.useNowContainer.performClick();
        Host.await(() -> second.binding.errorContainer.getVisibility() == View.VISIBLE);
        // The server refuses 2 uses when only 1 is left, and its count stays at 1.
        assertEquals(second.getString(R.string.error_redeem_4017528), second.binding.redeemErrorText.getText().toString());
        assertEquals(1, voucher.get("remainingAmountOfUse").getAsInt());
    }

    /** The error a redemption of one use shows. */
    private String refusal(VoucherUseCountActivity screen) throws Exception {
        // No count button is pressed, so one use is requested.
        screen.binding.useNowContainer.performClick();
        Host.await(() -> screen.binding.errorContainer.getVisibility() == View.VISIBLE);
        return screen.binding.redeemErrorText.getText().toString();
    }

    @Test
    public void redemptionIsRefusedWhenUsedUpAtAStoreOrMallNotListedAndWithAnExpiredToken() throws Exception {
        // Built only as a context for reading the expected strings.
        VoucherUseCountActivity any = useCount();
        // This voucher has 1 use left in its extras, but the server refuses it with the used-up
        // error.
        assertEquals(any.getString(R.string.error_redeem_4017218), refusal(useCount("OLD20", "zara-royal", "Center Royal", "Fashion", "1")));
        // A store the voucher does not list and a listed store under the wrong sector both give
        // the same error.
        assertEquals(any.getString(R.string.error_redeem_4051661), refusal(useCount("ROYAL50", "hm-royal", "Center Royal", "Fashion", "3")));
        assertEquals(any.getString(R.string.error_redeem_4051661), refusal(useCount("ROYAL50", "zara-royal", "Center Royal", "Food", "3")));
        // A mall that is not listed gives its own error code.
        assertEquals(any.getString(R.string.error_redeem_4051662), refusal(useCount("ROYAL50", "zara-royal", "Center River", "Fashion", "3")));
        // The session has expired: the server no longer knows the token.
        server.sessions.remove("token-an");
        // With the token unknown to the server, the screen shows the API error and the stored
        // token becomes an empty string.
        assertEquals(any.getString(R.string.error_code_api), refusal(useCount()));
        assertEquals("", PrefsStore.getInstance(any).getStringOrDefault("ACCESS_TOKEN", "?"));
        // None of the refused redemptions changed the voucher's remaining uses, which stay at 3.
        assertEquals(3, server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject().get("remainingAmountOfUse").getAsInt());
    }
}
