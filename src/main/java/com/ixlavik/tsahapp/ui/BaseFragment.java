/*
 * Base fragment that gives subclasses the host activity, shared image-loading options, a
 * cancelable wait dialog and a toast helper. All of these are built in onAttach, so they stay null
 * until the fragment is attached. The host injects a handler and a request task through
 * setHandler, and dismissing the wait dialog shuts that task down.
 */
package com.ixlavik.tsahapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.view.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class BaseFragment extends Fragment {

    public View view;
    public Handler handler;
    public NetTask netTask;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions options;
    public Activity activity;
    public WaitDialog mWaitDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so showToast and subclasses have a context after attach; it is null before onAttach
        // runs.
        this.activity = activity;
        // 图片加载配置
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_image)
                .showImageOnFail(R.drawable.no_image).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(1)).build();
        mWaitDialog = new WaitDialog(activity);
        mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (netTask != null) {
                    netTask.shutDownExecute();
                }
            }
        });
        // Unlike BaseActivity's dialog, this one is set cancelable.
        mWaitDialog.setCancelEable(true);
    }

    /**
     * The host supplies the handler and the task that dismissing the wait dialog will shut down.
     */
    public void setHandler(Handler handler, NetTask netTask) {
        this.handler = handler;
        this.netTask = netTask;
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
