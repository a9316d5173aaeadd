package com.dalladex.holiphotoframes;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * The sticker of the frame, profile and portrait editors (see BaseStickerView for the touch
 * handling). Touching the sticker reports onTop and then onEdit, so the caller can make it the
 * one sticker in edit mode; tapping the delete handle reports onDeleteClick.
 */
public class StickerView extends BaseStickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private OperationListener listener;

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        setSticker(BitmapFactory.decodeResource(getResources(), resId));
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
    void notifyDelete() {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }
}
