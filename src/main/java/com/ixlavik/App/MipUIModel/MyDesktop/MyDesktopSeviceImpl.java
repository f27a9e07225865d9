/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults.
 */
package com.ixlavik.App.MipUIModel.MyDesktop;

public class MyDesktopSeviceImpl {}
