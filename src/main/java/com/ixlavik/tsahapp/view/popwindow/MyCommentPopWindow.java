/*
 * A full-screen popup for posting a comment, built on the feedback popup's layout with a new title
 * and hint. Submitting sends the trimmed text and the logged-in user's id to the comment service
 * and shows a wait dialog. The owner passes the reply to callBack. Dismissing the wait dialog
 * shuts down the latest net task, whether callBack or some other path closed it.
 */
package com.ixlavik.tsahapp.view.popwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.view.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论弹窗
 */
public class MyCommentPopWindow extends PopupWindow {

	private Context context;
	private View view;
	private TextView closedTextView;
	private TextView commentButton;
	private EditText inputEditText;
	private TextView title_textView;

	/**
	 * Replaced on each send, so the wait dialog's dismiss listener targets the latest request.
	 */
	private NetTask netTasks;
	private Handler handler;
	public WaitDialog mWaitDialog;

	public MyCommentPopWindow(final Context context, NetTask netTask, Handler handler) {
		this.context = context;
		this.netTasks = netTask;
		this.handler = handler;

		// The feedback layout is reused, so its view ids carry feedback names; initView then sets
		// the comment title and hint.
		view = LayoutInflater.from(context).inflate(R.layout.feedbackpop, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		initView();

		mWaitDialog = new WaitDialog(context);

		mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (netTasks != null) {
					netTasks.shutDownExecute();
				}
			}
		});

		mWaitDialog.setCancelEable(false);
	}

	private void initView() {

		closedTextView = (TextView) view.findViewById(R.id.closed_imageView1);
		commentButton = (TextView) view.findViewById(R.id.feedback_button1);
		title_textView = (TextView) view.findViewById(R.id.title_textView1);
		title_textView.setText("发表评论");

		inputEditText = (EditText) view.findViewById(R.id.input_editText1);
		inputEditText.setHint("请输入评论内容。。。");

		//点击取消
		closedTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		//点击评论提交
		commentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputString = inputEditText.getText().toString().trim();
				// Input that StringUtils.isNull rejects after trimming shows the feedback prompt
				// string, and nothing is sent.
				if (StringUtils.isNull(inputString)) {
					//请输入反馈信息
					Toast.makeText(context, context.getResources().getString(R.string.feedback_prompt),
							Toast.LENGTH_SHORT).show();
				} else {

					JSONObject jsonObject = new JSONObject();
					JSONObject jsonObject2 = new JSONObject();

					try {
						jsonObject.put("problemDesc", inputString);
						// Constants.loginUsersModels must be set before the user submits, since
						// the user id is read from it here.
						jsonObject.put("problemUser", Constants.loginUsersModels.getUserId());
						// The payload nests under obj, as {"obj": {"problemDesc": text,
						// "problemUser": id}}, unlike the flat feedback payload.
						jsonObject2.put("obj", jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					netTasks = NetRequestController.sendTSAHStrBaseServlet(netTasks, handler, Constants.COMMENTID, jsonObject2,
							Constants.COMMENT_NAME);
					mWaitDialog.show();
				}
			}
		});
	}

	/**
	 * Closes the wait dialog first, which also shuts down the net task through the dismiss
	 * listener, and only then reports the reply.
	 */
	public void callBack(boolean flag, String result) {
		mWaitDialog.dismiss();
		if (flag && !StringUtils.isNull(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String typeString = jsonObject.optString("type");
				// Here "1" means success and "2" means failure, unlike the feedback popup's
				// "0"/"1"; any other value shows no toast and keeps the popup open.
				if (typeString.equals("1")) {
					//评论成功
					Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
					dismiss();
				} else if (typeString.equals("2")) {
					//评论失败
					Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A reply that is not a JSON object, such as the text null, throws here and is
				// only logged, so the user sees no toast.
				e.printStackTrace();
			}
		} else {
			//操作失败
			Toast.makeText(context, context.getResources().getString(R.string.is_failed), Toast.LENGTH_SHORT)
					.show();
		}

	}
}
