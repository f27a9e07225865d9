/*
 * Registers a new account. A submit click validates email, user name, password, confirmation and
 * an image code, and then posts the account and encrypted password to "saveAppUser". onPostHandle
 * reads the reply's "type". On success it stores the returned userId and the submitted values in
 * Constants.loginUsersModels, opens MyInformationActivitys and closes this screen. The string
 * fields keep the last submitted input so the reply handler can still read them after the request
 * returns.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.Code;
import com.ixlavik.tsahapp.utils.MatcherUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterActivity extends BaseActivity implements
		OnClickListener {
	private ImageView back;
	private ImageView codeImageView;
	private EditText codeEditText;
	private Button codeButton;
	private Button submitButton;
	private String codeString;
	private EditText namesEditText;
	private EditText emailsEditText;
	private EditText passwordEditText;
	private EditText passwordAgainEditText;
	/**
	 * These fields are filled on each submit and read again in onPostHandle. passwordString and
	 * passwordAgainString hold ciphertext from the moment the request is sent.
	 */
	private String emailsString;
	private String nameString;
	private String passwordString;
	private String passwordAgainString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.user_register);
		initView();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		codeImageView = (ImageView) findViewById(R.id.code_imageView1);
		codeEditText = (EditText) findViewById(R.id.code_editText2);
		codeButton = (Button) findViewById(R.id.code_button1);
		submitButton = (Button) findViewById(R.id.submit_button1);
		namesEditText = (EditText) findViewById(R.id.name_editText);
		emailsEditText = (EditText) findViewById(R.id.email_editText);
		passwordEditText = (EditText) findViewById(R.id.password_editText);
		passwordAgainEditText = (EditText) findViewById(R.id.password_again_editText);
		codeImageView.setImageBitmap(Code.getInstance().createBitmap());
		codeString = Code.getInstance().getCode();

		back.setOnClickListener(this);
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
		case Constants.SAVEAPPUSERID:
			// The captcha is redrawn for every reply, so a second attempt after "account exists"
			// or "email registered" needs the new code.
			codeImageView.setImageBitmap(Code.getInstance().createBitmap());
			codeString = Code.getInstance().getCode();
			codeEditText.setText("");
			netTask = null;
			if (success && response != null && !response.equals("null")
					&& response instanceof String) {
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					String type = jsonObject.optString("type");
					if (type.equals("0")) {
						showToast("注册失败");
					} else if (type.equals("1")) {
						showToast("注册成功");
						startActivity(new Intent(UserRegisterActivity.this,
								MyInformationActivitys.class));
						// The stored password is passwordAgainString, which submit has already
						// replaced with its encrypted form, so loginUsersModels never receives the
						// typed text here.
						Constants.loginUsersModels.setUserId(jsonObject
								.optString("userId"));
						Constants.loginUsersModels.setUserAccount(nameString);
						Constants.loginUsersModels.setUserPassword(passwordAgainString);
						Constants.loginUsersModels.setUserEmail(emailsString);
						finish();
					} else if (type.equals("2")) {
						showToast("账户已存在");
					} else if (type.equals("3")) {
						showToast("邮箱已注册");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}
			// The dialog is dismissed after every SAVEAPPUSERID reply, including unparsable ones;
			// an unknown type leaves the screen open with no toast.
			mWaitDialog.dismiss();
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
		case R.id.submit_button1:
			nameString = namesEditText.getText().toString().trim();
			emailsString = emailsEditText.getText().toString().trim();
			passwordString = passwordEditText.getText().toString().trim();
			passwordAgainString = passwordAgainEditText.getText().toString()
					.trim();
			String v_code = codeEditText.getText().toString().trim();
			// The checks run in this order and each failure returns before anything is encrypted
			// or sent; only a password mismatch also clears fields.
			if (StringUtils.isNull(emailsString)) {
				showToast("请输入邮箱~");
				return;
			}
			if (!MatcherUtils.checkEmail(emailsString)) {
				showToast("邮箱格式不正确~");
				return;
			}
			if (StringUtils.isNull(nameString)) {
				showToast("请输入用户名~");
				return;
			}
			// Length is counted in chars after trimming, so 6 to 18 are accepted: 5 and 19 are
			// rejected, while 6 and 18 pass.
			if (nameString.length() > 18) {
				showToast("用户名超过18位~");
				return;
			}
			if (nameString.length() < 6) {
				showToast("用户名低于6位~");
				return;
			}
			if (StringUtils.isNull(passwordString)) {
				showToast("请输入密码~");
				return;
			}
			if (!MatcherUtils.isPassword(passwordString)) {
				showToast("密码格式不正确~");
				return;
			}
			if (StringUtils.isNull(passwordAgainString)) {
				showToast("请确认密码~");
				return;
			}
			// On a mismatch both password fields are cleared and a new code is drawn, so the user
			// must type everything again except name and email.
			if (!passwordString.equals(passwordAgainString)) {
				showToast("两次密码输入不同，请重新输入~");
				passwordEditText.setText("");
				passwordAgainEditText.setText("");
				codeImageView
						.setImageBitmap(Code.getInstance().createBitmap());
				codeString = Code.getInstance().getCode();
				codeEditText.setText("");
				return;
			}

			if (StringUtils.isNull(v_code)) {
				showToast("没有填写验证码~");
				return;
			} else {
				// Case is ignored, so a code shown as "Xy7Q" also accepts "xy7q".
				if (!v_code.toLowerCase().equals(codeString.toLowerCase())) {
					showToast("验证码填写不正确~");
					return;
				}
			}
			// Both strings are encrypted with the same key. They are equal at this point, so
			// sending only passwordAgainString gives the server the same value.
			passwordString = AesUtil.encrypt(passwordString,
					Constant_Core.MOA_deviceKey);
			passwordAgainString = AesUtil.encrypt(passwordAgainString,
					Constant_Core.MOA_deviceKey);
			JSONObject jsonObject1 = new JSONObject();
			JSONObject jsonObject2 = new JSONObject();
			try {
				jsonObject1.put("userAccount", nameString);
				jsonObject1.put("userPassword", passwordAgainString);
				jsonObject1.put("userEmail", emailsString);
				jsonObject2.put("obj", jsonObject1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mWaitDialog.show();
			netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
					mHandler, Constants.SAVEAPPUSERID, jsonObject2,
					"saveAppUser");
			break;
		default:
			break;
		}
	}
}
