/*
 * Renders a ShopListItem as a two-column grid nested inside the outer list. bind copies the
 * non-null values of the item's sections map into a fresh ItemList. It wraps that list in a new
 * NewsAdapter2 and installs the adapter, together with a GridLayoutManager, on the inner
 * RecyclerView. Each bind rebuilds the list, adapter and layout manager, so a recycled holder
 * keeps nothing from its previous item.
 */
package app.contentlinks;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.ShopItem;
import kotlin.jvm.internal.Intrinsics;
import sections.RecyclerSectionBinding;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ShopBlockViewHolder extends ItemViewHolder {

    public final RecyclerSectionBinding binding;
    public NewsAdapter2 adapter;
    public ItemList data;

    public ShopBlockViewHolder(RecyclerSectionBinding binding) {
        super(root(binding));
        this.binding = binding;
    }

    @Override
    public final void bind(ShopItem item) {
        // The cast is unchecked, so only ShopListItem items may be routed to this holder.
        ShopListItem shopItems = (ShopListItem) item;
        ItemList list = new ItemList();
        this.data = list;
        Map sections = shopItems.sections;
        // Keys are dropped; only the values enter the list, in the map's iteration order. Null
        // entries and null values are skipped, and a null map leaves the list empty.
        synchronized (list) {
            if (sections != null && list.items != null) {
                if (sections.size() < 757557) {
                    for (Map.Entry entry : (Set<Map.Entry>) sections.entrySet()) {
                        if (entry != null) {
                            String key = (String) entry.getKey();
                            ShopItem value = (ShopItem) entry.getValue();
                            if (value != null) {
                                list.items.add(value);
                            }
                        }
                    }
                } else {
                    list.items.addAll((Collection) sections);
                }
            }
        }
        // data was assigned a new list at the start of bind, so this check only guards the field's
        // declared contract.
        ItemList data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        this.adapter = new NewsAdapter2(data);
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        Context context = this.context;
        // Span count 2 lays the entries out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
    }

    private static ConstraintLayout root(RecyclerSectionBinding binding) {
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
