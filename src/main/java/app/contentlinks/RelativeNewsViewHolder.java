/*
 * Shows a NewsItem in a NewsTopBinding row: an image, two text lines and a short list of center
 * names. The center name saved under TTTM_NAME is read once, when the holder is built, and is put
 * first when the item lists it. The item's images list serves as the list of center names, which
 * is what NewsDetailRequest stores there.
 */
package app.contentlinks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.binding.NewsTopBinding;
import app.clicks.ClickDispatcher;
import app.core.PrefsStore;
import app.image.ImageLoader;
import kotlin.text.StringsKt;
import app.util.text.PhoneUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RelativeNewsViewHolder extends ItemViewHolder
{
    public static final int viewType = 0;
    public final NewsTopBinding binding;
    /**
     * Empty when no name is saved.
     */
    public String centerName;

    public RelativeNewsViewHolder( NewsTopBinding binding )
    {
        super( rootOf( binding ) );
        this.binding = binding;
        this.centerName = PrefsStore.Companion.getInstance( this.context ).getStringOrDefault( "TTTM_NAME", "" );
    }

    private static ConstraintLayout rootOf( NewsTopBinding binding )
    {
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue( layout, "binding.root" );
        return layout;
    }

    @Override
    public final void bind( ShopItem shopItem )
    {
        NewsItem news = (NewsItem)shopItem;
        ( (ImageView)this.binding.actionButton ).setOnClickListener( new ClickDispatcher( this, 9 ) );
        // Visibility is reset first because holders are recycled: a row hidden for the id below
        // would otherwise stay hidden for the next item.
        this.binding.imageView.setVisibility( View.VISIBLE );
        this.binding.contentLayout.setVisibility( View.VISIBLE );
        String centers;
        // This one id hides the image and content and leaves the texts untouched.
        if( Intrinsics.areEqual( "4r7v2", news.getId() ) )
        {
            this.binding.imageView.setVisibility( View.GONE );
            this.binding.contentLayout.setVisibility( View.GONE );
        }
        else
        {
            if( PhoneUtils.INSTANCE.isNotBlank( this.centerName ) )
            {
                // The saved center comes first, followed by one other: [X, C, Y] with C saved
                // gives "C, X", [C, Y] gives "C, Y", and [C] alone gives "C".
                if( CollectionsKt.contains( (Iterable)news.getImages(), this.centerName ) )
                {
                    if( news.getImages().size() == 1 && Intrinsics.areEqual( this.centerName, news.getImages().get( 0 ) ) )
                    {
                        centers = this.centerName;
                    }
                    else if( Intrinsics.areEqual( this.centerName, news.getImages().get( 0 ) ) )
                    {
                        centers = this.centerName + ", " + (String)news.getImages().get( 1 );
                    }
                    else
                    {
                        centers = this.centerName + ", " + (String)news.getImages().get( 0 );
                    }
                }
                else
                {
                    // Joins at most two names: [A, B, D] builds "A, B, ", trimEnd gives "A, B,",
                    // and the substring to length 6 - 2 = 4 gives "A, B".
                    int size = news.getImages().size();
                    if( size == 0 )
                    {
                        centers = "";
                    }
                    else if( size == 1 )
                    {
                        centers = (String)news.getImages().get( 0 );
                    }
                    else
                    {
                        StringBuilder builder = new StringBuilder();
                        for( int i = 0; i < 2; ++i )
                        {
                            builder.append( (String)news.getImages().get( i ) );
                            builder.append( ", " );
                        }

                        centers = StringsKt.trimEnd( builder ).toString().substring( 0, builder.length() - 2 );
                        Intrinsics.checkNotNullExpressionValue( centers, "this as java.lang.String\u2026ing(startIndex, endIndex)" );
                    }
                }
            }
            else
            {
                // The same joining rule applies when no center name is saved.
                int size = news.getImages().size();
                if( size == 0 )
                {
                    centers = "";
                }
                else if( size == 1 )
                {
                    centers = (String)news.getImages().get( 0 );
                }
                else
                {
                    StringBuilder builder = new StringBuilder();
                    for( int i = 0; i < 2; ++i )
                    {
                        builder.append( (String)news.getImages().get( i ) );
                        builder.append( ", " );
                    }

                    centers = StringsKt.trimEnd( builder ).toString().substring( 0, builder.length() - 2 );
                    Intrinsics.checkNotNullExpressionValue( centers, "this as java.lang.String\u2026ing(startIndex, endIndex)" );
                }
            }

            // The row reads getName as the image source, getCode for the name line and getTitle
            // for the time line; in entries built by NewsDetailRequest, the title holds the date
            // range.
            ImageLoader.load( this.context, news.getName(), (ImageView)this.binding.imageView );
            this.binding.nameText.setText( (CharSequence)news.getCode() );
            ( (TextView)this.binding.timeText ).setText( (CharSequence)news.getTitle() );
            this.binding.centersText.setText( (CharSequence)centers );
        }

    }
}
