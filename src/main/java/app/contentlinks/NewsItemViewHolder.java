/*
 * Binds a NewsItem2 into a PreferentialItemHolder row: image, title and date-range text, with a
 * click on the whole row handled by ActionClickListener.
 */
package app.contentlinks;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.contentlinks.ActionClickListener;
import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.binding.PreferentialItemHolder;
import app.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class NewsItemViewHolder extends ItemViewHolder
{
    public static final int viewType = 0;
    public final PreferentialItemHolder binding;

    public NewsItemViewHolder( PreferentialItemHolder binding )
    {
        super( rootOf( binding ) );
        this.binding = binding;
    }

    private static ConstraintLayout rootOf( PreferentialItemHolder binding )
    {
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue( layout, "binding.root" );
        return layout;
    }

    @Override
    public final void bind( ShopItem item )
    {
        // Only NewsItem2 items may reach this holder; anything else fails the cast.
        NewsItem2 newsItem = (NewsItem2)item;
        ImageLoader.load( this.context, newsItem.getImage(), this.binding.imageView );
        this.binding.nameText.setText( (CharSequence)newsItem.getTitle() );
        TextView timeText = this.binding.timeText;
        String openTime = newsItem.getOpenTime();
        // A null open time, which NewsListRequest stores when no date parsed, is shown as empty
        // text so that a recycled row drops the previous entry's time.
        if( openTime == null )
        {
            openTime = "";
        }

        timeText.setText( (CharSequence)openTime );
        this.binding.getRoot().setOnClickListener( new ActionClickListener( this, newsItem, 0 ) );
    }
}
