/*
 * Finds four corner points of the black region around a point in a binary ZXing image, starting
 * from a box of initSize centered on (x, y). detectCorners widens that box and then searches each
 * corner of the final box along diagonals moving inward, returning four points each shifted by one
 * pixel. A side reaching the image edge, or a corner with no black pixel, ends in
 * NotFoundException. The bounds set in the constructor stay fixed; detectCorners works on local
 * copies.
 */
package app.scan.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class RectangleDetector {
    public final int bottom;
    public final BitMatrix image;
    public final int left;
    public final int right;
    public final int top;
    public final int height;
    public final int width;

    public RectangleDetector(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
        this.image = bitMatrix;
        this.height = bitMatrix.getHeight();
        this.width = bitMatrix.getWidth();
        // Integer halving: initSize 10 or 11 at x 50 both give left 45 and right 55, an 11-pixel
        // span.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The start box must lie within the pixel range, so bottom may be at most height-1 and
        // right at most width-1.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public ResultPoint findBlackPointOnSegment(float fromX, float fromY, float toX, float toY) {
        // About one sample per pixel of length: from (0,0) to (3,4) the distance is 5, so samples
        // sit at i = 0..4 and the end point itself is never tested.
        int steps = MathUtils.round(MathUtils.distance(fromX, fromY, toX, toY));
        float stepCount = steps;
        float stepX = (toX - fromX) / stepCount;
        float stepY = (toY - fromY) / stepCount;
        for (int i = 0; i < steps; i++) {
            float position = i;
            int x = MathUtils.round((position * stepX) + fromX);
            int y = MathUtils.round((position * stepY) + fromY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public ResultPoint[] detectCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean foundOnBorder = true;
        // A found flag turns true once its side has met black; before that the side keeps moving
        // outward over white lines, and after it the side stops at the first all-white line.
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        // grow the box side by side until none of its borders touches a black pixel
        while (foundOnBorder) {
            foundOnBorder = false;

            boolean rightNotWhite = true;
            // For the right edge, black anywhere in column right between top and bottom moves the
            // edge out by one; reaching width means the region touches the image edge and is
            // rejected below.
            while ((rightNotWhite || !foundOnRight) && right < this.width) {
                rightNotWhite = containsBlackAlongLine(top, bottom, right, false);
                if (rightNotWhite) {
                    right++;
                    foundOnRight = true;
                    foundOnBorder = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }

            boolean bottomNotWhite = true;
            while ((bottomNotWhite || !foundOnBottom) && bottom < this.height) {
                bottomNotWhite = containsBlackAlongLine(left, right, bottom, true);
                if (bottomNotWhite) {
                    bottom++;
                    foundOnBottom = true;
                    foundOnBorder = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }

            boolean leftNotWhite = true;
            while ((leftNotWhite || !foundOnLeft) && left >= 0) {
                leftNotWhite = containsBlackAlongLine(top, bottom, left, false);
                if (leftNotWhite) {
                    left--;
                    foundOnLeft = true;
                    foundOnBorder = true;
                } else if (!foundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            boolean topNotWhite = true;
            while ((topNotWhite || !foundOnTop) && top >= 0) {
                topNotWhite = containsBlackAlongLine(left, right, top, true);
                if (topNotWhite) {
                    top--;
                    foundOnBorder = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The box width bounds the diagonal length tried at all four corners.
        int maxSize = right - left;
        ResultPoint resultPoint = null;
        // Scans the bottom-left corner with growing diagonals: i = 1 tests (left, bottom-1) to
        // (left+1, bottom), i = 2 reaches one pixel further inward, until a black pixel is hit.
        for (int i = 1; resultPoint == null && i < maxSize; i++) {
            resultPoint = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (resultPoint == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint resultPoint2 = null;
        for (int i = 1; resultPoint2 == null && i < maxSize; i++) {
            resultPoint2 = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (resultPoint2 == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint resultPoint3 = null;
        for (int i = 1; resultPoint3 == null && i < maxSize; i++) {
            resultPoint3 = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (resultPoint3 == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint resultPoint4 = null;
        for (int i = 1; resultPoint4 == null && i < maxSize; i++) {
            resultPoint4 = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (resultPoint4 == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        // resultPoint is the bottom-left hit, resultPoint2 top-left, resultPoint3 top-right and
        // resultPoint4 bottom-right.
        float x4 = resultPoint4.getX();
        float y4 = resultPoint4.getY();
        float x1 = resultPoint.getX();
        float y1 = resultPoint.getY();
        float x3 = resultPoint3.getX();
        float y3 = resultPoint3.getY();
        float x2 = resultPoint2.getX();
        float y2 = resultPoint2.getY();
        // The one-pixel offsets depend on which half of the image holds the bottom-right point:
        // with width 200, x4 = 90 takes the first set and x4 = 120 the second. Both arrays order
        // the points top-left, bottom-left, top-right, bottom-right.
        if (x4 < this.width / 2.0f) {
            return new ResultPoint[]{new ResultPoint(x2 - 1.0f, y2 + 1.0f), new ResultPoint(x1 + 1.0f, y1 + 1.0f), new ResultPoint(x3 - 1.0f, y3 - 1.0f), new ResultPoint(x4 + 1.0f, y4 - 1.0f)};
        }
        return new ResultPoint[]{new ResultPoint(x2 + 1.0f, y2 + 1.0f), new ResultPoint(x1 + 1.0f, y1 - 1.0f), new ResultPoint(x3 - 1.0f, y3 + 1.0f), new ResultPoint(x4 - 1.0f, y4 - 1.0f)};
    }

    /**
     * Checks pixels start..end inclusive along a row (fixed is y) or a column (fixed is x) and
     * returns true at the first black one; start greater than end returns false.
     */
    public boolean containsBlackAlongLine(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            while (start <= end) {
                if (this.image.get(start, fixed)) {
                    return true;
                }
                start++;
            }
        } else {
            while (start <= end) {
                if (this.image.get(fixed, start)) {
                    return true;
                }
                start++;
            }
        }
        return false;
    }
}
