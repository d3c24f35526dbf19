/*
 * Computes per-item offsets for a RecyclerView, using the adapter position to pick the column and
 * the row.
 */
package ui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

// Two-column grid: splits the spacing between the columns and adds top spacing from the second row on
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        } else {
            position = -1;
        }
        int column = position % 2;
        int spacing = this.spacing;
        // The four side offsets add up to one spacing gap between the columns and none at the
        // outer edges; with spacing 10, column 0 gets 0 and 5 and column 1 gets 5 and 0, while
        // with 9 the integer halves give 0 and 5, then 4 and 0.
        outRect.left = column * spacing / 2;
        outRect.right = spacing - (column + 1) * spacing / 2;
        if (position >= 2) {
            outRect.top = spacing;
        }
    }

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
