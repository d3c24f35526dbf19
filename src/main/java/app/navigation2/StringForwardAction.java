/*
 * A one-argument callback that posts each non-null string it receives into the navigation view
 * model's searchTextLiveData.
 */
package app.navigation2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StringForwardAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final NavigationViewModel this$0;

    public StringForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Unit invoke(String object) {
        String value = (String) object;
        // A null string makes this check throw before anything is posted.
        Intrinsics.checkNotNullParameter(value, "it");
        // Observers get the text later on the main thread, and only the latest text if several
        // arrive quickly.
        this.this$0.searchTextLiveData.postValue(value);
        return Unit.INSTANCE;
    }
}
