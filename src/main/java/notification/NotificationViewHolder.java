/*
 * Shows one Notification2 as a list row. The constructor caches an access token from the shared
 * PrefsStore; bind sets the alpha, image, title, date text and click handler on every call, so a
 * recycled holder shows only the current item's values.
 */
package notification;

import android.content.Context;
import android.view.View;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.core.PrefsStore;
import app.binding.SearchPreferentialItemBinding;
import app.notification.ItemClickListener;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewHolder extends ItemViewHolder {
    public static final int VIEW_TYPE = 0;
    public final SearchPreferentialItemBinding binding;
    public String accessToken = "";

    public NotificationViewHolder(SearchPreferentialItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Context context = this.context;
        PrefsStore prefsStore;
        // Creates the PrefsStore on first use under the class lock, so callers using this same
        // lock get a single shared instance.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore = PrefsStore.instance;
        }
        String token;
        // A missing store or a null stored value both leave the token as the empty string, so
        // accessToken is never null here.
        if (prefsStore == null || (token = prefsStore.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
            token = "";
        }
        this.accessToken = token;
    }

    @Override
    public void bind(ShopItem shopItem) {
        // Only Notification2 items may be bound here; any other item throws ClassCastException.
        Notification2 notification2 = (Notification2) shopItem;
        View root = this.binding.getRoot();
        float alpha = 1.0f;
        // areEqual leaves a null read flag at full opacity; only an explicit TRUE dims the row to
        // 0.3.
        if (Intrinsics.areEqual(notification2.read, Boolean.TRUE)) {
            alpha = 0.3f;
        }
        root.setAlpha(alpha);
        ImageLoader.load(this.context, notification2.imageUrl, this.binding.image);
        this.binding.nameText.setText(notification2.title);
        this.binding.timeText.setText(notification2.displayDate);
        this.binding.getRoot().setOnClickListener(new ItemClickListener(notification2, this, 2));
    }
}
