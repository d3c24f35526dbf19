/*
 * Shows a vertical column of floor labels, one TextView per MapFloor with thin divider views
 * between them, inside a LinearLayoutCompat taken from an inflated layout. It overlays two markers
 * on that column: a TextView for the primary focus floor and an ImageView for the secondary one.
 * Callers set both focus floors by level, then call setData, which rebuilds the column, creates
 * the markers on first use and runs both update methods. After that, a focus change takes effect
 * only through an explicit updatePrimaryFocus or updateSecondaryFocus call. Each marker is moved
 * down by its index times the item pitch (item height plus divider height), so it lines up only
 * while items keep those fixed sizes.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.map.ui.FloorName;

import kotlin.LazyKt;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import u.ViewExtensions;

import ui.dialog.ClickAction;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListFloorView extends RelativeLayout {

    /**
     * Copy of the list last passed to setData; its order fixes each floor's index, and so where
     * the markers are drawn.
     */
    public final ArrayList<MapFloor> floors = new ArrayList<>();
    /**
     * Label views in the same order as floors, so an index into floors is also an index here;
     * divider views are not kept in this list.
     */
    public final ArrayList<TextView> floorViews = new ArrayList<>();

    /**
     * Floor levels, not positions; they are matched against MapFloor.getLevel().
     */
    public int primaryFocusFloor;
    public int secondaryFocusFloor;
    /**
     * Positions in floors, recomputed by the update methods; -1 when the level is not in the list.
     */
    public int primaryFocusIndex;
    public int secondaryFocusIndex;

    /**
     * Resolved on first use by findViewById, which works once the layout is inflated in the
     * instance initializer.
     */
    public final Lazy linearChangeFloor$delegate;

    private final LinearLayoutCompat getLinearChangeFloor() {
        Object value = this.linearChangeFloor$delegate.getValue();
        return (LinearLayoutCompat) value;
    }

    /**
     * Padding above the first item; every marker translation starts from this value.
     */
    public final Lazy offsetPaddingChildView$delegate =
            (Lazy) LazyKt.lazy(() -> {
                return ListFloorView.this.getResources().getDimension(vn.syrimex.welrerix.app.R.dimen.padding_vertical_view_change_floor);
            });

    private final float getOffsetPaddingChildView() {
        return ((Number) this.offsetPaddingChildView$delegate.getValue()).floatValue();
    }

    public final Lazy marginStartIconSecondaryFocus$delegate =
            (Lazy) LazyKt.lazy(() -> {
                return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.margin_start_secondary_icon_floor);
            });

    private final int getMarginStartIconSecondaryFocus() {
        return ((Number) this.marginStartIconSecondaryFocus$delegate.getValue()).intValue();
    }

    public final Lazy marginIconSecondaryFocus$delegate =
            (Lazy) LazyKt.lazy(() -> {
                return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.margin_top_secondary_icon_floor);
            });

    private final int getMarginIconSecondaryFocus() {
        return ((Number) this.marginIconSecondaryFocus$delegate.getValue()).intValue();
    }

    public final Lazy sizeIconSecondaryFocus$delegate =
            (Lazy) LazyKt.lazy(() -> {
                return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.size_focus_secondary_icon_floor);
            });

    private final int getSizeIconSecondaryFocus() {
        return ((Number) this.sizeIconSecondaryFocus$delegate.getValue()).intValue();
    }

    public final Lazy widthViewItemChoice$delegate =
            (Lazy) LazyKt.lazy(() -> {
                return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.width_view_item_choice_floor);
            });

    private final int getWidthViewItemChoice() {
        return ((Number) this.widthViewItemChoice$delegate.getValue()).intValue();
    }

    public final Lazy heightViewItemChoice$delegate = (Lazy) LazyKt.lazy(() -> {
        return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.height_view_item_choice_floor);
    });

    private final int getHeightViewItemChoice() {
        return ((Number) this.heightViewItemChoice$delegate.getValue()).intValue();
    }

    public final Lazy widthLine$delegate = (Lazy) LazyKt.lazy(() -> {
        return ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.width_line_view_choice_floor);
    });

    private final int getWidthLine() {
        return ((Number) this.widthLine$delegate.getValue()).intValue();
    }

    /**
     * Divider height, added once per index when marker offsets are computed.
     */
    public final Lazy heightLine$delegate = (Lazy) LazyKt.lazy(DefaultLineHeightProvider.INSTANCE);

    private final int getHeightLine() {
        return ((Number) this.heightLine$delegate.getValue()).intValue();
    }

    public boolean disableChangeFloor;

    public ImageView secondaryFocusView;

    public TextView primaryFocusView;

    public final Lazy marginItemChoice$delegate =
            (Lazy) LazyKt.lazy(() ->
                ListFloorView.this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.margin_between_item_choice_floor));

    private final int getMarginItemChoice() {
        return ((Number) this.marginItemChoice$delegate.getValue()).intValue();
    }

    public final boolean getDisableChangeFloor() {
        return this.disableChangeFloor;
    }

    public final void setDisableChangeFloor(boolean  disableChangeFloor) {
        this.disableChangeFloor = disableChangeFloor;
    }

    /**
     * Receives floor clicks; it starts as DefaultItemClickListener.INSTANCE, so it holds a
     * listener unless a caller sets null.
     */
    public Function1<? super Integer, Unit> onItemClick;

    /**
     * Only stores the level; call updatePrimaryFocus or setData to move the marker.
     */
    public final void setPrimaryFocusFloor(int primaryFloor) {
        this.primaryFocusFloor = primaryFloor;
    }

    /**
     * Only stores the level; call updateSecondaryFocus or setData to move the icon and the bold
     * label.
     */
    public final void setSecondaryFocusFloor(int secondaryFloor) {
        this.secondaryFocusFloor = secondaryFloor;
    }

    @SuppressLint("SetTextI18n")
    public final void updatePrimaryFocus() {
        // The label text is set even when the level is later found absent and the marker is
        // hidden.
        TextView primaryView = this.primaryFocusView;
        if (primaryView != null) {
            primaryView.setText(FloorName.floorName(this.primaryFocusFloor, getContext()));
        }

        // Position of the primary focus floor in the list, or -1 when absent
        Iterator<MapFloor> iterator = this.floors.iterator();
        int index = 0;

        while(true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MapFloor floor = iterator.next();
            if (floor.getLevel() == this.primaryFocusFloor) {
                break;
            }
            ++index;
        }

        this.primaryFocusIndex = index;
        View focusView = this.primaryFocusView;
        if (focusView != null) {
            focusView.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
        }

        focusView = this.primaryFocusView;
        if (focusView != null) {
            // Example: offset 8px, item height 40px, divider 1px and index 2 give 8 + 80 + 2 =
            // 90px. At index -1 the value lands above the list, but the marker is already GONE.
            focusView.setTranslationY(this.getOffsetPaddingChildView() + this.getHeightViewItemChoice() * this.primaryFocusIndex
                    + this.getHeightLine() * this.primaryFocusIndex);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSecondaryFocus() {
        // Position of the secondary focus floor in the list, or -1 when absent
        Iterator<MapFloor> iterator = this.floors.iterator();
        int index = 0;

        while(true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MapFloor floor = iterator.next();
            if (floor.getLevel() == this.secondaryFocusFloor) {
                break;
            }
            ++index;
        }

        this.secondaryFocusIndex = index;
        ImageView secondaryView = this.secondaryFocusView;
        // The icon is hidden rather than removed, so a later call with a matching level can show
        // it again.
        if (index < 0) {
            if (secondaryView != null) {
                secondaryView.setVisibility(View.GONE);
            }
        } else if (secondaryView != null) {
            secondaryView.setVisibility(View.VISIBLE);
        }

        View focusView = this.secondaryFocusView;
        if (focusView != null) {
            // Uses the same pitch formula as the primary marker, so both markers sit on the same
            // row when the two floors match.
            focusView.setTranslationY(this.getOffsetPaddingChildView() + this.getHeightViewItemChoice() * this.secondaryFocusIndex
                    + this.getHeightLine() * this.secondaryFocusIndex);
        }

        // Bolds only the secondary floor's label and resets the rest to normal; when the level is
        // absent (index -1), every label ends up normal. This overrides the bold applied to each
        // label in setData.
        int size = this.floorViews.size();
        for (int position = 0; position < size; position++) {
            this.floorViews.get(position).setTypeface(null,
                    position == this.secondaryFocusIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Replaces the floor list and rebuilds the column. An empty list leaves no items and hides the
     * whole view.
     */
    public final void setData(List<MapFloor> datas) {
        this.floors.clear();
        this.floors.addAll(datas);
        // Removes the labels and dividers from the previous call so they are not duplicated.
        this.getLinearChangeFloor().removeAllViews();
        this.floorViews.clear();
        int i = this.floors.size();
        for(int index = 0; index < i; ++index) {
            MapFloor floor = this.floors.get(index);
            // Interim value; updatePrimaryFocus at the end recomputes the index from the same
            // list.
            if (floor.getLevel() == this.primaryFocusFloor) {
                this.primaryFocusIndex = index;
            }

            // The floor level also becomes the label's view id.
            int idView = floor.getLevel();

            // A divider follows every item except the last, so n floors give n-1 dividers. This
            // matches the index times heightLine term in the marker offsets.
            boolean hasLineBottom = index < this.floors.size() - 1;
            TextView floorView = new TextView(this.getContext());
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.getWidthViewItemChoice(), this.getHeightViewItemChoice());
            floorView.setLayoutParams(itemParams);
            floorView.setId(idView);
            floorView.setText(FloorName.floorName(floor.getLevel(), getContext()));
            floorView.setTextColor(this.getResources().getColor(vn.syrimex.welrerix.app.R.color.colorBlack));
            floorView.setGravity(Gravity.CENTER);
            floorView.setFocusable(true);
            floorView.setClickable(true);
            floorView.setTypeface(null, Typeface.BOLD);
            // A listener is attached to each new label, so a rebuild wires fresh listeners to
            // fresh views.
            ViewExtensions.setOnSingleClickListener(floorView, new ClickAction(this, floorView, 1));
            this.floorViews.add(floorView);
            this.getLinearChangeFloor().addView(floorView);
            if (hasLineBottom) {
                View lineView = new View(this.getContext());
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(this.getWidthLine(), this.getHeightLine());
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundColor(this.getResources().getColor(vn.syrimex.welrerix.app.R.color.colorBlack20));
                this.getLinearChangeFloor().addView(lineView);
            }
        }

        // Markers are created once and kept across setData calls. They are added after the
        // inflated layout, so they draw above the column, and the primary marker, added last,
        // draws above the secondary icon.
        if (this.secondaryFocusView == null) {
            ImageView secondaryView = new ImageView(this.getContext());
            this.secondaryFocusView = secondaryView;
            RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(this.getSizeIconSecondaryFocus(), this.getSizeIconSecondaryFocus());
            secondaryParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            secondaryParams.setMarginStart(this.getMarginStartIconSecondaryFocus());

            // The top margin shifts the icon within its row; the row itself is chosen by the
            // translationY set in updateSecondaryFocus.
            secondaryParams.topMargin = this.getMarginIconSecondaryFocus();
            secondaryView.setLayoutParams(secondaryParams);
            secondaryView.setImageDrawable(secondaryView.getContext().getDrawable(vn.syrimex.welrerix.app.R.drawable.ic_focus_secondary_floor));
            // Initial position at row 0; updateSecondaryFocus replaces it before setData returns.
            secondaryView.setTranslationY(this.getOffsetPaddingChildView());
            this.addView(this.secondaryFocusView);
        }

        if (this.primaryFocusView == null) {
            TextView primaryView = new TextView(this.getContext());
            this.primaryFocusView = primaryView;
            RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.size_focus_primary_floor), this.getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.size_focus_primary_floor));
            // Centred horizontally over the labels, while the secondary icon sits at the start
            // edge with its own margins.
            primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            primaryView.setLayoutParams(primaryParams);
            primaryView.setGravity(Gravity.CENTER);
            primaryView.setBackground(this.getResources().getDrawable(vn.syrimex.welrerix.app.R.drawable.bg_focus_change_floor));
            primaryView.setTranslationY(this.getOffsetPaddingChildView());
            primaryView.setTypeface(null, Typeface.BOLD);
            primaryView.setTextColor(this.getResources().getColor(vn.syrimex.welrerix.app.R.color.colorWhite));
            this.addView(this.primaryFocusView);
        }

        // The whole view is shown only when at least one floor exists; it starts GONE from the
        // initializer.
        this.setVisibility(this.floors.size() > 0 ? View.VISIBLE : View.GONE);
        // Both updates must run after the markers exist; otherwise their null checks would skip
        // placing them.
        this.updatePrimaryFocus();
        this.updateSecondaryFocus();
    }

    /**
     * Replaces the default listener.
     */
    public final void setOnItemClick(Function1<? super Integer, Unit> callback) {
        this.onItemClick = callback;
    }

    {
        // Inflate the view
        View.inflate(this.getContext(), vn.syrimex.welrerix.app.R.layout.layout_change_floor, this);
        // Stays hidden until setData receives a non-empty list.
        this.setVisibility(View.GONE);

        // Assigned in this block rather than at the declaration. The block runs after super(), so
        // getContext() is available to the inflate above.
        this.linearChangeFloor$delegate = (Lazy) LazyKt.lazy(() -> {
            return ListFloorView.this.findViewById(vn.syrimex.welrerix.app.R.id.linear_change_floor);
        });
        // Installs a non-null default, so no caller has to set a listener before clicks arrive.
        this.onItemClick = (Function1) DefaultItemClickListener.INSTANCE;
    }

    /**
     * This is the only constructor. The field initializers and the block above run after super()
     * and before this body.
     */
    public ListFloorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
