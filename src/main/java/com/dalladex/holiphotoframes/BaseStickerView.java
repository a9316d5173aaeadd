package com.dalladex.holiphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shared body of StickerView and StickerView1: a view filling its parent that draws one sticker
 * bitmap at a centre, scale and angle. One finger on the sticker moves it, two fingers pinch and
 * turn it, the bottom-right handle scales and turns it about its centre, and the top-left handle
 * deletes it. The handles and frame are drawn only in edit mode. A touch that starts off the
 * sticker and its handles is not taken, so it reaches the views under this one.
 */
abstract class BaseStickerView extends View {

    private static final int NONE = 0, MOVE = 1, HANDLE = 2, PINCH = 3, DELETE = 4;

    private Bitmap bitmap;
    private boolean inEdit;
    private boolean placed;
    private float centerX, centerY, scale = 1f, rotation;

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] corners = new float[8];
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final float handleRadius;

    // Touch state: mode, the pointer(s) followed, and the values at the start of a scale/turn.
    private int mode = NONE;
    private int activeId, pinchId0, pinchId1;
    private float lastX, lastY;
    private float startDist, startAngle, startScale, startRotation;

    BaseStickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12f * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        framePaint.setShadowLayer(2f * density, 0f, 0f, Color.BLACK);
        handlePaint.setColor(0xE0303030);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setStrokeWidth(2f * density);
        glyphPaint.setStrokeCap(Paint.Cap.ROUND);
        glyphPaint.setColor(Color.WHITE);
    }

    /** Fired when a touch goes down on the sticker itself. */
    abstract void notifyTouched();

    /** Fired when the delete handle is tapped. */
    abstract void notifyDelete();

    /** Fired when the scale/turn handle is grabbed. */
    void notifyHandle() {
    }

    /** Fired when a move, pinch or handle drag on the sticker ends. */
    void notifyReleased() {
    }

    void setSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Drops the bitmap; the view draws nothing and takes no touches afterwards. */
    public void clearVariables() {
        bitmap = null;
        mode = NONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ready()) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) return;
        path.reset();
        path.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(corners[i], corners[i + 1]);
        }
        path.close();
        canvas.drawPath(path, framePaint);

        // Delete handle at the top-left corner: a cross.
        float x = corners[0], y = corners[1], g = handleRadius * 0.4f;
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawLine(x - g, y - g, x + g, y + g, glyphPaint);
        canvas.drawLine(x - g, y + g, x + g, y - g, glyphPaint);

        // Scale/turn handle at the bottom-right corner: a two-headed diagonal arrow.
        x = corners[4];
        y = corners[5];
        float h = g * 0.6f;
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawLine(x - g, y - g, x + g, y + g, glyphPaint);
        canvas.drawLine(x - g, y - g, x - g + h, y - g, glyphPaint);
        canvas.drawLine(x - g, y - g, x - g, y - g + h, glyphPaint);
        canvas.drawLine(x + g, y + g, x + g - h, y + g, glyphPaint);
        canvas.drawLine(x + g, y + g, x + g, y + g - h, glyphPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready()) return false;
        int index = event.getActionIndex();
        float x = event.getX(index), y = event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeId = event.getPointerId(0);
                if (inEdit && onHandle(x, y, 0)) {
                    mode = DELETE;
                } else if (inEdit && onHandle(x, y, 4)) {
                    mode = HANDLE;
                    startDist = Math.max(1f, distance(centerX, centerY, x, y));
                    startAngle = angle(centerX, centerY, x, y);
                    startScale = scale;
                    startRotation = rotation;
                    notifyHandle();
                } else if (onSticker(x, y)) {
                    mode = MOVE;
                    lastX = x;
                    lastY = y;
                    notifyTouched();
                } else {
                    mode = NONE;
                    return false;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == MOVE || mode == HANDLE) {
                    int first = event.findPointerIndex(activeId);
                    if (first < 0) first = index == 0 ? 1 : 0;
                    startPinch(event, first, index);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int id = event.getPointerId(index);
                if (mode == PINCH && (id == pinchId0 || id == pinchId1)) {
                    // Carry on as a one-finger move with the finger that stays.
                    activeId = id == pinchId0 ? pinchId1 : pinchId0;
                    int keep = event.findPointerIndex(activeId);
                    mode = MOVE;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                } else if (mode == MOVE && id == activeId) {
                    int keep = index == 0 ? 1 : 0;
                    activeId = event.getPointerId(keep);
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    mode = NONE;
                    if (onHandle(x, y, 0)) notifyDelete();
                } else if (mode != NONE) {
                    mode = NONE;
                    notifyReleased();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return mode != NONE;
    }

    private void onMove(MotionEvent event) {
        if (mode == MOVE) {
            int i = event.findPointerIndex(activeId);
            if (i < 0) return;
            centerX += event.getX(i) - lastX;
            centerY += event.getY(i) - lastY;
            lastX = event.getX(i);
            lastY = event.getY(i);
        } else if (mode == HANDLE) {
            int i = event.findPointerIndex(activeId);
            if (i < 0) return;
            float x = event.getX(i), y = event.getY(i);
            setScale(startScale * distance(centerX, centerY, x, y) / startDist);
            rotation = startRotation + angle(centerX, centerY, x, y) - startAngle;
        } else if (mode == PINCH) {
            int a = event.findPointerIndex(pinchId0), b = event.findPointerIndex(pinchId1);
            if (a < 0 || b < 0) return;
            float ax = event.getX(a), ay = event.getY(a), bx = event.getX(b), by = event.getY(b);
            setScale(startScale * distance(ax, ay, bx, by) / startDist);
            rotation = startRotation + angle(ax, ay, bx, by) - startAngle;
            // The midpoint between the fingers carries the sticker along.
            float mx = (ax + bx) / 2f, my = (ay + by) / 2f;
            centerX += mx - lastX;
            centerY += my - lastY;
            lastX = mx;
            lastY = my;
        } else {
            return;
        }
        invalidate();
    }

    private void startPinch(MotionEvent event, int a, int b) {
        float ax = event.getX(a), ay = event.getY(a), bx = event.getX(b), by = event.getY(b);
        mode = PINCH;
        pinchId0 = event.getPointerId(a);
        pinchId1 = event.getPointerId(b);
        startDist = Math.max(1f, distance(ax, ay, bx, by));
        startAngle = angle(ax, ay, bx, by);
        startScale = scale;
        startRotation = rotation;
        lastX = (ax + bx) / 2f;
        lastY = (ay + by) / 2f;
    }

    /** The sticker is never made smaller than 24dp on its longer side. */
    private void setScale(float s) {
        float min = 24f * density / Math.max(bitmap.getWidth(), bitmap.getHeight());
        scale = Math.max(min, s);
    }

    /**
     * True when there is a sticker to show and the view has a size. The first time, the sticker
     * is centred and fitted into half the view's shorter side. Also refreshes the matrix and the
     * on-screen corners (top-left, top-right, bottom-right, bottom-left).
     */
    private boolean ready() {
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        if (!placed) {
            placed = true;
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
            rotation = 0f;
            scale = 0.5f * Math.min(getWidth(), getHeight()) / Math.max(bw, bh);
        }
        matrix.reset();
        matrix.postTranslate(-bw / 2f, -bh / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        matrix.invert(inverse);
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = bw;
        corners[3] = 0;
        corners[4] = bw;
        corners[5] = bh;
        corners[6] = 0;
        corners[7] = bh;
        matrix.mapPoints(corners);
        return true;
    }

    private boolean onSticker(float x, float y) {
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    /** Whether (x, y) is on the handle at corners[corner], with a little slack for fingers. */
    private boolean onHandle(float x, float y, int corner) {
        return distance(x, y, corners[corner], corners[corner + 1]) <= handleRadius * 1.6f;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
