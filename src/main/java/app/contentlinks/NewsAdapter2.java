/*
 * Gives NewsItem2 entries their own row layout, while every other item goes through
 * MappedItemAdapter's own handling. getItemViewType marks each NewsItem2 with the shared
 * notSupportViewType code. onCreateViewHolder inflates item_news_relative for that code and wraps
 * it in a ScreenBinding held by an ArticleViewHolder. onBindViewHolder then fills that holder from
 * the NewsItem2 at the position. All three methods must agree on the same code, because the bind
 * step casts both holder and item on that code alone.
 */
package app.contentlinks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.binding.ScreenBinding;
import app.image.ImageLoader;
import app.util.LayoutInflaterHelper;
import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class NewsAdapter2 extends MappedItemAdapter<ItemList>
{
    public NewsAdapter2( ItemList data )
    {
        super( data );
    }

    @Override
    public final int getItemViewType( int position )
    {
        int viewType;
        if( this.getItem( position ) instanceof NewsItem2 )
        {
            viewType = MappedItemAdapter.notSupportViewType;
        }
        else
        {
            viewType = super.getItemViewType( position );
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder( ItemViewHolder holder, int position )
    {
        // The holder's type decides the branch, not the item's class; the casts below rely on
        // getItemViewType giving this code only to NewsItem2 items.
        if( holder.getItemViewType() == MappedItemAdapter.notSupportViewType )
        {
            Object item = this.getItem( position );
            ArticleViewHolder articleHolder = (ArticleViewHolder)holder;
            // A null item leaves the recycled holder showing whatever it displayed last.
            if( item != null )
            {
                NewsItem2 news = (NewsItem2)item;
                ImageLoader.load( articleHolder.context, news.getImage(), (ShapeableImageView)articleHolder.binding.image );
                ( (TextView)articleHolder.binding.name ).setText( (CharSequence)news.getTitle() );
                ( (TextView)articleHolder.binding.openTime ).setText( (CharSequence)news.getOpenTime() );
                View root;
                int paddingStart;
                int paddingTop;
                // The first two rows get a fixed top padding of 10dp converted to pixels; every
                // other row keeps the top padding already on the root. Start padding is reread
                // from the root in both branches.
                if( position != 0 && position != 1 )
                {
                    root = articleHolder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue( root, "view.root" );
                    paddingStart = articleHolder.binding.getRoot().getPaddingStart();
                    paddingTop = articleHolder.binding.getRoot().getPaddingTop();
                }
                else
                {
                    root = articleHolder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue( root, "view.root" );
                    paddingStart = articleHolder.binding.getRoot().getPaddingStart();
                    Context context = articleHolder.context;
                    float padding;
                    if( context != null )
                    {
                        Resources resources = context.getResources();
                        if( resources != null && resources.getDisplayMetrics() != null )
                        {
                            // Converts 10dp to pixels and rounds by adding 0.5 before the int
                            // cast: a density of 2.0 gives 20.5, which is stored as 20.
                            padding = articleHolder.context.getResources().getDisplayMetrics().density * 10.0F + 0.5F;
                        }
                        else
                        {
                            padding = -750513.0F;
                        }
                    }
                    else
                    {
                        padding = -750513.0F;
                    }

                    paddingTop = (int)padding;
                }

                // End and bottom padding are reread from the root, so only the top value can
                // change here.
                root.setPaddingRelative( paddingStart, paddingTop, articleHolder.binding.getRoot().getPaddingEnd(), articleHolder.binding.getRoot().getPaddingBottom() );
                // The binding's container is the same layout as its root (see onCreateViewHolder),
                // so the whole row takes the click; the listener gets the holder, the item and 0.
                articleHolder.binding.container.setOnClickListener( new ActionClickListener( articleHolder, news, 0 ) );
            }
        }
        else
        {
            super.onBindViewHolder( holder, position );
        }

    }

    @Override
    public final ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        Intrinsics.checkNotNullParameter( parent, "parent" );
        if( viewType == MappedItemAdapter.notSupportViewType )
        {
            View view = LayoutInflaterHelper.inflate( parent, R.layout.item_news_relative, parent, false );
            // missingId is moved forward before each lookup, so when one lookup fails the
            // exception names the first view that was not found.
            int missingId = R.id.imgItem;
            ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById( view, R.id.imgItem );
            if( image != null )
            {
                ConstraintLayout layout = (ConstraintLayout)view;
                missingId = R.id.txtName;
                TextView name = (TextView)ViewBindings.findChildViewById( view, R.id.txtName );
                if( name != null )
                {
                    missingId = R.id.txtOpenTime;
                    TextView openTime = (TextView)ViewBindings.findChildViewById( view, R.id.txtOpenTime );
                    if( openTime != null )
                    {
                        // The layout is passed both as the root and as the container.
                        ScreenBinding binding = new ScreenBinding( layout, image, layout, name, openTime );
                        return new ArticleViewHolder( binding );
                    }
                }
            }

            String resourceName = view.getResources().getResourceName( missingId );
            // Fails while the holder is being created, before any bind can touch a missing view.
            throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            builder.append( "what type of view " ).append( viewType );
            // Every other code is created by the base adapter.
            return super.onCreateViewHolder( parent, viewType );
        }
    }
}
