/*
 * Shows the page at the "openUrl" extra in a WebView and handles any file the page asks to
 * download. The download listener takes the file name from the URL's last segment and looks for it
 * in GlobalState.DOWNLOAD_FILE_DIR. A saved file is shown in place with PDFView when its name ends
 * in ".pdf", or is handed to OpenFilesTool otherwise. A missing file is requested from
 * NetRequestController as request type 10, and onPostHandle makes the same choice when the result
 * arrives. mWaitDialog covers page loads and downloads, and is dismissed by page progress, page
 * finish, errors or the download result. The WebView's onResume and onPause are called by
 * reflection from the activity's own lifecycle, and the view is destroyed in onDestroy.
 */
package com.ixlavik.tsahapp.ui.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.Utils.OpenFilesTool;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.webview.utils.SystemWebView;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class ImageDetails extends BaseActivity implements View.OnClickListener,OnPageChangeListener, OnLoadCompleteListener {

	private String openUrl;

	private SystemWebView webView;
	private ImageView backButton;
	private ImageView soundButton;
	private boolean isSpeaking = false;//语音播放暂停标记
	private NetTask mGetFile;
	private String openType;
	private TextView title;
	private String filePath;
	private String fileName;

	private String SpeakDesc;

	private RelativeLayout webviewLayout;
	private RelativeLayout pdfviewLayout;

	private PDFView pdfView;

	/**
	 * Reset to 1 by display and then tracked by onPageChanged.
	 */
	private Integer pageNumber = 1;

	private TextView textView;
	
	private String names;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);		
		setContentView(R.layout.image_detail);
		openUrl = getIntent().getStringExtra("openUrl");
		SpeakDesc = getIntent().getStringExtra("SpeakDesc");
		names = getIntent().getStringExtra("names");		
		// Lets the user dismiss the wait dialog while a page or file is still loading.
		mWaitDialog.setCancelEable(true);
		initView();
		initData();
	}

	/**
	 * Speech starts on every onStart and is paused at once while isSpeaking is false, so the text
	 * plays only after the user taps sound.
	 */
	protected void onStart() {
		super.onStart();
		// 进来就开启语音播放
		mTts.startSpeaking(SpeakDesc, mTtsListener);
		// 用户没有选择暂停语音播放按钮的时候才开始
		if (!isSpeaking) {
			mTts.pauseSpeaking();
		}
	};

	private void initView() {
		webviewLayout = (RelativeLayout) this.findViewById(R.id.webview_relative);
		pdfviewLayout = (RelativeLayout) this.findViewById(R.id.pdfview_relative);
		pdfView = (PDFView) this.findViewById(R.id.pdfview);
		textView = (TextView) this.findViewById(R.id.num_pages_textView1);
		title = (TextView) this.findViewById(R.id.title);
		backButton = (ImageView) this.findViewById(R.id.back);
		soundButton = (ImageView) this.findViewById(R.id.sound);
		soundButton.setVisibility(View.VISIBLE);
		webView = (SystemWebView) findViewById(R.id.web_detail);
		webView.setVerticalScrollbarOverlay(true);
		webView.requestFocus();
		webView.setDownloadListener(new DownloadListener() {//打开已下载的文件，否则从url下载
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// The name comes from the url the page asks for.
				String[] split = url.split("/");
				fileName = split[split.length-1];
				// A ".pdf" suffix in any case sets openType, so "A.PDF" is shown in place too. Any
				// other file clears the type an earlier PDF left.
				if (fileName.toLowerCase().endsWith(".pdf")) {
					openType = "pdf";
				} else {
					openType = null;
				}
				// The path depends only on the name, so two URLs ending in the same name map to
				// one local file.
				File file = new File(GlobalState.DOWNLOAD_FILE_DIR,fileName);
                if(file != null && file.exists()){
                	 filePath = file.getPath();
     				if ("pdf".equals(openType) || "PDF".equals(openType)) {
    					webviewLayout.setVisibility(View.GONE);
    					pdfviewLayout.setVisibility(View.VISIBLE);
    					display(filePath, true);
    				}else{
    					OpenFilesTool.openFile(ImageDetails.this, file.getPath());	
    				}
                }else{
                	// The dialog stays up until onPostHandle handles request type 10.
                	mWaitDialog.show();
                	FileInfo fileInfo = new FileInfo();
    				fileInfo.setFiletitle(fileName);
    				fileInfo.setFiletype(openType);
    				// The target path in the download folder travels with the request, and
    				// onPostHandle reads the path back from the FileInfo it receives.
    				fileInfo.setFilepath(file.getPath());
    				fileInfo.setFileDownloadUrl(url);
                	if(fileInfo != null){
        				// Request type 10 matches the case in onPostHandle; mGetFile holds the
        				// task until that result clears it.
        				mGetFile = NetRequestController.sendDownloadFileWithUrlServlet(null, mHandler, 10, url, fileInfo);
                	}
                }
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Only values above 95 count, so 96 or 100 dismisses the dialog but 95 does not.
				if (progress > 95) {
					mWaitDialog.dismiss();
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url,Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Every new page switches back to the web layout, hiding a PDF shown earlier.
				webviewLayout.setVisibility(View.VISIBLE);
				pdfviewLayout.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mWaitDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				mWaitDialog.dismiss();
				if (webView != null)
				{                  
					view.stopLoading();
					view.clearView();
					// Loading the bundled error page also goes through onPageStarted, so the web
					// layout stays visible.
					webView.loadUrl("file:///android_asset/error/error.html");
				}
			}
		});
		// Sets up the legacy cookie sync singleton for this context and pushes pending cookies to
		// storage before the first page load.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	private void initData() {
		if (StringUtils.isNull(names)) {
			title.setText(getString(R.string.image_detial));
		} else {
			title.setText(names + "");
		}
		backButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		mWaitDialog.show();
		// The dialog shown around this call is dismissed by the progress, finish or error
		// callbacks above.
		webView.loadUrl(openUrl);
		mWaitDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only with no earlier page does the default
		// handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null)
				&& (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.back:
			finish();
			break;
		case R.id.sound://当点击声音时
			if (isSpeaking) {
				mTts.pauseSpeaking();
				soundButton.setImageResource(R.drawable.sound_off);
			} else {
				mTts.resumeSpeaking();
				soundButton.setImageResource(R.drawable.sound);
			}
			isSpeaking = isSpeaking ? false : true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int errorType) {
		switch (requestType) {
		case 10:
			// The download has finished, so the task reference is dropped.
			mGetFile = null;
			FileInfo fileInfo = (FileInfo) objBody;
			// With no FileInfo in the body nothing is opened, but the dialog is still dismissed
			// below.
			if (fileInfo != null) {				
				filePath = fileInfo.filepath;
				openType = fileInfo.filetype;
				if (openType.equals("pdf") || openType.equals("PDF")) {
					webviewLayout.setVisibility(View.GONE);
					pdfviewLayout.setVisibility(View.VISIBLE);
					display(filePath, true);
				}else{
					OpenFilesTool.openFile(ImageDetails.this, filePath);	
				}
			}
			mWaitDialog.dismiss();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		callHiddenWebViewMethod("onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		callHiddenWebViewMethod("onPause");
	}

	/**
	 * Looks up a public no-argument WebView method by name and invokes it on webView; failures are
	 * only logged, so lifecycle calls never crash the activity.
	 */
	private void callHiddenWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				Log.i("No such method: " + name, e.toString());
			} catch (IllegalAccessException e) {
				Log.i("Illegal Access: " + name, e.toString());
			} catch (InvocationTargetException e) {
				Log.d("Invocation Target Exception: " + name, e.toString());
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is destroyed before the superclass teardown runs.
			webView.destroy();
		}
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	/**
	 * Does nothing when jumpToFirstPage is false; otherwise it opens the PDF on page 1 with
	 * minimap and vertical swiping, and registers this activity for load and page-change events.
	 */
	private void display(String pdfPath, boolean jumpToFirstPage) {
		if (jumpToFirstPage) {
			pageNumber = 1;
			pdfView.fromFile(new File(pdfPath))
					.defaultPage(pageNumber)
					.showMinimap(true)
					.enableSwipe(true)
					.onLoad(this)
					.onPageChange(this)
					.swipeVertical(true)
					.load();
		}
	}
		
	@Override
	public void loadComplete(int nbPages) {
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		// Shows the position as "page / count", for example "3 / 10".
		pageNumber = page;
		textView.setText(String.format("%s / %s", page, pageCount));
	}
}
