package com.dalladex.holiphotoframes;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger rotation. The delta is the previous angle minus the current angle of the line
 * through the first two pointers, in degrees and in screen coordinates (y down), so turning the
 * fingers clockwise gives a negative delta. The callers subtract it from their Matrix angle, so
 * the photo turns with the fingers.
 */
public class RotateGestureDetector {

    public static class SimpleOnRotateGestureListener {
        /** Return true when the delta was used; otherwise it keeps growing until it is. */
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnRotateGestureListener listener;
    private boolean active;
    private float prevAngle;
    private float delta;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startFrom(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still in this event; measure the pair that stays.
                startFrom(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (active && event.getPointerCount() >= 2) {
                    float angle = angle(event, -1);
                    delta = normalize(prevAngle - angle);
                    if (listener.onRotate(this)) {
                        prevAngle = angle;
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

    public float getRotationDegreesDelta() {
        return delta;
    }

    private void startFrom(MotionEvent event, int skip) {
        float angle = angle(event, skip);
        active = !Float.isNaN(angle);
        prevAngle = angle;
        delta = 0f;
    }

    /** Angle in degrees of the line from the first to the second pointer not at index skip. */
    private static float angle(MotionEvent event, int skip) {
        int a = -1, b = -1;
        for (int i = 0; i < event.getPointerCount() && b < 0; i++) {
            if (i == skip) continue;
            if (a < 0) a = i; else b = i;
        }
        if (b < 0) return Float.NaN;
        return (float) Math.toDegrees(Math.atan2(event.getY(b) - event.getY(a),
                event.getX(b) - event.getX(a)));
    }

    /** Brings an angle difference into -180..180, so crossing the +-180 line is no jump. */
    private static float normalize(float d) {
        while (d > 180f) d -= 360f;
        while (d < -180f) d += 360f;
        return d;
    }
}
