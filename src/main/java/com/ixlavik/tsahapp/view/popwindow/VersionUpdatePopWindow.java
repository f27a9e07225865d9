/*
 * A full-screen popup that downloads an update package in the background and then lets the user
 * install it. The constructor takes the file name from the URL, builds the views and starts a
 * thread that calls FileManager.getFileFromServer. That thread posts the outcome back through
 * handler to relabel the button. The install button acts only once the downloaded file exists, and
 * closing the popup calls FileManager.setPause(true).
 */
package com.ixlavik.tsahapp.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.utils.FileManager;

import java.io.File;

public class VersionUpdatePopWindow extends PopupWindow {

	private Context contexts;
	private View view;
	private String urlString;
	private ImageView closedImageView;
	private TextView textView;
	private Button button;
	private ProgressBar progressBar;
	
	/**
	 * Created along with the popup, so it posts to the looper of the thread that builds it; that
	 * thread needs a Looper, normally the main thread.
	 */
	private Handler handler =  new Handler();
	private File file;
	private String name;

	public VersionUpdatePopWindow(Context context, String versionUrl) {
		contexts = context;
		urlString = versionUrl;
		String[] strings= urlString.split("/");
		// Takes the last path segment: a/b/app.apk gives app.apk; split drops trailing empty
		// parts, so a/b/ gives b.
		name = strings[strings.length-1];

		view = LayoutInflater.from(context).inflate(R.layout.version_update, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		// Must run after name is set, since it shows name, and before the thread starts, since the
		// thread uses progressBar and button.
		initView();
		// 后台下载安装包，下载完成后提示安装
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				file = FileManager.getFileFromServer(urlString, progressBar,handler,null,name);
				// A null result or a file that does not exist counts as a failed download.
				if (file!=null&&file.exists()) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							button.setText("点击安装");
						}
					});
					
				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							button.setText(R.string.error_filedownload);
						}
					});
				}
				
			}
		}).start();

	}

	private void initView() {

		closedImageView = (ImageView) view.findViewById(R.id.closed_imageView1);
		textView = (TextView) view.findViewById(R.id.textView1);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		progressBar.setMax(100);
		
		textView.setText(name);
		closedImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
				FileManager.setPause(true);
			}
		});
		
		button = (Button) view.findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Until the download has produced a file, tapping does nothing.
				if (file!=null&&file.exists()) {
					Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
					// ACTION_VIEW with the APK MIME type hands the file to the system package
					// installer.
					installApkIntent.setDataAndType(Uri.fromFile(new File(file.getPath())), "application/vnd.android.package-archive");
					contexts.startActivity(installApkIntent);
				}
			}
		});
		//正在下载
		button.setText("正在下载。。。");
	}
	
}
