/*
 * Shows the logged-in user's points history as a list that loads 20 rows at a time. onCreate sends
 * the request for rows 1 to 20 and wires a footer that asks for the next 20. onPostHandle parses
 * each reply, stores the server's total and appends the rows through ListAdapter. ListAdapter and
 * the activity share one list, integralModels, so its size is the number of rows loaded so far.
 * The scroll listener tracks lastItem and reveals the footer only when the list rests at its end
 * while the server reports more rows.
 */
package com.ixlavik.tsahapp.ui.spacefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.MyIntegralModels;
import com.ixlavik.tsahapp.ui.BaseActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         function：我的积分activity
 */
@SuppressWarnings("unchecked")
public class MyIntegralActivity extends BaseActivity {
	private ImageView backImageView;
	private ImageView soundView;
	private TextView titleTextView;
	/**
	 * Backing list handed to ListAdapter, which appends to this same object; the paging checks
	 * read its size as the count of loaded rows.
	 */
	private List<MyIntegralModels> integralModels = new ArrayList<MyIntegralModels>();

	private ListAdapter listAdapter;
	private TextView moreView;
	private ListView listView;
	/**
	 * Row count the server reported in its last reply; optInt makes it 0 when the field is
	 * missing, and a 0 removes the footer after that reply.
	 */
	private int total;
	/**
	 * Adapter position of the last visible item, set by onScroll. Rows hold positions 0 to size-1
	 * and the footer sits at position size, so lastItem equals the row count only when the
	 * footer's slot is in view.
	 */
	private int lastItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.my_questions_list);

		initView();
		// 从服务器端获取用户积分列表

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", Constants.loginUsersModels.getUserId());
			jsonObject.put("min", 1);
			jsonObject.put("max", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mWaitDialog.show();
		// The reply is handled by onPostHandle under INTEGRALDETAILSID, which dismisses
		// mWaitDialog and clears netTask.
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
				mHandler, Constants.INTEGRALDETAILSID, jsonObject,
				"queryUserIntegral");
		listAdapter = new ListAdapter(integralModels);
		moreView = new TextView(this);
		moreView.setText("点击加载下20条");
		moreView.setTextSize(20);
		moreView.setGravity(Gravity.CENTER);
		// Hidden until the scroll listener sees the list stop at its end with more rows left on
		// the server.
		moreView.setVisibility(View.GONE);
		listView.addFooterView(moreView);
		listView.setAdapter(listAdapter);

		moreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("userId", Constants.loginUsersModels.getUserId());
					// Asks for the 20 rows after lastItem; with 20 rows loaded and the footer in
					// view, lastItem is 20, so the request covers 21 to 40.
					jsonObject.put("min", lastItem + 1);
					jsonObject.put("max", lastItem + 20);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mWaitDialog.show();
				// 发送获得积分列表网络请求
				netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
						mHandler, Constants.INTEGRALDETAILSID, jsonObject,
						"queryUserIntegral");
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (total > integralModels.size()
						&& lastItem == integralModels.size()) {
					// The footer appears only once scrolling stops.
					if (scrollState == SCROLL_STATE_IDLE) {
						moreView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Position of the bottom visible item; e.g. first visible 12 with 9 visible gives
				// 20, which is the footer's position once 20 rows are loaded.
				lastItem = (firstVisibleItem + visibleItemCount - 1);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		((GlobalState) getApplication()).removeActivity(this);
	}

	private void initView() {
		soundView = (ImageView) findViewById(R.id.sound);
		soundView.setVisibility(View.INVISIBLE);
		backImageView = (ImageView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.my_question_listview);

		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleTextView.setText(getResources().getString(R.string.my_integral));
	}

	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int code) {
		switch (requestType) {
		// 发送我的积分界面请求
		case Constants.INTEGRALDETAILSID:// queryUserIntegral
			mWaitDialog.dismiss();
			netTask = null;
			List<MyIntegralModels> l = new ArrayList<MyIntegralModels>();
			// The body is parsed only when success is true and the body is a String other than
			// "null". Any other reply shows the failure toast.
			if (success && objBody != null && !objBody.equals("null")
					&& objBody instanceof String) {
				try {
					JSONObject jb = new JSONObject(objBody.toString());

					total = jb.optInt("total");

					JSONArray jsonArray = jb.optJSONArray("object");

					// An empty or missing "object" array shows 没有更多数据~.
					if (jsonArray != null && jsonArray.length() != 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							l.add(ParseResponseUtils
									.parse(jsonObject.toString(),
											MyIntegralModels.class));
						}
					}

						if (l.isEmpty()) {
							showToast("没有更多数据~");
						} else {
							// Appends to integralModels through the shared list and refreshes the
							// view, so the size check below already counts these rows.
							listAdapter.setData(l);
						}

						// Once every reported row is loaded the footer is removed for good;
						// otherwise it is hidden again until the next stop at the list end. For
						// example, total 45 with 40 loaded keeps the footer, and a following reply
						// with 5 rows removes it.
						if (integralModels.size() >= total) {
							listView.removeFooterView(moreView);
						} else {
							moreView.setVisibility(View.GONE);
						}

				} catch (Exception e) {
					// A parse failure only prints the trace; the wait dialog was already dismissed
					// above, and rows parsed before the failure are not appended.
					e.printStackTrace();
				}
				break;
			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}

			break;
		default:
			break;
		}
	}

	class ListAdapter extends BaseAdapter {
		private List<MyIntegralModels> list;
		private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		public ListAdapter(List<MyIntegralModels> list) {
			this.list = list;
		}

		public void setData(List<MyIntegralModels> l) {
			list.addAll(l);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = View.inflate(MyIntegralActivity.this,
						R.layout.my_integral_listview_items, null);
				// The ViewHolder constructor stores itself as the view's tag, so the getTag call
				// below works for fresh and recycled rows alike.
				new ViewHolder(convertView);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.tv_name.setSingleLine(false);

			// Lets the type name wrap onto a second line but no further.
			holder.tv_name.setMaxLines(2);
			// createDate is rebuilt from its millisecond value and formatted by sdf as
			// year-month-day hour:minute.
			Date date = new Date(
					list.get(position).getCreateDate().getTime());
			String s = sdf.format(date);
			holder.tv_name.setText(list.get(position).getTypeName());
			holder.tv_date.setText(s + "");
			// Positive amounts get an explicit plus sign, e.g. 5 shows as +5; zero and negative
			// values print as they are, so -3 shows as -3.
			if (list.get(position).getIntegral() > 0) {
				holder.tv_number.setText("+" + list.get(position).getIntegral());
			} else {
				holder.tv_number.setText("" + list.get(position).getIntegral());
			}
			return convertView;
		}

	}

	/**
	 * Holds the three text views of one row so getView looks them up only once per inflated view.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_date;
		TextView tv_number;

		public ViewHolder(View view) {

			tv_name = (TextView) view.findViewById(R.id.type_name_textView);
			tv_number = (TextView) view.findViewById(R.id.number_textView);
			tv_date = (TextView) view.findViewById(R.id.type_date_textView);
			view.setTag(this);
		}
	}
}
