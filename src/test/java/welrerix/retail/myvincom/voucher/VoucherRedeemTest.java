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
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VoucherUseCountActivity.class)
                .putExtra("id", "ROYAL50").putExtra("1", "ROYAL50").putExtra("2", "zara-royal").putExtra("3", "Zara")
                .putExtra("4", "Center Royal").putExtra("5", "Fashion").putExtra("6", "3");
        ActivityController<VoucherUseCountActivity> controller = Robolectric.buildActivity(VoucherUseCountActivity.class, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    @Test
    public void countStaysWithinOneAndTheMaximumAndTheServerRefusesMoreThanIsLeft() throws Exception {
        VoucherUseCountActivity first = useCount();
        for (int i = 0; i < 4; i++) first.binding.couponAdd.performClick();
        assertEquals("3", first.binding.couponCount.getText().toString());
        first.binding.couponMinus.performClick();
        assertEquals("2", first.binding.couponCount.getText().toString());
        first.binding.useNowContainer.performClick();
        Host.await(first::isFinishing);
        Intent result = shadowOf(first).getNextStartedActivity();
        assertEquals(VoucherResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject voucher = server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject();
        assertEquals(1, voucher.get("remainingAmountOfUse").getAsInt());

        VoucherUseCountActivity second = useCount();
        second.binding.couponAdd.performClick();
        second.binding.useNowContainer.performClick();
        Host.await(() -> second.binding.errorContainer.getVisibility() == View.VISIBLE);
        assertEquals(second.getString(R.string.error_redeem_4017528), second.binding.redeemErrorText.getText().toString());
        assertEquals(1, voucher.get("remainingAmountOfUse").getAsInt());
    }
}
