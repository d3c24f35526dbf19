/*
 * Observes a list of strings. When yc.l_2.b0 yields a non-null string from it, it starts a
 * FindStoreByIdCoroutine for that string through bf.b_2.r on a scope derived from the search view
 * model, passing a new StoreToastAction as the callback.
 */
package app.map.handlers;

import androidx.lifecycle.Observer;

import app.navigation2.FindStoreByIdCoroutine;
import app.navigation2.SearchViewModel;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class SearchQueryObserver implements Observer {
    public final VHMMapActivity activity;

    public SearchQueryObserver(VHMMapActivity activityArg) {
        this.activity = activityArg;
    }

    @Override
    public final void onChanged(Object output) {
        List list = (List) output;
        // A null list, or a null string picked from it, starts nothing.
        if (list != null) {
            String str = (String) yc.l_2.b0(list);
            if (str != null) {
                SearchViewModel searchVM = this.activity.searchVM;
                StoreToastAction onSuccess = new StoreToastAction(this.activity);
                bf.b_2.r(b.b_2.x(searchVM), Dispatchers.a, new FindStoreByIdCoroutine(searchVM, str, onSuccess, null), 2);
            }
        }
    }
}
