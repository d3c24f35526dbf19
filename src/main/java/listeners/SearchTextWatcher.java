package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

/**
 * Passes each change of the search field to the view's input-change listener and shows the delete
 * icon only while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final InputSearchView view;

    public SearchTextWatcher(InputSearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = String.valueOf(s);
        InputSearchView.access$getIDeleteContent(view).setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        view.inputChangeListener.invoke(text);
    }
}
