/*
 * Binds one promotion into the item_preferential row that PreferentialAdapter uses for promotions
 * outside layout mode 300, including the nested lists of PreferentialHeaderHolder.
 */
package app.preferential.ui;

import android.view.View;
import android.widget.TextView;

import app.contact.PromotionItem;

import app.binding.PreferentialItemBindingBase;

import app.base.ShopItem;
import app.base.ItemViewHolder;

import app.account.actions.ClickActionListener;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialRowHolder extends ItemViewHolder {

    public static final int defaultType = 0;

    public final PreferentialItemBindingBase binding;

    private static View requireRoot(PreferentialItemBindingBase preferentialItemBindingBase) {
        View root = preferentialItemBindingBase.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    public PreferentialRowHolder(PreferentialItemBindingBase binding) {
        super(requireRoot(binding));
        this.binding = binding;
    }




    @Override
    public void bind(ShopItem shopItem) {
        String str;
        PromotionItem item = (PromotionItem) shopItem;

        ImageLoader.load(this.context, item.imageUrl, PreferentialRowHolder.this.binding.imagePreferential);
        this.binding.nameText.setText(item.title);
        TextView textView = this.binding.timeText;
        String str2 = item.dateRange;
        // A null date range is shown as empty text, so reused views are cleared rather than
        // keeping old text.
        if (str2 == null) {
            str = "";
        } else {
            str = str2;
        }
        textView.setText(str);
        // Click handling goes through ClickActionListener with this holder, the bound promotion
        // and the constant 3, set anew on each bind.
        this.binding.getRoot().setOnClickListener(new ClickActionListener(PreferentialRowHolder.this, item, 3));
    }

}
