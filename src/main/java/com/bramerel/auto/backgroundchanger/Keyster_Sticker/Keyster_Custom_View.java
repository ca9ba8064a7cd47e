/*
 * Changes only the listener. setOperationListener wraps the caller's listener in a
 * Kesyster_Stock.OperationListener that forwards delete, top and edit with this view as the
 * argument.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Sticker;

import android.content.Context;

/**
 * Text sticker: the rendered text as a bitmap, moved and edited as an image sticker is.
 */
public class Keyster_Custom_View extends Kesyster_Stock {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Keyster_Custom_View stickerTextView);

        void onTop(Keyster_Custom_View stickerTextView);
    }

    public Keyster_Custom_View(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener operationListener) {
        super.setOperationListener(new Kesyster_Stock.OperationListener() {
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            // Text stickers pass nothing on for onTop1.
            public void onTop1(Kesyster_Stock stickerView) {
            }

            public void onTop(Kesyster_Stock stickerView) {
                // Passes Keyster_Custom_View.this rather than the stickerView argument, so the
                // caller gets the narrower type without a cast.
                operationListener.onTop(Keyster_Custom_View.this);
            }

            public void onEdit(Kesyster_Stock stickerView) {
                operationListener.onEdit(Keyster_Custom_View.this);
            }
        });
    }
}
