package com.bramerel.auto.backgroundchanger;

/**
 * One entry of the frame list: a drawable resource id.
 */
public class Kesyster_Photo_GetSet {
    private int img_id;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}
