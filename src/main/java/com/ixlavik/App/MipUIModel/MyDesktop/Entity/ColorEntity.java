/*
 * Plain holder for one integer background resource id, readable through the public field or
 * through its accessors.
 */
package com.ixlavik.App.MipUIModel.MyDesktop.Entity;

public class ColorEntity {

    public int bgIdRes;

    public int getBgIdRes() {
        return bgIdRes;
    }

    public void setBgIdRes(int bgIdRes) {
        this.bgIdRes = bgIdRes;
    }

}
