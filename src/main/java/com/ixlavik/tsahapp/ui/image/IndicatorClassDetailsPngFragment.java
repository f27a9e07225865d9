package com.ixlavik.tsahapp.ui.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseFragment;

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
		return view;
	}

	private void initView() {
		layout = (LinearLayout) view.findViewById(R.id.linear);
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
		// Only stores the model. The activity calls this right after switchContent, which may be
		// before onCreateView has run.
		this.indexDetailsModels = indexDetailsModels;
	}

}
