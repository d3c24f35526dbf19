/*
 * Measures constraint-layout widgets by passing each one's dimension modes and current size
 * through a shared MeasureState to a listener, then copying the measured size and baseline back
 * onto the widget. layoutWithSize sets a container's size and runs layout with a given mode, and
 * updateMatchConstraintWidgets collects every child that uses MATCH_CONSTRAINT on either axis. The
 * one MeasureState object is overwritten on each measure call, so its values must be read before
 * the next call.
 */
package app.measure;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.LayoutWidget;
import widgets.WidgetContainer;

import java.util.ArrayList;

public final class WidgetMeasurer {
    public WidgetContainer container;
    /**
     * Rebuilt from scratch on each updateMatchConstraintWidgets call and holds children that are
     * MATCH_CONSTRAINT horizontally, vertically or both.
     */
    public final ArrayList<LayoutWidget> matchConstraintWidgets = new ArrayList<>();
    public MeasureState measureState = new MeasureState();

    /**
     * measure casts its listener to ConstraintLayout.c_2, so passing any other implementation
     * throws ClassCastException.
     */
    public interface MeasureListener {}

    /**
     * measure fills the behaviors, width, height and layoutPass, and reads back measuredWidth,
     * measuredHeight, baseline, hasBaseline and needsMeasure after the listener call.
     */
    public static final class MeasureState {
        public int baseline;
        public int height;
        public LayoutWidget.DimensionMode heightBehavior;
        public int layoutPass;
        public int measuredWidth;
        public boolean needsMeasure;
        public int measuredHeight;
        public LayoutWidget.DimensionMode widthBehavior;
        public int width;
        public boolean hasBaseline;
    }

    public WidgetMeasurer(WidgetContainer container) {
        this.container = container;
    }

    /**
     * Returns needsMeasure as it stands after the listener call; measure resets it to false first,
     * so a stale true from an earlier call cannot carry over.
     */
    public final boolean measure(MeasureListener measureListener, LayoutWidget widget, int layoutPass) {
        MeasureState measureState = this.measureState;
        measureState.widthBehavior = widget.dimensionModes[0];
        measureState.heightBehavior = widget.dimensionModes[1];
        measureState.width = widget.getWidth();
        this.measureState.height = widget.getHeight();
        MeasureState measureState2 = this.measureState;
        measureState2.needsMeasure = false;
        measureState2.layoutPass = layoutPass;
        boolean widthMatches = measureState2.widthBehavior == LayoutWidget.DimensionMode.MATCH_CONSTRAINT;
        boolean heightMatches = this.measureState.heightBehavior == LayoutWidget.DimensionMode.MATCH_CONSTRAINT;
        // A ratio counts only on a MATCH_CONSTRAINT axis with a positive dimensionRatio; a ratio
        // of 0 leaves both behaviors unchanged.
        boolean widthUsesRatio = widthMatches && widget.dimensionRatio > 0.0f;
        boolean heightUsesRatio = heightMatches && widget.dimensionRatio > 0.0f;
        // match-constraint dimensions with a positive ratio and default 4 are measured as fixed
        if (widthUsesRatio && widget.matchConstraintDefaults[0] == 4) {
            this.measureState.widthBehavior = LayoutWidget.DimensionMode.FIXED;
        }
        if (heightUsesRatio && widget.matchConstraintDefaults[1] == 4) {
            this.measureState.heightBehavior = LayoutWidget.DimensionMode.FIXED;
        }
        ((ConstraintLayout.c_2) measureListener).b(widget, this.measureState);
        // Measured values are copied back only after the listener returns, so the widget keeps its
        // old size until then.
        widget.setWidth(this.measureState.measuredWidth);
        widget.setHeight(this.measureState.measuredHeight);
        widget.hasBaseline = this.measureState.hasBaseline;
        widget.setBaseline(this.measureState.baseline);
        MeasureState measureState3 = this.measureState;
        // Cleared after each call so a later measurement does not inherit this pass number.
        measureState3.layoutPass = 0;
        return measureState3.needsMeasure;
    }

    public final void layoutWithSize(WidgetContainer layout, int mode, int width, int height) {
        int minWidth = layout.minWidth;
        int minHeight = layout.minHeight;
        // Width and height are set while both minimums are zero, then the saved minimums are
        // restored, so the container keeps the minimums it had before the call.
        layout.setMinWidth(0);
        layout.setMinHeight(0);
        layout.setWidth(width);
        layout.setHeight(height);
        layout.setMinWidth(minWidth);
        layout.setMinHeight(minHeight);
        // The mode is written to this measurer's own container before its layout runs, not to the
        // layout argument.
        this.container.layoutMode = mode;
        this.container.layout();
    }

    public final void updateMatchConstraintWidgets(WidgetContainer layout) {
        this.matchConstraintWidgets.clear();
        int size = layout.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = layout.children.get(i);
            LayoutWidget.DimensionMode[] modes = widget.dimensionModes;
            LayoutWidget.DimensionMode horizontalMode = modes[0];
            LayoutWidget.DimensionMode matchConstraint = LayoutWidget.DimensionMode.MATCH_CONSTRAINT;
            if (horizontalMode == matchConstraint || modes[1] == matchConstraint) {
                this.matchConstraintWidgets.add(widget);
            }
        }
        // Refresh is called only after the list has been rebuilt, and it runs even when no child
        // matched.
        layout.refresh();
    }
}
