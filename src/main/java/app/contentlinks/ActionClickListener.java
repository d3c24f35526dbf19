/*
 * Routes click events from several screens through one View.OnClickListener, where the integer
 * type decides how target and data are cast and which action runs. Type 0, type 1 and the fallback
 * open a detail screen through the shared IntentLauncher singleton, which is created on first use
 * under a lock on its class. Types 2 and 3 place a phone call once CALL_PHONE is granted and the
 * number passes PhoneUtils.isPhoneNumber. Any type other than 0 to 3 falls to the voucher branch.
 * Target and data must therefore match the casts of the chosen branch, or a ClassCastException is
 * thrown.
 */
package app.contentlinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.base.ItemViewHolder;
import app.ui.contact.ContactFragment;
import app.core.IntentLauncher;
import app.notification.FeedItemLoader;
import notification.NotificationViewHolder;
import app.shop.StoreItem;
import app.util.text.PhoneUtils;
import app.voucher.ui.VoucherEvent;
import app.voucher.ui.VoucherFragment;

import kotlin.jvm.internal.Intrinsics;

import notification.Notification2;

import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.preferential.DetailPreferentialActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;
import welrerix.retail.myvincom.voucher.VoucherDetailActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * type selects the branch in onClick, and each branch casts target and data differently, so
     * the pair given at construction must suit that branch.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The class object serves as the lock for lazily creating IntentLauncher.instance in every
        // branch that launches an activity.
        Class<IntentLauncher> lockClass = IntentLauncher.class;
        switch (type) {
            case 0: {
                // Type 0 expects target as a news row holder and data as a NewsItem2.
                ItemViewHolder holder = (ItemViewHolder) this.target;
                NewsItem2 item = (NewsItem2) this.data;
                // Throws NullPointerException on a null holder before any context is read.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Context context = holder.context;
                IntentLauncher launcher;
                // Only the first caller's context builds the singleton; later clicks reuse that
                // instance whatever context their holder has.
                synchronized (lockClass) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(context);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    // Passes the item id, tag text and brand in that order.
                    launcher.launchWithoutClearTop(NewsDetailActivity.class, item.getItemId(), item.tagText, item.brand);
                }
                return;
            }
            // Type 1 takes the notification model as target and its row holder as data, the
            // reverse of type 0's order.
            case 1: {
                Notification2 notification = (Notification2) this.target;
                NotificationViewHolder holder = (NotificationViewHolder) this.data;
                Intrinsics.checkNotNullParameter(notification, "$model");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String topic = notification.topic;
                // areEqual is null-safe, so a null topic matches neither string and goes to the
                // preferential screen.
                if (Intrinsics.areEqual(topic, "news")) {
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (lockClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        launcher.launchWithoutClearTop(NewsDetailActivity.class, notification.entryId, notification.body, notification.brand);
                    }
                } else if (Intrinsics.areEqual(topic, "trend")) {
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (lockClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        launcher.launchWithoutClearTop(TrendDetailActivity.class, notification.entryId, notification.body, notification.brand);
                    }
                } else {
                    Context context = holder.context;
                    IntentLauncher launcher;
                    synchronized (lockClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        // Unlike the news and trend launches, this one omits the notification
                        // body.
                        launcher.launchWithoutClearTop(DetailPreferentialActivity.class, notification.entryId, notification.brand);
                    }
                }
                // Whichever screen opened, the notification is then marked read, its row is dimmed
                // to 30% opacity, and a FeedItemLoader is started with the notification id and the
                // holder's access token.
                notification.read = Boolean.TRUE;
                holder.binding.getRoot().setAlpha(0.3F);
                new FeedItemLoader(notification.getId(), holder.accessToken).execute();
                return;
            }
            case 2: {
                StoreItem store = (StoreItem) this.target;
                ItemViewHolder holder = (ContactFragment) this.data;
                Intrinsics.checkNotNullParameter(store, "$model");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Context context = holder.context;
                // With no context the result is -1, which never equals PERMISSION_GRANTED (0), so
                // no call is placed.
                int permission = context != null ? ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") : -1;
                String phone = store.contactPhone;
                // If the permission is denied or the number fails PhoneUtils.isPhoneNumber, the
                // click ends silently, and no permission request is made here.
                if (permission == 0) {
                    if (PhoneUtils.isPhoneNumber(phone)) {
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the permission check comes first.
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + phone));
                        Context startContext = holder.context;
                        if (startContext != null) {
                            startContext.startActivity(intent);
                        }
                    }
                }
                return;
            }
            case 3: {
                // Type 3 uses the activity itself as the context, so unlike type 2 there is no
                // null-context fallback.
                Context activity = (VoucherDetailActivity) this.target;
                String phone = (String) this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(phone, "$phone");
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == 0) {
                    if (PhoneUtils.isPhoneNumber(phone)) {
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    }
                }
                return;
            }
            default: {
                // Any type other than 0 to 3 lands here, with a voucher fragment and its
                // VoucherEvent.
                ItemViewHolder holder = (VoucherFragment) this.target;
                VoucherEvent voucher = (VoucherEvent) this.data;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(voucher, "$model");
                Context context = holder.context;
                IntentLauncher launcher;
                synchronized (lockClass) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(context);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    Object[] args = new Object[4];
                    args[0] = voucher.getId();
                    args[1] = voucher.voucherCode;
                    // Only Boolean.TRUE gives 1; false and null both give 0.
                    args[2] = Intrinsics.areEqual(voucher.selected, Boolean.TRUE) ? 1 : 0;
                    String imageUrl = voucher.imageUrl;
                    String extra = imageUrl == null ? null : imageUrl;
                    Class activityClass = VoucherDetailActivity.class;
                    args[3] = extra;
                    // The four arguments go in the order id, voucher code, selected flag, image
                    // URL.
                    launcher.launchWithoutClearTop(activityClass, args);
                }
                return;
            }
        }
    }
}
