/*
 * Logs a user in with an account, a password and a captcha drawn on the device. onCreate loads the
 * saved account, password and remember/auto-login flags from GlobalState, and it refills the
 * fields only when remember is set. initView connects the views and draws a captcha bitmap from
 * Code, keeping its text in codeString. login() validates the input, compares the captcha without
 * regard to case, encrypts the password and posts it under "obj" to appLogin. onPostHandle redraws
 * the captcha for every reply; on type "1" it fills Constants.loginUsersModels, persists the
 * credentials and flags through saveUserName, and closes the screen.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.Code;

import org.json.JSONException;
import org.json.JSONObject;

// 登录
public class LoginInActvity extends BaseActivity implements View.OnClickListener {

	private ImageView backImageView,codeImageView;
	private TextView register, forgetTextView;
	private EditText userNameEditText, pwdEditText,codeEditText;
	private Button submitButton,codeButton;
	private CheckBox rememberCheckBox, autloginCheckBox;

	/**
	 * codeString is the text of the captcha currently shown, which login() compares against.
	 */
	private String userNameString, userPassword,codeString;
	/**
	 * These mirror the checkboxes and are written back to GlobalState only by saveUserName.
	 */
	private boolean isRemember, isAutoLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState)getApplication()).addActivity(this);
		
		setContentView(R.layout.login_in);

		userNameString = GlobalState.getInstance().getOpenId();
		userPassword = GlobalState.getInstance().getPassword();
		isRemember = GlobalState.getInstance().isRemember();
		isAutoLogin = GlobalState.getInstance().isAutoLogin();

		initView();

		// The saved account and password are put into the fields only when remember was stored as
		// true.
		if (isRemember) {
			userNameEditText.setText(userNameString);
			pwdEditText.setText(userPassword);
		}

	}
	
	
	// 获取控件
	private void initView() {
		backImageView = (ImageView) findViewById(R.id.back);
		register = (TextView) findViewById(R.id.register);
		userNameEditText = (EditText) findViewById(R.id.username_editText1);
		pwdEditText = (EditText) findViewById(R.id.pwd_editText2);
		submitButton = (Button) findViewById(R.id.submit_button);
		forgetTextView = (TextView) findViewById(R.id.forget_pwd_textView3);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember_checkBox1);
		autloginCheckBox = (CheckBox) findViewById(R.id.autlogin_checkBox1);
		codeImageView=(ImageView) findViewById(R.id.code_imageView1);
		codeEditText=(EditText) findViewById(R.id.code_editText2);
		codeButton=(Button) findViewById(R.id.code_button1);

		register.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		forgetTextView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		codeButton.setOnClickListener(this);

		rememberCheckBox.setChecked(isRemember);
		autloginCheckBox.setChecked(isAutoLogin);
		codeImageView.setImageBitmap(Code.getInstance().createBitmap());
		// codeString is read right after createBitmap, and the same pair of calls is repeated
		// wherever the image is replaced.
		codeString=Code.getInstance().getCode();
		

		rememberCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isRemember = isChecked;
						// Clearing remember also clears auto-login; the setChecked call fires the
						// other box's listener, which sets isAutoLogin false as well.
						if (!isChecked) {
							autloginCheckBox.setChecked(isChecked);
							isAutoLogin = isChecked;
						}
					}
				});

		autloginCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking auto-login forces remember on, while unchecking it leaves
						// remember alone; for example, with both off, checking auto turns both on,
						// and with both on, unchecking remember turns both off.
						if (isChecked) {
							rememberCheckBox.setChecked(isChecked);
							isRemember = isChecked;
						}
						isAutoLogin = isChecked;
					}
				});
	}

	// 保存用户名
	private void saveUserName() {
		// saveUserName is called only after a type "1" reply, so a failed attempt leaves the
		// stored flags and credentials unchanged.
		GlobalState.getInstance().setRemember(isRemember);
		GlobalState.getInstance().setAutoLogin(isAutoLogin);
		userNameString = userNameEditText.getText().toString().trim();
		userPassword = pwdEditText.getText().toString()
				.trim();
		GlobalState.getInstance().setOpenId(userNameString);
		GlobalState.getInstance().setPassword(userPassword);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState)getApplication()).removeActivity(this);
	}


	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int code) {
		switch (requestType) {
		case Constants.LOGINAPPUSERID:
			// A new captcha is drawn and the input cleared on every login reply, so each attempt
			// needs a fresh code.
			codeImageView.setImageBitmap(Code.getInstance().createBitmap());
			codeString=Code.getInstance().getCode();
			codeEditText.setText("");
			
			// 登录
			netTask = null;
			// Anything other than a successful String body other than "null" shows the
			// login-failed toast.
			if(success && objBody!=null && !objBody.equals("null") && objBody instanceof String){
				try {
					JSONObject jsonObject = new JSONObject(objBody.toString());
					
					String type=jsonObject.optString("type");
					if (type.equals("0")) {
						showToast("用户名或密码错误");
					}else if (type.equals("1")) {
						// userId and headUrl come from the reply; the account and password are
						// read from the fields now, and the password is encrypted with the same
						// key as in login().
						Constants.loginUsersModels.setUserId(jsonObject.optString("userId"));
						Constants.loginUsersModels.setUserAccount(userNameEditText.getText().toString().trim());
						Constants.loginUsersModels.setUserPassword(AesUtil.encrypt(pwdEditText.getText().toString().trim(), Constant_Core.MOA_deviceKey));
						Constants.loginUsersModels.setUserHeadSculpture(jsonObject.optString("headUrl"));
						
						
						//成功保存用户名密码
						saveUserName();
						finish();
					}else if (type.equals("2")) {
						showToast("账户已被禁用");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				showToast("登录失败");
			}
			// The dialog is dismissed after every branch, including a JSON parse error.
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
			// 返回
			finish();
			break;
		case R.id.register:
			// 立即注册
			startActivity(new Intent(LoginInActvity.this,
					UserRegisterActivity.class));
			// Register closes this screen, while forgot-password at the next case leaves it on the
			// back stack.
			finish();
			break;

		case R.id.code_button1:
			// 更换验证码
			codeImageView.setImageBitmap(Code.getInstance().createBitmap());
			codeString=Code.getInstance().getCode();
			codeEditText.setText("");
			break;
			
		case R.id.submit_button:
			// 登录
			login();
			break;
		case R.id.forget_pwd_textView3:
			// 忘记密码
			startActivity(new Intent(LoginInActvity.this,
					RetrievePassWordActivity.class));
			break;
		default:
			break;
		}
	}
	

	/*
	 * 登录
	 */
	private void login() {
		String v_code=codeEditText.getText().toString().trim();
		String name = userNameEditText.getText().toString().trim();
		// The password is encrypted before validation, so the empty check below reads the raw
		// field text instead of pwd.
		String pwd = AesUtil.encrypt(pwdEditText.getText().toString().trim(),
				Constant_Core.MOA_deviceKey);//加密
		if (StringUtils.isNull(name)) {
			showToast("请输入用户名~");
		} else if (StringUtils.isNull(pwdEditText.getText().toString().trim())) {
			showToast("请输入密码~");
		} else if (StringUtils.isNull(v_code)) {
			showToast("请输入验证码~");
		}else if (!v_code.toLowerCase().equals(codeString.toLowerCase())) {
			showToast("验证码填写不正确~");
		}else {

			JSONObject jsonObject=new JSONObject();
			// The credentials are wrapped under "obj" as the request body.
			JSONObject postJsonObject=new JSONObject();
			try {
				jsonObject.put("userAccount", name);
				jsonObject.put("userPassword", pwd);
				postJsonObject.put("obj",jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mWaitDialog.show();
			// The reply comes back through mHandler tagged LOGINAPPUSERID, which onPostHandle
			// handles.
			netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler,
					Constants.LOGINAPPUSERID, postJsonObject,"appLogin");
		}
	}
}
