/*
 * Changes the logged-in user's password. The submit listener checks the fields in a fixed order
 * and stops at the first failure with a toast: old password present, new password present, new
 * password matches MatcherUtils.isPassword, confirmation present, confirmation equal to the new
 * password, and new password different from the old one. When every check passes, it encrypts both
 * passwords with AesUtil using Constant_Core.MOA_deviceKey. It then sends them with the userId to
 * updateAppUserPassword. onPostHandle turns the reply type into a toast and closes the screen only
 * on success.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ixlavik.tsahapp.utils.MatcherUtils;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码
public class ChangePwdActivity extends BaseActivity {
	
	private ImageView backImageView,soundView;
	private TextView titleView;
	private Button submitButton;
	private EditText oldEditText,newEditText,againEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState)getApplication()).addActivity(this);
		
		setContentView(R.layout.change_pwd);
		
		oldEditText=(EditText) findViewById(R.id.editText1);
		newEditText=(EditText) findViewById(R.id.editText2);
		againEditText=(EditText) findViewById(R.id.editText3);
		submitButton=(Button) findViewById(R.id.sub_button1);
		backImageView=(ImageView) findViewById(R.id.back);
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.change_pwd));
		soundView=(ImageView) findViewById(R.id.sound);
		// The sound icon from the shared title layout is hidden on this screen.
		soundView.setVisibility(View.INVISIBLE);
		
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 返回按钮
				finish();
			}
		});
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The passwords are not trimmed, so leading or trailing spaces count as characters
				// and are encrypted as typed.
				String oldPwdString=oldEditText.getText().toString();
				String newPwdString=newEditText.getText().toString();
				String againPwdString=againEditText.getText().toString();
				if (StringUtils.isNull(oldPwdString)) {
					showToast("请输入旧密码");
					return;
				}if (StringUtils.isNull(newPwdString)) {
					showToast("请输入新密码");
					return;
				}if (!MatcherUtils.isPassword(newPwdString)) {
					showToast("密码格式不正确");
					return;
				}if (StringUtils.isNull(againPwdString)) {
					showToast("请确认新密码");
					return;
				}if (!newPwdString.equals(againPwdString)) {
					showToast("请输入相同的新密码");
					return;
				}if (newPwdString.equals(oldPwdString)) {
					showToast("新密码不可与旧密码相同");
				}else {
					// This body is sent without the "obj" wrapper that the login and profile
					// requests use.
					JSONObject jsonObject=new JSONObject();
					try {
						jsonObject.put("userId", Constants.loginUsersModels.getUserId());
						// Both passwords are encrypted with the same key before they go into the
						// request.
						jsonObject.put("oldpassword", AesUtil.encrypt(oldPwdString, Constant_Core.MOA_deviceKey));
						jsonObject.put("newpassword", AesUtil.encrypt(newPwdString, Constant_Core.MOA_deviceKey));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The returned task replaces netTask, and onPostHandle sets it back to null
					// when the CHANGEPWDID reply arrives.
					netTask = NetRequestController.sendTSAHStrBaseServlet(
							netTask, mHandler, Constants.CHANGEPWDID, jsonObject,"updateAppUserPassword");
					mWaitDialog.show();
				}
			}
		});
		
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
		case Constants.CHANGEPWDID:
			// 密码修改
			mWaitDialog.dismiss();
			netTask = null;
			// Only a successful String body other than "null" is parsed; anything else shows the
			// is_failed message.
			if(success && objBody!=null && !objBody.equals("null") && objBody instanceof String){
				try {
					JSONObject jsonObject = new JSONObject(objBody.toString());
					String typeString=jsonObject.optString("type");
					// "0" means the old password was wrong, "1" means success and closes the
					// screen, and "2" means a server-side failure; any other value is ignored.
					if (typeString.equals("0")) {
						showToast("旧密码输入错误");
					}else if (typeString.equals("1")) {
						showToast("修改成功");
						finish();
					}else if (typeString.equals("2")) {
						showToast("修改失败");
					}
				} catch (JSONException e) {
					// A malformed reply is only printed, and the dialog is already dismissed at
					// this point.
					e.printStackTrace();
				}
			}else{
				showToast(getResources().getString(R.string.is_failed)+"");
			}
			break;
		default:
			break;
		}
	}

	
}
