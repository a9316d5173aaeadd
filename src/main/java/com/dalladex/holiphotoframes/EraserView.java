package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * ImageEraser's editor view. It shows the cut-out fitted in the view and edits it with the
 * finger: eraser (mode 0) clears under the brush, repair (mode 1) restores the original photo
 * under the brush, auto eraser (mode 2) clears the pixels under the brush whose colour is near the
 * colour first touched. In zoom state one finger pans and two fingers pinch-zoom. The brush sits
 * above the finger by the offset, and a cursor circle shows where it is.
 */
public class EraserView extends View {

    public boolean autoeraserState, eraserState, zoomState, repairState;

    // Strokes done and undone. The cut-out is rebuilt from the first image by replaying UndoArray.
    public final ArrayList<Stroke> UndoArray = new ArrayList<>();
    public final ArrayList<Stroke> RedoArray = new ArrayList<>();

    private Bitmap initial, original, result;
    private Canvas resultCanvas;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private boolean fitted;

    private int mode;
    private boolean brushCursor, autoCursor;
    private final float density;
    private float strokeWidth = 38;     // view px, as ImageEraser's default brush progress 30 + 8
    private float offset;               // view px the brush sits above the finger
    private int threshold = 20;         // 0-50
    private int smoothness = 17;        // 2-42, edge softness as a percentage of the brush width

    private Stroke current;
    private float cursorX = -1, cursorY = -1;
    private boolean touching;
    private float lastX, lastY, lastDist;
    private int lastCount;

    /** One edit: a brush path (eraser, repair) or auto-eraser points, in bitmap pixels. */
    public static class Stroke {
        int mode, colour, tolerance;
        float width, blur;
        final Path path = new Path();
        final ArrayList<float[]> points = new ArrayList<>();
    }

    public EraserView(Context context, Bitmap eraseBitmap, Bitmap originalBitmap) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        offset = 100 * density / 2;
        if (eraseBitmap != null) {
            // Own copies: the activity recycles the bitmaps it passed in.
            initial = eraseBitmap.copy(Bitmap.Config.ARGB_8888, false);
            result = eraseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            resultCanvas = new Canvas(result);
            Bitmap source = originalBitmap != null ? originalBitmap : eraseBitmap;
            if (source.getWidth() != result.getWidth() || source.getHeight() != result.getHeight()) {
                original = Bitmap.createScaledBitmap(source, result.getWidth(), result.getHeight(), true);
            } else {
                original = source.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2 * density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** brush: show the brush cursor (eraser, repair); auto: show the auto-eraser cursor. */
    public void UpdateCategoryBrush(boolean brush, boolean auto) {
        brushCursor = brush;
        autoCursor = auto;
        invalidate();
    }

    public void setPaintStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    /** progress 0-200; 200 puts the brush 100 dp above the finger. */
    public void OffsetDistance(int progress) {
        offset = progress * density / 2;
        invalidate();
    }

    public void sethresoldSize(int size) {
        threshold = size;
    }

    public void setSmoothness(int value) {
        smoothness = value;
    }

    public void undo() {
        if (UndoArray.isEmpty()) {
            return;
        }
        RedoArray.add(UndoArray.remove(UndoArray.size() - 1));
        rebuild();
    }

    public void redo() {
        if (RedoArray.isEmpty()) {
            return;
        }
        Stroke stroke = RedoArray.remove(RedoArray.size() - 1);
        UndoArray.add(stroke);
        apply(stroke);
        invalidate();
    }

    /** A copy of the edited cut-out at the size it was given. */
    public Bitmap getBitmap() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void clearValues() {
        UndoArray.clear();
        RedoArray.clear();
        current = null;
        for (Bitmap b : new Bitmap[]{initial, original, result}) {
            if (b != null) {
                b.recycle();
            }
        }
        initial = original = result = null;
        resultCanvas = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fill what the parent offers; the bitmap is fitted inside in onSizeChanged.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && result != null) {
            w = result.getWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && result != null) {
            h = result.getHeight();
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size fits the cut-out again, centred, and drops any zoom.
        if (result == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min((float) w / result.getWidth(), (float) h / result.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - result.getWidth() * scale) / 2, (h - result.getHeight() * scale) / 2);
        matrix.invert(inverse);
        cursorX = w / 2f;
        cursorY = h / 2f;
        fitted = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (result == null || result.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (current != null && current.mode != 2) {
            // The stroke in progress is drawn over the cut-out in a layer, and kept on lift.
            int layer = canvas.saveLayer(0, 0, result.getWidth(), result.getHeight(), null);
            canvas.drawBitmap(result, 0, 0, bitmapPaint);
            drawStroke(canvas, current);
            canvas.restoreToCount(layer);
        } else {
            canvas.drawBitmap(result, 0, 0, bitmapPaint);
        }
        canvas.restore();

        if ((brushCursor || autoCursor) && cursorX >= 0) {
            float r = strokeWidth / 2;
            cursorPaint.setColor(Color.WHITE);
            canvas.drawCircle(cursorX, cursorY, r, cursorPaint);
            cursorPaint.setColor(Color.RED);
            canvas.drawCircle(cursorX, cursorY, r + 2 * density, cursorPaint);
            if (autoCursor) {
                canvas.drawLine(cursorX - r / 2, cursorY, cursorX + r / 2, cursorY, cursorPaint);
                canvas.drawLine(cursorX, cursorY - r / 2, cursorX, cursorY + r / 2, cursorPaint);
            }
            if (touching && offset > r) {
                // A line down to the finger below the brush.
                canvas.drawLine(cursorX, cursorY + r, cursorX, cursorY + offset, cursorPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null || !fitted) {
            return false;
        }
        if (zoomState) {
            zoom(event);
            return true;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        float[] p = {x, y};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                cursorX = x;
                cursorY = y;
                startStroke(p[0], p[1]);
                updateUi(false);
                break;
            case MotionEvent.ACTION_MOVE:
                cursorX = x;
                cursorY = y;
                if (current != null) {
                    extendStroke(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (current != null) {
                    if (current.mode != 2) {
                        drawStroke(resultCanvas, current);
                    }
                    UndoArray.add(current);
                    RedoArray.clear();
                    current = null;
                }
                updateUi(true);
                break;
        }
        invalidate();
        return true;
    }

    private void startStroke(float bx, float by) {
        float scale = matrix.mapRadius(1);
        current = new Stroke();
        current.mode = mode;
        current.width = strokeWidth / scale;
        current.blur = mode == 0 ? current.width * smoothness / 100f : 0;
        current.tolerance = threshold * 255 / 100;
        current.points.add(new float[]{bx, by});
        current.path.moveTo(bx, by);
        current.path.lineTo(bx + 0.1f, by);
        if (mode == 2) {
            int px = Math.max(0, Math.min(original.getWidth() - 1, (int) bx));
            int py = Math.max(0, Math.min(original.getHeight() - 1, (int) by));
            current.colour = original.getPixel(px, py);
            autoErase(current, bx, by);
        }
    }

    private void extendStroke(float bx, float by) {
        float[] last = current.points.get(current.points.size() - 1);
        if (current.mode == 2) {
            autoEraseAlong(current, last, bx, by);
        } else {
            current.path.quadTo(last[0], last[1], (bx + last[0]) / 2, (by + last[1]) / 2);
        }
        current.points.add(new float[]{bx, by});
    }

    /** Eraser clears the path (CLEAR); repair paints the original photo back along it. */
    private void drawStroke(Canvas canvas, Stroke stroke) {
        strokePaint.setStrokeWidth(stroke.width);
        strokePaint.setMaskFilter(stroke.blur > 0 ? new BlurMaskFilter(stroke.blur, BlurMaskFilter.Blur.NORMAL) : null);
        if (stroke.mode == 1) {
            strokePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            strokePaint.setShader(null);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.drawPath(stroke.path, strokePaint);
    }

    /** Clears the pixels inside the brush circle whose colour is within the stroke's tolerance. */
    private void autoErase(Stroke stroke, float cx, float cy) {
        float r = stroke.width / 2;
        int left = Math.max(0, (int) (cx - r)), top = Math.max(0, (int) (cy - r));
        int right = Math.min(result.getWidth(), (int) Math.ceil(cx + r));
        int bottom = Math.min(result.getHeight(), (int) Math.ceil(cy + r));
        int w = right - left, h = bottom - top;
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] res = new int[w * h];
        int[] org = new int[w * h];
        result.getPixels(res, 0, w, left, top, w, h);
        original.getPixels(org, 0, w, left, top, w, h);
        int c = stroke.colour;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                float dx = left + i + 0.5f - cx, dy = top + j + 0.5f - cy;
                int o = org[j * w + i];
                if (dx * dx + dy * dy <= r * r
                        && Math.abs(Color.red(o) - Color.red(c)) <= stroke.tolerance
                        && Math.abs(Color.green(o) - Color.green(c)) <= stroke.tolerance
                        && Math.abs(Color.blue(o) - Color.blue(c)) <= stroke.tolerance) {
                    res[j * w + i] = Color.TRANSPARENT;
                }
            }
        }
        result.setPixels(res, 0, w, left, top, w, h);
    }

    /** Fills the gap from the last point to (bx, by) in steps of a quarter brush. */
    private void autoEraseAlong(Stroke stroke, float[] last, float bx, float by) {
        float step = Math.max(1, stroke.width / 4);
        int n = (int) Math.ceil(Math.hypot(bx - last[0], by - last[1]) / step);
        for (int i = 1; i <= n; i++) {
            autoErase(stroke, last[0] + (bx - last[0]) * i / n, last[1] + (by - last[1]) * i / n);
        }
    }

    private void apply(Stroke stroke) {
        if (stroke.mode == 2) {
            float[] last = null;
            for (float[] p : stroke.points) {
                if (last == null) {
                    autoErase(stroke, p[0], p[1]);
                } else {
                    autoEraseAlong(stroke, last, p[0], p[1]);
                }
                last = p;
            }
        } else {
            drawStroke(resultCanvas, stroke);
        }
    }

    /** Starts again from the first image and replays the strokes still done. */
    private void rebuild() {
        if (result == null) {
            return;
        }
        result.eraseColor(Color.TRANSPARENT);
        resultCanvas.drawBitmap(initial, 0, 0, null);
        for (Stroke stroke : UndoArray) {
            apply(stroke);
        }
        invalidate();
    }

    private void zoom(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        float dist = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (count > 1 && lastDist > 0 && dist > 0) {
                // Keep the zoom between the fitted size / 2 and 10 times the fitted size.
                float scale = dist / lastDist;
                float now = matrix.mapRadius(1);
                float fit = Math.min((float) getWidth() / result.getWidth(), (float) getHeight() / result.getHeight());
                scale = Math.max(fit / 2 / now, Math.min(fit * 10 / now, scale));
                matrix.postScale(scale, scale, x, y);
            }
            matrix.invert(inverse);
            invalidate();
        }
        // A finger going up leaves the others' centre in this event, so count only those left.
        lastCount = action == MotionEvent.ACTION_POINTER_UP ? -1 : count;
        lastX = x;
        lastY = y;
        lastDist = dist;
    }

    private void updateUi(boolean show) {
        if (getContext() instanceof ImageEraser) {
            ((ImageEraser) getContext()).UpdateeraseUi(show);
        }
    }
}
