/*
 * Shows a voucher's title and location and lets the user choose how many to use, up to a limit
 * passed in the launching intent, then reacts to redeem results delivered through EventBus.
 * onCreate copies the intent extras into fields, sets the starting count, and hands toolbar, plus,
 * minus and use-now clicks to listener objects built with this activity and an integer tag. A
 * redeem event with code 0 opens the result screen with the chosen count and closes this one. Any
 * other code, or an API error event, reveals the error container with a message. Both subscribers
 * use the binding, so they depend on onCreate having run first.
 */
package welrerix.retail.myvincom.voucher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.NavigationClickListener;
import app.core.IntentLauncher;
import app.binding.ActivityVoucherUseCountBinding;
import app.voucher.ui.ApiErrorEvent;
import app.voucher.ui.VoucherRedeemEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.syrimex.welrerix.app.R;

public final class VoucherUseCountActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Chosen quantity: it drives the plus and minus icons and is passed to the result screen on
     * success.
     */
    public int currentCount;
    /**
     * Upper bound for the chosen quantity, parsed from the count extra; it stays 0 when the intent
     * has no extras.
     */
    public int maxCount;
    public String voucherId = "";
    public String voucherCode = "";
    public String voucherLocation = "";
    public String voucherDescription = "";
    public String voucherTitle = "";
    public String voucherDetail = "";
    /**
     * Assigned in onCreate and read by both event handlers and updateButtonStates.
     */
    public ActivityVoucherUseCountBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(VoucherRedeemEvent event) {
        // Zero takes the success path; every other value is treated as a failure.
        int code = event.code;
        if (code == 0) {
            IntentLauncher intentLauncher = IntentLauncher.getInstance(getBaseContext());
            if (intentLauncher != null) {
                // Hands the voucher fields and the chosen count to the result screen; finish then
                // removes this screen.
                intentLauncher.launchClearTop(VoucherResultActivity.class, voucherId, voucherCode, voucherTitle, voucherLocation, currentCount);
            }
            finish();
        } else {
            int error;
            switch (code) {
                // Each listed code picks its own message, 4051662 and 4051663 share one, and any
                // unlisted code falls back to the generic API message.
                case 4017243:
                    error = R.string.error_code_qr_not_match;
                    break;
                case 4017218:
                    error = R.string.error_redeem_4017218;
                    break;
                case 4017219:
                    error = R.string.error_redeem_4017219;
                    break;
                case 4017528:
                    error = R.string.error_redeem_4017528;
                    break;
                case 4051661:
                    error = R.string.error_redeem_4051661;
                    break;
                case 4051662:
                    //fall
                case 4051663:
                    error = R.string.error_redeem_4051662;
                    break;
                default:
                    error = R.string.error_code_api;
                    break;
            }
            String unknownError = getString(error);
            // The container is only made visible here, never hidden, so an earlier error stays on
            // screen.
            if (unknownError.length() > 0) {
                View view = binding.errorContainer;
                view.setVisibility(View.VISIBLE);
                TextView textView = binding.redeemErrorText;
                textView.setText(unknownError);
            }
        }
        // Runs on both the success and failure paths, so the waiting dialog always closes once a
        // result arrives.
        hideWaiting_ProcessDialog();
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityVoucherUseCountBinding inflatedBinding = ActivityVoucherUseCountBinding.inflate(getLayoutInflater());
        binding = inflatedBinding;

        // Voucher details arrive as numbered extras; "6" holds the number of usable vouchers
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String id = bundle.getString("id", "");
                voucherId = id;
                String code = bundle.getString("1", "");
                voucherCode = code;
                String description = bundle.getString("2", "");
                voucherDescription = description;
                String title = bundle.getString("3", "");
                voucherTitle = title;
                String location = bundle.getString("4", "");
                voucherLocation = location;
                String detail = bundle.getString("5", "");
                voucherDetail = detail;
                // A missing count defaults to "0", giving maxCount 0; non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                String count = bundle.getString("6", "0");
                maxCount = Integer.parseInt(count);
            }
        }

        // Placed after the extras are read, so the fields are filled before the views get their
        // text.
        setContentView(binding.rootView);

        binding.couponLocation.setText(voucherTitle);

        binding.couponMallLocation.setText(voucherLocation);

        // With maxCount 3 the count starts at 1 and shows "1"; with maxCount 0 it starts at 0 and
        // shows "0".
        if (maxCount > 0) {
            currentCount = 1;
            binding.couponCount.setText("1");
        } else {
            currentCount = 0;
            binding.couponCount.setText("0");
        }

        // Must follow the count setup, because the icons depend on currentCount and maxCount.
        updateButtonStates();

        Toolbar toolbar = (Toolbar) binding.includeToolbar.toolbar;
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 21));

        TextView textView = (TextView) binding.includeToolbar.toolbarTitle;
        textView.setText(getResources().getString(R.string.voucher_info));

        ImageView imageToolbar = (ImageView) binding.includeToolbar.toolbarImage;
        imageToolbar.setVisibility(View.GONE);

        // Replaces the default back behaviour: it launches VoucherActivity with clear-top and does
        // not call finish itself.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                IntentLauncher intentLauncher = IntentLauncher.getInstance(getBaseContext());
                if (intentLauncher != null) {
                    intentLauncher.launchClearTop(VoucherActivity.class);
                }
            }
        });

        // The add and minus buttons use ClickDispatcher classes from two different packages, each
        // with its own tag.
        binding.couponAdd.setOnClickListener(new app.ui.listeners.ClickDispatcher(this, 24));

        binding.couponMinus.setOnClickListener(new ClickDispatcher(this, 28));

        binding.useNowContainer.setOnClickListener(new ActionClickListener(this, 21));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ApiErrorEvent event) {
        // Shows the generic API message whatever the cause of the error.
        hideWaiting_ProcessDialog();
        View view = binding.errorContainer;
        view.setVisibility(View.VISIBLE);
        TextView textView = binding.redeemErrorText;
        String unknownError = getString(R.string.error_code_api);
        textView.setText(unknownError);
    }

    /**
     * Worked cases: count 1 of 3 disables minus and enables plus; 1 of 1 disables both; 3 of 3
     * disables plus and enables minus; 2 of 3 enables both.
     */
    public final void updateButtonStates() {
        if (currentCount == 1) {
            binding.couponMinus.setImageResource(R.drawable.ic_minus_circle_disable);
            if (currentCount < maxCount) {
                binding.couponAdd.setImageResource(R.drawable.ic_add_circle);
            } else {
                binding.couponAdd.setImageResource(R.drawable.ic_add_circle_disable);
            }
        } else if (currentCount == maxCount && currentCount > 1) {
            binding.couponAdd.setImageResource(R.drawable.ic_add_circle_disable);
            binding.couponMinus.setImageResource(R.drawable.ic_minus_circle);
        } else {
            binding.couponAdd.setImageResource(R.drawable.ic_add_circle);
            binding.couponMinus.setImageResource(R.drawable.ic_minus_circle);
        }
    }
}
