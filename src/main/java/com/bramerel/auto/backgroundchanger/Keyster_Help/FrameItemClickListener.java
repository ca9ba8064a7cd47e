package com.bramerel.auto.backgroundchanger.Keyster_Help;

/**
 * Told which frame list item was tapped: its drawable id and its position.
 */
public interface FrameItemClickListener {
    void onframeItemClick(int imageid, int pos);
}
