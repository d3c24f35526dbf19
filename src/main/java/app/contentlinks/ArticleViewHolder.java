/*
 * Holds a news row in a list: it keeps the ScreenBinding it was built from and hands that
 * binding's root ConstraintLayout to ItemViewHolder as the item view.
 */
package app.contentlinks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.binding.ScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleViewHolder extends ItemViewHolder {
    public final ScreenBinding binding;

    public ArticleViewHolder(ScreenBinding view) {
        super(rootOf(view));
        this.binding = view;
    }

    // The root has to be resolved before the super constructor runs.
    public static ConstraintLayout rootOf(ScreenBinding view) {
        ConstraintLayout root = view.getRoot();
        // Throws NullPointerException if the binding returns a null root.
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        return root;
    }

    @Override
    public final void bind(ShopItem listItem) {
        NewsItem2 newsItem = (NewsItem2) listItem;
    }
}
