package com.ixlavik.tsahapp.ui.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.view.image.GestureImageView;

/**
 * 图片详情
 */
public class IndicatorClassDetailsPngFragment extends BaseFragment {

	private View view;
	private IndexDetailsModels indexDetailsModels;
	private LinearLayout layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.detail_activity_png, null);
		initView();
		if (indexDetailsModels != null) {
			showImage();
		}
		return view;
	}

	private void initView() {
		layout = (LinearLayout) view.findViewById(R.id.linear);
		// The layout is the image activity's: the title bar is the hosting activity's own.
		view.findViewById(R.id.title_include).setVisibility(View.GONE);
	}

	private void showImage() {
		GestureImageView imageView = new GestureImageView(activity);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.removeAllViews();
		layout.addView(imageView);
		// The default options: the fragment's rounded ones give a drawable of no size, which cannot be zoomed.
		imageLoader.displayImage(indexDetailsModels.getHtmlImage(), imageView);
	}

	/**
	 * @return the indexDetailsModels
	 */
	public IndexDetailsModels getIndexDetailsModels() {
		return indexDetailsModels;
	}

	/**
	 * @param indexDetailsModels
	 *            the indexDetailsModels to set
	 */
	public void setIndexDetailsModels(IndexDetailsModels indexDetailsModels) {
		// The activity calls this right after switchContent, which may be before onCreateView has
		// run; whichever comes second shows the image.
		this.indexDetailsModels = indexDetailsModels;
		if (layout != null) {
			showImage();
		}
	}

}
