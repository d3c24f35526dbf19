package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

/**
 * The keyboard's search action on the search field: the current text goes to the view's search
 * listener and the keyboard closes. kind 0 is the InputSearchView field, the only one built.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final InputSearchView view;
    public final int kind;

    public SearchEditorActionListener(InputSearchView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        view.hideKeyboard();
        view.inputSearchListener.invoke(view.getText());
        return true;
    }
}
