/*
 * Lets the logged-in user edit one profile field (nickname, phone or email), chosen by the "from"
 * intent extra with the values "name", "phone" or "email". onCreate fills the ClearEditText from
 * the shared Constants.loginUsersModels. The finish button validates the text and posts an
 * updateAppUser request. That request carries the userId, with every editable field blank except
 * the chosen one. onPostHandle receives the CHANGEAPPUSERID reply, and on type "1" it writes the
 * trimmed field text back into Constants.loginUsersModels and closes the screen.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.LoginUsersModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.MatcherUtils;
import com.ixlavik.tsahapp.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

//昵称   手机  邮箱  修改
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener{

	private ImageView back;
	private TextView title,finish;
	private ClearEditText clearEditText;
	
	private LoginUsersModels loginUsersModels;
	/**
	 * Which field this screen edits; it is read once in onCreate and checked again in onClick and
	 * onPostHandle, so all three take the same branch.
	 */
	private String from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState)getApplication()).addActivity(this);
		
		setContentView(R.layout.nickname_modification);
		
		from=getIntent().getStringExtra("from");
		
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		finish=(TextView) findViewById(R.id.finish);
		clearEditText=(ClearEditText) findViewById(R.id.clearEditText);
		
		loginUsersModels=Constants.loginUsersModels;
		
		back.setOnClickListener(this);
		finish.setOnClickListener(this);
		
		if (loginUsersModels!=null) {
			if (from.equals("name")) {
				title.setText("昵称修改");
				clearEditText.setText(""+loginUsersModels.getUserNickName());
				// Setting the selection to the value's length puts the cursor after the existing
				// text; for example, a 7-character nickname leaves the cursor at index 7.
				clearEditText.setSelection(loginUsersModels.getUserNickName().length());
			}else if (from.equals("phone")) {
				title.setText("手机修改");
				clearEditText.setText(""+loginUsersModels.getUserPhone());
				clearEditText.setSelection(loginUsersModels.getUserPhone().length());
			}else if (from.equals("email")) {
				title.setText("邮箱修改");
				clearEditText.setText(""+loginUsersModels.getUserEmail());
				clearEditText.setSelection(loginUsersModels.getUserEmail().length());
			}
		}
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
		case Constants.CHANGEAPPUSERID:
			// 更新用户信息
			mWaitDialog.dismiss();
			netTask = null;
			// Only a successful reply whose body is a String other than the literal "null" is
			// parsed; any other outcome shows the generic is_failed message.
			if(success && objBody!=null && !objBody.equals("null") && objBody instanceof String){
				try {
					JSONObject jsonObject = new JSONObject(objBody.toString());
					String type=jsonObject.optString("type");
					// "1" means the change was applied, and "0" shows a failure toast and keeps
					// the screen open; any other type value shows nothing.
					if (type.equals("1")) {
						showToast("修改成功");
						
						// The field is read again here rather than taken from the request, so the
						// local model gets whatever the field holds when the reply arrives,
						// trimmed the same way as in onClick.
						String inputString=clearEditText.getText().toString().trim();
						if (from.equals("name")) {
							Constants.loginUsersModels.setUserNickName(inputString);
						}else if (from.equals("phone")) {
							Constants.loginUsersModels.setUserPhone(inputString);
						}else if (from.equals("email")) {
							Constants.loginUsersModels.setUserEmail(inputString);
						}
						
						finish();
					}else if (type.equals("0")) {
						showToast("修改失败");
					}
				} catch (JSONException e) {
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

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 返回
			finish();
			break;
		case R.id.finish:
			// 保存
			String inputString=clearEditText.getText().toString().trim();
			// jsonObject holds the user fields, and postJsonObject wraps it under "obj" as the
			// request body.
			JSONObject jsonObject=new JSONObject();
			JSONObject postJsonObject=new JSONObject();
			try {
				jsonObject.put("userId", loginUsersModels.getUserId());
				// Every editable field is first sent as an empty string, and only the one picked
				// by from is filled in below.
				jsonObject.put("userNickName", "");
				jsonObject.put("userProvince", "");
				jsonObject.put("userCity", "");
				jsonObject.put("userPhone", "");
				jsonObject.put("userEmail", "");
				if (from.equals("name")) {
					if (StringUtils.isNull(inputString)) {
						showToast("请输入昵称");
						return;
					}if (inputString.length()<6) {
						showToast("昵称不得低于6位~");
						return;
					}if (inputString.length()>18) {
						showToast("昵称不得超过18位~");
						return;
					}
					jsonObject.put("userNickName", inputString+"");
				}else if (from.equals("phone")) {
					// An empty phone passes and is sent as "", so the number can be cleared; a
					// non-empty value must pass MatcherUtils.isMobileNO.
					if (!StringUtils.isNull(inputString) && !MatcherUtils.isMobileNO(inputString)) {
						showToast("手机号码格式不正确");
						return;
					}
					jsonObject.put("userPhone", ""+inputString);
				}else if (from.equals("email")) {
					// Unlike the phone, the email may not be left empty.
					if (StringUtils.isNull(inputString)) {
						showToast("请输入邮箱地址");
						return;
					}if (!StringUtils.isNull(inputString) && !MatcherUtils.checkEmail(inputString)) {
						showToast("邮箱格式不正确");
						return;
					}
					jsonObject.put("userEmail", ""+inputString);
				}
				postJsonObject.put("obj",jsonObject);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The wait dialog stays up until onPostHandle dismisses it and clears netTask.
			mWaitDialog.show();
			netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler,
					Constants.CHANGEAPPUSERID, postJsonObject,"updateAppUser");
			break;
		default:
			break;
		}
	}


	
	
}
