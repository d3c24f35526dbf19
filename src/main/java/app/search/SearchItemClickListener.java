/*
 * One click handler serves three kinds of list item, chosen by the type code given at
 * construction. Type 0 reports a tapped search-type model, type 1 selects an app.shop industry
 * item, and any other type toggles an app.industry industry item. Each branch casts the stored
 * ShopItem to the class its type expects, so a mismatched type and item throw ClassCastException
 * on click. Every branch posts its event on the lazily created EventBusHelper singleton.
 */
package app.search;

import android.view.View;

import app.base.ShopItem;
import app.core.EventBusHelper;
import app.shop.IndustryItem;
import app.shop.IndustryViewHolder;
import app.shop.PositionedItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchItemClickListener implements View.OnClickListener {
    public final int position;
    public final int type;
    public final ShopItem item;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Posts the model with its list position so receivers know which entry was tapped.
                TypeSearchHomeModel typeSearchHomeModel = (TypeSearchHomeModel) this.item;
                int i = this.position;
                Intrinsics.checkNotNullParameter(typeSearchHomeModel, "$model");
                EventBusHelper instance;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    instance = EventBusHelper.instance;
                }
                if (instance != null) {
                    instance.post(new EventClickTypeSearch(typeSearchHomeModel, i));
                }
                return;
            }
            case 1: {
                IndustryItem industryItem = (IndustryItem) this.item;
                int i2 = this.position;
                int i3 = IndustryViewHolder.DEFAULT_VALUE;
                boolean selected = industryItem.selected;
                // Only an unselected item changes: it becomes selected and is posted, while
                // clicking an already selected item does nothing, so this branch never deselects.
                if (!selected) {
                    industryItem.selected = !selected;
                    EventBusHelper instance2;
                    synchronized (EventBusHelper.class) {
                        if (EventBusHelper.instance == null) {
                            EventBusHelper.instance = new EventBusHelper();
                        }
                        instance2 = EventBusHelper.instance;
                    }
                    if (instance2 != null) {
                        instance2.post(new PositionedItem(industryItem, i2));
                    }
                }
                return;
            }
            default: {
                app.industry.IndustryItem industryItem2 = (app.industry.IndustryItem) this.item;
                int i4 = this.position;
                int i5 = app.industry.IndustryViewHolder.ITEM_TYPE;
                // XOR with true flips the flag on every click, and the item is posted in both
                // states.
                industryItem2.selected ^= true;
                EventBusHelper instance3;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    instance3 = EventBusHelper.instance;
                }
                if (instance3 != null) {
                    instance3.post(new app.industry.IndexHolder(industryItem2, i4));
                }
                return;
            }
        }
    }

    /**
     * The argument order is item, position, type, unlike the field order; swapping position and
     * type still compiles but picks the wrong branch.
     */
    public SearchItemClickListener(ShopItem shopItem, int position, int type) {
        this.type = type;
        this.item = shopItem;
        this.position = position;
    }
}
