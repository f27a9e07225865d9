/*
 * Offers one file for download and opening; the file is named by the last segment of the "openUrl"
 * extra. onCreate reads the extras, and initView derives fileName from that URL. onResume, which
 * runs after onCreate, looks for that name in GlobalState.DOWNLOAD_FILE_DIR and sets the field
 * file to it, or to null when it is absent. The button's click handler branches on that field:
 * null starts a worker thread that asks FileManager to fetch the file and posts button updates
 * back through handler, otherwise OpenFilesTool opens the saved file. SpeakDesc is read by the
 * shared mTts but stays paused until the sound button turns it on.
 */
package com.ixlavik.tsahapp.ui.image;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.Utils.OpenFilesTool;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.FileManager;
import com.ixlavik.tsahapp.utils.MyTouchListener;

import java.io.File;

public class DownloadDocActivity extends BaseActivity implements View.OnClickListener {

	private String urlString;
	private ProgressBar progressBar;
	private TextView textView;
	private Button button;
	private ImageView backImageView,soundImageView;
	private File file;
	/**
	 * Created while the activity is built on the main thread, so runnables posted to it from the
	 * download thread run on the UI thread; FileManager also receives it.
	 */
	private Handler handler = new Handler();

	private String fileName;
	private TextView attention,comment,title,textView2;
	private ImageView functionImageView;
	private LinearLayout functionLayout;
	private String names;
	private RelativeLayout relativeLayout;

	private String SpeakDesc;

	/**
	 * False means speech is paused, so speech starts silent on this screen and the first tap on
	 * sound resumes it.
	 */
	private boolean isSpeaking = false;// 语音播放暂停标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_file_progress);

		// Must be present: initView splits it at once, and a null extra would throw there.
		urlString = getIntent().getStringExtra("openUrl");
		SpeakDesc = getIntent().getStringExtra("SpeakDesc");

		names = getIntent().getStringExtra("names");

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When storage is not mounted the check is skipped and file keeps its last value, which is
		// null on first start, so the button offers a download.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果SD卡可用
			//如果存在文件，在按钮上显示打开
			file = new File(GlobalState.DOWNLOAD_FILE_DIR, fileName);
			if (file.exists()) {
				progressBar.setMax(100);
				progressBar.setProgress(100);
				textView2.setText(getResources().getString(R.string.has_download)+" 100%");
				button.setText(getResources().getString(R.string.click_open)+"");
			} else {
				// Null is the marker onClick tests to choose downloading over opening.
				file = null;
				progressBar.setMax(100);
				progressBar.setProgress(0);
				textView2.setText(getResources().getString(R.string.has_download)+" 0%");
				button.setText(getResources().getString(R.string.click_download)+"");
			}
		}
		// 进来语音播放
		mTts.startSpeaking(SpeakDesc, mTtsListener);
		// 用户没有选择暂停语音播放按钮的时候才开始
		if (!isSpeaking) {
			// Speech is restarted on every return to the screen and paused at once while
			// isSpeaking is false, so the text plays only after the user taps sound.
			mTts.pauseSpeaking();
		}
	}

	private void initView() {
		title = (TextView) this.findViewById(R.id.title);
		
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);//显示进度条UI
		textView = (TextView) this.findViewById(R.id.name_textView1);//显示文件名
		textView2 = (TextView) this.findViewById(R.id.textView1);
		button = (Button) this.findViewById(R.id.button1);//在进度条上面的button
		backImageView = (ImageView) this.findViewById(R.id.back);
		soundImageView = (ImageView) this.findViewById(R.id.sound);
		soundImageView.setVisibility(View.VISIBLE);

		String[] split = urlString.split("/");
		fileName = split[split.length-1];
		textView.setText(fileName);
		button.setText(getResources().getString(R.string.click_download)+"");
		button.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		soundImageView.setOnClickListener(this);
		
		attention = (TextView) this.findViewById(R.id.attention_textView1);
		comment = (TextView) this.findViewById(R.id.comment_textView1);
		functionImageView = (ImageView) this.findViewById(R.id.function);
		functionLayout = (LinearLayout) this.findViewById(R.id.function_menu);
		relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout2);

		functionImageView.setOnClickListener(this);
		attention.setOnClickListener(this);
		comment.setOnClickListener(this);

		functionImageView.setOnTouchListener(new MyTouchListener(relativeLayout));

		functionImageView.setVisibility(View.GONE);
		functionLayout.setVisibility(View.GONE);
		if (StringUtils.isNull(names)) {
			title.setText(getString(R.string.image_detial));
		} else {
			title.setText(names + "");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.function:
			// 功能的显示与隐藏
			if (functionLayout.getVisibility() == View.VISIBLE) {
				// Hiding uses INVISIBLE, which keeps the menu's space, whereas initView starts it
				// GONE.
				functionLayout.setVisibility(View.INVISIBLE);
			} else {
				functionLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.button1:
			if (file == null) {//如果文件不存在，就从服务器下载
				// No second download of the same file until this one ends.
				button.setEnabled(false);
				//使用子线程来下载文件
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs on the worker thread and overwrites the shared field: a non-null
						// result is the file the next click opens, while null leaves the next
						// click downloading again.
						file = FileManager.getFileFromServer(urlString, progressBar, handler,textView2,fileName);
						if (file != null) {//下载完成
							handler.post(new Runnable() {//通过Handler更新UI
								@Override
								public void run() {
									// Both outcomes re-enable the button through handler, so after
									// an error the user can start another attempt.
									button.setEnabled(true);
									button.setText(getResources().getString(R.string.click_open)+"");
								}
							});
						} else {//下载出错
							handler.post(new Runnable() {
								@Override
								public void run() {
									button.setEnabled(true);
									showToast(""+getResources().getString(R.string.error_filedownload));
								}
							});
						}
					}
				}).start();
			} else {//如果文件存在，调用系统中的程序打开文件
				OpenFilesTool.openFile(this, file.getPath());
			}
			break;
		case R.id.attention_textView1:
			showToast(attention.getText()+"");
			break;
		case R.id.comment_textView1:
			showToast(comment.getText()+"");
			break;
		case R.id.back:
			// Raises FileManager's pause flag before closing; the worker thread itself is not
			// interrupted here.
			FileManager.setPause(true);//停止下载
			finish();
			break;
		case R.id.sound://声音单击时
			if (isSpeaking) {
				mTts.pauseSpeaking();
				soundImageView.setImageResource(R.drawable.sound_off);
			} else {
				mTts.resumeSpeaking();
				soundImageView.setImageResource(R.drawable.sound);
			}
			// Flips after acting: false to true means speech was resumed and the sound icon shown,
			// true to false means it was paused and sound_off shown.
			isSpeaking = isSpeaking ? false : true;
			break;
		}
	}

}
