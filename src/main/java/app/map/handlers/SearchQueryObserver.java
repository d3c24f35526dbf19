/*
 * Observes a list of strings and, when its first element is non-null, launches a store lookup on
 * the search view model's scope with the default dispatcher. It passes a StoreToastAction so that
 * a found store is reported through the map activity.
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
        // A null list, an empty list or a null first element starts no lookup; elements after the
        // first are ignored.
        if (list != null) {
            String str = (String) kotlin.collections.CollectionsKt.firstOrNull(list);
            if (str != null) {
                SearchViewModel searchVM = this.activity.searchVM;
                StoreToastAction onSuccess = new StoreToastAction(this.activity);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchVM), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FindStoreByIdCoroutine(searchVM, str, onSuccess, null));
            }
        }
    }
}
