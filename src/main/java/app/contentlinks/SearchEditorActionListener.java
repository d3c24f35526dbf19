/*
 * Handles the search action of the query field on two search screens: type 0 drives
 * SearchNewsActivity and any other type drives SearchTrendActivity. Both paths trim the typed
 * text, hide the keyboard and clear focus. Blank input then gets a data_illegal toast. Otherwise
 * the query is stored, the list emptied, the adapter refreshed, a waiting dialog posted through
 * the EventBusHelper singleton, and page "1" of results requested. Other editor actions return
 * false so their default handling runs.
 */
package app.contentlinks;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.ItemList2;
import app.binding.SearchScreenBinding;
import app.core.EventBusHelper;
import app.trend.ui.TrendRequest;
import app.util.InstallationsComponents;
import app.util.text.PhoneUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import vn.syrimex.welrerix.app.R;

import welrerix.retail.myvincom.news.SearchNewsActivity;
import welrerix.retail.myvincom.trend.SearchTrendActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final BaseActivity activity;

    public SearchEditorActionListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // This class object is the lock used while lazily creating EventBusHelper.instance.
        Class<EventBusHelper> cls = EventBusHelper.class;
        int kind = this.type;
        boolean handled = true;
        if (kind == 0) {
            SearchNewsActivity searchNewsActivity = (SearchNewsActivity) this.activity;
            Intrinsics.checkNotNullParameter(searchNewsActivity, "this$0");
            // 3 is EditorInfo.IME_ACTION_SEARCH; any other action is left unhandled.
            if (actionId != 3) {
                return false;
            }
            String query = StringsKt.trim(searchNewsActivity.getBinding().header.queryInput.getText().toString()).toString();
            searchNewsActivity.hideKeyboard(searchNewsActivity.getBinding().header.queryInput);
            searchNewsActivity.getBinding().header.queryInput.clearFocus();
            // Blank input still consumes the action and leaves the previous query and results in
            // place.
            if (PhoneUtils.isBlank(query)) {
                Toast.makeText(searchNewsActivity, searchNewsActivity.getString(R.string.data_illegal), 0).show();
            } else {
                searchNewsActivity.query = query;
                ItemList2 itemList = searchNewsActivity.itemStore;
                // An unset lateinit property throws UninitializedPropertyAccessException here, so
                // the throw null after it is never reached.
                if (itemList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
                // The list is emptied and the adapter notified before the request, so old results
                // disappear while new ones load.
                itemList.clear();
                searchNewsActivity.getAdapter().notifyDataSetChanged();
                EventBusHelper eventBusHelper;
                synchronized (cls) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper = EventBusHelper.instance;
                }
                if (eventBusHelper != null) {
                    InstallationsComponents.postWaitingDialog(eventBusHelper);
                }
                // Requests page "1" with the screen's slug and the new query; the trend path does
                // the same with slugCenter.
                new NewsListRequest(searchNewsActivity.slug, searchNewsActivity.query, "1").execute();
            }
            return true;
        }
        SearchTrendActivity searchTrendActivity = (SearchTrendActivity) this.activity;
        Intrinsics.checkNotNullParameter(searchTrendActivity, "this$0");
        if (actionId != 3) {
            return false;
        }
        // The binding is read and checked again before each of its three uses.
        SearchScreenBinding screenBinding = searchTrendActivity.binding;
        if (screenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String trendQuery = StringsKt.trim(screenBinding.header.queryInput.getText().toString()).toString();
        SearchScreenBinding screenBinding2 = searchTrendActivity.binding;
        if (screenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchTrendActivity.hideKeyboard(screenBinding2.header.queryInput);
        SearchScreenBinding screenBinding3 = searchTrendActivity.binding;
        if (screenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        screenBinding3.header.queryInput.clearFocus();
        if (PhoneUtils.isBlank(trendQuery)) {
            Toast.makeText(searchTrendActivity, searchTrendActivity.getString(R.string.data_illegal), 0).show();
        } else {
            searchTrendActivity.query = trendQuery;
            ItemList2 itemList2 = searchTrendActivity.listTrend;
            if (itemList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listTrend");
                throw null;
            }
            itemList2.clear();
            RecyclerView.Adapter trendAdapter = searchTrendActivity.trendAdapter;
            if (trendAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trendAdapter");
                throw null;
            }
            trendAdapter.notifyDataSetChanged();
            EventBusHelper eventBusHelper2;
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper2 = EventBusHelper.instance;
            }
            if (eventBusHelper2 != null) {
                InstallationsComponents.postWaitingDialog(eventBusHelper2);
            }
            new TrendRequest(searchTrendActivity.slugCenter, searchTrendActivity.query, "1").execute();
        }
        // Only the search action reaches this point, and it returns true whether or not the query
        // was blank.
        return handled;
    }
}
