/*
 * Owns one WebView through a static field so the static onKeyDown can reach it from the activity.
 * onCreateView builds and configures the WebView, and setIndexDetailsModels stores the record and
 * reloads while the view is live. load picks the URL. onDestroyView clears the field, so later
 * back presses fall through to the activity.
 */
package com.ixlavik.tsahapp.ui.image;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseFragment;

/**
 * 网页详情: shows the record's htmlUrl in a WebView, or the bundled index page when there is no
 * record. Back steps through the page's history while it has one.
 */
public class IndicatorClassDetailsWebFragment extends BaseFragment {

	// Static because the activity forwards the back key through the static onKeyDown.
	private static WebView webView;
	private IndexDetailsModels indexDetailsModels;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.detail_activity_webview, null);
		webView = (WebView) view.findViewById(R.id.webView1);
		// Pages loaded here can run scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Any load error replaces the page with the bundled error page in the same
				// WebView.
				view.loadUrl("file:///android_asset/error/error.html");
			}
		});
		// The model may arrive before or after the view exists; whichever comes second loads it.
		load();
		return view;
	}

	public void setIndexDetailsModels(IndexDetailsModels indexDetailsModels) {
		this.indexDetailsModels = indexDetailsModels;
		// Before onCreateView, or while the fragment is not added, the record is only stored.
		if (webView != null && isAdded()) {
			load();
		}
	}

	private void load() {
		// A null record, a null URL and "" all fall back to the bundled index page.
		if (indexDetailsModels != null && !StringUtils.isNull(indexDetailsModels.getHtmlUrl())) {
			webView.loadUrl(indexDetailsModels.getHtmlUrl());
		} else {
			webView.loadUrl("file:///android_asset/index.html");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		webView = null;
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true tells the caller the key was used; false leaves back to normal handling,
		// including when there is no history or no view.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
