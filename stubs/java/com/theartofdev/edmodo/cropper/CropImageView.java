/*
 * Working replacement for the Android-Image-Cropper library's CropImageView (no registry here
 * serves it), written for this project with only the members the app calls. It shows the bitmap
 * fitted in the view with a crop window that can be moved by its inside and resized by its edges
 * and corners; with a fixed aspect ratio the window keeps that ratio.
 */
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private Bitmap bitmap;                          // the image as rotated so far
    private final RectF crop = new RectF();         // the crop window, in bitmap pixels
    private int aspectX = 1, aspectY = 1;
    private boolean fixedAspect;

    private final Matrix matrix = new Matrix();     // bitmap to view
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    // The touched part: -1 moves the left / top edge, 1 the right / bottom edge, 0 neither;
    // moving is true when the inside is dragged.
    private int dragX, dragY;
    private boolean moving;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        shadePaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
        updateMatrix();
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        if (fixedAspect) {
            resetCrop();
            invalidate();
        }
    }

    /** Fixing the ratio puts the largest window of that ratio in the middle of the image. */
    public void setFixedAspectRatio(boolean fixed) {
        if (fixed && !fixedAspect) {
            fixedAspect = true;
            resetCrop();
            invalidate();
        }
        fixedAspect = fixed;
    }

    /** Turns the image clockwise by degrees; the crop window turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix rotate = new Matrix();
        rotate.setRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotate.mapRect(bounds);
        rotate.postTranslate(-bounds.left, -bounds.top);
        rotate.mapRect(crop);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        // An angle off the right angles can leave the window outside the new image.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            resetCrop();
        }
        if (fixedAspect) {
            // Keep the ratio: the largest window of it inside the turned one, same centre.
            float ratio = (float) aspectX / aspectY;
            float w = Math.min(crop.width(), crop.height() * ratio);
            float h = w / ratio;
            crop.set(crop.centerX() - w / 2, crop.centerY() - h / 2, crop.centerX() + w / 2, crop.centerY() + h / 2);
        }
        updateMatrix();
        invalidate();
    }

    /** The part of the (rotated) image in the crop window, at the bitmap's resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(crop.left)));
        int top = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(crop.top)));
        int width = Math.max(1, Math.min(bitmap.getWidth(), Math.round(crop.right)) - left);
        int height = Math.max(1, Math.min(bitmap.getHeight(), Math.round(crop.bottom)) - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** The whole image, or with a fixed ratio the largest window of it, centred. */
    private void resetCrop() {
        if (bitmap == null) {
            crop.setEmpty();
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixedAspect) {
            float ratio = (float) aspectX / aspectY;
            float cw = Math.min(w, h * ratio), ch = cw / ratio;
            crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        } else {
            crop.set(0, 0, w, h);
        }
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                    (getHeight() - bitmap.getHeight() * scale) / 2);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(crop);
        matrix.mapRect(image);
        matrix.mapRect(window);

        // Shade the image outside the window.
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);

        // Thirds guidelines, the border and thicker corners.
        linePaint.setStrokeWidth(density / 2);
        for (int i = 1; i < 3; i++) {
            float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
            canvas.drawLine(x, window.top, x, window.bottom, linePaint);
            canvas.drawLine(window.left, y, window.right, y, linePaint);
        }
        linePaint.setStrokeWidth(2 * density);
        canvas.drawRect(window, linePaint);
        float corner = 16 * density, t = 2 * density;
        linePaint.setStrokeWidth(4 * density);
        for (float x : new float[]{window.left - t, window.right + t}) {
            for (float y : new float[]{window.top - t, window.bottom + t}) {
                float sx = x < window.centerX() ? corner : -corner, sy = y < window.centerY() ? corner : -corner;
                canvas.drawLine(x, y, x + sx, y, linePaint);
                canvas.drawLine(x, y, x, y + sy, linePaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Edges and corners are grabbed within 24 dp of them.
                float slop = inverse.mapRadius(24 * density);
                boolean inY = p[1] > crop.top - slop && p[1] < crop.bottom + slop;
                boolean inX = p[0] > crop.left - slop && p[0] < crop.right + slop;
                dragX = !inY ? 0 : Math.abs(p[0] - crop.left) < slop ? -1 : Math.abs(p[0] - crop.right) < slop ? 1 : 0;
                dragY = !inX ? 0 : Math.abs(p[1] - crop.top) < slop ? -1 : Math.abs(p[1] - crop.bottom) < slop ? 1 : 0;
                moving = dragX == 0 && dragY == 0 && crop.contains(p[0], p[1]);
                if (!moving && dragX == 0 && dragY == 0) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    float dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, p[0] - lastX));
                    float dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, p[1] - lastY));
                    crop.offset(dx, dy);
                } else {
                    resize(p[0], p[1]);
                }
                invalidate();
                break;
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }

    /** Moves the dragged edges to (x, y), within the image, no smaller than 40 dp. */
    private void resize(float x, float y) {
        float imageW = bitmap.getWidth(), imageH = bitmap.getHeight();
        float min = Math.min(inverse.mapRadius(40 * density), Math.min(imageW, imageH));
        float cx = crop.centerX(), cy = crop.centerY();
        // Room for the window: from the edge that stays put, or both ways from the centre.
        float roomW = dragX > 0 ? imageW - crop.left : dragX < 0 ? crop.right : 2 * Math.min(cx, imageW - cx);
        float roomH = dragY > 0 ? imageH - crop.top : dragY < 0 ? crop.bottom : 2 * Math.min(cy, imageH - cy);
        float w = dragX > 0 ? x - crop.left : dragX < 0 ? crop.right - x : crop.width();
        float h = dragY > 0 ? y - crop.top : dragY < 0 ? crop.bottom - y : crop.height();
        if (fixedAspect) {
            float ratio = (float) aspectX / aspectY;
            // A corner follows the larger pull; an edge sets its own side.
            w = dragX != 0 && dragY != 0 ? Math.max(w, h * ratio) : dragX != 0 ? w : h * ratio;
            float maxW = Math.min(roomW, roomH * ratio);
            float minW = Math.min(maxW, Math.max(min, min * ratio));
            w = Math.max(minW, Math.min(maxW, w));
            h = w / ratio;
        } else {
            w = Math.max(min, Math.min(roomW, w));
            h = Math.max(min, Math.min(roomH, h));
        }
        float left = dragX > 0 ? crop.left : dragX < 0 ? crop.right - w : cx - w / 2;
        float top = dragY > 0 ? crop.top : dragY < 0 ? crop.bottom - h : cy - h / 2;
        crop.set(left, top, left + w, top + h);
    }
}
