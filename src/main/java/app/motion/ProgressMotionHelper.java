/*
 * Holds a float progress value and two boolean flags read from XML attributes, and on each
 * progress change resolves the helper's referenced ids into sibling views of its ConstraintLayout
 * parent. setProgress depends on the ids and count kept by the ConstraintHelper base class, and
 * init fills the flags during inflation.
 */
package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util2.CoroutineLauncher;

public final class ProgressMotionHelper extends ConstraintHelper implements MotionHost.Listener {
    public boolean enabledFlag;
    public float progress;
    public boolean secondaryFlag;
    /**
     * Points at the same array as mViews after setProgress runs, not a copy.
     */
    public View[] targetViews;

    /**
     * Needs a parent: a ConstraintLayout when any ids are referenced, otherwise any ViewGroup, or
     * the cast fails.
     */
    public void setProgress(float f) {
        this.progress = f;
        int i = this.mCount;
        if (i > 0) {
            ConstraintLayout name = (ConstraintLayout) getParent();
            // Resolve the referenced ids into views
            View[] viewArr2 = this.mViews;
            // Reuses the existing array when its length already matches mCount, so repeated calls
            // with the same ids allocate nothing.
            if (viewArr2 == null || viewArr2.length != this.mCount) {
                this.mViews = new View[this.mCount];
            }
            for (int i2 = 0; i2 < this.mCount; i2++) {
                // Slot i receives the view for mIds[i], keeping the same order as the referenced
                // ids.
                this.mViews[i2] = name.getViewById(this.mIds[i2]);
            }
            this.targetViews = this.mViews;
            for (int i3 = 0; i3 < this.mCount; i3++) {
                View view = this.targetViews[i3];
            }
            return;
        }
        ViewGroup name2 = (ViewGroup) getParent();
        int childCount = name2.getChildCount();
        for (int i4 = 0; i4 < childCount; i4++) {
            boolean isHelper = name2.getChildAt(i4) instanceof ProgressMotionHelper;
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public final void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // Attributes absent from the XML keep the current flag value, which is false for a new
            // instance.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, CoroutineLauncher.progressHelperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Index 1 sets enabledFlag and index 0 sets secondaryFlag; other indices are
                // ignored.
                if (index == 1) {
                    this.enabledFlag = obtainStyledAttributes.getBoolean(index, this.enabledFlag);
                } else if (index == 0) {
                    this.secondaryFlag = obtainStyledAttributes.getBoolean(index, this.secondaryFlag);
                }
            }
            // Returns the TypedArray to the system once every index has been read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override // app.motion.MotionHost.Listener
    public final void onStart() {
    }

    @Override // app.motion.MotionHost.Listener
    public final void onEnd() {
    }

    protected ProgressMotionHelper() {
        super(null);
    }
}
