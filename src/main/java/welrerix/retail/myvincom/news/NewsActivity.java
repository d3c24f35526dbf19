/*
 * Shows a two-column grid of news for the center slug stored in preferences, with pull-to-refresh
 * and a no-result message. onCreate binds the layout and builds one RefreshableItemStore that both
 * the adapter and this activity hold. It then wires the toolbar, scroll and refresh listeners.
 * Only when the stored slug is not blank does it register on the event bus and send the first list
 * request. Each NewsSection event then adds a page of sections to the store, with a count row
 * first when page is 1, and switches between the grid and the no-result text. RefreshEvent only
 * stops the refresh spinner.
 */
package welrerix.retail.myvincom.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.NotifyRefreshListener;

import com.google.android.material.divider.MaterialDivider;

import app.binding.ActivityNewsBinding;

import app.contentlinks.NewsAdapter;
import app.contentlinks.NewsListRequest;
import app.contentlinks.NewsScrollListener;
import app.contentlinks.NewsSection;

import app.base.BaseActivity;
import app.base.RefreshableItemStore;

import java.util.HashMap;

import app.core.PrefsStore;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import app.database.dao.MapDataDao;
import app.message.CountResultMessage;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.util.text.PhoneUtils;
import paging.Pagination;
import app.events.RefreshEvent;
import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class NewsActivity extends BaseActivity {
    public static final int UNSET;
    public NewsAdapter adapter;
    public RefreshableItemStore data;
    /**
     * Page count taken from the last response header; 0 when the header carries none or before any
     * response.
     */
    public int totalPages;
    /**
     * Current page, reset to 1 in onCreate; the count row is added only while it equals 1, so code
     * that pages forward must raise it before the next response arrives.
     */
    public int page = 1;
    /**
     * True until the first NewsSection is handled; onCreate sets it back to true.
     */
    public boolean isFirstLoad = true;
    /**
     * Center slug read from preferences under SLUG_CENTER; when it is blank no request is sent and
     * the activity does not register on the bus.
     */
    public String slugCenter = "";
    /**
     * Keyword copied into the store on every handled page; onCreate resets it to empty.
     */
    public String keyword = "";
    /**
     * Set in onCreate only after every required child view is found; each access checks it and
     * throws the uninitialized-property error when it is still null.
     */
    public ActivityNewsBinding binding;

    static {
        UNSET = 0;
    }

    /**
     * Runs on the main thread for each NewsSection the event bus delivers, which needs the
     * registration done in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(final NewsSection eventNews) {
        Intrinsics.checkNotNullParameter(eventNews, "eventNews");
        final HashMap sections = eventNews.sections;
        final Pagination header = eventNews.header;
        ActivityNewsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // During pull-to-refresh the old rows are cleared before the new page is added, so the
        // refreshed result replaces the list instead of being appended after it; the spinner is
        // stopped in the same step.
        if (binding.swipeRefresh.isRefreshing()) {
            RefreshableItemStore data = this.data;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            data.clearItems();
            ActivityNewsBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
        }
        isFirstLoad = false;
        // A missing totalPages in the header counts as 0 pages.
        Integer headerTotalPages = header.totalPages;
        totalPages = headerTotalPages != null ? headerTotalPages.intValue() : 0;
        RefreshableItemStore data2 = this.data;
        if (data2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // The keyword is handed to the store before any rows are added, so rows added below are
        // stored after it is set.
        data2.setKeyword(keyword);
        // Only the first page gets the count row, built from totalResult or 0 when that is
        // missing, so later pages append sections without repeating it.
        if (1 == page) {
            RefreshableItemStore data3 = this.data;
            if (data3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            Integer headerCount = header.totalResult;
            data3.addItem(new CountResultMessage(headerCount != null ? headerCount.intValue() : 0));
        }
        RefreshableItemStore data4 = this.data;
        if (data4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        data4.addSections(sections);
        RefreshableItemStore data5 = this.data;
        if (data5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // A size of 1 or less counts as empty. On page 1 the count row already fills one slot, so
        // a first page needs at least one more row for the grid to show.
        if (data5.getSize() > 1) {
            ActivityNewsBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = binding3.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.VISIBLE);
            ActivityNewsBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View textView = binding4.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoResult");
            textView.setVisibility(View.GONE);
        } else {
            // Empty state: the toolbar image view is disabled, the grid is hidden and the
            // no-result text is shown.
            ActivityNewsBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) binding5.includeToolbar.converter).setEnabled(false);
            ActivityNewsBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = binding6.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
            recyclerView2.setVisibility(View.GONE);
            ActivityNewsBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View textView2 = binding7.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtNoResult");
            textView2.setVisibility(View.VISIBLE);
        }
        // The whole data set is redrawn because rows may have been cleared, added, or both in this
        // call.
        NewsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Inflates the layout and looks up each required child in turn. missingId holds the id being
     * looked up at each step, so the exception at the end names the first view that is absent.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_news, null, false);
        int missingId = R.id.includeToolbar;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.includeToolbar);
        if (findChildViewById != null) {
            // The included toolbar is wrapped by MapDataDao.bind, and its fields are used later
            // for the navigation click, title text and image view.
            MapDataDao bind = MapDataDao.bind(findChildViewById);
            missingId = R.id.line;
            // The divider is only checked for presence; it is not kept in the binding.
            if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.line)) != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.txtNoResult;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtNoResult);
                        if (textView != null) {
                            this.binding = new ActivityNewsBinding(
                                    (ConstraintLayout) inflate,
                                    bind,
                                    recyclerView,
                                    swipeRefreshLayout,
                                    textView);
                            setContentView(inflate);
                            PrefsStore instance;
                            // PrefsStore is created on first use as a shared instance under the
                            // class lock, so concurrent first calls build it only once.
                            synchronized (PrefsStore.class) {
                                if (PrefsStore.instance == null) {
                                    PrefsStore.instance = new PrefsStore(this);
                                }
                                instance = PrefsStore.instance;
                            }
                            this.slugCenter = String.valueOf(instance != null ? instance.getStringOrDefault("SLUG_CENTER", "") : null);
                            Context baseContext = getBaseContext();
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 2);
                            // Rows of the adapter's count view type span both columns and every
                            // other row takes one. For example, the count row at position 0 fills
                            // a whole row and the next two news items sit side by side.
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public final int getSpanSize(int position) {
                                    NewsAdapter adapter = NewsActivity.this.adapter;
                                    if (adapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    if (adapter.countViewType != adapter.getItemViewType(position)) {
                                        return 1;
                                    }
                                    return 2;
                                }
                            });
                            ActivityNewsBinding binding2 = this.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.recyclerView.setLayoutManager(gridLayoutManager);
                            // The same store goes to the adapter and to data, so rows the event
                            // handler adds are what the adapter draws after notifyDataSetChanged.
                            RefreshableItemStore paginatedListStore = new RefreshableItemStore();
                            this.data = paginatedListStore;
                            NewsAdapter newsAdapter = new NewsAdapter(paginatedListStore, 2);
                            this.adapter = newsAdapter;
                            ActivityNewsBinding binding3 = this.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.recyclerView.setAdapter(newsAdapter);
                            // Paging state is reset before the scroll listener is attached, since
                            // that listener receives this activity, whose paging fields are
                            // public.
                            this.page = 1;
                            this.totalPages = 0;
                            this.isFirstLoad = true;
                            this.keyword = "";
                            ActivityNewsBinding binding4 = this.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.recyclerView.addOnScrollListener(new NewsScrollListener(this));
                            ActivityNewsBinding binding5 = this.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Toolbar) binding5.includeToolbar.insertionAdapter).setNavigationOnClickListener(new ClickDispatcher(this, 8));
                            ActivityNewsBinding binding6 = this.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) binding6.includeToolbar.adapters).setText(getString(R.string.news));
                            ActivityNewsBinding binding7 = this.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageView) binding7.includeToolbar.converter).setOnClickListener(new ActionClickListener(this, 8));
                            ActivityNewsBinding binding8 = this.binding;
                            if (binding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SwipeRefreshLayout) binding8.swipeRefresh).setRefreshing(false);
                            ActivityNewsBinding binding9 = this.binding;
                            if (binding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SwipeRefreshLayout) binding9.swipeRefresh).setColorSchemeColors(getColor(R.color.colorD2232A));
                            ActivityNewsBinding binding10 = this.binding;
                            if (binding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SwipeRefreshLayout) binding10.swipeRefresh).setOnRefreshListener(new NotifyRefreshListener(this, 10));
                            PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                            // Without a center slug the method returns with no request and no bus
                            // registration, so no NewsSection is handled and the grid stays empty.
                            if (PhoneUtils.isNotBlank(this.slugCenter)) {
                                showWaitingDialog();
                                // Registration comes before the request executes, so a reply
                                // posted on the bus has a subscriber to reach.
                                app.core.EventBusHelper.getInstance().register(this);
                                new NewsListRequest(this.slugCenter, "", "1").execute();
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message carries that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Stops the refresh spinner on any RefreshEvent, whatever it holds, without touching the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent eventNews) {
        Intrinsics.checkNotNullParameter(eventNews, "eventNews");
        ActivityNewsBinding binding = this.binding;
        if (binding != null) {
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
