package com.dalladex.holiphotoframes;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The sticker of the auto-background screen (see BaseStickerView for the touch handling).
 * Touching the sticker reports onTop and then onEdit; grabbing the scale/turn handle reports
 * onRotate; the end of a move, pinch or handle drag reports onNext; tapping the delete handle
 * reports onDeleteClick.
 */
public class StickerView1 extends BaseStickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onNext(StickerView1 stickerView);

        void onRotate(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);
    }

    private OperationListener listener;

    public StickerView1(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setSticker(bitmap);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearVariables() {
        super.clearVariables();
        listener = null;
    }

    @Override
    void notifyTouched() {
        if (listener != null) {
            listener.onTop(this);
            listener.onEdit(this);
        }
    }

    @Override
    void notifyHandle() {
        if (listener != null) {
            listener.onRotate(this);
        }
    }

    @Override
    void notifyReleased() {
        if (listener != null) {
            listener.onNext(this);
        }
    }

    @Override
    void notifyDelete() {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }
}
