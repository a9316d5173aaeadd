package com.dalladex.holiphotoframes;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger shove: both of the first two pointers moving up or down together. The delta is
 * their mean vertical movement in pixels since the last reported event (positive is down); a
 * move where the fingers go opposite ways is not a shove and is not reported.
 */
public class ShoveGestureDetector {

    public static class SimpleOnShoveGestureListener {
        /** Return true when the delta was used; otherwise it keeps growing until it is. */
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnShoveGestureListener listener;
    private boolean active;
    private float prevY0, prevY1;
    private float delta;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startFrom(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still in this event; take the pair that stays.
                startFrom(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (active && event.getPointerCount() >= 2) {
                    float y0 = event.getY(0), y1 = event.getY(1);
                    float d0 = y0 - prevY0, d1 = y1 - prevY1;
                    boolean consumed = true;
                    if (d0 * d1 > 0f) {
                        delta = (d0 + d1) / 2f;
                        consumed = listener.onShove(this);
                    }
                    if (consumed) {
                        prevY0 = y0;
                        prevY1 = y1;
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

    public float getShovePixelsDelta() {
        return delta;
    }

    private void startFrom(MotionEvent event, int skip) {
        int a = -1, b = -1;
        for (int i = 0; i < event.getPointerCount() && b < 0; i++) {
            if (i == skip) continue;
            if (a < 0) a = i; else b = i;
        }
        active = b >= 0;
        if (active) {
            prevY0 = event.getY(a);
            prevY1 = event.getY(b);
        }
        delta = 0f;
    }
}
