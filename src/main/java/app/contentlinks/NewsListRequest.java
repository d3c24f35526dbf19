/*
 * Requests news entries from v1/news and posts the parsed result on the shared EventBusHelper bus.
 * One constructor builds a paged search filtered by center. The other asks for up to four entries
 * related to a given entry by center, tags and brand. Each constructor records a mode, and
 * onResponse uses it to pick the event. The reply's data array becomes NewsItem2 objects keyed by
 * id in reply order, and its pagination object becomes a Pagination. A read failure unregisters
 * from the bus and posts nothing.
 */
package app.contentlinks;

import android.net.Uri;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import paging.Pagination;
import app.util.LayoutInflaterHelper;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;
import app.repo.TextUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class NewsListRequest extends ApiRequest
{
    /**
     * 834 marks a paged search and 835 a related-entries request; onResponse branches on this
     * value.
     */
    public int mode;

    public NewsListRequest( String center, String search, String page )
    {
        this.mode = 834;
        String url = this.baseUrl;
        // The search text is percent-encoded; the other values are inserted as given.
        String formatted = String.format( "v1/news?center=%s&search=%s&page=%s&limit=20", Arrays.copyOf( new Object[]{ center, Uri.encode( search ), page }, 3 ) );
        Intrinsics.checkNotNullExpressionValue( formatted, "format(format, *args)" );
        setUrl( url + formatted );
    }

    public NewsListRequest( String center, String tags, String brand, String id )
    {
        Intrinsics.checkNotNullParameter( id, "id" );
        this.mode = 835;
        String url = this.baseUrl;
        // Unlike in the search constructor, none of these values is percent-encoded before it goes
        // into the query.
        String formatted = String.format( "v1/news?limit=4&center=%s&tags=%s&brand=%s&entry_id=%s", Arrays.copyOf( new Object[]{ center, tags, brand, id }, 4 ) );
        Intrinsics.checkNotNullExpressionValue( formatted, "format(format, *args)" );
        setUrl( url + formatted );
    }

    @Override
    public final void onResponse( ApiResponse response )
    {
        // Runs before the null check, so it happens for every reply, including a null one.
        TextUtils2.install( EventBusHelper.Companion.getInstance() );
        if( response == null )
        {
            LayoutInflaterHelper.unregister( EventBusHelper.Companion.getInstance() );
            return;
        }
        try
        {
            // Once a body exists, both data and pagination are required; a missing key, or a
            // missing pagination field, throws and ends in the catch block.
            JSONArray entries = (JSONObject) response.data != null ? ( (JSONObject) response.data ).getJSONArray( "data" ) : null;
            JSONObject paginationJson =
                    (JSONObject) response.data != null ? ( (JSONObject) response.data ).getJSONObject( "pagination" ) : null;

            Pagination pagination = new Pagination( paginationJson != null ? paginationJson.getInt( "currentPage" ) : null,
                                                    paginationJson != null ? paginationJson.getInt( "totalPages" ) : null,
                                                    paginationJson != null ? paginationJson.getInt( "limit" ) : null,
                                                    paginationJson != null ? paginationJson.getInt( "totalResult" ) : null );

            // Keyed by entry id. LinkedHashMap keeps reply order, and a repeated id replaces the
            // earlier value while keeping its first position.
            LinkedHashMap items = new LinkedHashMap();

            int entriesSize = entries != null ? entries.length() : 0;
            for( int i = 0; i < entriesSize; i++ )
            {
                JSONObject news = entries != null ? entries.getJSONObject( i ) : null;

                Integer id = news != null ? news.getInt( "id" ) : null;
                // slug, date and excerpt are read only so that a missing key fails the whole
                // parse.
                if( news != null )
                    news.getString( "slug" );
                if( news != null )
                    news.getString( "date" );
                String brand = news != null ? news.getString( "brand" ) : null;
                String img = news != null ? news.getString( "featured_image" ) : null;
                String title = news != null ? news.getString( "title" ) : null;
                if( news != null )
                    news.getString( "excerpt" );

                NewsItem2 newsItem2 = new NewsItem2( String.valueOf( id ) );
                newsItem2.setBrand( brand );
                newsItem2.setImage( img );
                newsItem2.setTitle( title );

                JSONArray tags = news != null ? news.getJSONArray( "tag" ) : null;
                String tagText = "";
                int tagsSize = tags != null ? tags.length() : 0;
                // Blank tags are skipped for both the tag list and the joined text.
                for( int i2 = 0; i2 < tagsSize; i2++ )
                {
                    String tag = tags != null ? tags.getString( i2 ) : null;
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    if( phoneUtils.isNotBlank( tag ) )
                    {
                        newsItem2.getTags().add( tag );
                        tagText = tagText + tag + ",";
                    }
                }

                // Strips the trailing comma: tags a and b build "a,b,", which becomes "a,b". When
                // no tag was kept, the text stays empty and tagText is never set.
                if( tagText.length() > 1 )
                {
                    tagText = tagText.substring( 0, tagText.length() - 1 );
                    Intrinsics.checkNotNullExpressionValue( tagText, "this as java.lang.String\u2026ing(startIndex, endIndex)" );
                    newsItem2.setTagText( tagText );
                }

                JSONArray centers = news != null ? news.getJSONArray( "center" ) : null;

                String startDate = news != null ? news.getString( "start_date" ) : null;
                String endDate = news != null ? news.getString( "end_date" ) : null;

                // Missing dates are stored as empty text, and parseDate then receives that text
                // instead of null.
                String startDateStr = startDate == null ? "" : startDate;
                newsItem2.setStartDateText( startDateStr );
                String endDateStr = endDate == null ? "" : endDate;
                newsItem2.setEndDateText( endDateStr );

                newsItem2.setStartDate( DateFormatsKt.parseDate( newsItem2.getStartDateText() ) );
                newsItem2.setEndDate( DateFormatsKt.parseDate( newsItem2.getEndDateText() ) );

                Date startDateObj = newsItem2.getStartDate();
                Date endDateObj = newsItem2.getEndDate();

                // Range rule: "start - end" when both dates parse, a single date alone when only
                // one does, and null when neither does.
                String openTime = null;
                if( startDateObj != null )
                    openTime = DateFormatsKt.formatDate( startDateObj );
                if( endDateObj != null )
                {
                    if( PhoneUtils.INSTANCE.isBlank( openTime ) )
                    {
                        openTime = DateFormatsKt.formatDate( endDateObj );
                    }
                    else
                    {
                        openTime += " - " + DateFormatsKt.formatDate( endDateObj );
                    }
                }
                newsItem2.setOpenTime( openTime );

                int centersSize = centers != null ? centers.length() : 0;
                for( int i3 = 0; i3 < centersSize; i3++ )
                {
                    // Here each center element is read as a plain string, while the detail reply
                    // has objects with a title.
                    String center = centers != null ? centers.getString( i3 ) : null;
                    if( center != null )
                        newsItem2.getCenters().add( center );
                }

                items.put( newsItem2.getId(), newsItem2 );
            }

            // Mode 834 and any unknown mode post a NewsSection with the pagination. Mode 835 wraps
            // the items in a ShopListItem and posts a TimedNews, but posts nothing when the reply
            // held no entries.
            int i3 = mode;
            if( 834 == i3 )
            {
                EventBusHelper.Companion.getInstance().post( new NewsSection( items, pagination ) );
            }
            else if( 835 == i3 )
            {
                if( items.size() <= 0 )
                    return;
                EventBusHelper.Companion.getInstance().post( new TimedNews( new ShopListItem( items ), this.context ) );
            }
            else
            {
                EventBusHelper.Companion.getInstance().post( new NewsSection( items, pagination ) );
            }
        }
        catch( Exception e )
        {
            // Unlike in NewsDetailRequest, a parse failure here posts no error event.
            LayoutInflaterHelper.unregister( EventBusHelper.Companion.getInstance() );
        }
    }
}
