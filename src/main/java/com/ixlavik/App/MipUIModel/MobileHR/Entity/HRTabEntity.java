/*
 * Pairs an int position with a String name for an HR tab as two plain properties; the position is
 * 0 and the name is null until set.
 */
package com.ixlavik.App.MipUIModel.MobileHR.Entity;

/**
 * ClassName: HRTabEntity
 * Description: Json解析返回值类
 */
public class HRTabEntity {

  public int getTabPositionInHr() {
    return tabPositionInHr;
  }

  public void setTabPositionInHr(int tabPositionInHr) {
    this.tabPositionInHr = tabPositionInHr;
  }

  private int tabPositionInHr;

  public String getTabName() {
    return tabName;
  }

  public void setTabName(String tabName) {
    this.tabName = tabName;
  }

  private String tabName;
}
