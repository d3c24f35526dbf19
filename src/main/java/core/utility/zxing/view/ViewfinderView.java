/*
 * Draws the viewfinder over the camera preview and exposes the scanning square's bounds. Both
 * onDraw and getFramingRect compute the square from the current view size, so it follows any
 * resize. setError switches the corner colour and requests a redraw.
 */
package core.utility.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay drawn on top of the camera preview: the screen outside the scanning square is dimmed and
 * the square's corners are marked; in the error state the corners turn red.
 */
public final class ViewfinderView extends View {
    /**
     * Alpha 0x60 over black gives a translucent dim that keeps the preview visible.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int ERROR_COLOR = 0xFFD2232A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean error;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    /** The scanning square: centred, 5/8 of the smaller side. */
    public Rect getFramingRect() {
        // Uses integer math. On a 1080 by 1920 view the side is 1080*5/8 = 675, left is 202 and
        // top is 622.
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands cover everything outside the square. The bands above and below are full
        // width, and the left and right pieces run only between its top and bottom, so no area is
        // dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(error ? ERROR_COLOR : FRAME_COLOR);
        // Corner arms are 1/8 of the side long and 1/60 of it thick, each at least 1 pixel. A
        // 675-pixel side gives 84 and 11.
        int corner = Math.max(1, frame.width() / 8);
        int thick = Math.max(1, frame.width() / 60);
        // Each corner takes two rectangles, a horizontal arm and a vertical arm, which overlap at
        // the corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
    }
}
