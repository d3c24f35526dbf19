/*
 * Holds the view binding for one search-type row and hands its root LinearLayout to the base
 * holder.
 */
package app.search;

import android.widget.LinearLayout;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.viewbinding.TypeSearchItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTypeViewHolder extends ItemViewHolder {
    public final TypeSearchItemBinding binding;

    public SearchTypeViewHolder(TypeSearchItemBinding typeSearchItemBinding) {
        super(rootOf(typeSearchItemBinding));
        this.binding = typeSearchItemBinding;
        // Falls back to the root view's context only when the base constructor left none.
        if (this.context == null) {
            this.context = ((LinearLayout) typeSearchItemBinding.root).getContext();
        }
    }

    /**
     * Static so it can run inside the super(...) call, before any field is set, and it fails fast
     * on a null root.
     */
    private static LinearLayout rootOf(TypeSearchItemBinding typeSearchItemBinding) {
        LinearLayout root = (LinearLayout) typeSearchItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void bind(ShopItem shopItem) {
        // Only checks the item type; nothing else is bound here.
        TypeSearchHomeModel typeSearchHomeModel = (TypeSearchHomeModel) shopItem;
    }
}
