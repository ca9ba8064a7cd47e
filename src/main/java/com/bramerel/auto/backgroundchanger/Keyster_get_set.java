package com.bramerel.auto.backgroundchanger;

/**
 * One row of the more-apps list: the app's name and its icon, relative to the icon server.
 */
public class Keyster_get_set {
    private String appname;
    private String icon;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
