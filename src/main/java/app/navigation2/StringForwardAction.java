/*
 * A one-argument function object that passes a non-null String to k on the NavigationViewModel's
 * searchTextLiveData and returns Unit.
 */
package app.navigation2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StringForwardAction extends Lambda implements Function1 {
    public final NavigationViewModel this$0;

    public StringForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        String value = (String) object;
        // A null argument throws here, naming the parameter "it", before the live data is touched.
        Intrinsics.checkNotNullParameter(value, "it");
        this.this$0.searchTextLiveData.k(value);
        return Unit.INSTANCE;
    }
}
