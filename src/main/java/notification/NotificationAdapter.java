/*
 * Maps list items to row layouts for a notifications list. getItemViewType turns each item's class
 * into an int, and onCreateViewHolder turns that int back into the matching holder and binding.
 * Any other item or type falls through to MappedItemAdapter. The two methods must stay in step,
 * because a holder is later bound with the item that produced its type.
 */
package notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.SearchPreferentialItemBinding;
import app.message.CountResultMessage;
import app.trend.ui.CountViewHolder;

import paging.PageRequest;
import paging.PageViewHolder;

import ui.AppHolder;
import ui.PageBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds three view types after itemViewType: notification rows, the loading footer and the
 * count banner.
 */
public final class NotificationAdapter extends MappedItemAdapter<RefreshableItemStore> {
    /**
     * Field initializers run after the super constructor, so this reads itemViewType as it stands
     * then; if itemViewType is 5, typeCard is 6 and typeBanner 7.
     */
    public final int typeCard = itemViewType + 1;
    /**
     * Reads typeCard, so this declaration must stay below it.
     */
    public final int typeBanner = typeCard + 1;

    public NotificationAdapter(RefreshableItemStore refreshableItemStore) {
        super(refreshableItemStore);
    }

    /**
     * Notifications reuse the itemViewType value itself, so onCreateViewHolder must test
     * that value first to build a NotificationViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        ShopItem item = getItem(i);
        if (item instanceof Notification2) {
            return itemViewType;
        }
        if (item instanceof PageRequest) {
            return typeCard;
        }
        if (item instanceof CountResultMessage) {
            return typeBanner;
        }
        return super.getItemViewType(i);
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // NotificationViewHolder casts its bound item to Notification2, so the Notification2 type
        // must always map to that holder; each binding is inflated against the parent viewGroup.
        return i == itemViewType ? new NotificationViewHolder(SearchPreferentialItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup)) : i == typeBanner ? new CountViewHolder(AppHolder.inflateCountResult(LayoutInflater.from(viewGroup.getContext()), viewGroup)) : i == typeCard ? new PageViewHolder(PageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup)) : super.onCreateViewHolder(viewGroup, i);
    }
}
