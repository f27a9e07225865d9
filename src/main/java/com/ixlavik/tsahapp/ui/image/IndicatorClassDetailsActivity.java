/*
 * Shows one indicator record, chosen by the "ClassifyId" extra, in one of three child fragments
 * and reads its description aloud. onCreate sends two requests: one for the record and one for the
 * list of earlier months. onPostHandle receives every answer through the inherited handler and
 * dispatches on the request type, replacing indexDetailsModels and swapping the visible fragment
 * through switchContent. The bottom menu follows the record, opens a comment popup, or lists the
 * months held in monthStrings; picking a month requests that month's record. Speech starts for
 * each loaded record but stays paused unless the sound button has turned isSpeaking on.
 */
package com.ixlavik.tsahapp.ui.image;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.utils.MyTouchListener;
import com.ixlavik.tsahapp.view.popwindow.MyCommentPopWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class IndicatorClassDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/* 图标详情id */
	private String ClassifyId;
	/* 图表详情models */
	private IndexDetailsModels indexDetailsModels;

	private TextView title;
	private ImageView backButton, soundButton, functionImageView;// 功能键
	/**
	 * Kept in its own field for the month-list request, so the detail request's handle in netTask
	 * is not overwritten while both are running.
	 */
	private NetTask monthNetTask;
	private FrameLayout frameLayout;

	/**
	 * The fragment now shown in the container, or null before the first answer; switchContent
	 * compares against it and onKeyDown tests its type.
	 */
	private BaseFragment baseFragment;
	private IndicatorClassDetailsPngFragment imgFragment;
	private IndicatorClassDetailsWebFragment webFragment;
	private IndicatorClassDetailsFileFragment fileFragment;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private PopupWindow menuPopupWindow, selectmonthPopupWindow;// 选择菜单
	private RelativeLayout attention, comment, history;
	// 图表评论框
	private MyCommentPopWindow myCommentPopWindow;
	/**
	 * Month labels parsed from the month-list answer. It stays null if that answer fails or is too
	 * short, and then the history item only shows a toast.
	 */
	private String[] monthStrings;
	private String names;
	private TextView selectcancelView;
	private ListView selectMonthListView;
	/**
	 * Whether the sound button has turned speech on. It starts off, so each loaded description is
	 * started and then paused at once.
	 */
	private boolean isSpeaking = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		// 实现半透明效果
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		setContentView(R.layout.detail_activity);
		ClassifyId = getIntent().getStringExtra("ClassifyId");
		names = getIntent().getStringExtra("names");
		mWaitDialog.setCancelEable(true);
		initView();
		initData();

		mWaitDialog.show();
		// One object, holding classifyId and userId, is the body of both requests below. userId
		// falls back to "0" when no user is logged in, when StringUtils.isNull rejects the id, or
		// when the id is the text "null".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("classifyId", ClassifyId);
			if (Constants.loginUsersModels != null
					&& !StringUtils.isNull(Constants.loginUsersModels.getUserId())
					&& !Constants.loginUsersModels.getUserId().equals("null")) {
				jsonObject.put("userId", Constants.loginUsersModels.getUserId());
			} else {
				jsonObject.put("userId", "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The record comes back in onPostHandle as QUERYQUOTAURL and the month list as GETMONTHID.
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.QUERYQUOTAURL,
				jsonObject, "queryQuotaUrl");
		// 查询往期
		monthNetTask = NetRequestController.sendTSAHStrBaseServlet(monthNetTask,
				mHandler, Constants.GETMONTHID, jsonObject, "queryMouthListByClassify");
	}

	@SuppressLint("InlinedApi")
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);
		soundButton = (ImageView) findViewById(R.id.sound);
		functionImageView = (ImageView) findViewById(R.id.function);
		frameLayout = (FrameLayout) findViewById(R.id.linearLayout_fragment);
		functionImageView.setOnClickListener(this);
		// All three fragments are created once and reused: switchContent adds each one to the
		// container the first time it is shown, and after that only hides and shows them.
		imgFragment = new IndicatorClassDetailsPngFragment();
		webFragment = new IndicatorClassDetailsWebFragment();
		fileFragment = new IndicatorClassDetailsFileFragment();
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		View view = LayoutInflater.from(this).inflate(
				R.layout.indicatorclassmenupop, null);
		// Passing true as the last argument makes the menu focusable, so it takes touches and keys
		// while it is open.
		menuPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		menuPopupWindow.setOutsideTouchable(false);
		menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		attention = (RelativeLayout) view.findViewById(R.id.attention_textView1);
		comment = (RelativeLayout) view.findViewById(R.id.comment_textView1);
		history = (RelativeLayout) view.findViewById(R.id.history_textView1);
		attention.setOnClickListener(this);
		comment.setOnClickListener(this);
		history.setOnClickListener(this);

		View views = LayoutInflater.from(this).inflate(R.layout.select_month,
				null);
		// A full-screen month picker; its rows come from a SelectMonthAdapter that is set each
		// time the history item is tapped.
		selectmonthPopupWindow = new PopupWindow(views,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		selectmonthPopupWindow.setOutsideTouchable(false);
		selectmonthPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		selectMonthListView = (ListView) views.findViewById(R.id.listview);
		selectcancelView = (TextView) views.findViewById(R.id.closed_imageView1);
		selectcancelView.setOnClickListener(this);
		selectMonthListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Picking the month already shown sends no request and only closes the list.
				// monthStrings is filled by response 25, and this list is opened only when it is
				// non-empty. With no detail loaded yet, every month is requested.
				if (indexDetailsModels == null
						|| !monthStrings[position].equals(indexDetailsModels.getMouth())) {
					// 查询往期
					JSONObject jsonObject = new JSONObject();
					// The month request nests classifyId and mouth inside "obj", with userId
					// beside it, unlike the flat body sent from onCreate.
					JSONObject jsonObject2 = new JSONObject();
					try {
						jsonObject.put("classifyId", ClassifyId);
						jsonObject.put("mouth", monthStrings[position]);
						if (Constants.loginUsersModels != null
								&& !StringUtils.isNull(Constants.loginUsersModels.getUserId())
								&& !Constants.loginUsersModels.getUserId().equals("null")) {
							jsonObject2.put("userId",
									Constants.loginUsersModels.getUserId());
						} else {
							jsonObject2.put("userId", "0");
						}
						jsonObject2.put("obj", jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The answer arrives as INDEXHISTORYID, and the task is kept in netTask just
					// like the detail request's.
					netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
							mHandler, Constants.INDEXHISTORYID, jsonObject2, "queryQuotaByMouth");
					mWaitDialog.show();
					// Speech of the old description stops while the new month loads; response 22
					// starts the new one, or resumes the old one when the request fails.
					mTts.pauseSpeaking();
				}
				selectmonthPopupWindow.dismiss();
			}
		});

	}

	private void initData() {
		// The title falls back to a string resource when no "names" extra was passed.
		if (StringUtils.isNull(names)) {
			title.setText(getString(R.string.image_detial));
		} else {
			title.setText(names + "");
		}
		backButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		functionImageView.setOnTouchListener(new MyTouchListener(frameLayout));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	/**
	 * Called for each finished request. isComplete, together with a String body other than "null",
	 * marks a usable answer. Most network cases clear their task field once the answer is in.
	 */
	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean isComplete, int errorType) {

		switch (requestType) {
		case Constants.QUERYQUOTAURL:
			netTask = null;
			// 展示网络详情
			if (isComplete && objBody != null && !objBody.equals("null")
					&& objBody instanceof String) {
				try {
					indexDetailsModels = ParseResponseUtils
							.parse(objBody.toString(), IndexDetailsModels.class);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			if (indexDetailsModels != null
					&& !StringUtils.isNull(indexDetailsModels.getClassifyId())) {
				// openType "1" or "2" shows the web fragment, "3" the image fragment and "4" the
				// file fragment. Any other value keeps the current fragment, though speech and the
				// dialog are still handled below.
				if (indexDetailsModels.getOpenType().equals("1")
						|| indexDetailsModels.getOpenType().equals("2")) {// 网页展示
					switchContent(baseFragment, webFragment);
					webFragment.setIndexDetailsModels(indexDetailsModels);
					baseFragment = webFragment;
				} else if (indexDetailsModels.getOpenType().equals("3")) {
					switchContent(baseFragment, imgFragment);
					imgFragment.setIndexDetailsModels(indexDetailsModels);
					baseFragment = imgFragment;
				} else if (indexDetailsModels.getOpenType().equals("4")) {
					switchContent(baseFragment, fileFragment);
					fileFragment.setIndexDetailsModels(indexDetailsModels, mHandler);
					baseFragment = fileFragment;
				}
				// The text to speak is empty when htmlDesc is missing, and then an empty string is
				// passed to startSpeaking.
				StringBuffer buffer = new StringBuffer();
				if (!StringUtils.isNull(indexDetailsModels.getHtmlDesc())) {
					buffer.append(indexDetailsModels.getHtmlDesc());
				}
				// The text is started and then paused right away unless sound is on, so that the
				// sound button's resumeSpeaking has it ready to play.
				mTts.startSpeaking(buffer.toString(), mTtsListener);
				if (!isSpeaking) {
					mTts.pauseSpeaking();
				}
				mWaitDialog.dismiss();
			} else {
				mWaitDialog.dismiss();
				showToast(getResources().getString(R.string.no_data) + "");
				// With no record, the web fragment is shown anyway and given whatever
				// indexDetailsModels holds, which may be null.
				switchContent(baseFragment, webFragment);
				webFragment.setIndexDetailsModels(indexDetailsModels);
				baseFragment = webFragment;
			}
			break;
		// IndicatorClassDetailsFileFragment uses request type 10 for its file download through
		// this activity's handler; the result goes to it only while it is visible.
		case 10:
			if (fileFragment != null && !fileFragment.isHidden()) {
				fileFragment.callBack(objBody);
			}
			break;
		case Constants.INDEXATTENTIONID:
			netTask = null;
			// 关注
			if (isComplete && objBody != null && !objBody.equals("null")
					&& objBody instanceof String) {
				try {
					JSONObject jsObject = new JSONObject(objBody.toString());

					// Type "1" means the follow succeeded, "2" that it failed and "3" that it was
					// already followed. Other values show nothing, but the dialog is still
					// dismissed below.
					String type = jsObject.optString("type");
					if (type.equals("1")) {
						showToast("关注成功");
					} else if (type.equals("2")) {
						showToast("关注失败");
					}else if (type.equals("3")) {
						showToast("已关注");
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}
			mWaitDialog.dismiss();
			break;
		case Constants.COMMENTID:
			// 评论
			if (myCommentPopWindow != null && myCommentPopWindow.isShowing()) {
				myCommentPopWindow.callBack(isComplete, objBody.toString());
			}
			break;
		case Constants.INDEXHISTORYID:
			netTask = null;
			// 切换往期
			if (isComplete && objBody != null && !objBody.equals("null")
					&& objBody instanceof String) {
				IndexDetailsModels indexDetailsModels2 = null;
				try {
					indexDetailsModels2 = ParseResponseUtils
							.parse(objBody.toString(), IndexDetailsModels.class);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// A history answer counts only when it has a recId. Otherwise the field keeps the
				// old record, but the web fragment is shown with no record.
				if (indexDetailsModels2 != null
						&& !StringUtils.isNull(indexDetailsModels2.getRecId())) {
					this.indexDetailsModels = indexDetailsModels2;
					if (indexDetailsModels.getOpenType().equals("1")
							|| indexDetailsModels.getOpenType().equals("2")) {// 网页展示
						switchContent(baseFragment, webFragment);
						webFragment.setIndexDetailsModels(indexDetailsModels);
						baseFragment = webFragment;
					} else if (indexDetailsModels.getOpenType().equals("3")) {
						switchContent(baseFragment, imgFragment);
						imgFragment.setIndexDetailsModels(indexDetailsModels);
						baseFragment = imgFragment;
					} else if (indexDetailsModels.getOpenType().equals("4")) {
						switchContent(baseFragment, fileFragment);
						fileFragment.setIndexDetailsModels(indexDetailsModels, mHandler);
						baseFragment = fileFragment;
					}
					StringBuffer buffer = new StringBuffer();
					if (!StringUtils.isNull(indexDetailsModels.getHtmlDesc())) {
						buffer.append(indexDetailsModels.getHtmlDesc());
					}
					mTts.startSpeaking(buffer.toString(), mTtsListener);
					if (!isSpeaking) {
						mTts.pauseSpeaking();
					}
					mWaitDialog.dismiss();
				} else {
					mWaitDialog.dismiss();
					showToast(getResources().getString(R.string.no_data) + "");
					switchContent(baseFragment, webFragment);
					webFragment.setIndexDetailsModels(null);
					baseFragment = webFragment;
				}

			} else {
				// On failure the current record and fragment stay as they are. The speech that was
				// paused when the month was picked resumes if the user had sound on.
				mWaitDialog.dismiss();
				showToast(getResources().getString(R.string.is_failed) + "");
				if (isSpeaking) {
					mTts.resumeSpeaking();
				}
			}
			break;
		case Constants.GETMONTHID:
			// 查询历史
			monthNetTask = null;
			// The length check keeps at least one character after the substring below removes two
			// characters from each end.
			if (isComplete && objBody != null && !objBody.equals("null")
					&& objBody instanceof String && !objBody.toString().equals("")
					&& objBody.toString().length() > 4) {
				String monthString = (String) objBody;
				// For example, ["A","B"] is cut to A","B and then split on the quoted comma into
				// the labels A and B.
				monthString = monthString.substring(2, monthString.length() - 2);
				monthStrings = monthString.split("\",\"");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Handles all clicks from the activity and from both popups, told apart by view id.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.function:
			menuPopupWindow.showAtLocation(frameLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.attention_textView1:
			// 关注
			if (Constants.loginUsersModels != null
					&& !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
				JSONObject jsonObject = new JSONObject();
				JSONObject jsonObject2 = new JSONObject();
				try {
					jsonObject.put("userId", Constants.loginUsersModels.getUserId());
					jsonObject.put("classifyId", ClassifyId);
					jsonObject2.put("obj", jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
						mHandler, Constants.INDEXATTENTIONID, jsonObject2, "saveUserCollect");
				mWaitDialog.show();
				menuPopupWindow.dismiss();
			} else {
				showToast("请登录后再关注");
			}
			break;
		case R.id.closed_imageView1:
			selectmonthPopupWindow.dismiss();
			break;
		case R.id.comment_textView1:
			// 评论
			if (Constants.loginUsersModels != null
					&& !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
				View view = getWindow().getDecorView();
				// The popup gets netTask and mHandler, and the COMMENTID case in onPostHandle
				// hands answers to this popup's callBack.
				myCommentPopWindow = new MyCommentPopWindow(this, netTask, mHandler);
				myCommentPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
				menuPopupWindow.dismiss();
			} else {
				showToast("请登录后再评论");
			}
			break;
		case R.id.sound:
			// When speech is on, this pauses it and shows the sound_off icon; when it is off, this
			// resumes it and shows the sound icon. The flag flips after either branch.
			if (isSpeaking) {
				mTts.pauseSpeaking();
				soundButton.setImageResource(R.drawable.sound_off);
			} else {
				mTts.resumeSpeaking();
				soundButton.setImageResource(R.drawable.sound);
			}
			isSpeaking = !isSpeaking;
			break;
		case R.id.history_textView1:
			menuPopupWindow.dismiss();
			// The picker opens only if the month-list answer gave at least one label. A new
			// adapter each time redraws the check marks for the current record's month.
			if (monthStrings != null && monthStrings.length > 0) {
				selectMonthListView.setAdapter(new SelectMonthAdapter());
				selectmonthPopupWindow.showAtLocation((View) findViewById(R.id.parents),
						Gravity.CENTER, 0, 0);
			} else {
				showToast("没有往期数据");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the web fragment's static onKeyDown only while that fragment is shown; the
		// key then still goes on to the default handling.
		if (baseFragment instanceof IndicatorClassDetailsWebFragment) {
			IndicatorClassDetailsWebFragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lists monthStrings and marks the row for the current record's month with check_is and every
	 * other row with check_no. When no month is known, each row's icon is left as it was inflated
	 * or recycled.
	 */
	class SelectMonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return monthStrings.length;
		}

		@Override
		public Object getItem(int i) {
			return monthStrings[i];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(IndicatorClassDetailsActivity.this)
						.inflate(R.layout.select_month_items, null);
			}
			TextView dateTextView = (TextView) convertView.findViewById(R.id.date_text);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.check_imageView1);
			dateTextView.setText(monthStrings[position]);

			if (indexDetailsModels != null
					&& !StringUtils.isNull(indexDetailsModels.getMouth())) {
				if (indexDetailsModels.getMouth().equals(monthStrings[position])) {
					imageView.setImageResource(R.drawable.check_is);
				} else {
					imageView.setImageResource(R.drawable.check_no);
				}
			}
			return convertView;
		}

	}

	/**
	 * 切换fragment
	 */
	public void switchContent(BaseFragment from, BaseFragment to) {
		// A new transaction is needed on every call, because a committed transaction cannot be
		// committed again.
		fragmentTransaction = fragmentManager.beginTransaction();
		// When `to` is already shown nothing happens, and callers just pass the new record to it.
		// A fragment shown for the first time is added while the old one is hidden; one added
		// earlier is simply shown again.
		if (baseFragment != to) {
			if (!to.isAdded()) { // 先判断是否被add过
				if (from != null) {
					fragmentTransaction.hide(from)
							.add(R.id.linearLayout_fragment, to).commit();
				} else {
					fragmentTransaction.add(R.id.linearLayout_fragment, to).commit();
				}
			} else {
				fragmentTransaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
			baseFragment = to;
		}
	}
}
