/*
 * Callback for up and down arrow actions on an app store item.
 */
package com.ixlavik.App.MipUIModel.AppStore.Entity;

public interface IAppStoreArrowListen {
    public void onArrowUpListener(AppStoreItemInfo appInfo);
    public void onArrowDownListener(AppStoreItemInfo appInfo);
}
