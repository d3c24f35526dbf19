/*
 * Fetches one news entry by id, turns the JSON reply into a NewsItem and posts it on the shared
 * EventBusHelper bus as a PreloadEntry. The constructor sets the endpoint and the request code.
 * The callbacks override ApiRequest: onServerError and onTimeout post a TimestampedId carrying the
 * context and a message resource, and onNoData posts one with null. A read failure inside
 * onResponse unregisters from the bus and falls back to onServerError.
 */
package app.contentlinks;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import vn.syrimex.welrerix.app.R;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import app.util.LayoutInflaterHelper;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailRequest extends ApiRequest
{
    public NewsDetailRequest( String id )
    {
        Intrinsics.checkNotNullParameter( id, "id" );
        // The id is appended to the path as given, without encoding.
        setUrl( this.baseUrl + "v1/news/" + id );
        this.requestCode = 504;
    }

    @Override
    public final void onNoData()
    {
        // An empty reply: an error without a message.
        EventBusHelper.Companion.getInstance().post( new TimestampedId( this.context, null ) );
    }

    @Override
    public final void onServerError()
    {
        EventBusHelper.Companion.getInstance().post( new TimestampedId( this.context, R.string.serverNotGood ) );
    }

    @Override
    public final void onResponse( ApiResponse response )
    {
        // A null reply posts no event at all, unlike the failure callbacks; it only unregisters
        // from the bus.
        if( response == null )
        {
            LayoutInflaterHelper.unregister( EventBusHelper.Companion.getInstance() );
            return;
        }
        else
        {
            try
            {
                JSONObject data = (JSONObject)response.data;
                String id;
                if( data != null )
                {
                    id = data.getString( "id" );
                }
                else
                {
                    id = null;
                }

                if( data != null )
                {
                    // slug, date and brand are read and discarded; since org.json's getString
                    // throws when a key is absent, a reply lacking any of them still ends in the
                    // catch block.
                    data.getString( "slug" );
                }

                if( data != null )
                {
                    data.getString( "date" );
                }

                if( data != null )
                {
                    data.getString( "brand" );
                }

                String image;
                if( data != null )
                {
                    image = data.getString( "featured_image" );
                }
                else
                {
                    image = null;
                }

                String titleText;
                if( data != null )
                {
                    titleText = data.getString( "title" );
                }
                else
                {
                    titleText = null;
                }

                String excerptText;
                if( data != null )
                {
                    excerptText = data.getString( "excerpt" );
                }
                else
                {
                    excerptText = null;
                }

                String text;
                if( data != null )
                {
                    text = data.getString( "content" );
                }
                else
                {
                    text = null;
                }

                // The NewsItem fields do not follow their names: subtitle gets the content, body
                // and summary get the start and end date texts, title gets the formatted date
                // range, and images collects the center titles.
                NewsItem item = new NewsItem( id, image, titleText, excerptText );
                item.setSubtitle( text );
                JSONArray centers;
                if( data != null )
                {
                    centers = data.getJSONArray( "center" );
                }
                else
                {
                    centers = null;
                }

                // text and titleText are reused from here on to hold the raw start_date and
                // end_date strings.
                if( data != null )
                {
                    text = data.getString( "start_date" );
                }
                else
                {
                    text = null;
                }

                if( data != null )
                {
                    titleText = data.getString( "end_date" );
                }
                else
                {
                    titleText = null;
                }

                // Missing dates become empty strings, so body and summary are never null when
                // parseDate reads them back.
                if( text == null )
                {
                    excerptText = "";
                }
                else
                {
                    excerptText = text;
                }

                item.setBody( excerptText );
                if( titleText == null )
                {
                    titleText = "";
                }

                item.setSummary( titleText );
                item.setStartDate( DateFormatsKt.parseDate( item.getBody() ) );
                item.setEndDate( DateFormatsKt.parseDate( item.getSummary() ) );
                Date startDate = item.getStartDate();
                Date endDate = item.getEndDate();
                // Builds the range text: two dates give "start - end", a single date (or a blank
                // start) gives that date alone, and with neither the title is left null.
                if( startDate != null )
                {
                    text = DateFormatsKt.formatDate( startDate );
                }
                else
                {
                    text = null;
                }

                if( endDate != null )
                {
                    if( PhoneUtils.INSTANCE.isBlank( text ) )
                    {
                        text = DateFormatsKt.formatDate( endDate );
                    }
                    else
                    {
                        text = text + " - " + DateFormatsKt.formatDate( endDate );
                    }
                }

                item.setTitle( text );
                int count;
                if( centers != null )
                {
                    count = centers.length();
                }
                else
                {
                    count = 0;
                }

                // Each element of center must be an object with a title; any other element throws
                // and the whole parse ends in the catch block.
                for( int i = 0; i < count; ++i )
                {
                    JSONObject center;
                    if( centers != null )
                    {
                        center = centers.getJSONObject( i );
                    }
                    else
                    {
                        center = null;
                    }

                    if( center != null )
                    {
                        ArrayList images = item.getImages();
                        String centerTitle = center.getString( "title" );
                        Intrinsics.checkNotNullExpressionValue( centerTitle, "center.getString(\"title\")" );
                        images.add( centerTitle );
                    }
                }

                // Reached only when every read above succeeded.
                EventBusHelper.Companion.getInstance().post( new PreloadEntry( item, this.context ) );
            }
            catch( Exception e )
            {
                // Parse failures reach listeners as a server error, after unregistering.
                LayoutInflaterHelper.unregister( EventBusHelper.Companion.getInstance() );
                this.onServerError();
            }

        }
    }

    @Override
    public final void onTimeout()
    {
        EventBusHelper.Companion.getInstance().post( new TimestampedId( this.context, R.string.dataTimeout ) );
    }
}
