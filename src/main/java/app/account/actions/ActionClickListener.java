/*
 * One click listener serves six screens: the constructor stores a kind and two captured objects,
 * and onClick switches on kind to run that screen's handler. Kind 0 checks the login form. When
 * the account and password pass, it posts a waiting dialog through the shared event bus and starts
 * a login request. Kinds 1, 2 and 4 and every other value open a news, shop, trend or voucher
 * detail screen through the shared intent launcher, and kind 3 handles a rating tap. Both shared
 * helpers are created lazily under a lock on their class, and the launcher keeps the context it
 * was first built with.
 */
package app.account.actions;

import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ItemViewHolder;
import app.binding.LoginBinding;
import app.contentlinks.NewsItem2;
import app.contentlinks.NewsItemViewHolder;
import app.util.InstallationsComponents;
import app.core.EventBusHelper;
import app.core.IntentLauncher;
import app.ui.contact.RatingDetailViewHolder;
import shopevent.LoginRequiredEvent;
import app.shop.ShopViewHolder;
import app.shop.StoreItem;
import app.trend.ui.TrendItem;
import app.trend.ui.TrendItemViewHolder;
import app.util.text.PhoneUtils;
import app.voucher.ui.VoucherEvent;
import app.voucher.ui.VoucherViewHolder;

import android.widget.RatingBar;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import welrerix.retail.myvincom.account.LoginActivity;
import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.shop.DetailShopActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;
import welrerix.retail.myvincom.voucher.ScanCodeActivity;

import vn.syrimex.welrerix.app.R;

public final class ActionClickListener implements View.OnClickListener {
    // selects which screen's click handler runs
    public final int kind;
    /**
     * Holds, per kind: 0 a LoginActivity, 1 a NewsItem2, 2 a ShopViewHolder, 3 a
     * RatingDetailViewHolder, 4 a TrendItemViewHolder, anything else a VoucherViewHolder; an
     * object that does not match the kind throws ClassCastException on the first click.
     */
    public final Object first;
    /**
     * Holds, per kind: 0 the account EditText, 1 a NewsItemViewHolder, 2 a StoreItem, 3 the login
     * flag, 4 a TrendItem, anything else a VoucherEvent; kind 1 puts the model first and the
     * holder second, the reverse of kinds 2, 4 and the default.
     */
    public final Object second;

    @Override
    public final void onClick(View view) {
        // The class objects serve as locks, so every listener that creates the event bus or
        // launcher singleton synchronizes on the same monitor.
        Class<EventBusHelper> busClass = EventBusHelper.class;
        Class<IntentLauncher> launcherClass = IntentLauncher.class;
        int kind = this.kind;
        // Numeric flag for the login branch: it stays 1 when the account parses as a BigInteger
        // and drops to 0 otherwise; the other kinds ignore it.
        int i = 1;
        switch (kind) {
            case 0:
                {
                    // Login branch; each read of activity.binding checks for null and throws
                    // UninitializedPropertyAccessException if the binding has not been assigned
                    // yet.
                    LoginActivity activity = (LoginActivity) first;
                    EditText edtAccountName = (EditText) this.second;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(edtAccountName, "$edtAccountName");
                    LoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clears the error state left by the previous attempt before validating again,
                    // so a corrected field loses its message and red background.
                    binding.txtError.setVisibility(View.GONE);
                    LoginBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.passError.setVisibility(View.GONE);
                    LoginBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.includePass.editText.setBackgroundResource(R.drawable.bg_login_input);
                    LoginBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.edtAccountName.setBackgroundResource(R.drawable.bg_login_input);
                    // The account is trimmed but the password is taken as typed, so spaces around
                    // a password count as part of it.
                    String account = StringsKt.trim(edtAccountName.getText().toString()).toString();
                    LoginBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String password = binding5.includePass.editText.getText().toString();
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    // Formats are checked only when both fields are non-blank; otherwise the else
                    // branch flags each blank field on its own, so both errors can show at once.
                    if (!PhoneUtils.isBlank(account) && !PhoneUtils.isBlank(password)) {
                        // a purely numeric account is treated as a phone number
                        if (account != null) {
                            try {
                                new BigInteger(account);
                            } catch (Exception e) {
                                i = 0;
                            }
                        }
                        PhoneUtils phoneUtils2 = PhoneUtils.INSTANCE;
                        TextView errorView;
                        Resources resources;
                        int messageId;
                        if (i != 0) {
                            // A numeric account must pass isValidPhone and be exactly 10
                            // characters; "+84123456789" parses as a number but has 12 characters,
                            // so it is rejected here.
                            if (!PhoneUtils.isValidPhone(account) || account.length() != 10) {
                                LoginBinding binding6 = activity.binding;
                                if (binding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                errorView = binding6.txtError;
                                resources = activity.getResources();
                                messageId = R.string.phoneNotGood;
                                errorView.setText(resources.getString(messageId));
                                // Returning here skips the request; this code sets only the
                                // message text and leaves the rest of the error display to
                                // showAccountError.
                                activity.showAccountError();
                                return;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(account, "email");
                            // matches() requires the whole trimmed account to fit the platform
                            // email pattern, so an address with extra text around it fails.
                            if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                                LoginBinding binding6 = activity.binding;
                                if (binding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                errorView = binding6.txtError;
                                resources = activity.getResources();
                                messageId = R.string.emailNotGood;
                                errorView.setText(resources.getString(messageId));
                                activity.showAccountError();
                                return;
                            }
                        }
                        EventBusHelper bus;
                        // Lazily creates the shared bus under the class lock, so two clicks
                        // running this at once cannot build two instances.
                        synchronized (busClass) {
                            if (EventBusHelper.instance == null) {
                                EventBusHelper.instance = new EventBusHelper();
                            }
                            bus = EventBusHelper.instance;
                        }
                        if (bus != null) {
                            // The waiting dialog is posted before the login request is executed.
                            InstallationsComponents.postWaitingDialog(bus);
                        }
                        // Reached only when both fields are non-blank and the account passed its
                        // phone or email check.
                        new LoginRequest(account, password).execute();
                    } else {
                        // Each blank field gets its own marker: a blank account sets the message
                        // and calls showAccountError, and a blank password shows passError and the
                        // error background.
                        if (PhoneUtils.isBlank(account)) {
                            LoginBinding binding6 = activity.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding6.txtError.setText(activity.getResources().getString(R.string.accountBlank));
                            activity.showAccountError();
                        }
                        if (PhoneUtils.isBlank(password)) {
                            LoginBinding binding6 = activity.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding6.passError.setVisibility(View.VISIBLE);
                            LoginBinding binding7 = activity.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding7.includePass.editText.setBackgroundResource(R.drawable.bg_edt_error);
                        }
                    }
                    return;
                }
            case 1:
                {
                    // News branch: passes the item id, title and tag text to launchWithoutClearTop
                    // for NewsDetailActivity.
                    NewsItem2 model = (NewsItem2) first;
                    ItemViewHolder holder = (NewsItemViewHolder) this.second;
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Context context = holder.context;
                    IntentLauncher launcher;
                    // The launcher is built once, with the context of the first holder that
                    // reaches this point; later clicks reuse that instance whatever their own
                    // context.
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        launcher.launchWithoutClearTop(NewsDetailActivity.class, model.getItemId(), model.title, model.tagText);
                    }
                    return;
                }
            case 2:
                {
                    // Shop branch: passes the store id and brand slug to DetailShopActivity.
                    ItemViewHolder holder = (ShopViewHolder) first;
                    StoreItem model = (StoreItem) this.second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        launcher.launchWithoutClearTop(DetailShopActivity.class, model.getItemId(), model.brandSlug);
                    }
                    return;
                }
            case 3:
                {
                    RatingDetailViewHolder section = (RatingDetailViewHolder) first;
                    // login is a shared Ref, so the check below reads its value at click time
                    // rather than when the listener was made.
                    Ref.BooleanRef login = (Ref.BooleanRef) this.second;
                    Intrinsics.checkNotNullParameter(section, "this$0");
                    Intrinsics.checkNotNullParameter(login, "$login");
                    ((RatingBar) section.binding.ratingBar).isEnabled();
                    // When not logged in, the tap posts a LoginRequiredEvent on the bus instead of
                    // touching the rating bar.
                    if (!login.element) {
                        EventBusHelper bus;
                        synchronized (busClass) {
                            if (EventBusHelper.instance == null) {
                                EventBusHelper.instance = new EventBusHelper();
                            }
                            bus = EventBusHelper.instance;
                        }
                        if (bus != null) {
                            bus.post(new LoginRequiredEvent());
                        }
                    } else if (((RatingBar) section.binding.ratingBar).isEnabled()) {
                        // When logged in and the bar is enabled, the rating is reset to zero; a
                        // disabled bar is left as it is.
                        section.binding.ratingBar.setRating(0.0F);
                    }
                    return;
                }
            case 4:
                {
                    // Trend branch: passes the item id, tag string and brand to
                    // TrendDetailActivity.
                    ItemViewHolder holder = (TrendItemViewHolder) first;
                    TrendItem model = (TrendItem) this.second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        // TrendDetail reads "1" as the tags and "2" as the brand, which ask for the related trends.
                        launcher.launchWithoutClearTop(TrendDetailActivity.class, model.getItemId(), model.tagString, model.brand);
                    }
                    return;
                }
            // Every kind other than 0 to 4, including negative values, lands on this voucher
            // branch.
            default:
                {
                    ItemViewHolder holder = (VoucherViewHolder) first;
                    VoucherEvent model = (VoucherEvent) this.second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        // Unlike the other branches, the voucher branch passes the voucher code,
                        // name and source tag instead of an item id.
                        launcher.launchWithoutClearTop(ScanCodeActivity.class, model.voucherCode, model.name, model.sourceTag);
                    }
                    return;
                }
        }
    }

    /**
     * The arguments come in the order first, second, kind, while the fields declare kind first;
     * callers must pass the objects in the per-kind order listed on the fields.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
