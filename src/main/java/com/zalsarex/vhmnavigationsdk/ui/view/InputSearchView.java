/*
 * Builds a search box by inflating an edit text layout into this RelativeLayout and adding a
 * delete icon at its end. Text changes and editor actions reach the watcher and action listener
 * built with this view. The delete icon gets a single-click listener. The two callback fields
 * start as default instances and are replaced through `setInPutChanged` and `setInputSearch`. The
 * constructor must inflate the layout before it first touches `getETSearch`, because that lookup
 * searches the inflated children.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import u.ViewExtensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import listeners.DeleteContentClickListener;
import listeners.SearchEditorActionListener;
import listeners.SearchTextWatcher;

import vn.syrimex.welrerix.app.R;

public final class InputSearchView extends RelativeLayout {
    public static final int defaultValue = 0;
    public Job searchJob;
    public final Lazy<AppCompatEditText> etSearch$delegate;
    public final Lazy<ImageView> iDeleteContent$delegate;
    public Function1<? super String, Unit> inputChangeListener;
    public Function1<? super String, Unit> inputSearchListener;

    public InputSearchView(Context context, AttributeSet set) {
        super(context, set);
        Intrinsics.checkNotNullParameter(context, "context");
        // The lookup runs only on first access, so it must come after the inflate call below;
        // before that, the id is not among this view's children.
        this.etSearch$delegate = LazyKt.lazy(() -> (AppCompatEditText) findViewById(R.id.etxt_search));
        // Built in code from the constructor's context rather than found in the layout.
        this.iDeleteContent$delegate = LazyKt.lazy(() -> new ImageView(context));
        this.inputChangeListener = DefaultInputChangeListener.INSTANCE;
        this.inputSearchListener = DefaultInputSearchListener.INSTANCE;
        // Attaches the inflated layout to this view, which makes the edit text a child that
        // `findViewById` can reach.
        View.inflate(getContext(), R.layout.layout_editext_search, this);
        AppCompatEditText etSearch = getETSearch();
        // Throws here if the id lookup came back null, instead of failing later inside
        // `addTextChangedListener`.
        Intrinsics.checkNotNullExpressionValue(etSearch, "eTSearch");
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        getETSearch().setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        // Delete icon: vertically centered at the end of the search field.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.size_img_delete_search_view),
                getResources().getDimensionPixelSize(R.dimen.size_img_delete_search_view));
        // The size above comes from one dimension used for both width and height, giving a square
        // icon.
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.padding_search_view));
        getIDeleteContent().setLayoutParams(params);
        ViewExtensions.setOnSingleClickListener(getIDeleteContent(), new DeleteContentClickListener(this));
        // Added after inflation, so the icon is drawn on top of the inflated children.
        addView(getIDeleteContent());
    }

    /**
     * Static bridge that lets other classes reach the private icon getter.
     */
    public static final ImageView access$getIDeleteContent(InputSearchView view) {
        return view.getIDeleteContent();
    }

    private final ImageView getIDeleteContent() {
        return this.iDeleteContent$delegate.getValue();
    }

    public final void clearSearchText() {
        Editable text = getETSearch().getText();
        // When the edit text holds no Editable there is nothing to clear, so the call does
        // nothing.
        if (text != null) {
            text.clear();
        }
    }

    public final void dropSearchFocus() {
        getETSearch().clearFocus();
    }

    /** Hides the soft keyboard opened for the search field. */
    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests no special hide behaviour; the window token ties the request to the
        // window holding the search field.
        manager.hideSoftInputFromWindow(getETSearch().getWindowToken(), 0);
    }

    public final AppCompatEditText getETSearch() {
        return this.etSearch$delegate.getValue();
    }

    public final String getText() {
        // `String.valueOf` turns a null Editable into the string "null" rather than an empty
        // string.
        return String.valueOf(getETSearch().getText());
    }

    public final void setInPutChanged(Function1<? super String, Unit> inputChange) {
        // A null callback is rejected with an exception, so the listener fields never hold null.
        Intrinsics.checkNotNullParameter(inputChange, "inputChange");
        this.inputChangeListener = inputChange;
    }

    public final void setInputSearch(Function1<? super String, Unit> inputSearch) {
        // Same null check as `setInPutChanged`, applied to the search callback.
        Intrinsics.checkNotNullParameter(inputSearch, "inputSearch");
        this.inputSearchListener = inputSearch;
    }
}
