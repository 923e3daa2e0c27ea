/*
 * Holds a display name and an int icon value, with plain getters and setters.
 */
package com.nordelor.juzhen.android.bean;

public class AppBean {
    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    String iconName;

    public int getIconR() {
        return iconR;
    }

    public void setIconR(int iconR) {
        this.iconR = iconR;
    }

    int iconR;
}
