/*
 * Routes every click it receives to one of twenty-four static handlers, chosen by the integer type
 * fixed at construction and applied to the stored target object. Handlers close screens, dismiss
 * dialogs and run their callbacks, open external links or system settings, launch activities,
 * navigate, post events, or change a voucher counter. Several handlers share state through the
 * PrefsStore, IntentLauncher and EventBusHelper singletons, each created lazily on first use under
 * its class lock. The SHOW_SEARCH_SHOP preference is set to true before the shop search screen is
 * launched and set back to false when that screen's back action finishes it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;


import app.contact.ContactFragment;

import app.binding.ActivityVoucherUseCountBinding;

import app.province.items.ProvinceEvent;
import app.province.items.ProvinceItem;

import app.core.EventBusHelper;
import app.core.IntentLauncher;
import app.core.PrefsStore;

import app.shop.ShopFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.notification.ConfirmDialog;
import app.notification.EventProvinceFragment;
import app.notification.NotificationFragment;

import androidx.navigation.fragment.NavHostFragment;

import rating.RatingDialog;

import kotlin.Pair;

import app.clicks.CenterHomeEvent;
import app.clicks.CenterHomeItem;
import app.clicks.SessionDialog;

import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.account.ForgotPasswordActivity;
import welrerix.retail.myvincom.edituser.EditInfoUserActivity;
import welrerix.retail.myvincom.menu.MenuActivity;
import welrerix.retail.myvincom.news.SearchNewsActivity;
import welrerix.retail.myvincom.notifyhome.AssignUserIdAction;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity;
import welrerix.retail.myvincom.onboarding.PermissionFragment;
import welrerix.retail.myvincom.register.RegisterActivity;
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;
import welrerix.retail.myvincom.register.fragment.chooseprovince.ChooseProvinceFragment;
import welrerix.retail.myvincom.register.fragment.dorrilia.DorriLiaFragment;
import welrerix.retail.myvincom.shop.DetailShopActivity;
import welrerix.retail.myvincom.shop.SearchShopActivity;
import welrerix.retail.myvincom.trend.SearchTrendActivity;
import welrerix.retail.myvincom.trend.TrendActivity;
import welrerix.retail.myvincom.voucher.VoucherActivity;
import welrerix.retail.myvincom.voucher.VoucherResultActivity;
import welrerix.retail.myvincom.voucher.VoucherUseCountActivity;

import vn.syrimex.welrerix.app.R;

/**
 * Shared click listener; {@code type} selects which handler runs for the given {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the handler in onClick; values 1 to 23 map to specific handlers, and any other value
     * falls through to the voucher count increment.
     */
    public final int type;
    /**
     * The object the chosen handler acts on; its runtime class must match the cast for the chosen
     * type, or onClick throws ClassCastException.
     */
    public final Object target;


    /**
     * Nothing is checked here, so a mismatched target and type only fails when the view is
     * clicked.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts the target and returns at once. The default branch catches every
        // unlisted type, including 0 and negative values.
        switch (type) {
            case 1: {
                onCenterHomeItemClick(view, (CenterHomeItem) this.target);
                return;
            }
            case 2: {
                onSessionDialogClick(view, (SessionDialog) this.target);
                return;
            }
            case 3: {
                onForgotPasswordBackClick(view, (ForgotPasswordActivity) this.target);
                return;
            }
            case 4: {
                onEditInfoUserBackClick(view, (EditInfoUserActivity) this.target);
                return;
            }
            case 5: {
                onContactFacebookClick(view, (ContactFragment) this.target);
                return;
            }
            case 6: {
                onMenuIntroduceClick(view, (MenuActivity) this.target);
                return;
            }
            case 7: {
                onBottomSheetDialogClick(view, (BottomSheetDialog) this.target);
                return;
            }
            case 8: {
                onSearchNewsBackClick(view, (SearchNewsActivity) this.target);
                return;
            }
            case 9: {
                onConfirmDialogClick(view, (ConfirmDialog) this.target);
                return;
            }
            case 10: {
                onNotificationRegisterClick(view, (NotificationFragment) this.target);
                return;
            }
            case 11: {
                onNotifySettingClick(view, (NotifySettingActivity) this.target);
                return;
            }
            case 12: {
                onPermissionSettingsClick(view, (PermissionFragment) this.target);
                return;
            }
            case 13: {
                onProvinceItemClick(view, (ProvinceItem) this.target);
                return;
            }
            case 14: {
                onInputInfoRegisterBackClick(view, (InputInfoRegisterFragment) this.target);
                return;
            }
            case 15: {
                onChooseProvinceBackClick(view, (ChooseProvinceFragment) this.target);
                return;
            }
            case 16: {
                onDorriLiaClick(view, (DorriLiaFragment) this.target);
                return;
            }
            case 17: {
                onDetailShopContactClick(view, (DetailShopActivity) this.target);
                return;
            }
            case 18: {
                onSearchShopBackClick(view, (SearchShopActivity) this.target);
                return;
            }
            case 19: {
                onShopSearchClick(view, (ShopFragment) this.target);
                return;
            }
            case 20: {
                onRatingDialogClick(view, (RatingDialog) this.target);
                return;
            }
            case 21: {
                onSearchTrendBackClick(view, (SearchTrendActivity) this.target);
                return;
            }
            case 22: {
                onTrendBackClick(view, (TrendActivity) this.target);
                return;
            }
            case 23: {
                onVoucherResultClick(view, (VoucherResultActivity) this.target);
                return;
            }
            default: {
                onVoucherUseCountIncreaseClick(view, (VoucherUseCountActivity) this.target);
                return;
            }
        }
    }


    /**
     * Acts only while the item's clicked flag is false. Once set, later clicks do nothing until
     * other code clears the flag, so repeated taps post at most one event.
     */
    private static void onCenterHomeItemClick(View view, CenterHomeItem centerHomeItem) {
        if (!centerHomeItem.clicked) {
            // Negating false always yields true here, so this marks the item as clicked before the
            // event is posted.
            centerHomeItem.clicked = !centerHomeItem.clicked;
            EventBusHelper eventBusHelper;
            // The class lock makes concurrent first callers share one EventBusHelper instead of
            // each creating its own.
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }

            if (eventBusHelper != null) {
                eventBusHelper.post(new CenterHomeEvent(centerHomeItem));
            }
        }
    }


    /**
     * The dialog is dismissed before its confirm callback runs, so the callback runs with the
     * dialog already closed.
     */
    private static void onSessionDialogClick(View view, SessionDialog SessionDialog) {
        SessionDialog.dismiss();
        SessionDialog.onConfirm.invoke();
    }


    private static void onForgotPasswordBackClick(View view, ForgotPasswordActivity forgotPasswordActivity) {
        forgotPasswordActivity.finish();
    }


    private static void onEditInfoUserBackClick(View view, EditInfoUserActivity editInfoUserActivity) {
        editInfoUserActivity.finish();
    }


    /**
     * Reads the FACEBOOK link from preferences and asks the system to view it. If the PrefsStore
     * singleton does not exist yet, it is built from the fragment's context, which getContext may
     * return as null when the fragment is detached.
     */
    private static void onContactFacebookClick(View view, ContactFragment ContactFragment) {
        Context context = ContactFragment.getContext();
        PrefsStore prefsStore = null;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore = PrefsStore.instance;
        }

        // A missing key yields the supplied default rather than null. Uri.parse of the result and
        // startActivity may throw, for example with ActivityNotFoundException when no app handles
        // the URI, and the catch below absorbs it.
        String link = prefsStore != null ? prefsStore.getStringOrDefault("FACEBOOK", "") : null;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            ContactFragment.startActivity(intent);
        } catch (Exception e) {
            // Links that cannot be opened are ignored.
        }
    }


    /**
     * Works like the Facebook handler but reads the INTRODUCE key and starts the view intent from
     * the activity. When the PrefsStore singleton already exists, the base context taken here is
     * not used.
     */
    private static void onMenuIntroduceClick(View view, MenuActivity menuActivity) {
        Context context = menuActivity.getBaseContext();
        PrefsStore prefsStore = null;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore = PrefsStore.instance;
        }

        String link = prefsStore != null ? prefsStore.getStringOrDefault("INTRODUCE", "") : null;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            menuActivity.startActivity(intent);
        } catch (Exception e) {
            // Links that cannot be opened are ignored.
        }
    }


    private static void onBottomSheetDialogClick(View view, BottomSheetDialog BottomSheetDialog) {
        BottomSheetDialog.dismiss();
    }


    private static void onSearchNewsBackClick(View view, SearchNewsActivity searchNewsActivity) {
        searchNewsActivity.finish();
    }


    /**
     * Same order as the session dialog: dismiss first, then invoke onConfirm.
     */
    private static void onConfirmDialogClick(View view, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        confirmDialog.onConfirm.invoke();
    }


    /**
     * Launches registration through the shared IntentLauncher with its clear-top variant.
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    private static void onNotificationRegisterClick(View view, NotificationFragment notificationFragment) {
        Context context = notificationFragment.requireContext();
        IntentLauncher intentLauncher;
        synchronized (IntentLauncher.class) {
            if (IntentLauncher.instance == null) {
                IntentLauncher.instance = new IntentLauncher(context);
            }
            intentLauncher = IntentLauncher.instance;
        }

        if (intentLauncher != null) {
            intentLauncher.launchClearTop(RegisterActivity.class);
        }
    }


    /**
     * Opens the province and event picker only while the activity's isEnabled flag is true;
     * otherwise the click is ignored. The picker receives the activity's topicList and an
     * AssignUserIdAction bound to the same activity.
     */
    private static void onNotifySettingClick(View view, NotifySettingActivity notifySettingActivity) {
        if (notifySettingActivity.isEnabled) {
            new EventProvinceFragment(notifySettingActivity, notifySettingActivity.topicList, new AssignUserIdAction(notifySettingActivity)).show();
        }
    }


    /**
     * Opens the system application-details screen for this app's own package, so the user can
     * change permissions there.
     */
    private static void onPermissionSettingsClick(View view, PermissionFragment PermissionFragment) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(268435456);
        // Builds a package URI from the scheme "package" and the running app's package name, with
        // no fragment part.
        intent.setData(android.net.Uri.fromParts("package", PermissionFragment.requireContext().getPackageName(), null));
        PermissionFragment.startActivity(intent);
    }


    /**
     * Same one-shot pattern as the center home item, but on the checked flag. Only an unchecked
     * item becomes checked and posts a ProvinceEvent, so this path never unchecks an item.
     */
    private static void onProvinceItemClick(View view, ProvinceItem provinceItem) {
        if (!provinceItem.checked) {
            provinceItem.checked = !provinceItem.checked;
            EventBusHelper eventBusHelper;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }

            if (eventBusHelper != null) {
                eventBusHelper.post(new ProvinceEvent(provinceItem));
            }
        }
    }


    /**
     * requireActivity throws if the fragment is detached. The back action finishes the whole
     * hosting activity, not just this fragment.
     */
    private static void onInputInfoRegisterBackClick(View view, InputInfoRegisterFragment InputInfoRegisterFragment) {
        Activity activity = InputInfoRegisterFragment.requireActivity();
        activity.finish();
    }


    /**
     * Unlike the register back handler, this tolerates a detached fragment. getActivity may be
     * null, and then the click does nothing.
     */
    private static void onChooseProvinceBackClick(View view, ChooseProvinceFragment ChooseProvinceFragment) {
        Activity activity = ChooseProvinceFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Navigates to the choose-province destination with the fragment's current filter text, slug,
     * list data and selected model id. IS_SHOW_BACK is fixed to false for that destination.
     */
    private static void onDorriLiaClick(View view, DorriLiaFragment DorriLiaFragment) {
        NavController Dictionary = NavHostFragment.findNavController(DorriLiaFragment);
        Pair[] arrayOfPair = new Pair[]{new Pair("IS_SHOW_BACK", Boolean.FALSE), new Pair("FILTER_TEXT", DorriLiaFragment.filterText), new Pair("SLUG", DorriLiaFragment.slug), new Pair("LIST", DorriLiaFragment.listData), new Pair("SELECT_MODEL_ID", DorriLiaFragment.selectModelId)};
        // bundleOf copies each pair into the bundle by key, so the receiving destination must read
        // these exact keys.
        Bundle bundle = BundleKt.bundleOf(arrayOfPair);
        Dictionary.navigate(R.id.action_to_chooseProvinceFragment, bundle);
    }


    /**
     * Opens MainActivity through launchExtraFlag with the JUMP_TO_CONTACT marker, leaving
     * MainActivity to handle the jump to the contact screen.
     */
    private static void onDetailShopContactClick(View view, DetailShopActivity detailShopActivity) {
        Context context = detailShopActivity.getBaseContext();
        IntentLauncher intentLauncher;
        synchronized (IntentLauncher.class) {
            if (IntentLauncher.instance == null) {
                IntentLauncher.instance = new IntentLauncher(context);
            }
            intentLauncher = IntentLauncher.instance;
        }

        if (intentLauncher != null) {
            intentLauncher.launchExtraFlag(MainActivity.class, "JUMP_TO_CONTACT");
        }
    }


    /**
     * Clears SHOW_SEARCH_SHOP before finishing, undoing the true value written by the shop
     * fragment's search handler. If the store singleton is missing, it is created from this
     * activity.
     */
    private static void onSearchShopBackClick(View view, SearchShopActivity searchShopActivity) {
        Context context = searchShopActivity;
        PrefsStore prefsStore;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore = PrefsStore.instance;
        }

        if (prefsStore != null) {
            prefsStore.putBoolean("SHOW_SEARCH_SHOP", false);
        }

        // The activity finishes even when no preference was written.
        searchShopActivity.finish();
    }


    /**
     * Writes SHOW_SEARCH_SHOP as true first, then launches SearchShopActivity, so the flag is
     * already set when the new screen starts.
     */
    private static void onShopSearchClick(View view, ShopFragment ShopFragment) {
        Context context = ShopFragment.getContext();
        PrefsStore prefsStore1;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore1 = PrefsStore.instance;
        }

        if (prefsStore1 != null) {
            prefsStore1.putBoolean("SHOW_SEARCH_SHOP", true);
        }

        // requireContext is used for the launcher while getContext was used for the store. Only
        // the launcher path throws on a detached fragment.
        Context context2 = ShopFragment.requireContext();
        IntentLauncher intentLauncher;
        synchronized (IntentLauncher.class) {
            if (IntentLauncher.instance == null) {
                IntentLauncher.instance = new IntentLauncher(context2);
            }
            intentLauncher = IntentLauncher.instance;
        }

        if (intentLauncher != null) {
            intentLauncher.launchClearTop(SearchShopActivity.class);
        }
    }


    /**
     * The submit callback runs first, so it still sees the chosen rating. The bar is then reset to
     * zero so the dialog starts empty the next time it is shown, and only then is the dialog
     * dismissed.
     */
    private static void onRatingDialogClick(View view, RatingDialog RatingDialog) {
        RatingDialog.onSubmit.invoke();
        RatingDialog.ratingBar.setRating(0.0f);
        RatingDialog.dismiss();
    }


    private static void onSearchTrendBackClick(View view, SearchTrendActivity searchTrendActivity) {
        searchTrendActivity.finish();
    }


    private static void onTrendBackClick(View view, TrendActivity trendActivity) {
        trendActivity.finish();
    }


    /**
     * Returns to the voucher screen through the clear-top launch. The base context only matters if
     * the IntentLauncher singleton is created here.
     */
    private static void onVoucherResultClick(View view, VoucherResultActivity voucherResultActivity) {
        Context context = voucherResultActivity.getBaseContext();
        IntentLauncher intentLauncher;
        synchronized (IntentLauncher.class) {
            if (IntentLauncher.instance == null) {
                IntentLauncher.instance = new IntentLauncher(context);
            }
            intentLauncher = IntentLauncher.instance;
        }

        if (intentLauncher != null) {
            intentLauncher.launchClearTop(VoucherActivity.class);
        }

    }


    /**
     * Increments the use count by one, capped at maxCount. For example, with currentCount 2 and
     * maxCount 3, the count becomes 3 and the label shows "3". A further click finds 3 not below 3
     * and changes nothing.
     */
    private static void onVoucherUseCountIncreaseClick(View view, VoucherUseCountActivity voucherUseCountActivity) {
        int num = voucherUseCountActivity.currentCount;
        if (num < voucherUseCountActivity.maxCount) {
            voucherUseCountActivity.currentCount = num + 1;
            ActivityVoucherUseCountBinding activityVoucherUseCountBinding = voucherUseCountActivity.binding;
            // The label is set from the updated field, so the text always matches the stored
            // count.
            activityVoucherUseCountBinding.countText.setText(String.valueOf(voucherUseCountActivity.currentCount));

            // Runs after the count and text change so the button states are computed from the new
            // value. It is skipped when the cap blocks the increment.
            voucherUseCountActivity.updateButtonStates();
        }
    }

}
