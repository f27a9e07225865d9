/*
 * Declares an empty class with no fields or methods.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor;

public class VedioMonitorSerImpl {
}
