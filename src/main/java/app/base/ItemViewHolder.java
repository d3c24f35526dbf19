/*
 * Base RecyclerView holder for ShopItem rows. It captures the item view's context and resources at
 * construction so bind implementations can use them.
 */
package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<K extends ShopItem>
        extends RecyclerView.ViewHolder {

    public Context context;
    public Resources resources;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.resources = itemView.getResources();
    }

    /**
     * ItemListAdapter.onBindViewHolder calls this only with non-null items.
     */
    public abstract void bind(K item);
}
