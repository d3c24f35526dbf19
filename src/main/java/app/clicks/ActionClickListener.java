/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener. The
 * constructor stores a target object and an integer action, and onClick switches on the action,
 * casts the target to the type that case expects and runs that screen's handling. Most cases do
 * one of three things: launch another activity through the IntentLauncher singleton, dismiss or
 * finish the target, or post an event on the EventBusHelper singleton. The change-password and
 * voucher cases read the access token from the PrefsStore singleton and start a request. Where
 * this code creates a singleton inline, it is built once from the context of the first caller that
 * finds it null.
 */
package app.clicks;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.binding.ActivityChangePasswordBinding;
import app.binding.SearchHeaderBinding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.account.actions.ChangePasswordRequest;
import app.province.items.CenterItem;
import app.contact.ContactFragment;
import app.core.EventBusHelper;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import ui.dialog.AppDialogHolder;
import app.location.NoResultBinding;
import notification.NotificationDialog;
import app.notification.NotificationFragment;
import edituser.DatePickerListener;
import ui.dialog.InfoDialog;
import app.voucher.RedeemVoucherRequest;
import app.search.EventClickTypeSearch;
import app.search.EventQuerySearchHome;
import app.search.TypeSearchHomeModel;
import app.util.text.PhoneUtils;
import ui.LocationManagerBinding;
import ui.ScreenBinding;
import viewbinding.ActivitySearchHomeBinding;
import app.util.InstallationsComponents;
import ui.VoucherDialog;
import vouchers.VoucherUseData;

import welrerix.retail.myvincom.CenterMainActivity;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.account.ChangePasswordActivity;
import welrerix.retail.myvincom.account.LoginActivity;
import welrerix.retail.myvincom.edituser.EditInfoUserActivity;
import welrerix.retail.myvincom.menu.MenuActivity;
import welrerix.retail.myvincom.news.NewsActivity;
import welrerix.retail.myvincom.news.SearchNewsActivity;
import welrerix.retail.myvincom.preferential.ChatbotActivity;
import welrerix.retail.myvincom.preferential.PreferentialActivity;
import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;
import welrerix.retail.myvincom.register.RegisterActivity;
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;
import welrerix.retail.myvincom.register.fragment.OTPFragment;
import welrerix.retail.myvincom.searchall.SearchHomeActivity;
import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity;
import welrerix.retail.myvincom.voucher.VoucherDetailActivity;
import welrerix.retail.myvincom.voucher.VoucherUseCountActivity;
import welrerix.retail.myvincom.yourindustry.YourIndustryActivity;

import vn.syrimex.welrerix.app.R;

// Shared click handler; action selects which screen's handler runs on target.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick: 0 to 21 each have their own case, and any other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * The object the chosen case works on. It must be an instance of the type that case casts to,
     * or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the action second, which is the reverse of the field order.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only case 1 uses this; it starts true only when the two new-password fields agree and is
        // then cleared by each failed check.
        boolean valid;
        int i = this.action;
        // Stays null unless case 1 finds a PrefsStore, so the emptiness test there also covers the
        // missing-store case.
        String token = null;
        switch (i) {
            case 0:
                CenterMainActivity centerMainActivity = (CenterMainActivity) this.target;
                // Case 0 saves the chosen center's name, coordinates, slug, id, logos and email
                // into preferences and then opens MainActivity. Each write fetches the store again
                // and silently skips that key if the store is null.
                PrefsStore.Companion holder = PrefsStore.holder;
                PrefsStore prefsStore = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore != null) {
                    prefsStore.putString("TTTM_NAME", centerMainActivity.centerName);
                }
                PrefsStore prefsStore2 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore2 != null) {
                    prefsStore2.putString("TTTM_LAT", centerMainActivity.centerLat);
                }
                PrefsStore prefsStore3 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore3 != null) {
                    prefsStore3.putString("TTTM_LONG", centerMainActivity.centerLong);
                }
                PrefsStore prefsStore4 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore4 != null) {
                    prefsStore4.putString("SLUG_CENTER", centerMainActivity.centerSlug);
                }
                PrefsStore prefsStore5 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore5 != null) {
                    prefsStore5.putString("CENTER_ID", centerMainActivity.centerId);
                }
                PrefsStore prefsStore6 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore6 != null) {
                    prefsStore6.putString("CENTER_DETAIL_LOGO", centerMainActivity.centerDetailLogo);
                }
                // Writes to the same key as the write just above it, so the stored value after
                // this step is centerLogo.
                PrefsStore prefsStore7 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore7 != null) {
                    prefsStore7.putString("CENTER_DETAIL_LOGO", centerMainActivity.centerLogo);
                }
                PrefsStore prefsStore8 = holder.getInstance(centerMainActivity.getBaseContext());
                if (prefsStore8 != null) {
                    prefsStore8.putString("EMAIL", centerMainActivity.email);
                }
                Context baseContext = centerMainActivity.getBaseContext();
                IntentLauncher mainLauncher;
                // Locking on the class means two threads cannot both see a null instance and build
                // two launchers. The launcher keeps whatever context the first creator passed,
                // here the activity's base context.
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext);
                    }
                    mainLauncher = IntentLauncher.instance;
                }
                // If the launcher is null the click ends with no navigation and no message.
                if (mainLauncher != null) {
                    mainLauncher.launchExtraFlag(MainActivity.class);
                    return;
                }
                return;
            case 1:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                // Case 1 first hides every warning and hint and restores the normal input
                // backgrounds, so errors from an earlier attempt do not linger when this attempt
                // passes.
                TextView textView = changePasswordActivity.passWarning;
                textView.setVisibility(View.GONE);
                View view2 = changePasswordActivity.pass2Warning;
                view2.setVisibility(View.GONE);
                ActivityChangePasswordBinding activityChangePasswordBinding = changePasswordActivity.binding;
                activityChangePasswordBinding.currentPassWarning.setVisibility(View.GONE);
                ActivityChangePasswordBinding activityChangePasswordBinding2 = changePasswordActivity.binding;
                activityChangePasswordBinding2.passHint.setVisibility(View.GONE);
                ActivityChangePasswordBinding activityChangePasswordBinding3 = changePasswordActivity.binding;
                activityChangePasswordBinding3.pass2Hint.setVisibility(View.GONE);
                ActivityChangePasswordBinding activityChangePasswordBinding4 = changePasswordActivity.binding;
                activityChangePasswordBinding4.currentPassInput.editText.setBackgroundResource(R.drawable.bg_login_input);
                ActivityChangePasswordBinding activityChangePasswordBinding5 = changePasswordActivity.binding;
                activityChangePasswordBinding5.newPassInput.editText.setBackgroundResource(R.drawable.bg_login_input);
                ActivityChangePasswordBinding activityChangePasswordBinding6 = changePasswordActivity.binding;
                activityChangePasswordBinding6.confirmPassInput.editText.setBackgroundResource(R.drawable.bg_login_input);
                ActivityChangePasswordBinding activityChangePasswordBinding7 = changePasswordActivity.binding;
                String currentPass = activityChangePasswordBinding7.currentPassInput.editText.getText().toString();
                ActivityChangePasswordBinding activityChangePasswordBinding8 = changePasswordActivity.binding;
                String newPass = activityChangePasswordBinding8.newPassInput.editText.getText().toString();
                ActivityChangePasswordBinding activityChangePasswordBinding9 = changePasswordActivity.binding;
                String confirmPass = activityChangePasswordBinding9.confirmPassInput.editText.getText().toString();
                // The test is symmetric: a mismatch counts only if at least one side is non-empty.
                // For example, new "abc123" with confirm "abc124" shows the second-field error.
                // Two empty fields pass this step and are left to the regex checks below.
                if ((PhoneUtils.isNotEmpty(newPass) && !Objects.equals(newPass, confirmPass)) || (PhoneUtils.isNotEmpty(confirmPass) && !Objects.equals(confirmPass, newPass))) {
                    changePasswordActivity.showPass2Error();
                    valid = false;
                } else {
                    valid = true;
                }
                // The same passRegex is applied to both the new and the current password, and each
                // failure marks its own field with the error background.
                if (!changePasswordActivity.passRegex.matches(newPass)) {
                    TextView textView3 = changePasswordActivity.passWarning;
                    textView3.setText(changePasswordActivity.getResources().getString(R.string.validate_pass));
                    TextView textView4 = changePasswordActivity.passWarning;
                    textView4.setVisibility(View.VISIBLE);
                    ActivityChangePasswordBinding activityChangePasswordBinding10 = changePasswordActivity.binding;
                    activityChangePasswordBinding10.newPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
                    valid = false;
                }
                if (!changePasswordActivity.passRegex.matches(currentPass)) {
                    ActivityChangePasswordBinding activityChangePasswordBinding11 = changePasswordActivity.binding;
                    ((TextView) activityChangePasswordBinding11.currentPassWarning).setText(changePasswordActivity.getResources().getString(R.string.validate_pass));
                    ActivityChangePasswordBinding activityChangePasswordBinding12 = changePasswordActivity.binding;
                    activityChangePasswordBinding12.currentPassWarning.setVisibility(View.VISIBLE);
                    ActivityChangePasswordBinding activityChangePasswordBinding13 = changePasswordActivity.binding;
                    activityChangePasswordBinding13.currentPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
                    valid = false;
                }
                // Runs after the regex check and writes to the same passWarning view, so when both
                // fail the user sees the same-password message instead of the format message.
                if (Objects.equals(currentPass, newPass)) {
                    TextView textView5 = changePasswordActivity.passWarning;
                    textView5.setText(changePasswordActivity.getResources().getString(R.string.same_current_pass));
                    TextView textView6 = changePasswordActivity.passWarning;
                    textView6.setVisibility(View.VISIBLE);
                    ActivityChangePasswordBinding activityChangePasswordBinding14 = changePasswordActivity.binding;
                    activityChangePasswordBinding14.newPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
                    valid = false;
                }
                // The waiting dialog is posted before the token is read, and the request only goes
                // out when a non-empty token is found.
                if (valid) {
                    EventBusHelper eventBusHelper;
                    synchronized (EventBusHelper.class) {
                        if (EventBusHelper.instance == null) {
                            EventBusHelper.instance = new EventBusHelper();
                        }
                        eventBusHelper = EventBusHelper.instance;
                    }
                    if (eventBusHelper != null) {
                        InstallationsComponents.postWaitingDialog(eventBusHelper);
                    }
                    Context baseContext2 = changePasswordActivity.getBaseContext();
                    PrefsStore accountPrefs;
                    // Same lazy-singleton pattern as for IntentLauncher; the store keeps the
                    // context of whichever caller created it first.
                    synchronized (PrefsStore.class) {
                        if (PrefsStore.instance == null) {
                            PrefsStore.instance = new PrefsStore(baseContext2);
                        }
                        accountPrefs = PrefsStore.instance;
                    }
                    if (accountPrefs != null) {
                        token = accountPrefs.getStringOrDefault("ACCESS_TOKEN", "");
                    }
                    if (PhoneUtils.isNotEmpty(token)) {
                        HashMap hashMap = new HashMap();
                        // The token is sent as a bearer credential in the Authorization header
                        // attached to the request object before execute is called.
                        hashMap.put("Authorization", "Bearer " + token);
                        // All three raw field values go to the request, including the confirmation
                        // that the mismatch check has already compared.
                        ChangePasswordRequest changePassAct = new ChangePasswordRequest(currentPass, newPass, confirmPass);
                        changePassAct.headers = hashMap;
                        changePassAct.execute();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Case 2 opens RegistrationActivity through the shared launcher; nothing else on
                // the login screen is touched.
                LoginActivity loginActivity = (LoginActivity) this.target;
                Context baseContext3 = loginActivity.getBaseContext();
                IntentLauncher registerLauncher;
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext3);
                    }
                    registerLauncher = IntentLauncher.instance;
                }
                if (registerLauncher != null) {
                    registerLauncher.launchClearTop(RegisterActivity.class);
                    return;
                }
                return;
            case 3:
                AppDialogHolder appDialogHolder = (AppDialogHolder) this.target;
                // The dialog is dismissed before its callback runs, so the callback sees the
                // dialog already closed.
                appDialogHolder.dismiss();
                appDialogHolder.callback.invoke();
                return;
            case 4:
                EditInfoUserActivity editInfoUserActivity = (EditInfoUserActivity) this.target;
                // get(1), get(2) and get(5) are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the
                // picker opens on today. The month is zero-based, for example 0 for January.
                Calendar instance = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(editInfoUserActivity, new DatePickerListener(editInfoUserActivity), instance.get(1), instance.get(2), instance.get(5));
                // Limits selection to today or earlier, so a date of birth can never be set in the
                // future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            case 5:
                ContactFragment contactFragment = (ContactFragment) this.target;
                // Double values are appended with their default string form. A center at 21.03 and
                // 105.85 gives a daddr of "21.03,105.85", which the maps web address treats as a
                // destination.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://maps.google.com/maps?daddr=").append(contactFragment.centerLatitude).append(',').append(contactFragment.centerLongitude).toString()));
                try {
                    contactFragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // If starting the first intent throws, it falls back to a geo: URI.
                    // Locale.ENGLISH keeps '.' as the decimal separator, and %f writes six
                    // decimals, so 21.03 and 105.85 give "geo:21.030000,105.850000". If no app
                    // handles geo URIs either, the click does nothing.
                    String format = String.format(Locale.ENGLISH, "geo:%f,%f", contactFragment.centerLatitude, contactFragment.centerLongitude);
                    try {
                        contactFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return;
                }
            case 6:
                MenuActivity menuActivity = (MenuActivity) this.target;
                Context baseContext4 = menuActivity.getBaseContext();
                PrefsStore menuPrefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(baseContext4);
                    }
                    menuPrefs = PrefsStore.instance;
                }
                // A null store gives a null address, and an address missing from preferences gives
                // the default. Either way, any exception from parsing or from starting the
                // activity is caught below and the click does nothing.
                String recruitUrl = menuPrefs != null ? menuPrefs.getStringOrDefault("RECRUIT", "") : null;
                try {
                    menuActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(recruitUrl)));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 7:
                InfoDialog infoDialog = (InfoDialog) this.target;
                // Only dismisses the wrapped dialog; no callback or state change follows.
                infoDialog.dialog.dismiss();
                return;
            case 8:
                // Case 8 opens the news search screen via the shared launcher.
                NewsActivity newsActivity = (NewsActivity) this.target;
                Context baseContext5 = newsActivity.getBaseContext();
                IntentLauncher searchNewsLauncher;
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext5);
                    }
                    searchNewsLauncher = IntentLauncher.instance;
                }
                if (searchNewsLauncher != null) {
                    searchNewsLauncher.launchClearTop(SearchNewsActivity.class);
                    return;
                }
                return;
            case 9:
                // Case 9 just closes the notification dialog.
                NotificationDialog notificationDialog = (NotificationDialog) this.target;
                notificationDialog.dismiss();
                return;
            case 10:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                Context context = notificationFragment.requireContext();
                PrefsStore loginPrefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    loginPrefs = PrefsStore.instance;
                }
                // Opening notification search requires the stored LOGIN flag to be true. A missing
                // flag reads as false, so logged-out users get no response to the click.
                if (loginPrefs != null && loginPrefs.getBooleanOrDefault("LOGIN", false)) {
                    FragmentActivity activity = notificationFragment.getActivity();
                    IntentLauncher notifyLauncher;
                    synchronized (IntentLauncher.class) {
                        if (IntentLauncher.instance == null) {
                            // If this branch creates the launcher, it captures the fragment's
                            // activity. That activity could be null if the fragment is detached.
                            IntentLauncher.instance = new IntentLauncher(activity);
                        }
                        notifyLauncher = IntentLauncher.instance;
                    }
                    if (notifyLauncher != null) {
                        notifyLauncher.launchClearTop(SearchNotifyActivity.class);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                CenterItem centerItem = (CenterItem) this.target;
                // Acts only on an item that is not yet checked. It flips the item to checked and
                // posts a selection event with the item, so tapping an already checked center does
                // nothing.
                if (!centerItem.checked) {
                    centerItem.checked = !centerItem.checked;
                    EventBusHelper eventBusHelper2;
                    synchronized (EventBusHelper.class) {
                        if (EventBusHelper.instance == null) {
                            EventBusHelper.instance = new EventBusHelper();
                        }
                        eventBusHelper2 = EventBusHelper.instance;
                    }
                    if (eventBusHelper2 != null) {
                        eventBusHelper2.post(new CenterSelectedEvent(centerItem));
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ChatbotActivity chatbotActivity = (ChatbotActivity) this.target;
                // Passes two fixed strings to extractNumber one after the other; the results are
                // not used here.
                chatbotActivity.extractNumber("news://100");
                chatbotActivity.extractNumber("news://-1");
                return;
            case 13:
                PreferentialActivity preferentialActivity = (PreferentialActivity) this.target;
                IntentLauncher preferentialLauncher;
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(preferentialActivity);
                    }
                    preferentialLauncher = IntentLauncher.instance;
                }
                if (preferentialLauncher != null) {
                    // Forwards the screen's source, center slug and two extra parameters to the
                    // search screen, with an empty first argument.
                    preferentialLauncher.launchClearTop(PreferentialSearchActivity.class, "", preferentialActivity.source, preferentialActivity.centerSlug, preferentialActivity.secondaryParam, preferentialActivity.extraParamB);
                    return;
                }
                return;
            case 14:
                PreferentialSearchActivity preferentialSearchActivity = (PreferentialSearchActivity) this.target;
                // Case 14 resets the search screen to its empty state. It clears the stored
                // keyword and the input text, and hides the result list, the no-result view and
                // the clear icon.
                preferentialSearchActivity.keyword = "";
                app.binding.SearchScreenBinding locationManagerBinding = preferentialSearchActivity.binding;
                ((SearchHeaderBinding) locationManagerBinding.header).queryInput.setText("");
                app.binding.SearchScreenBinding locationManagerBinding2 = preferentialSearchActivity.binding;
                View recyclerView = locationManagerBinding2.recyclerView;
                recyclerView.setVisibility(View.GONE);
                app.binding.SearchScreenBinding locationManagerBinding3 = preferentialSearchActivity.binding;
                View root = locationManagerBinding3.noResultSearch.getRoot();
                root.setVisibility(View.GONE);
                app.binding.SearchScreenBinding locationManagerBinding4 = preferentialSearchActivity.binding;
                View close = locationManagerBinding4.header.closeIcon;
                close.setVisibility(View.GONE);
                return;
            case 15:
                InputInfoRegisterFragment inputInfoRegisterFragment = (InputInfoRegisterFragment) this.target;
                try {
                    // Opens a fixed web page with a VIEW intent. Any failure, such as no app able
                    // to open it, is swallowed.
                    inputInfoRegisterFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.mall.example/chinh-sach-quyen-rieng-tu")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 16:
                OTPFragment otpFragment = (OTPFragment) this.target;
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(otpFragment);
                // Case 16 navigates back with the registration data the OTP screen holds. The four
                // values are bundled under FIRST_NAME, LAST_NAME, ACCOUNT and PASS for the
                // destination to read.
                kotlin.Pair[] pairs = new kotlin.Pair[4];
                String firstName = otpFragment.firstName;
                pairs[0] = new kotlin.Pair<>("FIRST_NAME", firstName);
                String lastName = otpFragment.lastName;
                pairs[1] = new kotlin.Pair<>("LAST_NAME", lastName);
                String account = otpFragment.account;
                pairs[2] = new kotlin.Pair<>("ACCOUNT", account);
                String password = otpFragment.password;
                pairs[3] = new kotlin.Pair<>("PASS", password);
                navController.navigate(R.id.action_back, androidx.core.os.BundleKt.bundleOf(pairs));
                return;
            case 17:
                SearchHomeActivity searchHomeActivity = (SearchHomeActivity) this.target;
                // The keyword is cleared first, so the query event below carries an empty string
                // and the input is reset to match it.
                searchHomeActivity.keyword = "";
                EventBusHelper eventBusHelper3;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper3 = EventBusHelper.instance;
                }
                if (eventBusHelper3 != null) {
                    eventBusHelper3.post(new EventQuerySearchHome(searchHomeActivity.keyword));
                }
                ActivitySearchHomeBinding searchHomeBinding = searchHomeActivity.binding;
                ((SearchHeaderBinding) searchHomeBinding.header).queryInput.setText(searchHomeActivity.keyword);
                ActivitySearchHomeBinding searchHomeBinding2 = searchHomeActivity.binding;
                // Hides the content area after the query is reset and before the type event is
                // posted.
                LinearLayout linearLayout = (LinearLayout) searchHomeBinding2.layoutContent;
                linearLayout.setVisibility(View.GONE);
                EventBusHelper eventBusHelper4;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper4 = EventBusHelper.instance;
                }
                if (eventBusHelper4 != null) {
                    // Posts a type-selection event for the "store" type, labelled with the
                    // trademark string and flagged true, at index 0. After clearing, this leaves
                    // that first type selected.
                    eventBusHelper4.post(new EventClickTypeSearch(new TypeSearchHomeModel("store", searchHomeActivity.getString(R.string.trademark), true), 0));
                    return;
                }
                return;
            case 18:
                SearchNotifyActivity searchNotifyActivity = (SearchNotifyActivity) this.target;
                // Case 18 closes the notification search screen and returns to whatever started
                // it.
                searchNotifyActivity.finish();
                return;
            case 19:
                VoucherDetailActivity voucherDetailActivity = (VoucherDetailActivity) this.target;
                IntentLauncher detailLauncher;
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(voucherDetailActivity);
                    }
                    detailLauncher = IntentLauncher.instance;
                }
                if (detailLauncher != null) {
                    // Case 19 leaves the voucher detail for MainActivity through the same launcher
                    // call that case 0 uses.
                    detailLauncher.launchExtraFlag(MainActivity.class);
                    return;
                }
                return;
            case 20:
                VoucherDialog voucherDialog = (VoucherDialog) this.target;
                // Case 20 only dismisses the voucher dialog.
                voucherDialog.dismiss();
                return;
            case 21:
                VoucherUseCountActivity voucherUseCountActivity = (VoucherUseCountActivity) this.target;
                // Builds the redeem payload from the activity's voucher fields. currentCount fills
                // both the second and third arguments.
                VoucherUseData voucherUseData = new VoucherUseData(voucherUseCountActivity.voucherId, voucherUseCountActivity.currentCount, voucherUseCountActivity.currentCount, voucherUseCountActivity.voucherLocation, voucherUseCountActivity.voucherDetail, voucherUseCountActivity.voucherDescription);
                voucherUseData.toString();
                // The waiting dialog is shown before the token lookup so the user sees progress
                // while the request runs.
                voucherUseCountActivity.showWaitingDialog();
                PrefsStore voucherPrefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(voucherUseCountActivity);
                    }
                    voucherPrefs = PrefsStore.instance;
                }
                String voucherToken = voucherPrefs != null ? voucherPrefs.getStringOrDefault("ACCESS_TOKEN", "") : null;
                // Covers the null-store path, so the request is always sent, even with an empty
                // token.
                if (voucherToken == null) {
                    voucherToken = "";
                }
                new RedeemVoucherRequest(voucherToken, voucherUseData).execute();
                return;
            default:
                // Any action outside 0 to 21 lands here and finishes the target, which must be a
                // YourIndustryActivity or the cast throws.
                YourIndustryActivity yourIndustryActivity = (YourIndustryActivity) this.target;
                yourIndustryActivity.finish();
                return;
        }
    }
}
