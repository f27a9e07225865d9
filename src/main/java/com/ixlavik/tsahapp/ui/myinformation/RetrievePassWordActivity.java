/*
 * Lets a user ask for a password reset by email. A submit click checks the address and a locally
 * drawn image code, then posts the address to the "forgetPassword" servlet. onPostHandle then
 * turns the server's "type" field into a toast. The Code singleton supplies both the picture and
 * its text, and codeString is the answer the typed code is compared against. Every server reply,
 * whether it succeeds or fails, draws a fresh code, so each attempt needs the newest image.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.Code;
import com.ixlavik.tsahapp.utils.MatcherUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePassWordActivity extends BaseActivity implements
		OnClickListener {

	private ImageView backImageView;
	private TextView titleView;
	private ImageView soundView;
	private ImageView codeImageView;
	private EditText codeEditText;
	private String codeString;
	private Button codeButton;
	private Button submitButton;
	private EditText emailEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.retrieve_password);
		initView();
	}

	private void initView() {
		soundView = (ImageView) findViewById(R.id.sound);
		soundView.setVisibility(View.INVISIBLE);
		backImageView = (ImageView) findViewById(R.id.back);
		codeImageView = (ImageView) findViewById(R.id.code_imageView1);
		codeEditText = (EditText) findViewById(R.id.code_editText2);
		codeButton = (Button) findViewById(R.id.code_button1);
		submitButton = (Button) findViewById(R.id.submit_button);
		emailEditText = (EditText) findViewById(R.id.email_edittext);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.retrieve_pwd));
		// createBitmap runs before getCode so that codeString holds the text of the image just
		// drawn; reading them in the other order would compare input against a different code than
		// the one shown.
		codeImageView.setImageBitmap(Code.getInstance().createBitmap());
		codeString = Code.getInstance().getCode();

		backImageView.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	@Override
	public void onPostHandle(int taskid, Object objHeader, Object response,
			boolean success, int code) {
		switch (taskid) {
		case Constants.RETRIEVEPASSWORDID:
			// A new code is drawn even when the reset succeeded or failed, so a retry always has
			// to match the new picture.
			codeImageView.setImageBitmap(Code.getInstance().createBitmap());
			codeString = Code.getInstance().getCode();
			codeEditText.setText("");
			netTask = null;
			mWaitDialog.dismiss();
			// Only a non-null String body other than the literal "null" is parsed; a failed
			// request or any other body shows the generic failure text instead.
			if (success && response != null && !response.equals("null")
					&& response instanceof String) {
				try {
					JSONObject object = new JSONObject(response.toString());
					String type = object.optString("type");
					// Types "0", "1" and "2" map to three outcomes and only "2" closes the screen;
					// any other type, or a missing one (optString gives an empty string), shows
					// nothing.
					if (type.equals("0")) {
						showToast("邮箱不存在~");
					} else if (type.equals("1")) {
						showToast("密码找回失败~");
					} else if (type.equals("2")) {
						showToast("密码找回成功，请进入邮箱查看新密码~");
						finish();
					}
				} catch (JSONException e) {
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
		case R.id.code_button1:
			codeImageView.setImageBitmap(Code.getInstance().createBitmap());
			codeString = Code.getInstance().getCode();
			codeEditText.setText("");
			break;
		case R.id.submit_button:
			// The checks run in a fixed order: email present, email format, code present, code
			// match. The first one that fails shows a toast and returns before any request is
			// built.
			String v_code = codeEditText.getText().toString().trim();
			String email = emailEditText.getText().toString().trim();
			if (StringUtils.isNull(email)) {
				showToast("请输入邮箱~");
				return;
			}
			if (!MatcherUtils.checkEmail(email)) {
				showToast("邮箱格式不正确~");
				return;
			}
			if (StringUtils.isNull(v_code)) {
				showToast("请输入验证码~");
				return;
			} else {
				// The comparison ignores case, so typing "ab3d" for a code shown as "AB3D" passes.
				if (!v_code.toLowerCase().equals(codeString.toLowerCase())) {
					showToast("验证码填写不正确~");
					return;
				}
			}
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("email", email);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog stays up until the RETRIEVEPASSWORDID reply reaches onPostHandle, which
			// dismisses it.
			mWaitDialog.show();
			netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
					mHandler, Constants.RETRIEVEPASSWORDID,
					jsonObject, "forgetPassword");
			break;
		default:
			break;
		}
	}
}
