/*
 * Sizes rows for a GridLayoutManager by asking PreferentialActivity's adapter for the view type at
 * each position. Types 302 and 303 take two spans, and every other type takes one. Until the
 * adapter exists, every position takes one span.
 */
package app.preferential.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import welrerix.retail.myvincom.preferential.PreferentialActivity;

public final class PreferentialSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PreferentialActivity activity;

    public PreferentialSpanLookup(PreferentialActivity preferentialActivity) {
        super();
        this.activity = preferentialActivity;
    }

    @Override
    public int getSpanSize(int position) {
        PreferentialAdapter preferentialAdapter = this.activity.adapter;
        Integer itemViewType = null;
        if (preferentialAdapter != null) {
            itemViewType = preferentialAdapter.getItemViewType(position);
        }
        // Count and paging rows span two columns
        boolean fullWidth = true;
        // Example: a PromotionItem position yields 301 or notSupportViewType, so fullWidth becomes
        // false and the span is 1.
        if ((itemViewType == null || itemViewType.intValue() != 302) && (itemViewType == null || itemViewType.intValue() != 303)) {
            fullWidth = false;
        }
        return fullWidth ? 2 : 1;
    }
}
