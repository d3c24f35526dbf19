/*
 * Drives dragging of a SwipeLayout's surface view and bottom views. k decides which child may be
 * captured and records whether the layout was closed at that moment. a and b clamp each proposed
 * position by drag edge and show mode. i keeps the surface and current bottom view moving
 * together, then refreshes the layout's rects and cached child bounds. j, on release, opens or
 * closes by velocity or dragged fraction, then notifies listeners. wasClosed is written in k and
 * read in j, so a capture must come before the release for j to use this drag's starting state.
 */
package core.swipe.general;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

import p1.c_2;

import x7.e_2;

public final class SwipeDragCallback extends c_2.c_3 {
    /**
     * Owner whose views, padding, dragDistance, mode, thresholds and listeners every callback
     * reads and updates.
     */
    public final SwipeLayout swipeLayout;
    /**
     * Starts true, so a release with no earlier capture uses openThresholdFromClosed.
     */
    public boolean wasClosed = true;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    /**
     * Only the surface view or a member of the bottom views list can be captured; any other child
     * returns false and is not dragged.
     */
    @Override
    public boolean k( View child,  int pointerId) {
        boolean captured;

        e_2.m(child, "child");
        if (child != this.swipeLayout.getSurfaceView() && !swipeLayout.getBottomViews().contains(child)) {
            captured = false;
        } else {
            captured = true;
        }

        boolean result = captured;
        if (result) {
            // Taken at capture because the open status changes while dragging; j uses it to pick
            // between openThresholdFromClosed and openThresholdFromOpen.
            wasClosed = swipeLayout.getOpenStatus() == SwipeLayout.SwipeOpenStatus.Close;
        }
        return result;
    }

    /**
     * Returns dragDistance whatever the child; d below returns the same value, so both axes report
     * one range.
     */
    @Override
    public int c( View child) {
        e_2.m(child, "child");
        return this.swipeLayout.dragDistance;
    }

    @Override
    public int d( View child) {
        e_2.m(child, "child");
        return this.swipeLayout.dragDistance;
    }

    // Clamps the horizontal position of the surface or bottom view to the drag range.
    @Override
    public int a( View child,  int left) {
        // Starting at -1 means a null drag edge falls to the default case and the position passes
        // through unchanged.
        int edgeIndex = -1;
        int clamped;
        e_2.m(child, "child");
        if (child == this.swipeLayout.getSurfaceView()) {
            SwipeLayout.SwipeLayoutLongClickConfig dragEdge = this.swipeLayout.getDragEdge();
            if (dragEdge != null) {
                switch (dragEdge) {
                    case Top:
                        edgeIndex = 1;
                        break;
                    case Bottom:
                        edgeIndex = 2;
                        break;
                    case Left:
                        edgeIndex = 3;
                        break;
                    case Right:
                        edgeIndex = 4;
                        break;
                    default:
                        edgeIndex = -1;
                        break;
                }
            }

            // With a Top or Bottom edge the surface cannot move sideways and stays pinned at
            // paddingLeft.
            switch (edgeIndex) {
                case 1:
                case 2:
                    clamped = swipeLayout.getPaddingLeft();
                    break;
                // Left edge keeps the surface within paddingLeft to paddingLeft + dragDistance;
                // with padding 16 and dragDistance 200, left 300 gives 216, left 5 gives 16, and
                // left 100 stays 100.
                case 3:
                    if (left < swipeLayout.getPaddingLeft()) {
                        return swipeLayout.getPaddingLeft();
                    }

                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragDistance) {
                        clamped = swipeLayout.getPaddingLeft() + swipeLayout.dragDistance;
                    } else {
                        clamped = left;
                    }
                    break;
                // Right edge mirrors this to the range paddingLeft - dragDistance up to
                // paddingLeft; with padding 16 and dragDistance 200, left -250 gives -184.
                case 4:
                    if (left > swipeLayout.getPaddingLeft()) {
                        return swipeLayout.getPaddingLeft();
                    }

                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragDistance) {
                        clamped = swipeLayout.getPaddingLeft() - swipeLayout.dragDistance;
                    } else {
                        clamped = left;
                    }
                    break;
                default:
                    clamped = left;
            }
        } else if (swipeLayout.getCurrentBottomView() != child) {
            return left;
        }
        else {
            SwipeLayout.SwipeLayoutLongClickConfig dragEdge = this.swipeLayout.getDragEdge();
            if (dragEdge != null) {
                switch (dragEdge) {
                    case Top:
                        edgeIndex = 1;
                        break;
                    case Bottom:
                        edgeIndex = 2;
                        break;
                    case Left:
                        edgeIndex = 3;
                        break;
                    case Right:
                        edgeIndex = 4;
                        break;
                    default:
                        edgeIndex = -1;
                        break;
                }
            }

            switch (edgeIndex) {
                case 1:
                case 2:
                    clamped = swipeLayout.getPaddingLeft();
                    break;
                case 3:
                    // In PullOut mode a Left-edge bottom view may not go right of paddingLeft; in
                    // other modes its position is left as proposed.
                    if (this.swipeLayout.mode == SwipeLayout.ShowMode.PullOut && left > swipeLayout.getPaddingLeft()) {
                        clamped = swipeLayout.getPaddingLeft();
                    } else {
                        clamped = left;
                    }
                    break;
                case 4:
                    // In PullOut mode a Right-edge bottom view may not start left of measuredWidth
                    // - dragDistance; with width 400 and dragDistance 200, left 150 gives 200.
                    if (this.swipeLayout.mode == SwipeLayout.ShowMode.PullOut) {
                        if (left < swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance) {
                            clamped = swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                        } else {
                            clamped = left;
                        }
                    } else {
                        clamped = left;
                    }
                    break;
                default:
                    clamped = left;
            }
        }

        return clamped;
    }

    // Clamps the vertical position of the surface or bottom view to the drag range.
    @Override
    public int b( View child,  int top, int dy) {
        int edgeIndex = -1;
        int clamped;
        e_2.m(child, "child");
        if (child == this.swipeLayout.getSurfaceView()) {
            SwipeLayout.SwipeLayoutLongClickConfig dragEdge = this.swipeLayout.getDragEdge();
            if (dragEdge != null) {
                switch (dragEdge) {
                    case Top:
                        edgeIndex = 1;
                        break;
                    case Bottom:
                        edgeIndex = 2;
                        break;
                    case Left:
                        edgeIndex = 3;
                        break;
                    case Right:
                        edgeIndex = 4;
                        break;
                    default:
                        edgeIndex = -1;
                        break;
                }
            }

            switch (edgeIndex) {
                // Top edge keeps the surface within paddingTop to paddingTop + dragDistance.
                case 1:
                    if (top < swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }

                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                        clamped = swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    } else {
                        clamped = top;
                    }
                    break;
                // Bottom edge keeps the surface within paddingTop - dragDistance to paddingTop;
                // with padding 0 and dragDistance 120, top -150 gives -120 and top 10 gives 0.
                case 2:
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                        clamped = swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    } else if (top > swipeLayout.getPaddingTop()) {
                        clamped = swipeLayout.getPaddingTop();
                    } else {
                        clamped = top;
                    }
                    break;
                // With a Left or Right edge the surface cannot move vertically.
                case 3:
                case 4:
                    clamped = swipeLayout.getPaddingTop();
                    break;
                default:
                    clamped = top;
            }
        } else {
            // Unlike a, this branch handles every non-surface child, and a missing surface counts
            // as top 0.
            View tempView = this.swipeLayout.getSurfaceView();
            int surfaceTop = tempView != null ? tempView.getTop() : 0;
            SwipeLayout.SwipeLayoutLongClickConfig dragEdge = this.swipeLayout.getDragEdge();
            if (dragEdge != null) {
                switch (dragEdge) {
                    case Top:
                        edgeIndex = 1;
                        break;
                    case Bottom:
                        edgeIndex = 2;
                        break;
                    case Left:
                        edgeIndex = 3;
                        break;
                    case Right:
                        edgeIndex = 4;
                        break;
                    default:
                        edgeIndex = -1;
                        break;
                }
            }

            switch (edgeIndex) {
                case 1:
                    // In PullOut mode a Top-edge bottom view may not go below paddingTop.
                    if (this.swipeLayout.mode == SwipeLayout.ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop()) {
                            clamped = swipeLayout.getPaddingTop();
                        } else {
                            clamped = top;
                        }
                    } else if (surfaceTop + dy >= swipeLayout.getPaddingTop()) {
                        if (surfaceTop + dy > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                            clamped = swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                        } else {
                            clamped = top;
                        }
                    } else {
                        clamped = swipeLayout.getPaddingTop();
                    }
                    break;
                case 2:
                    if (this.swipeLayout.mode == SwipeLayout.ShowMode.PullOut) {
                        // In PullOut mode a Bottom-edge bottom view may not start above
                        // measuredHeight - dragDistance.
                        if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance) {
                            clamped = swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                        } else {
                            clamped = top;
                        }
                    } else if (surfaceTop + dy < swipeLayout.getPaddingTop()) {
                        if (surfaceTop + dy <= swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                            clamped = swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                        } else {
                            clamped = top;
                        }
                    } else {
                        clamped = swipeLayout.getPaddingTop();
                    }
                    break;
                case 3:
                case 4:
                    clamped = swipeLayout.getPaddingTop();
                    break;
                default:
                    clamped = top;
            }
        }

        return clamped;
    }

    @Override
    public void i( View changedView,  int left,  int top, int dx, int dy) {
        e_2.m(changedView, "changedView");
        View surfaceView = this.swipeLayout.getSurfaceView();
        if (surfaceView != null)  {
            View currentBottomView = this.swipeLayout.getCurrentBottomView();
            // Read before this method moves anything, so when a bottom view was dragged these hold
            // the surface's bounds from before the follow-up move.
            int evLeft = surfaceView.getLeft();
            int evRight = surfaceView.getRight();
            int evTop = surfaceView.getTop();
            int evBottom = surfaceView.getBottom();
            if (changedView == surfaceView) {
                // A surface drag in PullOut mode shifts the current bottom view by the same delta:
                // horizontally for Left/Right, vertically otherwise, including a null edge.
                if (swipeLayout.mode == SwipeLayout.ShowMode.PullOut && currentBottomView != null) {
                    if (this.swipeLayout.getDragEdge() != SwipeLayout.SwipeLayoutLongClickConfig.Left && swipeLayout.getDragEdge() != SwipeLayout.SwipeLayoutLongClickConfig.Right) {
                        currentBottomView.offsetTopAndBottom(dy);
                    } else {
                        currentBottomView.offsetLeftAndRight(dx);
                    }
                }
            } else if (this.swipeLayout.getBottomViews().contains(changedView)) {
                // A bottom-view drag in PullOut mode moves the surface by both deltas, so the two
                // stay joined.
                if (swipeLayout.mode == SwipeLayout.ShowMode.PullOut) {
                    surfaceView.offsetLeftAndRight(dx);
                    surfaceView.offsetTopAndBottom(dy);
                } else {
                    // Outside PullOut the bottom view is put back at its fixed slot and the delta
                    // goes to the surface instead. With width 400, height 80, dragDistance 150,
                    // padding 0 and a Right edge, the slot is (250, 0, 400, 80).
                    SwipeLayout.SwipeLayoutLongClickConfig dragEdge = swipeLayout.getDragEdge();
                    int rectLeft = swipeLayout.getPaddingLeft();
                    int rectTop = swipeLayout.getPaddingTop();
                    if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Right) {
                        rectLeft = swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    } else if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Bottom) {
                        rectTop = swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                    }
                    int rectRight;
                    int rectHeight;
                    // Top/Bottom slots span the full width and are dragDistance tall; Left/Right
                    // slots are dragDistance wide and span the full height.
                    if (dragEdge != SwipeLayout.SwipeLayoutLongClickConfig.Left && dragEdge != SwipeLayout.SwipeLayoutLongClickConfig.Right) {
                        rectRight = swipeLayout.getMeasuredWidth() + rectLeft;
                        rectHeight = swipeLayout.dragDistance;
                    } else {
                        rectRight = swipeLayout.dragDistance + rectLeft;
                        rectHeight = swipeLayout.getMeasuredHeight();
                    }
                    Rect bottomViewOldRect = new Rect(rectLeft, rectTop, rectRight, rectHeight + rectTop);

                    if (currentBottomView != null) {
                        currentBottomView.layout(bottomViewOldRect.left, bottomViewOldRect.top, bottomViewOldRect.right, bottomViewOldRect.bottom);
                    }
                    int finallyLeft = surfaceView.getLeft() + dx;
                    int finallyTop = surfaceView.getTop() + dy;
                    // Stops the surface passing its resting padding position in the closing
                    // direction: a Left edge cannot go left of paddingLeft, a Right edge cannot go
                    // right of it. Top and Bottom are handled the same way vertically.
                    if (swipeLayout.getDragEdge() == SwipeLayout.SwipeLayoutLongClickConfig.Left && finallyLeft < swipeLayout.getPaddingLeft()
                            || swipeLayout.getDragEdge() == SwipeLayout.SwipeLayoutLongClickConfig.Right && finallyLeft > swipeLayout.getPaddingLeft()) {
                        finallyLeft = swipeLayout.getPaddingLeft();
                    } else if (swipeLayout.getDragEdge() == SwipeLayout.SwipeLayoutLongClickConfig.Top && finallyTop < swipeLayout.getPaddingTop()
                            || swipeLayout.getDragEdge() == SwipeLayout.SwipeLayoutLongClickConfig.Bottom && finallyTop > swipeLayout.getPaddingTop()) {
                        finallyTop = swipeLayout.getPaddingTop();
                    }

                    // The surface keeps the layout's measured size at its new origin.
                    surfaceView.layout(finallyLeft, finallyTop, swipeLayout.getMeasuredWidth() + finallyLeft, swipeLayout.getMeasuredHeight() + finallyTop);
                }
            }

            // Passes the surface bounds read before the move, with this callback's deltas, then
            // redraws.
            this.swipeLayout.updateSurfaceRect(evLeft, evTop, evRight, evBottom);
            this.swipeLayout.updateBottomRect(evLeft, evTop, dx, dy);
            this.swipeLayout.invalidate();
            SwipeLayout swipeLayout = this.swipeLayout;
            View bottomView = swipeLayout.getCurrentBottomView();
            // A closed layout drops the bottom view's cached bounds. Otherwise the surface and
            // bottom view entries are created once and then updated in place.
            if (swipeLayout.getOpenStatus() == SwipeLayout.SwipeOpenStatus.Close) {
                swipeLayout.childRects.remove(bottomView);
            } else {
                // Remember the current bounds of the surface and bottom views
                View [] views = {swipeLayout.getSurfaceView(), bottomView};
                int index = 0;

                for(int count = views.length; index < count; ++index) {
                    View item = views[index];
                    Rect rect = swipeLayout.childRects.get(item);
                    if (rect == null) {
                        rect = new Rect();
                        swipeLayout.childRects.put(item, rect);
                    }

                    e_2.i(item);
                    rect.left = item.getLeft();
                    rect.top = item.getTop();
                    rect.right = item.getRight();
                    rect.bottom = item.getBottom();
                }
            }
        }

    }

    // Opens or closes the layout depending on the release velocity and the dragged fraction.
    @Override
    public void j( View releasedChild, float xvel, float yvel) {
        float factor;
        float minVelocity;
        e_2.m(releasedChild, "releasedChild");
        // Open status snapshotted by k at capture, not the status after the drag.
        boolean isCloseBeforeDrag = this.wasClosed;
        minVelocity = this.swipeLayout.swipeVelocity.minSpeed;
        View surfaceView = this.swipeLayout.getSurfaceView();
        SwipeLayout.SwipeLayoutLongClickConfig dragEdge = this.swipeLayout.dragEdge;
        // Without a drag edge or surface no animation starts, but listeners are still told of the
        // release and the layout is redrawn.
        if (dragEdge != null && surfaceView != null) {
            if (isCloseBeforeDrag) {
                factor = this.swipeLayout.openThresholdFromClosed;
            } else {
                factor = swipeLayout.openThresholdFromOpen;
            }

            // For Left, a rightward fling faster than minSpeed opens and a leftward one closes.
            // Otherwise the dragged fraction left / dragDistance decides: with dragDistance 200
            // and left 120 the fraction is 0.6, which opens at a threshold of 0.5. The fraction
            // ignores paddingLeft.
            if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Left) {
                if (xvel > minVelocity) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else if (xvel < -minVelocity) {
                    SwipeLayout.animateClose(this.swipeLayout);
                } else if ((float)surfaceView.getLeft() * 1.0F / (float)this.swipeLayout.dragDistance > factor) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else {
                    SwipeLayout.animateClose(this.swipeLayout);
                }
            } else if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Right) {
                if (xvel > minVelocity) {
                    SwipeLayout.animateClose(this.swipeLayout);
                } else if (xvel < -minVelocity) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else if (-((float)surfaceView.getLeft()) * 1.0F / (float)this.swipeLayout.dragDistance > factor) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else {
                    SwipeLayout.animateClose(this.swipeLayout);
                }
            } else if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Top) {
                if (yvel > minVelocity) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else if (yvel < -minVelocity) {
                    SwipeLayout.animateClose(this.swipeLayout);
                } else if ((float)surfaceView.getTop() * 1.0F / (float)this.swipeLayout.dragDistance > factor) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else {
                    SwipeLayout.animateClose(this.swipeLayout);
                }
            } else if (dragEdge == SwipeLayout.SwipeLayoutLongClickConfig.Bottom) {
                if (yvel > minVelocity) {
                    SwipeLayout.animateClose(this.swipeLayout);
                } else if (yvel < -minVelocity) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else if (-((float)surfaceView.getTop()) * 1.0F / (float)this.swipeLayout.dragDistance > factor) {
                    SwipeLayout.animateOpen(this.swipeLayout);
                } else {
                    SwipeLayout.animateClose(this.swipeLayout);
                }
            }

        }

        // Every listener gets onReleased after the open or close animation is started, whatever
        // the outcome.
        for (SwipeLayout.SwipeListener handler : (ArrayList<SwipeLayout.SwipeListener>) this.swipeLayout.swipeListeners) {
            handler.onReleased();
        }

        this.swipeLayout.invalidate();
    }


}
