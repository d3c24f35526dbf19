/*
 * Handles clicks for several list screens through one listener class: the int kind picks the
 * branch, and item and owner hold the two captured objects whose types differ per branch. Kind 0
 * toggles a province selection and posts it on the shared EventBusHelper. Kinds 1 and 3 open a
 * preferential or trend detail screen. Kind 2 opens news, trend or preferential detail by the
 * notification's topic and then loads the feed item. Every other kind opens the voucher scan
 * screen. All launching branches share one lazily created IntentLauncher guarded by the
 * IntentLauncher class lock.
 */
package app.notification;

import android.content.Context;
import android.view.View;

import app.contact.PromotionItem;
import app.core.EventBusHelper;
import app.core.IntentLauncher;

import kotlin.jvm.internal.Intrinsics;

import notification.Notification2;
import notification.NotificationViewHolder;

import app.preferential.ui.PreferentialItemHolder;

import app.province.items.ProvinceItem;
import province.ProvinceSelectionEvent;

import app.trend.ui.TrendItem;
import app.trend.ui.TrendItemViewHolder;


import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.preferential.DetailPreferentialActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;
import welrerix.retail.myvincom.voucher.ScanCodeActivity;
import welrerix.retail.myvincom.voucher.VoucherDetailActivity;

import app.voucher.ui.VoucherEvent;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 have their own cases; any other value, negative or large, falls into the
     * voucher branch.
     */
    public final int kind;
    /**
     * Cast in onClick to a type that depends on kind: for kinds 0 and 2 it is the model, for kinds
     * 1, 3 and the default it is the holder or activity. A mismatch only fails at click time with
     * a ClassCastException.
     */
    public final Object item;
    public final Object owner;

    /**
     * Argument order is (item, owner, kind), so FeedViewHolder passes (provinceItem, this, 0).
     */
    public ItemClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.item = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher intentLauncher;
        // The same monitor is used by every launching branch, so only one IntentLauncher is ever
        // created by this class.
        Object launcherClass = IntentLauncher.class;
        // kind selects which list item this listener was created for
        switch (this.kind) {
            case 0:
                ProvinceItem item = (ProvinceItem) this.item;
                FeedViewHolder feedHolder = (FeedViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(feedHolder, "this$0");
                // The model flag is flipped first and the check box copies it, so the posted event
                // carries the new state; two clicks return both to the starting value.
                item.checked = !item.checked;
                feedHolder.binding.checkBox.setChecked(item.checked);
                EventBusHelper eventBusHelper = null;
                // The bus is created on first use under the class lock, so concurrent clicks
                // cannot create two buses.
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper = EventBusHelper.instance;
                }
                if (eventBusHelper != null) {
                    eventBusHelper.post(new ProvinceSelectionEvent(item));
                    return;
                }
                return;
            case 1:
                PreferentialItemHolder preferentialHolder = (PreferentialItemHolder) this.item;
                PromotionItem model = (PromotionItem) this.owner;
                int preferentialType = PreferentialItemHolder.defaultType;
                Intrinsics.checkNotNullParameter(preferentialHolder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Context context = preferentialHolder.context;
                // The launcher keeps the context of whichever click created it; later clicks reuse
                // that instance and their own context is ignored.
                synchronized (launcherClass) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(context);
                    }
                    intentLauncher = IntentLauncher.instance;
                }
                if (intentLauncher != null) {
                    // Passes the promotion's id and brand to the preferential detail screen.
                    intentLauncher.launchWithoutClearTop(DetailPreferentialActivity.class, model.getItemId(), model.brand);
                    return;
                }
                return;
            case 2:
                Notification2 notificationModel = (Notification2) this.item;
                NotificationViewHolder notificationHolder = (NotificationViewHolder) this.owner;
                int notificationType = NotificationViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(notificationModel, "$model");
                Intrinsics.checkNotNullParameter(notificationHolder, "this$0");
                // areEqual tolerates a null topic, which then takes the final else branch.
                // Example: "news" opens NewsDetailActivity, "trend" opens TrendDetailActivity, and
                // any other topic, including null, opens DetailPreferentialActivity.
                String topic = notificationModel.topic;
                if (Intrinsics.areEqual(topic, "news")) {
                    Context context2 = notificationHolder.context;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context2);
                        }
                        intentLauncher = IntentLauncher.instance;
                    }
                    if (intentLauncher != null) {
                        // News and trend screens receive the entry id, body and brand.
                        intentLauncher.launchWithoutClearTop(NewsDetailActivity.class, notificationModel.entryId, notificationModel.body, notificationModel.brand);
                    }
                } else if (Intrinsics.areEqual(topic, "trend")) {
                    Context context3 = notificationHolder.context;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context3);
                        }
                        intentLauncher = IntentLauncher.instance;
                    }
                    if (intentLauncher != null) {
                        intentLauncher.launchWithoutClearTop(TrendDetailActivity.class, notificationModel.entryId, notificationModel.body, notificationModel.brand);
                    }
                } else {
                    Context context4 = notificationHolder.context;
                    synchronized (launcherClass) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(context4);
                        }
                        intentLauncher = IntentLauncher.instance;
                    }
                    if (intentLauncher != null) {
                        // The preferential screen receives only the entry id and brand, not the
                        // body.
                        intentLauncher.launchWithoutClearTop(DetailPreferentialActivity.class, notificationModel.entryId, notificationModel.brand);
                    }
                }
                // Runs after whichever branch ran, and also when no launcher was obtained, using
                // the notification's item id and the holder's access token.
                new FeedItemLoader(notificationModel.getItemId(), notificationHolder.accessToken).load();
                return;
            case 3:
                TrendItemViewHolder trendHolder = (TrendItemViewHolder) this.item;
                TrendItem trendItem = (TrendItem) this.owner;
                int trendType = TrendItemViewHolder.initialFlag;
                Intrinsics.checkNotNullParameter(trendHolder, "this$0");
                Intrinsics.checkNotNullParameter(trendItem, "$model");
                Context context5 = trendHolder.context;
                synchronized (launcherClass) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(context5);
                    }
                    intentLauncher = IntentLauncher.instance;
                }
                if (intentLauncher != null) {
                    // Unlike the notification path, the trend screen receives the item's tagString
                    // as its second value.
                    intentLauncher.launchWithoutClearTop(TrendDetailActivity.class, trendItem.getItemId(), trendItem.tagString, trendItem.brand);
                    return;
                }
                return;
            default:
                // In this branch item is the voucher activity itself and owner the VoucherEvent;
                // the launcher context is the activity's base context.
                VoucherDetailActivity activity = (VoucherDetailActivity) this.item;
                VoucherEvent event = (VoucherEvent) this.owner;
                int voucherValue = VoucherDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                Context baseContext = activity.getBaseContext();
                synchronized (launcherClass) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext);
                    }
                    intentLauncher = IntentLauncher.instance;
                }
                if (intentLauncher != null) {
                    // Only this branch uses launchClearTop; it passes the voucher id, the
                    // activity's extra value and the event's remaining amount of use.
                    intentLauncher.launchClearTop(ScanCodeActivity.class, activity.voucherId, activity.extraValue, event.remainingAmountOfUse);
                    return;
                }
                return;
        }
    }
}
