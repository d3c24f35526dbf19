/*
 * Shows the search header's close icon while the query box holds non-blank text and hides it
 * otherwise, updating on each text change.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import viewbinding.ActivitySearchHomeBinding;


import welrerix.retail.myvincom.searchall.SearchHomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryWatcher implements TextWatcher {
    public final SearchHomeActivity searchActivity;

    public SearchQueryWatcher(SearchHomeActivity searchHomeActivity) {
        this.searchActivity = searchHomeActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only the non-null check runs here and in afterTextChanged; the icon is updated only from
        // onTextChanged.
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Trimming makes whitespace-only input count as empty, e.g. three spaces hide the icon
        // while a b shows it.
        if (charSequence.toString().trim().length() == 0) {
            SearchHomeActivity searchHomeActivity = this.searchActivity;
            ActivitySearchHomeBinding searchHeaderBinding = searchHomeActivity.binding;
            // The activity's binding must be set before the first text change; otherwise this
            // throws UninitializedPropertyAccessException.
            if (searchHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            searchHeaderBinding.header.closeIcon.setVisibility(View.GONE);
            return;
        }
        SearchHomeActivity searchHomeActivity2 = this.searchActivity;
        ActivitySearchHomeBinding searchHeaderBinding2 = searchHomeActivity2.binding;
        if (searchHeaderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        searchHeaderBinding2.header.closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }
}
