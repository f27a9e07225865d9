/*
 * Empty class with no fields or methods.
 */
package com.ixlavik.App.MipDataUtils;

public class DataUtils {
}
