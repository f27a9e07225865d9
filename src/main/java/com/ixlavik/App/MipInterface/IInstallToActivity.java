/*
 * Callback for when a package is installed or uninstalled.
 */
package com.ixlavik.App.MipInterface;

public interface IInstallToActivity {
	public void onInstallListen(String packageName);

	public void onUnInstallListen(String packageName);
}
