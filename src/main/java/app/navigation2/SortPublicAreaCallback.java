/*
 * Handles the id list returned by findNearestAreas. It first appends the list to the sort trace
 * file, then rebuilds the stores in the order of the ids. The stores matching each id go into the
 * shared sorted list in id order, followed by every unmatched store in its original order.
 * SortPublicAreaCoroutine is then launched on the main dispatcher with that list. When no ids come
 * back, SortPublicAreaDeliverContinuation is launched with the unsorted list instead.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.image.AppLogger;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SortPublicAreaCallback extends Lambda implements Function1 {
    /**
     * All candidate stores, in their original order.
     */
    public final List<StoreInfo> mSearchStoreList;
    /**
     * Output list, filled in place. SortPublicAreaContinuation creates it empty for each run.
     */
    public final ArrayList mSortedPublicAreaList;
    public final SearchViewModel this$0;
    /**
     * Receives the final list on the main thread.
     */
    public final Function1<List<StoreInfo>, Unit> resultCallback;

    public SortPublicAreaCallback(List list, ArrayList arrayList, SearchViewModel searchViewModel, Function1 function1) {
        super(1);
        this.mSearchStoreList = list;
        this.mSortedPublicAreaList = arrayList;
        this.this$0 = searchViewModel;
        this.resultCallback = function1;
    }

    @Override
    public final Object invoke(Object value) {
        List ids = (List) value;
        // A null id list throws before anything is logged or sorted.
        Intrinsics.checkNotNullParameter(ids, "it");
        AppLogger logger = AppLogger.Companion.getInstance();
        // For example, ids [a, b] give "sortPublicArea 2\n\r[a, b]".
        String content = new StringBuilder("sortPublicArea ").append(ids.size()).append("\n\r").append(ids).toString();
        Intrinsics.checkNotNullParameter(content, "content");
        // append the result to the sort trace file
        try {
            File file = new File(logger.folder, "MAP_NAVIGATION_SORT_TRACE.txt");
            // The file is created only when missing, and later calls append to it.
            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true);
                file.setWritable(true);
            }
            // Each entry starts on a new line with a millisecond timestamp, then five tabs, then
            // the content.
            String line = "\n"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date(System.currentTimeMillis()))
                    + "\t\t\t\t\t" + content;
            // true opens the file in append mode, so earlier entries are kept.
            FileOutputStream stream = new FileOutputStream(file, true);
            byte[] bytes = line.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            stream.write(bytes);
            stream.close();
        } catch (IOException e) {
            // A logging failure is printed and ignored, and sorting still goes ahead.
            e.printStackTrace();
        }
        CoroutineScope scope;
        MainCoroutineDispatcher mainDispatcher;
        Function2 block;
        if (!ids.isEmpty()) {
            Iterable stores = this.mSearchStoreList;
            List sorted = this.mSortedPublicAreaList;
            // stores in the order of the returned ids
            for (String id : (List<String>) ids) {
                Iterator iterator = stores.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!Intrinsics.areEqual(((StoreInfo) candidate).getId(), id));
                StoreInfo info = (StoreInfo) candidate;
                if (info != null) {
                    sorted.add(info);
                }
            }
            // stores without a returned id go to the end
            Iterable allStores = this.mSearchStoreList;
            Iterable sortedStores = this.mSortedPublicAreaList;
            ArrayList remaining = new ArrayList<>();
            // Each store is kept as remaining only if no store already in the sorted list has its
            // id. Continuing the example, s3 is kept, which gives [s2, s1, s3]. A second store
            // sharing a matched id is dropped.
            for (Object store : allStores) {
                StoreInfo info = (StoreInfo) store;
                Iterator iterator = sortedStores.iterator();
                while (true) {
                    Object match;
                    if (iterator.hasNext()) {
                        match = iterator.next();
                        if (!Intrinsics.areEqual(((StoreInfo) match).getId(), info.getId())) {
                            continue;
                        }
                    } else {
                        match = null;
                    }
                    if (match == null) {
                        remaining.add(store);
                    }
                    break;
                }
            }
            // Remaining stores go after the matched ones, in their original order.
            if (!remaining.isEmpty()) {
                this.mSortedPublicAreaList.addAll(remaining);
            }
            scope = ViewModelKt.getViewModelScope(this.this$0);
            mainDispatcher = Dispatchers.getMain();
            // Receives the callback and the now complete sorted list.
            block = new SortPublicAreaCoroutine(this.resultCallback, this.mSortedPublicAreaList, null);
        } else {
            scope = ViewModelKt.getViewModelScope(this.this$0);
            mainDispatcher = Dispatchers.getMain();
            // With no ids, the callback gets the original list unchanged.
            block = new SortPublicAreaDeliverContinuation(this.resultCallback, this.mSearchStoreList, null);
        }
        // One launch covers both branches, on the main dispatcher in the search view model's
        // scope.
        BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
