/*
 * Keeps the bitmap's placement in one Matrix. That matrix draws the bitmap, maps its corners for
 * the border and handles, and is inverted for hit tests. place() sets the matrix once a bitmap and
 * a nonzero size both exist, whichever arrives second; setBitmap clears placed so a new bitmap is
 * centred again. Touches drive a small mode machine: a down picks DRAG, TURN or nothing, each move
 * applies translation or scale-and-rotate relative to the previous point, and up or cancel resets
 * the mode.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image sticker. It spans its parent and draws its bitmap through a matrix, centred at first. In
 * edit mode it draws a border, a delete handle on the bitmap's top-left corner and a scale-rotate
 * handle on its bottom-right corner. A down on the bitmap drags it; a down elsewhere is not taken,
 * so it reaches the views beneath.
 */
public class Kesyster_Stock extends View {
    /**
     * onDeleteClick fires on a delete-handle tap, onTop on each down that starts a drag, and
     * onEdit on such a down while not in edit mode.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onTop1(Kesyster_Stock stickerView);

        void onTop(Kesyster_Stock stickerView);

        void onEdit(Kesyster_Stock stickerView);
    }

    /**
     * mode is set by ACTION_DOWN, read by ACTION_MOVE, and reset to NONE on up or cancel.
     */
    private static final int NONE = 0, DRAG = 1, TURN = 2;
    private final Matrix matrix = new Matrix();
    private final Paint border = new Paint();
    private final Paint deleteHandle = new Paint();
    private final Paint turnHandle = new Paint();
    /**
     * 14dp in pixels; it is also the touch radius of both handles, so the drawn circle and the hit
     * area match.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * placed stops place() from recentring on later size changes, so the position the user set is
     * kept.
     */
    private boolean inEdit, placed;
    private int mode = NONE;
    /**
     * The previous touch point; each move applies only the change since it.
     */
    private float lastX, lastY;
    private OperationListener operationListener;

    public Kesyster_Stock(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        border.setColor(Color.WHITE);
        deleteHandle.setColor(Color.RED);
        turnHandle.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Centres the bitmap, shrunk to fit, once both it and this view's size are known. */
    private void place() {
        // A zero width or height means the view has not been laid out yet, and the next
        // onSizeChanged tries again.
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Shrinks but never enlarges: a 400x200 bitmap in a 200x400 view gets min(1, 0.5, 2) = 0.5
        // and becomes 200x100.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap; for that example, the offset is ((200-200)/2, (400-100)/2) =
        // (0, 150).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The bitmap's corners on this view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        // x,y pairs: entries 0-1 are the delete-handle corner, and 4-5 the turn-handle corner.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // Joins each corner to the next, with % 8 closing the outline from bottom-left back to
            // top-left; the corners are mapped, so the border follows any rotation.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], border);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deleteHandle);
            canvas.drawCircle(c[4], c[5], handleRadius, turnHandle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down tells Android this view does not want the gesture,
                // so it goes to the views below.
                if (bitmap == null) {
                    return false;
                }
                float[] c = corners();
                // Delete is checked before turn, so where the handles overlap on a very small
                // sticker, delete wins.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius) {
                    // The turn handle also needs edit mode, so out of edit mode a down on that
                    // corner counts as a down on the bitmap.
                    mode = TURN;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    // onTop fires on every drag start, while onEdit fires only when the sticker is
                    // not already in edit mode.
                    operationListener.onTop(this);
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Scales and rotates about the bitmap's centre, as the handle moves around it.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // The ratio of the finger's distance from the centre now to its distance
                    // before: moving from 50 px to 60 px away scales by 1.2.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    // Rotates by the change in the finger's angle around the centre, in degrees;
                    // near ±180 the difference can come out 360 off, which looks the same.
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0])), centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Stored after each handled event, so the next move measures from here.
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean onBitmap(float x, float y) {
        // Maps the touch back into bitmap pixels, so the bounds test holds for a rotated or scaled
        // sticker too.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
