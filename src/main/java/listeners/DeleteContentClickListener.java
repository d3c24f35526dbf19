package listeners;

import android.view.View;

import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The delete icon of the search field: clears the typed text. */
public final class DeleteContentClickListener implements Function1<View, Unit> {
    public final InputSearchView view;

    public DeleteContentClickListener(InputSearchView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(View clicked) {
        view.clearSearchText();
        return Unit.INSTANCE;
    }
}
