/*
 * Shows the current user's saved entries as a swipe list loaded in pages of twenty. onCreate sends
 * the first queryUserCollect request and adds a hidden "load next 20" footer. The scroll listener
 * reveals that footer once it becomes the last visible row and the server's total shows more
 * remain; tapping it requests the next range. onPostHandle appends each returned page through the
 * adapter and then hides or removes the footer. Swiping a row offers open, which starts the detail
 * screen, and delete, which removes the row at once and asks the server to drop the entry.
 */
package com.ixlavik.tsahapp.ui.spacefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.MyAttentionModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.ui.image.IndicatorClassDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */
public class MyAttentionListActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 返回
     */
    private ImageView backImageView;
    /**
     * 声音
     */
    private ImageView soundView;
    /**
     * 关注列表
     */
    private SwipeMenuListView listView;
    /**
     * 更多
     */
    private TextView moreView;
    private ListAdapter listAdapter;
    /**
     * lastItem is the adapter position of the last visible row, set in onScroll; total is the
     * server's count of all entries, set from each list reply.
     */
    private int lastItem,total;
    /**
     * The adapter receives this same list object, so appends in setData and removals in the delete
     * handler change both at once.
     */
    private List<MyAttentionModels> myAttentionModels = new ArrayList<MyAttentionModels>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((GlobalState) getApplication()).addActivity(MyAttentionListActivity.this);
        setContentView(R.layout.my_attention_list);
        // The first page asks for entries 1 to 20; onPostHandle dismisses the wait dialog when the
        // reply arrives.
        mWaitDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Constants.loginUsersModels.getUserId());
            jsonObject.put("min", 1);
            jsonObject.put("max", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.ATTENTIONLISTID, jsonObject, "queryUserCollect");
        initView();
        // The footer is added while hidden, but it still takes the position just after the last
        // entry, which the scroll check in initView relies on.
        moreView = new TextView(this);
        moreView.setText("点击加载下20条");
        moreView.setTextSize(20);
        moreView.setGravity(Gravity.CENTER);
        moreView.setVisibility(View.GONE);
        // Added before setAdapter, because older ListView versions require footers to be added
        // first.
        listView.addFooterView(moreView);
        listAdapter = new ListAdapter(myAttentionModels, this);
        listView.setAdapter(listAdapter);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the range right after what is loaded: with 20 entries loaded, min is 21
                // and max is 40.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", Constants.loginUsersModels.getUserId());
                    jsonObject.put("min",myAttentionModels.size()+1);
                    jsonObject.put("max",myAttentionModels.size()+20);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.ATTENTIONLISTID, jsonObject, "queryUserCollect");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((GlobalState) getApplication()).removeActivity(MyAttentionListActivity.this);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.my_attention));
        backImageView = (ImageView) findViewById(R.id.back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        soundView = (ImageView) findViewById(R.id.sound);
        soundView.setVisibility(View.INVISIBLE);
        listView = (SwipeMenuListView) findViewById(R.id.my_attention_listView1);
        // Every row gets the same two swipe buttons, open at index 0 and delete at index 1, each
        // 85 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(R.color.all_title_color);
                openItem.setWidth(dp2px(85));
                openItem.setTitle("打开");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(R.color.delete_bg);
                deleteItem.setWidth(dp2px(85));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes the shared entry list directly, so it must match the adapter
                // order.
                MyAttentionModels item = myAttentionModels.get(position);
                switch (index) {
                    case 0:
                        open(item);
                        break;
                    case 1:
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject.put("collectId", item.getCollectId());
                            jsonObject2.put("obj",jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //删除收藏
                        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.DELETEATTENTIONLISTID, jsonObject2, "deleteUserCollect");
                        mWaitDialog.show();
                        // The row is removed right after the request is sent, without waiting for
                        // the reply; the DELETEATTENTIONLISTID reply only reports the outcome by
                        // toast.
                        myAttentionModels.remove(position);
                        listAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer is shown only when three things hold: the server reports more entries
                // than are loaded, the last visible position equals the entry count (so the footer
                // row is the last visible), and scrolling has stopped. For example, with total 35
                // and 20 loaded, stopping with position 20 in view shows it.
                if (total > myAttentionModels.size() && lastItem ==  myAttentionModels.size() && scrollState == SCROLL_STATE_IDLE){
                    moreView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, a first visible row of 12 with 9 rows visible gives lastItem 20.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    private void open(MyAttentionModels item) {
        startActivity(new Intent(this, IndicatorClassDetailsActivity.class).putExtra("ClassifyId", item.getClassifyId()).putExtra("QuotaId", item.getQuotaId()).putExtra("names",item.getClassifyName()));
    }

    @Override
    public void onPostHandle(int requestType, Object objHeader, Object objBody,
                             boolean success, int code) {
        switch (requestType) {
            case Constants.ATTENTIONLISTID://我的关注列表
                mWaitDialog.dismiss();
                netTask = null;
                // Only a String body other than the literal "null" is parsed; anything else, or a
                // failed request, shows the is_failed toast.
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    try {
                        JSONObject jb = new JSONObject(objBody.toString());
                        // total is refreshed from every reply, so the footer logic uses the latest
                        // server count; if the field is missing it reads as 0.
                        total = jb.optInt("total");
                        JSONArray jsonArray = jb.optJSONArray("object");
                        List<MyAttentionModels> l = new ArrayList<MyAttentionModels>();
                        if (jsonArray != null && jsonArray.length() > 0)
                        {
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                // Each array element is read as a JSON string and mapped to
                                // MyAttentionModels by ParseResponseUtils. An exception anywhere
                                // aborts the whole page before setData, leaving the list
                                // unchanged.
                                l.add(ParseResponseUtils.parse(jsonArray.getString(i), MyAttentionModels.class));
                            }
                        }
                        // An empty page only shows a toast; the footer check below still runs.
                        if (l.isEmpty()) {
                            showToast("没有更多数据~");
                        }else{
                            listAdapter.setData(l);
                        }
                        // When everything is loaded, for example 35 of a total of 35, or 0 of a
                        // total of 0, the footer is removed for good. Otherwise it is hidden until
                        // the scroll listener shows it again.
                        if (myAttentionModels.size() >= total) {
                            listView.removeFooterView(moreView);
                        }else {
                            moreView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                {
                    showToast(new StringBuilder().append(getResources().getString(R.string.is_failed)).toString());
                }
                break;
            case Constants.DELETEATTENTIONLISTID://删除我的关注列表
                mWaitDialog.dismiss();
                netTask = null;
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    try {
                        // A type of 1 means deleted and 2 means failed; other values show nothing,
                        // and the row stays removed locally in every case.
                        String type = new JSONObject(objBody.toString()).optString("type");
                        if(type.equals("1")){
                            showToast("删除成功");
                        }else if(type.equals("2")){
                            showToast("删除失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                {
                    showToast(new StringBuilder().append(getResources().getString(R.string.is_failed)).toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity's list by reference rather than a copy, so getCount and getView reflect
     * the activity's current entries.
     */
    class ListAdapter extends BaseAdapter {

        private List<MyAttentionModels> myAttentionModels;
        private Context context;
        public ListAdapter(List<MyAttentionModels> myAttentionModels, Context c) {
            this.myAttentionModels = myAttentionModels;
            this.context = c;
        }
        /**
         * Appends a page rather than replacing the list, then redraws.
         */
        public void setData(List<MyAttentionModels> l) {
            myAttentionModels.addAll(l);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return myAttentionModels.size();
        }
        @Override
        public Object getItem(int position) {
            return myAttentionModels.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when none is offered, and its
            // ViewHolder is fetched back from the view tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.my_attention_items, null);
                // the holder attaches itself to the view as its tag
                new ViewHolder(convertView);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tv_name.setText(myAttentionModels.get(position).getClassifyName());
            viewHolder.tv_date.setText(myAttentionModels.get(position).getCreateDate());
            return convertView;
        }
        class ViewHolder {
            TextView tv_name,tv_date;
            public ViewHolder(View view) {
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                // Storing the holder as the tag is what lets getView fetch it again for recycled
                // rows.
                view.setTag(this);
                tv_date = (TextView)view.findViewById(R.id.date_textView2);
            }
        }

    }

    /**
     * Converts dp to pixels using the screen density; 85 dp at a density of 2.0 gives 170 px, and
     * the cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

}
