/*
 * Shows one trend's details. onCreate reads the trend id, date, time, name and an optional URL
 * from the intent extras, builds an ItemList displayed through DetailAdapter, registers for bus
 * events and calls loadData. loadData empties the list and sends a DetailRequest, plus a
 * TrendRequest when a SLUG_CENTER preference is set, remembering each request id. Handlers accept
 * only replies carrying the latest remembered id. The detail fills slot 0 with an optional header
 * after it, extra content follows the header, and a failed detail request opens an error dialog
 * whose action restarts the app.
 */
package welrerix.retail.myvincom.trend.details;

import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import layouts.IndustryItemBinding;

import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.base.ItemList;
import app.base.ShopItem;

import app.core.PrefsStore;

import app.trend.ui.TrendItem;
import app.trend.ui.TrendRequest;

import clicks.ErrorDialog;

import app.screens.AppActionDispatcher;

import app.notification.FeedItemLoader;

import app.util.text.PhoneUtils;

import org.greenrobot.eventbus.Subscribe;

import app.events.RefreshEvent;

import kotlin.Unit;

import welrerix.retail.myvincom.shop.CategoryItem;

import trenddetail.DetailAdapter;
import trenddetail.DetailRequest;
import trenddetail.ErrorMessageEvent;
import trenddetail.ExtraItem;
import trenddetail.ExtraLoadedEvent;

import vn.syrimex.welrerix.app.R;

public final class TrendDetailActivity extends BaseActivity {

    public ErrorDialog errorDialog;
    /**
     * Rows in display order: the detail at 0, the header (if any) at headerIndex, then one further
     * entry at headerIndex + 1.
     */
    public ItemList data;
    public DetailAdapter adapter;
    public String trendId = "";
    public String trendName = "", trendDate = "", trendTime = "";
    public static final int DEFAULT_VALUE = 0;
    public String detailUrl = "";
    /**
     * Reset to 0 by loadData and set to 1 once a header is placed.
     */
    public int headerIndex;
    public CategoryItem headerItem;
    public String headerText = "";
    /**
     * Ids of the requests sent by the latest loadData; replies carrying other ids are ignored by
     * the handlers.
     */
    public Long detailRequestId, extraRequestId;
    public IndustryItemBinding binding;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(TrendItem event) {
        // The event's trendId is compared with the stored request id, so a reply to an earlier
        // load is dropped here.
        if (!Objects.equals(detailRequestId, event.trendId)) return;
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);

        // An entry sitting alone in the list is kept aside and put back after the header, because
        // slot 0 is about to be overwritten.
        ShopItem advert = null;
        if (data.getSize() == 1) {
            advert = data.getItem(0);
        }
        data.setItem(0, event);

        // With slug "A" and summary "B" the text becomes "<b>A</b><br/>B"; with a blank slug it is
        // the summary alone, or empty when the summary is null.
        String lVal = Objects.toString(event.summary, "");
        if (PhoneUtils.isNotBlank(event.slug)) {
            lVal = new StringBuilder("<b>").append(event.slug).append("</b><br/>").append(event.summary).toString();
        }

        // A blank text places no header and leaves headerIndex at its current value.
        if (PhoneUtils.isNotBlank(lVal)) {
            headerIndex = 1;
            headerItem = new CategoryItem(lVal, CategoryItem.CODE_THIRD);
            headerText = Objects.toString(headerItem.getItemId(), "");
            data.setItem(headerIndex, headerItem);
        }

        // Example: a list holding [X] with a non-blank header text becomes [detail, header, X];
        // with no header, X goes to index 1.
        if (advert != null) {
            data.setItem(headerIndex + 1, advert);
        }

        ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_trend_detail, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
        // The inflated root is itself the SwipeRefreshLayout, so it fills both the root and the
        // swipeRefresh slots of the binding.
        binding = new IndustryItemBinding(layout, recyclerView, layout);
        setContentView(layout);
        if (getIntent() != null) {
            BaseBundle extras = getIntent().getExtras();
            if (extras != null) {
                trendId = extras.getString("id", "");
            }
        }
        // Extras "1", "2" and "4" stay null when absent; only "3", the name, falls back to an
        // empty string.
        trendDate = getIntent() == null || getIntent().getExtras() == null ? null : getIntent().getExtras().getString("1");
        trendTime = getIntent() == null || getIntent().getExtras() == null ? null : getIntent().getExtras().getString("2");
        trendName = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getString("3") == null ? "" : getIntent().getExtras().getString("3");
        detailUrl = getIntent() == null || getIntent().getExtras() == null ? null : getIntent().getExtras().getString("4");
        if (detailUrl != null) {
            PrefsStore prefs;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(this);
                }
                prefs = PrefsStore.instance;
            }
            String token;
            // A missing store and a null token both become an empty token, which the blank check
            // below then rejects.
            if (prefs == null || (token = prefs.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
                token = "";
            }
            // The feed loader is sent only when there is both a URL and a non-blank access token.
            if (PhoneUtils.isNotBlank(token)) {
                new FeedItemLoader(detailUrl, token).send();
            }
        }
        data = new ItemList();
        adapter = new DetailAdapter(data, trendName);
        ((RecyclerView) binding.recyclerView).setAdapter((RecyclerView.Adapter) adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registration comes before loadData so that the replies to its requests reach the
        // @Subscribe handlers.
        app.core.EventBusHelper.getInstance().register(this);
        loadData();

        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(getColor(R.color.colorD2232A));
        binding.swipeRefresh.setOnRefreshListener(new AppActionDispatcher(this, 15));
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(ErrorMessageEvent event) {
        // Only failures of the current detail request open a dialog; a null detailRequestId
        // rejects every error.
        if (!(this.detailRequestId != null && Objects.equals(this.detailRequestId, event.requestId))) return;

        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);

        String message = "";
        // A null or unresolvable string id leaves the message empty instead of throwing.
        if (event.stringId != null) {
            try {
                message = getResources().getString(event.stringId);
            } catch (Exception e) {
                message = "";
            }
        }

        ErrorDialog dialog;
        if (this.errorDialog == null) {
            // The callback restarts the app and returns Unit to satisfy the Kotlin function type
            // that ErrorDialog expects.
            dialog = new ErrorDialog(this, message, () -> {
                restartApp();
                return Unit.INSTANCE;
            });
        } else {
            // An error dialog that is still on screen is not replaced
            if (this.errorDialog.isShowing()) return;
            dialog = new ErrorDialog(this, message, () -> {
                restartApp();
                return Unit.INSTANCE;
            });
        }
        // Kept so that a later error can check whether it is still showing, and so that onDestroy
        // can dismiss it.
        this.errorDialog = dialog;
        dialog.show();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(ExtraLoadedEvent event) {
        if (!(this.extraRequestId != null && Objects.equals(this.extraRequestId, event.requestId))) return;

        // This is the same slot the detail handler uses for the entry it kept aside, so whichever
        // reply is handled later decides that row.
        this.data.setItem(this.headerIndex + 1, new ExtraItem(event.item));

        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing is reapplied until a detail reply has built a header.
        if (this.headerItem != null) {
            this.data.setHeader(this.headerText);
            this.data.setItem(this.headerIndex, this.headerItem);
            this.adapter.showMessage(this.headerIndex);
        }

    }

    public final void loadData() {
        // Clearing the list and resetting headerIndex means the rebuilt list starts at slot 0 with
        // no header.
        this.data.clearItems();
        this.headerIndex = 0;
        DetailRequest request = new DetailRequest(this.trendId);
        // Storing the new id replaces the previous one, so replies to earlier loads fail the
        // checks in the handlers.
        this.detailRequestId = request.requestId;
        request.send();

        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            prefs = PrefsStore.instance;
        }
        // The extra request needs a store code; with a blank or missing one, nothing is sent and
        // extraRequestId keeps its previous value.
        String storeCode = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
        if (PhoneUtils.isNotBlank(storeCode)) {
            TrendRequest trendRequest = new TrendRequest(storeCode, this.trendDate, this.trendTime, this.trendId);
            this.extraRequestId = trendRequest.requestId;
            trendRequest.send();
        }

    }

    @Override
    public final void onDestroy() {
        // A dialog that is still open is dismissed before super.onDestroy runs, while its window
        // still exists.
        if (this.errorDialog != null) {
            this.errorDialog.dismiss();
        }

        super.onDestroy();
    }
}
