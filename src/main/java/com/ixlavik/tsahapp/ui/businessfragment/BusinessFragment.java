/*
 * Shows a pull-to-refresh list of categories fetched with appMenuId "2", reloading it on resume,
 * when the fragment is shown again, on pull-down and after a follow succeeds. onCreateView
 * inflates the layout, and initView binds a ClassifyListViewAdapter, which shares this fragment's
 * handler, to the inner ListView. sendRequest posts queryClassifyById tagged
 * Constants.UNIVERSALID2, and setMessage with that tag ends the refresh, swaps the adapter data
 * and hides the wait dialog. The request task is stored on the host activity, so the host must be
 * an AbsMainActivty.
 */
package com.ixlavik.tsahapp.ui.businessfragment;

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
 * @filename BusinessFragment
 * @description 业务分类列表
 */
public class BusinessFragment extends BaseFragment {
    private PullToRefreshListView liveListView;
    private ListView actualListView;
    private ClassifyListViewAdapter classifyListViewAdapter;
    /**
     * Starts empty so the adapter built in initView has a list before any response arrives;
     * setMessage later replaces this reference with the response list.
     */
    private List<UniversalModels> list = new ArrayList<UniversalModels>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root's own layout params are not applied; the result goes
        // into the inherited view field that initView reads.
        view = inflater.inflate(R.layout.business_fragment, null);
        initView();
        return view;
    }

    private void initView() {
        liveListView = (PullToRefreshListView) view.findViewById(R.id.live_listView1);
        // 刷新事件
        liveListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新时显示上一次下拉刷新时的时间
                String label = DateUtils.formatDateTime(
                    activity,
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                sendRequest();
            }
        });

        // 滑动到底部事件
        liveListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }
        });
        // The adapter is set on the wrapped ListView returned here, not on the pull-to-refresh
        // wrapper.
        actualListView = liveListView.getRefreshableView();
        // 添加适配器
        classifyListViewAdapter = new ClassifyListViewAdapter(list, activity, handler);
        actualListView.setAdapter(classifyListViewAdapter);
    }

    @SuppressWarnings({"unchecked"})
    public void setMessage(Object object, int opt, boolean flag, int infoSum) {
        switch (opt) {
        // 获得分类
        case Constants.UNIVERSALID2:
            // Called before checking the outcome, so the pull header stops spinning on failure as
            // well as on success.
            liveListView.onRefreshComplete();
            if (flag && object != null) {
                list = (List<UniversalModels>) object;
                if (list != null && !list.isEmpty()) {
                    classifyListViewAdapter.setData(list);
                } else {
                    showToast(activity.getResources().getString(R.string.no_data) + "");
                    // An empty response still replaces the adapter data, so rows from an earlier
                    // load are cleared rather than left on screen.
                    classifyListViewAdapter.setData(list);
                }
            } else {
                showToast(activity.getResources().getString(R.string.error_prompt) + "");
            }
            // Pairs with mWaitDialog.show in onResume and is reached on both outcomes.
            mWaitDialog.dismiss();
            break;
        // 增加关注信息
        case Constants.INDEXATTENTIONID:
            if (flag && object != null && activity != null) {// activity is null until the tab is first opened
                // After a successful follow the categories are reloaded to show the new state.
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
        // Hiding or showing a fragment through a transaction does not run its pause and resume
        // callbacks, so they are called here; showing the tab again therefore reloads the list.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Results come back through handler, so while it is null neither the dialog nor the
        // request is started.
        if (handler != null) {
            mWaitDialog.show();
            sendRequest();
        }
    }

    /**
     * @Description 发送分类请求接口
     */
    private void sendRequest() {
        JSONObject js = new JSONObject();
        try {
            // The menu id "2" goes with the UNIVERSALID2 tag below, and that tag must match the
            // case handled in setMessage.
            js.put("appMenuId", "2");
            if (  Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId()) ) {
                js.put("userId",  Constants.loginUsersModels.getUserId());
            } else {
                js.put("userId",  "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The previous task is passed in and replaced by the returned one, which the host activity
        // also keeps; the cast throws ClassCastException under any other host.
        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, handler, Constants.UNIVERSALID2, js, "queryClassifyById");
        ((AbsMainActivty) activity).setNetTask(netTask);
    }
}
