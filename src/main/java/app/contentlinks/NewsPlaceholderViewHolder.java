/*
 * Wraps a SearchPreferentialItemBinding row whose bind step only checks the item type: it fills no
 * views, so the row shows the layout's own content.
 */
package app.contentlinks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.binding.SearchPreferentialItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NewsPlaceholderViewHolder extends ItemViewHolder
{
    public static final int viewType = 0;
    public final SearchPreferentialItemBinding binding;

    public NewsPlaceholderViewHolder( SearchPreferentialItemBinding view )
    {
        super( rootOf( view ) );
        this.binding = view;
    }

    private static ConstraintLayout rootOf( SearchPreferentialItemBinding view )
    {
        ConstraintLayout layout = view.getRoot();
        Intrinsics.checkNotNullExpressionValue( layout, "view.root" );
        return layout;
    }

    @Override
    public final void bind( ShopItem item )
    {
        // Any item that is not a NewsItem2 throws here.
        NewsItem2 newsItem = (NewsItem2)item;
    }
}
