package com.dalladex.holiphotoframes;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus point (the mean of all pointers) moved since the last reported
 * event, in view pixels. A finger going down or up restarts from the new focus, so the count of
 * fingers changing never makes the focus jump.
 */
public class MoveGestureDetector {

    public static class SimpleOnMoveGestureListener {
        /** Return true when the delta was used; otherwise it keeps growing until it is. */
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener listener;
    private final PointF prevFocus = new PointF();
    private final PointF focusDelta = new PointF();
    private boolean active;

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                active = true;
                focus(event, -1, prevFocus);
                focusDelta.set(0f, 0f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still in this event; leave it out of the focus.
                focus(event, event.getActionIndex(), prevFocus);
                focusDelta.set(0f, 0f);
                break;
            case MotionEvent.ACTION_MOVE:
                if (active) {
                    PointF focus = new PointF();
                    focus(event, -1, focus);
                    focusDelta.set(focus.x - prevFocus.x, focus.y - prevFocus.y);
                    if (listener.onMove(this)) {
                        prevFocus.set(focus);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                break;
        }
        return true;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }

    private static void focus(MotionEvent event, int skip, PointF out) {
        float x = 0f, y = 0f;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        if (n > 0) out.set(x / n, y / n);
    }
}
