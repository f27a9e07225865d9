/*
 * The profile is shown in two steps. onStart first paints whatever Constants.loginUsersModels
 * already holds. Then onPostHandle, on the selectAppUserOne reply started in onCreate, overwrites
 * the model's seven profile fields and paints again. The wait dialog spans only that request.
 * Clicks open ChangeNickNameActivity with a from extra naming the field, or SelectCityActivity
 * with the current province and city; those screens write the shared model, and the next onStart
 * repaints from it.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.AreaModels;
import com.ixlavik.tsahapp.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料: loads the logged-in user with selectAppUserOne into Constants.loginUsersModels, shows
 * nickname, phone, email, province and city, and opens the screens that change them.
 */
public class MyInformationActivitys extends BaseActivity implements View.OnClickListener {

	private ImageView back, sound;
	private TextView title;
	private TextView nicknameTextView, phoneTextView, emailTextView, provinceCityTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.user_information);

		back = (ImageView) findViewById(R.id.back);
		sound = (ImageView) findViewById(R.id.sound);
		// INVISIBLE hides the icon while keeping its space, so the header layout does not shift.
		sound.setVisibility(View.INVISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText("个人资料");
		nicknameTextView = (TextView) findViewById(R.id.nickname_textView);
		phoneTextView = (TextView) findViewById(R.id.phone_textView);
		emailTextView = (TextView) findViewById(R.id.email_textView);
		provinceCityTextView = (TextView) findViewById(R.id.province_city_textView);

		back.setOnClickListener(this);
		findViewById(R.id.change_nickname_layout).setOnClickListener(this);
		findViewById(R.id.user_phone_Linearlayout).setOnClickListener(this);
		findViewById(R.id.user_email_Linearlayout).setOnClickListener(this);
		findViewById(R.id.user_city_linearLayout).setOnClickListener(this);

		// 获取用户信息
		JSONObject jsonObject = new JSONObject();
		try {
			// A null userId removes the key instead of storing it, so the request then carries {}.
			// The key is a literal, so put does not throw here.
			jsonObject.put("userId", Constants.loginUsersModels.getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Shown before sending; onPostHandle dismisses it for this request on success and on
		// failure alike.
		mWaitDialog.show();
		// netTask holds the running request and is set back to null once its reply is handled.
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler,
				Constants.LOGININFORMATIONID, jsonObject, Constants.LOGININFORMATION_NAME);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs again on coming back from the edit screens, which update the model.
		showUser();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	private void showUser() {
		nicknameTextView.setText(text(Constants.loginUsersModels.getUserNickName()));
		phoneTextView.setText(text(Constants.loginUsersModels.getUserPhone()));
		emailTextView.setText(text(Constants.loginUsersModels.getUserEmail()));
		// text() matters here: without it, a missing province next to a city named X would read
		// "null X". With both names missing, the line is a single space.
		provinceCityTextView.setText(text(Constants.loginUsersModels.getProvName()) + " "
				+ text(Constants.loginUsersModels.getCityName()));
	}

	private String text(String value) {
		// null becomes ""; every other value, including the text "null", passes through unchanged.
		return value == null ? "" : value;
	}

	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int code) {
		switch (requestType) {
		case Constants.LOGININFORMATIONID:
			mWaitDialog.dismiss();
			netTask = null;
			// The checks run in order: null first so equals has an object to call, then the
			// literal text "null", then the type. Any failure gives the toast.
			if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
				try {
					// A body that is not a JSON object throws here and is only logged: no toast
					// appears, and the views keep their earlier values.
					JSONObject jsonObject = new JSONObject(objBody.toString());
					// optString gives "" for a missing key, so an absent field clears the stored
					// value instead of keeping it; a JSON null comes back as the text "null".
					Constants.loginUsersModels.setUserNickName(jsonObject.optString("userNickName"));
					Constants.loginUsersModels.setUserPhone(jsonObject.optString("userPhone"));
					Constants.loginUsersModels.setUserEmail(jsonObject.optString("userEmail"));
					Constants.loginUsersModels.setUserProvince(jsonObject.optString("userProvince"));
					Constants.loginUsersModels.setUserCity(jsonObject.optString("userCity"));
					Constants.loginUsersModels.setProvName(jsonObject.optString("provName"));
					Constants.loginUsersModels.setCityName(jsonObject.optString("cityName"));
					// Repaints with the new values at once instead of waiting for the next
					// onStart.
					showUser();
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
		case R.id.change_nickname_layout:
			// One screen edits three fields, and the from extra (name, phone or email) tells it
			// which.
			startActivity(new Intent(this, ChangeNickNameActivity.class).putExtra("from", "name"));
			break;
		case R.id.user_phone_Linearlayout:
			startActivity(new Intent(this, ChangeNickNameActivity.class).putExtra("from", "phone"));
			break;
		case R.id.user_email_Linearlayout:
			startActivity(new Intent(this, ChangeNickNameActivity.class).putExtra("from", "email"));
			break;
		case R.id.user_city_linearLayout:
			// The current ids and names travel as two Serializable AreaModels under the keys
			// provName and cityName. Ids never set are passed as null, while names never set
			// become "".
			AreaModels province = new AreaModels();
			province.setId(Constants.loginUsersModels.getUserProvince());
			province.setName(text(Constants.loginUsersModels.getProvName()));
			AreaModels city = new AreaModels();
			city.setId(Constants.loginUsersModels.getUserCity());
			city.setName(text(Constants.loginUsersModels.getCityName()));
			startActivity(new Intent(this, SelectCityActivity.class).putExtra("provName", province)
					.putExtra("cityName", city));
			break;
		default:
			break;
		}
	}
}
