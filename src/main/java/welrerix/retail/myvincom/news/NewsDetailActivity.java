/*
 * Shows one news article in a vertical list with pull-to-refresh and fills its rows from several
 * event-bus replies. loadData clears the list, starts an article request and, when a center slug
 * is stored, a related-list request, and keeps each request's id in articleId and requestId. Each
 * handler drops events whose timestamp differs from the id it expects. The article reply puts the
 * article at index 0 and, when it has text, an HTML text row at insertPosition 1. The related-list
 * reply goes at insertPosition + 1, and an article error shows one ErrorDialog at a time whose
 * action restarts the app.
 */
package welrerix.retail.myvincom.news;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contentlinks.NewsDetailRequest;
import app.contentlinks.NewsListRequest;
import app.contentlinks.PreloadEntry;
import app.contentlinks.ShopAdapter;
import app.contentlinks.TimedNews;
import app.contentlinks.TimestampedId;

import app.base.BaseActivity;
import app.base.ItemList;
import app.base.ItemList2;
import app.base.ShopItem;

import app.notification.FeedItemLoader;

import app.core.PrefsStore;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.PhoneUtils;
import clicks.ErrorDialog;
import app.screens.AppTaskDispatcher;
import app.util.LayoutInflaterHelper;
import androidx.viewbinding.ViewBindings;
import app.events.RefreshEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import layouts.IndustryItemBinding;
import welrerix.retail.myvincom.shop.CategoryItem;
import vn.syrimex.welrerix.app.R;
import kotlin.Unit;

public final class NewsDetailActivity extends BaseActivity {
    public static final int UNSET;
    /**
     * Error dialog reused across errors; dismissed in onDestroy.
     */
    public ErrorDialog dialog;
    /**
     * Article id from the "id" extra, or "" when absent; a blank id skips the article request.
     */
    public String newsId = "";
    /**
     * Value of the "1" extra, null when absent; passed to the related-list request.
     */
    public String category = "";
    /**
     * Value of the "2" extra, null when absent; passed to the related-list request.
     */
    public String subtitle = "";
    /**
     * Value of the "3" extra; when present, it starts a FeedItemLoader together with the stored
     * access token.
     */
    public String slug = "";
    /**
     * Value of the text row's getItemId, "" when null; written back as the list keyword on
     * configuration change.
     */
    public String plainText = "";
    /**
     * Text row built from the article reply, kept so it can be written back on configuration
     * change; stays null when the article has no text.
     */
    public CategoryItem textItem;
    /**
     * Id of the latest related-list request, matched against TimedNews timestamps.
     */
    public Long requestId;
    /**
     * Index of the text row: 0 until an article with text arrives, then 1; rows after it go at
     * insertPosition + 1.
     */
    public int insertPosition = 0;
    /**
     * Id of the latest article request, matched against PreloadEntry and TimestampedId timestamps.
     */
    public Long articleId;
    public ShopAdapter adapter;
    public ItemList data;
    public IndustryItemBinding binding;

    static {
        UNSET = 0;
    }

    /**
     * Clears the list and resets insertPosition before new requests, so rows and positions from an
     * earlier load do not carry over.
     */
    public final void loadData() {
        ItemList data = this.data;
        String slugCenter = null;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        data.clearItems();
        this.insertPosition = 0;
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        if (PhoneUtils.isNotBlank(this.newsId)) {
            NewsDetailRequest newsDetailRequest = new NewsDetailRequest(this.newsId);
            // The request's articleId is stored so on(PreloadEntry) and on(TimestampedId) accept
            // only replies whose timestamp equals it.
            this.articleId = newsDetailRequest.articleId;
            newsDetailRequest.execute();
        }
        PrefsStore instance;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            instance = PrefsStore.instance;
        }
        if (instance != null) {
            slugCenter = instance.getStringOrDefault("SLUG_CENTER", "");
        }
        // The related list is requested only with a non-blank center slug, passing category,
        // subtitle and the article id; its requestId gates on(TimedNews).
        if (PhoneUtils.isNotBlank(slugCenter)) {
            NewsListRequest newsListRequest = new NewsListRequest(slugCenter, this.category, this.subtitle, this.newsId);
            this.requestId = newsListRequest.requestId;
            newsListRequest.execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(final PreloadEntry event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Long currentId = this.articleId;
        long timestamp = event.timestamp;
        // A reply for any other or earlier article request is ignored, including when no article
        // request was made and articleId is null.
        if (currentId == null || currentId.longValue() != timestamp) {
            return;
        }
        IndustryItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        ItemList data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // If the list holds exactly one item, it is saved before index 0 is overwritten with the
        // article, and it is written back after the text row further down.
        ShopItem item = data.getSize() == 1 ? data.getItem(0) : null;
        ItemList data2 = this.data;
        if (data2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        data2.setItem(0, event.item);
        String str = event.item.subtitle;
        if (str == null) {
            str = "";
        }
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        // With a detail, the text becomes the detail in bold, a line break, then the subtitle;
        // otherwise it is the subtitle alone, or "" when that is null.
        if (PhoneUtils.isNotBlank(event.item.detail)) {
            str = LayoutInflaterHelper.startHtml("<b>").append(event.item.detail).append("</b><br/>").append(event.item.subtitle).toString();
        }
        // Non-blank text takes index 1 and moves insertPosition there, so later rows start at 2;
        // blank text leaves insertPosition at 0.
        if (PhoneUtils.isNotBlank(str)) {
            this.insertPosition = 1;
            CategoryItem categoryItem = new CategoryItem(str, CategoryItem.CODE_SECOND);
            this.textItem = categoryItem;
            String plainText = categoryItem.getItemId();
            if (plainText == null) {
                plainText = "";
            }
            this.plainText = plainText;
            ItemList data3 = this.data;
            if (data3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            data3.setItem(this.insertPosition, this.textItem);
        }
        // The saved item lands at insertPosition + 1: at 2 with a text row, at 1 without one.
        if (item != null) {
            int nextPosition = this.insertPosition + 1;
            ItemList data4 = this.data;
            if (data4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            data4.setItem(nextPosition, item);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The inflated root is the SwipeRefreshLayout itself, passed as both root and refresh view.
     * Only the recycler view is looked up, and its absence ends in the exception below.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_news_detail, null, false);
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
            this.binding = new IndustryItemBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
            setContentView(swipeRefreshLayout);
            Intent intent = getIntent();
            String str = null;
            BaseBundle extras;
            String string = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getString("id");
            // A missing "id" extra becomes "", so loadData skips the article request.
            this.newsId = string == null ? "" : string;
            Intent intent2 = getIntent();
            BaseBundle extras2;
            this.category = (intent2 == null || (extras2 = intent2.getExtras()) == null) ? null : extras2.getString("1");
            Intent intent3 = getIntent();
            BaseBundle extras3;
            this.subtitle = (intent3 == null || (extras3 = intent3.getExtras()) == null) ? null : extras3.getString("2");
            Intent intent4 = getIntent();
            BaseBundle extras4;
            if (intent4 != null && (extras4 = intent4.getExtras()) != null) {
                str = extras4.getString("3");
            }
            this.slug = str;
            // A slug extra starts a FeedItemLoader, but only when the stored access token is not
            // blank; a missing token is read as "".
            if (str != null) {
                PrefsStore instance;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(this);
                    }
                    instance = PrefsStore.instance;
                }
                String token;
                if (instance == null || (token = instance.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
                    token = "";
                }
                PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                if (PhoneUtils.isNotBlank(token)) {
                    FeedItemLoader feedItemLoader = new FeedItemLoader(this.slug, token);
                    feedItemLoader.execute();
                }
            }
            // One ItemList is shared by the adapter and this activity, so every setItem in the
            // handlers shows after the adapter is notified.
            ItemList itemList = new ItemList();
            this.data = itemList;
            this.adapter = new ShopAdapter(itemList);
            IndustryItemBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = (RecyclerView) binding.recyclerView;
            getBaseContext();
            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
            IndustryItemBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) binding2.recyclerView).setAdapter(getAdapter());
            // Registration comes before loadData so replies to the requests it starts have a
            // subscriber.
            app.core.EventBusHelper.getInstance().register(this);
            loadData();
            IndustryItemBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) binding3.swipeRefresh).setRefreshing(false);
            IndustryItemBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) binding4.swipeRefresh).setColorSchemeColors(getColor(R.color.colorD2232A));
            IndustryItemBinding binding5 = this.binding;
            if (binding5 != null) {
                binding5.swipeRefresh.setOnRefreshListener(new AppTaskDispatcher(this, 7));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Accepts only the reply to the current related-list request and writes its item just after
     * the text row, or at 1 while there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(final TimedNews event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Long currentId = this.requestId;
        long timestamp = event.timestamp;
        if (currentId == null || currentId.longValue() != timestamp) {
            return;
        }
        int nextPosition = this.insertPosition + 1;
        ItemList data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        data.setItem(nextPosition, event.item);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Error reply for the current article request: stops the spinner and shows an error dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(final TimestampedId event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Long currentId = this.articleId;
        long timestamp = event.timestamp;
        if (currentId == null || currentId.longValue() != timestamp) {
            return;
        }
        IndustryItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        String str = "";
        // position is used as a string resource id for the message; when it is null the message
        // stays empty.
        if (event.position != null) {
            try {
                Resources resources = getResources();
                Integer num = event.position;
                Intrinsics.checkNotNull(num);
                String string = resources.getString(num.intValue());
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(event.position!!)");
                str = string;
            } catch (Exception e) {
                // an unknown resource id leaves the message empty
            }
        }
        // A first error creates the dialog. A later error is ignored while that dialog is still
        // showing; otherwise it gets a fresh dialog with the new message. Both callbacks call
        // restartApp.
        Dialog dialog = this.dialog;
        if (dialog == null) {
            final class RestartCallback extends Lambda implements Function0 {
                public RestartCallback() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    NewsDetailActivity.this.restartApp();
                    return Unit.INSTANCE;
                }
            }
            this.dialog = new ErrorDialog(this, str, new RestartCallback());
        } else {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                return;
            }
            final class RepeatRestartCallback extends Lambda implements Function0 {
                public RepeatRestartCallback() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    NewsDetailActivity.this.restartApp();
                    return Unit.INSTANCE;
                }
            }
            this.dialog = new ErrorDialog(this, str, new RepeatRestartCallback());
        }
        ErrorDialog errorDialog = this.dialog;
        errorDialog.show();
    }

    /**
     * Throws the uninitialized-property error when called before onCreate has created the adapter.
     */
    public final ShopAdapter getAdapter() {
        ShopAdapter shopAdapter = this.adapter;
        if (shopAdapter != null) {
            return shopAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Stops the refresh spinner on any RefreshEvent, without touching the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        IndustryItemBinding binding = this.binding;
        if (binding != null) {
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * When a text row exists, it is written back at insertPosition with plainText as the keyword,
     * and only that row is redrawn, for example position 1.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        CategoryItem categoryItem = this.textItem;
        if (categoryItem != null) {
            ItemList2 data = this.data;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            data.setKeyword(this.plainText);
            ItemList data2 = this.data;
            if (data2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            data2.setItem(this.insertPosition, categoryItem);
            getAdapter().notifyItemChanged(this.insertPosition);
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy so it does not outlive the activity's window.
     */
    @Override
    public final void onDestroy() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
