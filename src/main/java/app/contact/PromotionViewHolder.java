/*
 * Displays one promotion row. bind casts the item to PromotionItem, loads its image URL into the
 * image view, sets the title and date range texts, and installs a click listener on the whole row.
 * The binding object passed in supplies the root layout and the three child views through its
 * fields.
 */
package app.contact;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.account.actions.ClickActionListener;

import app.base.ItemViewHolder;
import app.base.ShopItem;

import app.database.dao.MapColumnDaoImpl;

import app.image.ImageLoader;

public final class PromotionViewHolder extends ItemViewHolder {
    public static final int VIEW_TYPE;
    public final MapColumnDaoImpl binding;

    static {
        VIEW_TYPE = 0;
    }

    public PromotionViewHolder(MapColumnDaoImpl mapColumnDaoImpl) {
        super((ConstraintLayout) mapColumnDaoImpl.database);
        this.binding = mapColumnDaoImpl;
    }

    @Override
    public final void bind(ShopItem shopItem) {
        // Any other ShopItem type throws ClassCastException here, so only PromotionItem rows may
        // be routed to this holder.
        PromotionItem promotionItem = (PromotionItem) shopItem;
        int halfScreenWidth = ((ConstraintLayout) this.binding.database).getContext().getResources().getDisplayMetrics().widthPixels / 2;
        ImageLoader.load(this.context, promotionItem.imageUrl, (ShapeableImageView) this.binding.columnConverter);
        ((TextView) this.binding.midPointConverter).setText(promotionItem.title);
        ((TextView) this.binding.mapInsertAdapter).setText(promotionItem.dateRange);
        ((ConstraintLayout) this.binding.database).setOnClickListener(new ClickActionListener(this, promotionItem, 1));
    }
}
