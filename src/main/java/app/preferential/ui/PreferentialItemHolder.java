/*
 * Binds one promotion into the search-style row, which PreferentialAdapter creates as type 301
 * when its layout mode is 300: image, title, date range and a click on the whole row.
 */
package app.preferential.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.contact.PromotionItem;

import app.binding.SearchPreferentialItemBinding;

import app.base.ShopItem;
import app.base.ItemViewHolder;

import app.notification.ItemClickListener;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialItemHolder extends ItemViewHolder {
    public final SearchPreferentialItemBinding binding;

    public static final int defaultType = 0;

    private static ConstraintLayout rootOf(SearchPreferentialItemBinding searchPreferentialItemBinding) {
        ConstraintLayout root = searchPreferentialItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public PreferentialItemHolder(SearchPreferentialItemBinding binding) {
        super(rootOf(binding));
        this.binding = binding;
    }


    @Override
    public void bind(ShopItem shopItem) {
        String str;
        PromotionItem promotionItem = (PromotionItem) shopItem;
        // Load the image
        ImageLoader.load(this.context, promotionItem.imageUrl, PreferentialItemHolder.this.binding.image);
        this.binding.nameText.setText(promotionItem.title);
        TextView textView = this.binding.timeText;
        // A missing date range becomes an empty string, so a recycled row does not keep the
        // previous item's date.
        String str2 = promotionItem.dateRange;
        if (str2 == null) {
            str = "";
        } else {
            str = str2;
        }
        textView.setText(str);

        // Set the click listener
        this.binding.getRoot().setOnClickListener(new ItemClickListener(PreferentialItemHolder.this, promotionItem, 1));
    }


}
