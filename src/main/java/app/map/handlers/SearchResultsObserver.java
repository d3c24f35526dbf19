/*
 * Updates the map activity's search header when a new list of store results arrives. The total is
 * the search view model's matchedCount plus the list size. That total decides whether the result
 * container, the summary line and the empty-state layout are visible. The summary line is built
 * from a plural string, with the count and the keyword coloured. The three tabs are then
 * relabelled: tab 0 with the number of entries whose type is "SHOP", tab 1 with all other entries,
 * and tab 2 with matchedCount alone. Both searchVM and binding must be initialised before this
 * runs.
 */
package app.map.handlers;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;
import ui.ActivityMapBinding.SearchHeader;
import app.navigation2.SearchViewModel;
import vn.syrimex.welrerix.app.R;

public final class SearchResultsObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public SearchResultsObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        List<? extends StoreInfo> list2 = (List<? extends StoreInfo>) o;

        VHMMapActivity holder = this.activity;
        SearchViewModel searchViewModel = holder.searchVM;
        if (searchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchVM");
            throw null;
        }
        // The total starts from matchedCount, and a null list adds nothing. For example,
        // matchedCount 3 with a list of 5 gives 8, and a null list with matchedCount 0 gives 0.
        int size = searchViewModel.matchedCount;
        if (list2 != null) {
            size += list2.size();
        }
        ActivityMapBinding activityMapBinding = holder.binding;
        int i;
        if (activityMapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A total of 0 makes the whole result container GONE; any other total makes it VISIBLE.
        activityMapBinding.searchHeader.searchResultContainer.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        ActivityMapBinding activityMapBinding2 = holder.binding;
        if (activityMapBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SearchHeader searchHeader = activityMapBinding2.searchHeader;
        View txtSearchResult = (TextView) searchHeader.txtSearchResult;
        // The summary line is VISIBLE (0) only when the total is above zero and the search text is
        // non-empty; otherwise it is GONE (8).
        if (size != 0) {
            String text = ((InputSearchView) searchHeader.inputSearch).getText();
            if (text != null && text.length() != 0) {
                i = 0;
            } else {
                i = 8;
            }
        } else {
            i = 8;
        }
        txtSearchResult.setVisibility(i);

        ActivityMapBinding activityMapBinding3 = holder.binding;
        if (activityMapBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) activityMapBinding3.searchHeader.txtSearchResult;
        Resources resources = holder.getResources();
        // The summary uses found_result_with_keyword, with the plural form chosen by the total.
        // Its two format arguments are the total as a string and the current search text.
        Object[] formatArgs = new Object[2];
        formatArgs[0] = String.valueOf(size);
        ActivityMapBinding activityMapBinding4 = holder.binding;
        if (activityMapBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        formatArgs[1] = ((InputSearchView) activityMapBinding4.searchHeader.inputSearch).getText();
        String quantityString = resources.getQuantityString(R.plurals.found_result_with_keyword, size, formatArgs);
        textView.setText(quantityString);

        ActivityMapBinding activityMapBinding5 = holder.binding;
        if (activityMapBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = (TextView) activityMapBinding5.searchHeader.txtSearchResult;
        int color = holder.getResources().getColor(R.color.colorSDKPrimary);
        // The two substrings to colour are the number_result plural text for the same total and
        // the search keyword. Each one is then looked up inside the summary text just set.
        String[] highlights = new String[2];
        highlights[0] = holder.getResources()
                .getQuantityString(R.plurals.number_result, size, String.valueOf(size));
        ActivityMapBinding activityMapBinding6 = holder.binding;
        if (activityMapBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        highlights[1] = ((InputSearchView) activityMapBinding6.searchHeader.inputSearch).getText();
        // The text is read back from the view, so the span offsets match exactly the string that
        // is displayed.
        String charSequence = textView2.getText().toString();
        SpannableString spannableString = new SpannableString(charSequence);
        // Colour the result count and the keyword inside the summary text
        for (int i3 = 0; i3 < 2; i3++) {
            String str = highlights[i3];
            // indexOf is case-sensitive (ignoreCase false) and returns the first match, so only
            // the first occurrence of each substring is coloured.
            int start = kotlin.text.StringsKt.indexOf(charSequence, str, 0, false);
            // A fresh ForegroundColorSpan is created per substring, because one span object can be
            // attached at only one range. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // inserted at either edge is not coloured.
            spannableString.setSpan(new ForegroundColorSpan(color), start, str.length() + start, 33);
        }
        // BufferType.SPANNABLE makes the view keep the spans on the text it stores.
        textView2.setText(spannableString, TextView.BufferType.SPANNABLE);

        View emptyLayout;
        int i4;
        // The labelled block chooses the empty-state visibility. It breaks out with VISIBLE only
        // when the total is 0 and the keyword is non-empty; every other case falls through to
        // GONE.
        emptyCheck:
        {
            if (size == 0) {
                ActivityMapBinding activityMapBinding7 = holder.binding;
                if (activityMapBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((InputSearchView) activityMapBinding7.searchHeader.inputSearch).getText().length() > 0) {
                    ActivityMapBinding activityMapBinding8 = holder.binding;
                    if (activityMapBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView3 = (TextView) activityMapBinding8.emptyState.txtKeyword;
                    StringBuilder sb = new StringBuilder();
                    ActivityMapBinding activityMapBinding9 = holder.binding;
                    if (activityMapBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The keyword is wrapped in double quotes for the empty-state text; for
                    // example, the keyword cafe is shown as "cafe".
                    sb.append("\"" + ((InputSearchView) activityMapBinding9.searchHeader.inputSearch).getText());
                    sb.append('\"');
                    textView3.setText(sb.toString());

                    ActivityMapBinding activityMapBinding10 = holder.binding;
                    if (activityMapBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    emptyLayout = (LinearLayout) activityMapBinding10.emptyState.emptyLayout;
                    i4 = 0;
                    break emptyCheck;
                }
            }
            ActivityMapBinding activityMapBinding11 = holder.binding;
            if (activityMapBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyLayout = (LinearLayout) activityMapBinding11.emptyState.emptyLayout;
            i4 = 8;
        }
        emptyLayout.setVisibility(i4);

        ActivityMapBinding activityMapBinding12 = holder.binding;
        if (activityMapBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getTabAt returns null when there is no tab at that index, and such a tab is simply
        // skipped.
        TabLayout.Tab storeTab = ((TabLayout) activityMapBinding12.searchHeader.searchTabs).getTabAt(0);
        if (storeTab != null) {
            int i5 = 0;
            if (list2 != null) {
                for (StoreInfo info : list2) {
                    // An entry that is null, or whose type is null, does not count as "SHOP", so
                    // it is counted for the public place tab instead. For example, entries of
                    // types SHOP and FOOD plus a null entry give 1 here and 2 below.
                    if (Intrinsics.areEqual(info == null ? null : info.getType(), "SHOP")) {
                        i5++;

                        // The counter is checked for wrapping past Integer.MAX_VALUE, and
                        // throwCountOverflow then throws an ArithmeticException.
                        if (i5 < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            storeTab.setText(holder.getString(R.string.sdk_store, i5));
        }
        ActivityMapBinding activityMapBinding13 = holder.binding;
        if (activityMapBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab publicPlaceTab = ((TabLayout) activityMapBinding13.searchHeader.searchTabs).getTabAt(1);
        if (publicPlaceTab != null) {
            int i5 = 0;
            if (list2 != null) {
                for (StoreInfo info2 : list2) {
                    // This test is the exact complement of the "SHOP" test above, so tabs 0 and 1
                    // together count every list entry. matchedCount is not split between them.
                    if (!Intrinsics.areEqual(info2 == null ? null : info2.getType(), "SHOP")) {
                        i5++;

                        if (i5 < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            publicPlaceTab.setText(holder.getString(R.string.sdk_public_place, i5));
        }
        ActivityMapBinding activityMapBinding14 = holder.binding;
        if (activityMapBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab sortTab = ((TabLayout) activityMapBinding14.searchHeader.searchTabs).getTabAt(2);
        if (sortTab != null) {
            SearchViewModel searchViewModel2 = holder.searchVM;
            if (searchViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchVM");
                throw null;
            }
            // Tab 2 shows matchedCount alone, without the list size that the total includes.
            sortTab.setText(holder.getString(R.string.sdk_sort_column, searchViewModel2.matchedCount));
        }
        // The function type requires a return value, so Unit is returned after all the header and
        // tab updates.
        return Unit.INSTANCE;
    }
}
