// Stand-in for SwipeMenuListView's SwipeMenuItem: the title and look of one menu item.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {

    int backgroundResId;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        this.backgroundResId = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
