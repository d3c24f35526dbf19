/*
 * Searches stores and map columns for a typed keyword on a background dispatcher and publishes the
 * results through LiveData. searchStoreByNameOrKeyword stores the keyword in a volatile field and
 * launches SearchStoresCoroutine on the default dispatcher; that body filters pendingColumns into
 * matchedColumns and allStores into a result list, then posts an empty-state code and the list.
 * Each run reads the shared keyword when it executes, not when it was launched, so quick
 * successive calls may all search for the latest keyword.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlinx.coroutines.BuildersKt;

import app.image.IndoorNavigator;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.text.StringsKt;

public final class SearchViewModel extends AndroidViewModel {
    /**
     * Full store list, searched here by keyword and by FindStoreByIdCoroutine by id; elements are
     * cast to StoreInfo.
     */
    public final ArrayList allStores;
    /**
     * Columns from pendingColumns that matched the latest keyword, held in a concurrent queue so
     * it can be read from other threads while a search refills it.
     */
    public final ConcurrentLinkedQueue<ColumnInfo> matchedColumns;
    public final MutableLiveData<Integer> emptyState;
    public volatile int matchedCount;
    /**
     * Volatile, so a search on a default-dispatcher thread sees the value last set by
     * searchStoreByNameOrKeyword.
     */
    public volatile String keyword;
    public final ArrayList recentSearches;
    public volatile boolean searchActive;
    public final IndoorNavigator sdkRepository;
    public final MutableLiveData<List<StoreInfo>> storeResults;
    /**
     * Only its emptiness is read here: it decides whether an empty result list reports state 2 or
     * state 0.
     */
    public final ArrayList pendingStores = new ArrayList();
    public final ConcurrentLinkedQueue<ColumnInfo> pendingColumns = new ConcurrentLinkedQueue<>();

    @DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.SearchViewModel$searchStoreByNameOrKeyword$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
    public final class SearchStoresCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public SearchStoresCoroutine(Continuation<? super SearchStoresCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SearchStoresCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            SearchStoresCoroutine coroutine = (SearchStoresCoroutine) (Object) create(obj, (Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            SearchViewModel searchViewModel = SearchViewModel.this;
            // Cleared at the start and filled in one batch at the end, so a reader during a run
            // may see it empty.
            searchViewModel.matchedColumns.clear();
            ArrayList matchedList = new ArrayList<>();
            for (ColumnInfo it : searchViewModel.pendingColumns) {
                // Matching starts from the name formatted by the sdk_column_name resource, not the
                // raw name, so any text the resource adds before the name must also be typed.
                String columnName = searchViewModel.getApplication().getString(vn.syrimex.welrerix.app.R.string.sdk_column_name, it.getName());
                Intrinsics.checkNotNullExpressionValue(columnName, "getApplication<Applicati\u2026sdk_column_name, it.name)");
                // a "A-B" column also matches the last keyword word written as "AB" or "BA"
                boolean matches = StringsKt.startsWith(columnName, searchViewModel.keyword, true)
                        || StringsKt.split(it.getName(), new String[]{"-"}, false, 0).size() > 1
                        && (StringsKt.startsWith(StringsKt.split(it.getName(), new String[]{"-"}, false, 0).get(0)
                        + StringsKt.split(it.getName(), new String[]{"-"}, false, 0).get(1),
                        (CharSequence) CollectionsKt.last(StringsKt.split(searchViewModel.keyword, new String[]{" "}, false, 0)), true)
                        || StringsKt.startsWith(StringsKt.split(it.getName(), new String[]{"-"}, false, 0).get(1)
                        + StringsKt.split(it.getName(), new String[]{"-"}, false, 0).get(0),
                        (CharSequence) CollectionsKt.last(StringsKt.split(searchViewModel.keyword, new String[]{" "}, false, 0)), true));
                // Example: raw name B-3, keyword col 3b. If the formatted name does not start with
                // col 3b, the parts B and 3 give B3 and 3B, and the last word 3b is a
                // case-insensitive prefix of 3B, so the column matches. Only the first two parts
                // are used, and an empty keyword matches every column.
                if (matches) {
                    matchedList.add(it);
                }
            }
            searchViewModel.matchedColumns.addAll(matchedList);
            // matchedCount mirrors the queue size just after this run's additions.
            searchViewModel.matchedCount = searchViewModel.matchedColumns.size();
            SearchViewModel searchViewModel2 = SearchViewModel.this;
            ArrayList storeList = new ArrayList<>();
            for (Object element : searchViewModel2.allStores) {
                StoreInfo it2 = (StoreInfo) element;
                boolean matches;
                // A store matches when the keyword is empty, its name starts with it, or its
                // optional keyword field does, all ignoring case. With keyword caf, Cafe One
                // matches while The Cafe with no keyword field does not.
                if (searchViewModel2.keyword.length() != 0 && !StringsKt.startsWith(it2.getName(), searchViewModel2.keyword, true)) {
                    String keyword = it2.getKeyword();
                    matches = keyword != null && StringsKt.startsWith(keyword, searchViewModel2.keyword, true);
                } else {
                    matches = true;
                }
                if (matches) {
                    storeList.add(element);
                }
            }
            // Checks for any SHOP entry; when there is none, the list is empty or holds only other
            // types, which the state code below separates.
            Object firstShop = null;
            for (Object element : storeList) {
                if (Intrinsics.areEqual(((StoreInfo) element).getType(), "SHOP")) {
                    firstShop = element;
                    break;
                }
            }
            if (firstShop != null) {
                Object firstOther = null;
                for (Object element : storeList) {
                    if (!Intrinsics.areEqual(((StoreInfo) element).getType(), "SHOP")) {
                        firstOther = element;
                        break;
                    }
                }
                // mixed results keep the previous empty state
                if (firstOther != null) {
                    SearchViewModel.this.storeResults.postValue(storeList);
                    return Unit.INSTANCE;
                }
            }
            // 0: shops found or nothing loaded, 1: only non-shop results, 2: no results
            int state;
            // Traced cases: all SHOP gives 0, only other types give 1, no results with
            // pendingStores non-empty give 2, and no results with pendingStores empty give 0 from
            // the else branch.
            if (!storeList.isEmpty() || !searchViewModel2.pendingStores.isEmpty()) {
                Object shop = null;
                for (Object element : storeList) {
                    if (Intrinsics.areEqual(((StoreInfo) element).getType(), "SHOP")) {
                        shop = element;
                        break;
                    }
                }
                if (shop == null) {
                    Object other = null;
                    for (Object element : storeList) {
                        if (!Intrinsics.areEqual(((StoreInfo) element).getType(), "SHOP")) {
                            other = element;
                            break;
                        }
                    }
                    state = other != null ? 1 : 2;
                } else {
                    state = 0;
                }
            } else {
                state = 0;
            }
            // Both values use postValue because this body runs on the default dispatcher, not the
            // main thread.
            searchViewModel2.emptyState.postValue(state);
            SearchViewModel.this.storeResults.postValue(storeList);
            return Unit.INSTANCE;
        }
    }

    public SearchViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.sdkRepository = IndoorNavigator.getInstance();
        this.allStores = new ArrayList();
        this.matchedColumns = new ConcurrentLinkedQueue<>();
        this.recentSearches = new ArrayList();
        // keyword starts as an empty string, so it is never null when a search reads it.
        this.keyword = "";
        this.storeResults = new MutableLiveData<>();
        this.emptyState = new MutableLiveData<>();
    }

    /**
     * Runs are not cancelled when a new one starts; each posts its own results, so whichever
     * finishes last decides what observers end with.
     */
    public final void searchStoreByNameOrKeyword(String keywordInput) {
        Intrinsics.checkNotNullParameter(keywordInput, "keywordInput");
        this.keyword = keywordInput;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchStoresCoroutine(null));
    }
}
