/*
 * A full-screen, focusable popup where the user types feedback and sends it to the server.
 * Submitting wraps the trimmed text in a JSON object, sends it through NetRequestController with
 * the owner's handler, and shows a wait dialog. The owner passes the server reply to callBack,
 * which closes the wait dialog and reports the outcome. Dismissing the wait dialog, by any path,
 * shuts down the current net task.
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
 * 用户反馈弹窗
 */
public class FeedbackPopWindow extends PopupWindow {

	private Context context;
	private View view;
	private TextView closedTextView;
	private TextView feedbackButton;
	private EditText inputEditText;

	/**
	 * Replaced on each send, so the dismiss listener always shuts down the most recent task.
	 */
	private NetTask netTasks;
	private Handler handler;
	public WaitDialog mWaitDialog;

	public FeedbackPopWindow(final Context context, NetTask netTask, Handler handler) {
		this.context = context;
		this.netTasks = netTask;
		this.handler = handler;

		view = LayoutInflater.from(context).inflate(R.layout.feedbackpop, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		initView();

		// Created after initView; the submit handler only touches it when tapped, and by then it
		// exists.
		mWaitDialog = new WaitDialog(context);

		mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Also runs when callBack dismisses the dialog after a reply, so shutDownExecute
				// is called on a finished task too.
				if (netTasks != null) {
					netTasks.shutDownExecute();
				}
			}
		});

		mWaitDialog.setCancelEable(false);
	}

	private void initView() {

		closedTextView = (TextView) view.findViewById(R.id.closed_imageView1);
		feedbackButton = (TextView) view.findViewById(R.id.feedback_button1);
		inputEditText = (EditText) view.findViewById(R.id.input_editText1);

		//点击取消
		closedTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		//点击反馈提交
		feedbackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputString = inputEditText.getText().toString().trim();
				// Input that StringUtils.isNull rejects after trimming only shows a prompt, and
				// nothing is sent.
				if (StringUtils.isNull(inputString)) {
					//请输入反馈信息
					Toast.makeText(context, context.getResources().getString(R.string.feedback_prompt),
							Toast.LENGTH_SHORT).show();
				} else {

					JSONObject jsonObject = new JSONObject();

					try {
						// The payload sent is a flat object: {"feedbackDesc": text}.
						jsonObject.put("feedbackDesc", inputString);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					netTasks = NetRequestController.sendTSAHStrBaseServlet(netTasks, handler, Constants.FEEDBACKID, jsonObject,
							Constants.FEEDBACK_NAME);
					mWaitDialog.show();
				}
			}
		});
	}

	public void callBack(boolean flag, String result) {

		mWaitDialog.dismiss();

		// The literal reply "null" is handled like a failed request and shows the generic failure
		// toast.
		if (flag && !StringUtils.isNull(result) && !result.equals("null")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String typeString = jsonObject.optString("type");
				// Type "0" means success and closes the popup; "1" shows a failure toast and keeps
				// the typed text for another try; any other type shows nothing.
				if (typeString.equals("0")) {
					//反馈成功
					Toast.makeText(context, "反馈成功", Toast.LENGTH_SHORT).show();
					dismiss();
				} else if (typeString.equals("1")) {
					//反馈失败
					Toast.makeText(context, "反馈失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON is only logged, with no toast, and the popup
				// stays open.
				e.printStackTrace();
			}
		} else {
			//操作失败
			Toast.makeText(context, context.getResources().getString(R.string.is_failed), Toast.LENGTH_SHORT)
					.show();
		}

	}
}
