/*
 * Data for one desktop shortcut, set and read through plain accessors. Identity comes only from
 * the UIID string, which isEqual compares while ignoring every other field.
 */
package com.ixlavik.App.MipUIModel.MyDesktop.Entity;

import android.graphics.drawable.Drawable;

public class ShortCutEntity {
    private Drawable mDrawable;

    private String mStrTite;

    private int mType;

    private int spaceCount;

    private int bgresId;

    private String UIID;

    private int unReadCount;

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getmStrTite() {
        return mStrTite;
    }

    public void setmStrTite(String mStrTite) {
        this.mStrTite = mStrTite;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }

    public int getBgresId() {
        return bgresId;
    }

    public void setBgresId(int bgresId) {
        this.bgresId = bgresId;
    }

    public String getUIID() {
        return UIID;
    }

    public void setUIID(String UIID) {
        this.UIID = UIID;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Returns true only when both UIIDs are non-null and equal. Two shortcuts with UIID "mail" but
     * different titles or counts match. A null UIID on either side never matches, not even another
     * null.
     */
    public boolean isEqual(ShortCutEntity destEntity) {
        return destEntity != null
                && getUIID()!= null
                && destEntity.getUIID() != null
                && getUIID().equals(destEntity.getUIID());
    }
}
