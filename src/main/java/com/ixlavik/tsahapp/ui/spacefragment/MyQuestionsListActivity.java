/*
 * Lists the logged-in user's submitted questions 20 at a time and opens MyQuestionDetailsActivity
 * for a tapped row. onCreate requests rows 1 to 20, adds a load-more footer and attaches
 * ListAdapter, which appends into the activity's own myQuestionsModels list. onPostHandle parses
 * each reply, records the server total and appends the rows. The scroll listener updates lastItem
 * and shows the footer only when the list rests at its end while rows remain. A click on the
 * footer requests the next page, counted from the rows already loaded, and the activity itself
 * handles the back image's clicks.
 */
package com.ixlavik.tsahapp.ui.spacefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.MyQuestionsModels;
import com.ixlavik.tsahapp.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         function：我得问题集合页面
 */
@SuppressWarnings("unchecked")
public class MyQuestionsListActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImageView;
	private ImageView soundView;
	private TextView titleView;
	private TextView moreView;

	/**
	 * Shared with ListAdapter, whose setData appends here; its size is the number of questions
	 * loaded and sets the next page's range.
	 */
	private List<MyQuestionsModels> myQuestionsModels = new ArrayList<MyQuestionsModels>();

	private ListView my_questionListView;
	private ListAdapter listAdapter;

	/**
	 * Total question count from the last reply, 0 if the field is absent.
	 */
	private int total;
	/**
	 * Adapter position of the last visible item; the footer follows the rows at position
	 * myQuestionsModels.size().
	 */
	private int lastItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.my_questions_list);

		backImageView = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.my_question));

		soundView = (ImageView) findViewById(R.id.sound);
		soundView.setVisibility(View.INVISIBLE);

		my_questionListView = (ListView) findViewById(R.id.my_question_listview);
		backImageView.setOnClickListener(this);

		// 获取服务器中的问题集合,1代表从第一个开始，到第20个结束
		mWaitDialog.show();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", Constants.loginUsersModels.getUserId());
			jsonObject.put("min", 1);
			jsonObject.put("max", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is handled in onPostHandle under COMMENTLISTID.
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
				mHandler, Constants.COMMENTLISTID, jsonObject,
				"queryUserProblem");
		moreView = new TextView(this);
		moreView.setText("点击加载下20条");
		moreView.setTextSize(20);
		moreView.setGravity(Gravity.CENTER);
		moreView.setVisibility(View.GONE);
		my_questionListView.addFooterView(moreView);

		listAdapter = new ListAdapter(MyQuestionsListActivity.this,
				myQuestionsModels);
		my_questionListView.setAdapter(listAdapter);

		moreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("userId",
							Constants.loginUsersModels.getUserId());
					// The range follows the loaded count: with 20 questions loaded the request is
					// for 21 to 40.
					jsonObject.put("min", myQuestionsModels.size() + 1);
					jsonObject.put("max", myQuestionsModels.size() + 20);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
						mHandler, Constants.COMMENTLISTID, jsonObject,
						"queryUserProblem");
				mWaitDialog.show();
			}
		});

		my_questionListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (total > myQuestionsModels.size()
						&& lastItem == myQuestionsModels.size()) {
					// The footer is shown only when scrolling stops at the
					// bottom and the server has more.
					if (scrollState == SCROLL_STATE_IDLE) {
						moreView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Because of the footer, this value reaches myQuestionsModels.size() only when the
				// footer position is visible; e.g. first visible 15 with 6 visible gives 20 when
				// 20 rows are loaded.
				lastItem = (firstVisibleItem + visibleItemCount - 1);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int code) {
		switch (requestType) {
		case Constants.COMMENTLISTID:
			mWaitDialog.dismiss();
			netTask = null;
			// The body is parsed only when success is true and the body is a String other than
			// "null". Any other reply shows the failure toast.
			if (success && objBody != null && !objBody.equals("null")
					&& objBody instanceof String) {

				try {

					// Holds rows parsed from this reply only; they are appended after the loop, so
					// a failure partway adds none of them.
					List<MyQuestionsModels> l = new ArrayList<MyQuestionsModels>();
					JSONObject jb = new JSONObject(objBody.toString());

					total = jb.optInt("total");

					JSONArray jsonArray = jb.optJSONArray("object");

					// An empty or missing "object" array shows 没有更多数据~.
					if (jsonArray != null && jsonArray.length() != 0) {
						for (int i = 0; i < jsonArray.length(); i++) {

							l.add(ParseResponseUtils
									.parse(jsonArray.getString(i),
											MyQuestionsModels.class));
						}
					}

						if (l.isEmpty()) {
							showToast("没有更多数据~");
						} else {
							listAdapter.setData(l);
						}

						// When all reported questions are loaded the footer is removed
						// permanently; otherwise it is hidden until the user again stops scrolling
						// at the end.
						if (myQuestionsModels.size() >= total) {
							my_questionListView.removeFooterView(moreView);
						} else {
							moreView.setVisibility(View.GONE);
						}
				} catch (Exception e) {
					// Errors are only printed; the dialog was already dismissed and the list keeps
					// its earlier rows.
					e.printStackTrace();
				}

			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	class ListAdapter extends BaseAdapter {
		private Context context;
		private List<MyQuestionsModels> myQuestionsModels;

		public ListAdapter(Context context,
				List<MyQuestionsModels> myQuestionsModels) {

			this.context = context;
			this.myQuestionsModels = myQuestionsModels;
		}

		public void setData(List<MyQuestionsModels> l) {
			myQuestionsModels.addAll(l);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return myQuestionsModels.size();
		}

		@Override
		public Object getItem(int position) {
			return myQuestionsModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row gets a ViewHolder, which tags the view with itself; recycled rows already
			// carry one.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.my_questions_list_item, null);
				new ViewHolder(convertView);

			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.my_question_content.setText(myQuestionsModels.get(position)
					.getProblemDesc());
			holder.my_question_date.setText(myQuestionsModels.get(position)
					.getProblemDate1());
			// Flag 1 means answered. Both branches set the state text and the visibility of the
			// reply views, because a recycled row may still show the previous question's reply.
			if (myQuestionsModels.get(position).getFlag() == 1) {
				holder.reply_content.setText("\t"
						+ myQuestionsModels.get(position).getReplyDesc());
				holder.reply_date.setText(myQuestionsModels.get(position)
						.getReplyDate1());
				holder.stateTextView.setText("已回复");
				holder.linesView.setVisibility(View.VISIBLE);
				holder.reply_Layout.setVisibility(View.VISIBLE);
			} else {
				holder.stateTextView.setText("未回复");
				holder.linesView.setVisibility(View.GONE);
				holder.reply_Layout.setVisibility(View.GONE);
			}

			// A new listener is set on every bind so the click opens the details for the row's
			// current position. The model travels as the extra myQuestionsModels, which
			// MyQuestionDetailsActivity reads back.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyQuestionsListActivity.this,
							MyQuestionDetailsActivity.class).putExtra(
							"myQuestionsModels", (Serializable) myQuestionsModels
									.get(position)));
				}
			});

			return convertView;
		}

		/**
		 * Caches the row's views; reply_Layout and linesView are shown only for answered
		 * questions.
		 */
		class ViewHolder {
			TextView my_question_content;
			TextView my_question_date;
			TextView reply_content;
			TextView reply_date;
			TextView stateTextView;
			View linesView;
			LinearLayout reply_Layout;

			public ViewHolder(View view) {
				my_question_content = (TextView) view
						.findViewById(R.id.my_question_content_text);
				view.setTag(this);
				my_question_date = (TextView) view
						.findViewById(R.id.my_question_date);
				reply_content = (TextView) view
						.findViewById(R.id.reply_content_textView6);
				reply_date = (TextView) view
						.findViewById(R.id.reply_date_textView4);
				stateTextView = (TextView) view
						.findViewById(R.id.state_textView1);
				linesView = view.findViewById(R.id.lines);
				reply_Layout = (LinearLayout) view
						.findViewById(R.id.reply_linearLayout);
			}
		}

	}
}
