/*
 * Shows one image from the "openUrl" extra in a zoomable GestureImageView that is built in code.
 * Universal Image Loader fetches the image with caching and EXIF orientation. Its listener adds
 * the view to the layout only once loading finishes or fails, and closes mWaitDialog in every
 * outcome except a plain start. SpeakDesc is spoken through mTts; unlike the other screens,
 * isSpeaking starts true, so speech keeps playing on entry until the user taps sound.
 */
package com.ixlavik.tsahapp.ui.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.MyTouchListener;
import com.ixlavik.tsahapp.view.image.GestureImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageDetailsPng extends BaseActivity implements View.OnClickListener {

	private String openUrl;
	private String names;
	private LinearLayout layout;

	private GestureImageView imageView;
	/**
	 * Shared singleton; it must have been configured elsewhere before displayImage is called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageView backButton;
	private ImageView soundButton;
	/**
	 * Starts true, so onStart leaves speech playing and the first tap on sound pauses it.
	 */
	private boolean isSpeaking = true;// 语音播放暂停标记

	private TextView title;
	private TextView attention,comment;
	private ImageView functionImageView;
	private LinearLayout functionLayout;

	private String SpeakDesc;
	
	private ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.detail_activity_png);
		openUrl = getIntent().getStringExtra("openUrl");
		SpeakDesc = getIntent().getStringExtra("SpeakDesc");
		names = getIntent().getStringExtra("names");
		// An empty URI or a failed load both show no_image; results are cached in memory and on
		// disk, and EXIF orientation is applied.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.no_image)
		.showImageOnFail(R.drawable.no_image)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.build();
		initView();
		initData();
	}

	protected void onStart() {
		super.onStart();
		// 进来播放
		mTts.startSpeaking(SpeakDesc, mTtsListener);
		// 用户没有选择暂停语音播放按钮的时候才开始
		if (!isSpeaking) {
			// Reached only after the user has paused speech, so returning to the screen restarts
			// the text and silences it again.
			mTts.pauseSpeaking();
		}
	}

	private void initView() {
		title = (TextView) this.findViewById(R.id.title);
		backButton = (ImageView) this.findViewById(R.id.back);
		soundButton = (ImageView) this.findViewById(R.id.sound);
		soundButton.setVisibility(View.VISIBLE);
		layout = (LinearLayout) this.findViewById(R.id.linearLayout);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Built in code and added to the layout in onLoadingComplete, or with the no_image picture
		// in onLoadingFailed. Until then the layout holds nothing.
		imageView = new GestureImageView(this);
		imageView.setLayoutParams(params);
		attention = (TextView) this.findViewById(R.id.attention_textView1);
		comment = (TextView) this.findViewById(R.id.comment_textView1);
		functionImageView = (ImageView) this.findViewById(R.id.function);
		functionLayout = (LinearLayout) this.findViewById(R.id.function_menu);
		scrollView = (ScrollView) this.findViewById(R.id.scrollView1);
		functionImageView.setOnClickListener(this);
		attention.setOnClickListener(this);
		comment.setOnClickListener(this);

		functionImageView.setOnTouchListener(new MyTouchListener(scrollView));

		functionImageView.setVisibility(View.GONE);
		functionLayout.setVisibility(View.GONE);
	}
	
	private void initData(){
		// A missing "names" extra falls back to the generic image title.
		if (StringUtils.isNull(names)) {
			title.setText(getString(R.string.image_detial));
		} else {
			title.setText(names + "");
		}
		backButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		// Shown before the request; each callback except onLoadingStarted dismisses it.
		mWaitDialog.show();
		imageLoader.displayImage(openUrl, imageView, options,new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// The view added here shows the no_image picture set by showImageOnFail.
				layout.addView(imageView);
				mWaitDialog.dismiss();
				showToast("图片加载失败");
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				layout.addView(imageView);
				mWaitDialog.dismiss();
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				// A cancelled load does not add the image view, so the layout stays empty.
				mWaitDialog.dismiss();
				showToast("取消图片加载");
			}
		});
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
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
		case R.id.attention_textView1:
			showToast(attention.getText()+"");
			break;
		case R.id.comment_textView1:
			showToast(comment.getText()+"");
			break;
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
			// Flips after acting: true to false means speech was paused with sound_off shown,
			// false to true means it resumed.
			isSpeaking = isSpeaking?false:true;
			break;
		}
	}

}
