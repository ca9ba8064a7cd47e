package com.bramerel.auto.backgroundchanger.Keyster_Help;

/**
 * Called when a touch starts on the cutout, so that the stickers leave edit mode.
 */
public interface OnTouch {
    void removeBorder();
}
