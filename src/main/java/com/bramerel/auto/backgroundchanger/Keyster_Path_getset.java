package com.bramerel.auto.backgroundchanger;

/**
 * The absolute path of one saved image.
 */
public class Keyster_Path_getset {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
