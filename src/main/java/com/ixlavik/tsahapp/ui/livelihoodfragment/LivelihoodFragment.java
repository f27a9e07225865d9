/*
 * Shows a pull-to-refresh list of UniversalModels items fetched with the "queryClassifyById"
 * request. The list reloads when the fragment resumes, when it becomes visible again, or when the
 * user pulls down. sendRequest builds the JSON body and stores the returned NetTask on the hosting
 * AbsMainActivty. setMessage then handles the result by request type, replacing the adapter's rows
 * and closing the wait dialog. The adapter is built once in initView over the list field and later
 * receives new lists through setData.
 */
package com.ixlavik.tsahapp.ui.livelihoodfragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.adapter.common.ClassifyListViewAdapter;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.ui.main.AbsMainActivty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 民生热点
 * 
 */
public class LivelihoodFragment extends BaseFragment {

	private PullToRefreshListView liveListView;
	private ListView actualListView;
	/**
	 * Starts empty so the adapter has something to bind before the first response; setMessage
	 * later swaps in the list it receives.
	 */
	private List<UniversalModels> list = new ArrayList<UniversalModels>();
	private ClassifyListViewAdapter classifyListViewAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.livelihood_fragment, null);
		initView();
		return view;
	}

	private void initView() {

		liveListView = (PullToRefreshListView) view
				.findViewById(R.id.live_listView1);

		// 下拉刷新事件
		liveListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// The label is the current date and time in abbreviated form, taken just before
				// the request is sent.
				String label = DateUtils.formatDateTime(activity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 当进行下拉刷新时,显示更新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				sendRequest();

			}
		});

		liveListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
			}
		});
		actualListView = liveListView.getRefreshableView();

		classifyListViewAdapter = new ClassifyListViewAdapter(list, activity,
				handler);
		actualListView.setAdapter(classifyListViewAdapter);
	}

	public void setMessage(Object object, int requestType,
			boolean isSuccessful, int responseType) {

		switch (requestType) {

		case Constants.UNIVERSALID1:
			// Stops the pull-down spinner on both outcomes, so a failed load does not leave it
			// spinning.
			liveListView.onRefreshComplete();
			if (isSuccessful && object != null) {
				list = (List<UniversalModels>) object;
				if (list != null && !list.isEmpty()) {
					classifyListViewAdapter.setData(list);
				} else {
					showToast(activity.getResources()
							.getString(R.string.no_data) + "");
					// An empty list still goes to the adapter so the rows from the previous load
					// are cleared.
					classifyListViewAdapter.setData(list);
				}
			} else {
				showToast(activity.getResources().getString(
						R.string.error_prompt)
						+ "");
			}
			// Dismissed on every outcome of this request type, errors included.
			mWaitDialog.dismiss();
			break;

		case Constants.INDEXATTENTIONID:
			if (isSuccessful && object != null && activity != null) {// activity is null until the tab is first opened
				
				// After a successful follow the list is fetched again so it shows the change.
				sendRequest();
				Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
				
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		if (hidden) {
			// Showing and hiding a fragment does not fire its lifecycle callbacks, so they are
			// called here; showing the tab again reloads the list through onResume.
			this.onPause();
		} else {
			this.onResume();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The request result comes back through the handler, so nothing is sent while it is
		// absent.
		if (handler != null) {
			mWaitDialog.show();
			sendRequest();
		}
	}

	/**
	 * 网络请求(民生热点—分类列表查询)
	 */
	private void sendRequest() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appMenuId", "1");
			// Without a logged-in user that has a non-empty id, userId is sent as an empty string.
			if (Constants.loginUsersModels != null
					&& !StringUtils.isNull(Constants.loginUsersModels
							.getUserId())) {
				jsonObject.put("userId", Constants.loginUsersModels.getUserId());
			} else {
				jsonObject.put("userId", "");
			}
		} catch (JSONException e) {

			// On a JSON error the request is still sent with whatever fields were already put.
			e.printStackTrace();
		}
		// The previous task goes in and the new one is stored on the activity, whose dialog shuts
		// it down on dismiss; the cast fails unless the host activity extends AbsMainActivty.
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, handler,
				Constants.UNIVERSALID1,
				jsonObject, "queryClassifyById");
		((AbsMainActivty) activity).setNetTask(netTask);

	}

}
