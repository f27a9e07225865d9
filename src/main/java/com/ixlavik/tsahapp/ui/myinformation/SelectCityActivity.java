/*
 * Lets a logged-in user pick a province and then a city from one ListView, and saves the choice on
 * the server. onCreate asks "queryProvCityArea" for the top level. Each reply fills the list from
 * its "prov" or "city" array. A province click queries that province's cities, and a city click
 * sends "updateAppUser". isSelectedCity records which level is shown, and it decides the row
 * marker, the row click action and the back button behaviour. A successful save copies the chosen
 * names and ids into Constants.loginUsersModels and closes the screen.
 */
package com.ixlavik.tsahapp.ui.myinformation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.AreaModels;
import com.ixlavik.tsahapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity implements
		OnClickListener {
	private ImageView back;
	private ImageView sound;
	private TextView title;
	private ListView selectcityListView;
	private SelectCityListAdapter selectCityListAdapter;
	/**
	 * Kept so that back from the city level can rebuild the province list without another request.
	 */
	private List<AreaModels> proAreaModels;
	private List<AreaModels> cityAreaModels;
	private TextView selectedcity;
	/**
	 * Both selections are overwritten in onCreate from intent extras and can then be null if an
	 * extra is absent; initView and getView check for null before reading them.
	 */
	private AreaModels province = new AreaModels();
	private AreaModels city = new AreaModels();
	private LinearLayout selectcityLayout;
	/**
	 * True only while the list holds cities; it is set when a non-empty city array arrives and
	 * cleared by back.
	 */
	private boolean isSelectedCity = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.select_city_activity);
		province = (AreaModels) getIntent().getSerializableExtra("provName");
		city = (AreaModels) getIntent().getSerializableExtra("cityName");
		initView();
		JSONObject jsonObject = new JSONObject();
		try {
			// An id of "0" requests the top level, whose rows are read from the reply's "prov"
			// field.
			jsonObject.put("id", "0");
			jsonObject.put("type", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mWaitDialog.show();
		netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
				mHandler, Constants.PROVINCECITYAREAID, jsonObject,
				"queryProvCityArea");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		sound = (ImageView) findViewById(R.id.sound);
		title = (TextView) findViewById(R.id.title);
		sound.setVisibility(View.INVISIBLE);
		title.setText("省市");
		selectedcity = (TextView) findViewById(R.id.selected_city_textView2);
		selectcityLayout = (LinearLayout) findViewById(R.id.selected_city_linearLayout);
		selectcityListView = (ListView) findViewById(R.id.select_city_listView1);
		// The current selection is shown as province name followed directly by city name, with no
		// separator; a missing extra contributes nothing.
		StringBuffer sb = new StringBuffer();
		if (province != null) {
			sb.append(province.getName());
		}
		if (city != null) {
			sb.append(city.getName());
		}
		selectedcity.setText("" + sb.toString());
		back.setOnClickListener(this);
	}

	@Override
	public void onPostHandle(int taskid, Object objHeader, Object response,
			boolean success, int code) {
		switch (taskid) {
		case Constants.CHANGEAPPUSERID:
			mWaitDialog.dismiss();
			netTask = null;
			if (success && response != null && !response.equals("null")
					&& response instanceof String) {
				try {
					JSONObject object = new JSONObject(response.toString());
					String type = object.optString("type");
					if (type.equals("1")) {// 修改成功
						showToast("修改成功");
						// Values come from the province and city fields as they stood when the
						// save was sent: a city row click, or the empty city model set when a
						// province has no cities.
						Constants.loginUsersModels.setCityName(city
								.getName());
						Constants.loginUsersModels.setProvName(province
								.getName());
						Constants.loginUsersModels.setUserCity(city.getId());
						Constants.loginUsersModels.setUserProvince(province
								.getId());
						finish();
					} else if (type.equals("0")) {// 修改失败
						showToast("修改失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}

			break;
		case Constants.PROVINCECITYAREAID:
			// netTask is not cleared here, so the next request passes the existing task back to
			// sendTSAHStrBaseServlet.
			mWaitDialog.dismiss();
			if (success && response != null && !response.equals("null")
					&& response instanceof String) {
				String provStr;
				String cityStr;
				try {
					JSONObject object = new JSONObject(response.toString());
					provStr = object.optString("prov");
					cityStr = object.optString("city");
					JSONArray jsonArray;
					AreaModels areaModels;
					// Each non-empty array replaces the list and a new adapter is attached. If one
					// reply carries both arrays, the city list is attached last and is the one
					// shown.
					if (!StringUtils.isNull(provStr)) {
						proAreaModels = new ArrayList<AreaModels>();
						jsonArray = new JSONArray(provStr);
						if (jsonArray != null && jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								areaModels = ParseResponseUtils.parse(
										jsonArray.getString(i),
										AreaModels.class);
								proAreaModels.add(areaModels);
							}
						}
						selectCityListAdapter = new SelectCityListAdapter(
								proAreaModels, SelectCityActivity.this);
						selectcityListView.setAdapter(selectCityListAdapter);
					}

					if (!StringUtils.isNull(cityStr)) {
						cityAreaModels = new ArrayList<AreaModels>();
						jsonArray = new JSONArray(cityStr);
						if (jsonArray != null && jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								areaModels = ParseResponseUtils.parse(
										jsonArray.getString(i),
										AreaModels.class);
								cityAreaModels.add(areaModels);
							}
						}
						// An empty city array means the chosen province has no cities, so the
						// province is saved alone instead of showing an empty list.
						if (cityAreaModels.size() != 0) {
							selectCityListAdapter = new SelectCityListAdapter(
									cityAreaModels, SelectCityActivity.this);
							selectcityListView.setAdapter(selectCityListAdapter);
							isSelectedCity = true;
							selectcityLayout.setVisibility(View.GONE);
						} else {
							// The province has no cities: save the province alone
							JSONObject jb = new JSONObject();
							JSONObject jsonObject1 = new JSONObject();
							try {
								jb.put("userId",
										Constants.loginUsersModels.getUserId());
								jb.put("userNickName", "");
								jb.put("userProvince", province.getId());
								jb.put("userCity", "");
								jb.put("userPhone", "");
								jb.put("userEmail", "");
								jsonObject1.put("obj", jb);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mWaitDialog.show();
							// The city is reset to an empty model so that the success branch for
							// CHANGEAPPUSERID stores empty city name and id instead of an earlier
							// pick.
							city = new AreaModels();
							city.setId("");
							city.setName("");
							city.setParentId("");
							// This save passes null for the task and does not store the result in
							// netTask.
							NetRequestController.sendTSAHStrBaseServlet(
									null, mHandler,
									Constants.CHANGEAPPUSERID,
									jsonObject1, "updateAppUser");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast(getResources().getString(R.string.is_failed) + "");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// At the city level, back rebuilds the province list and shows the selection bar again
			// instead of closing the screen.
			if (isSelectedCity) {
				selectCityListAdapter = new SelectCityListAdapter(proAreaModels,
						SelectCityActivity.this);
				selectcityListView.setAdapter(selectCityListAdapter);
				isSelectedCity = false;
				selectcityLayout.setVisibility(View.VISIBLE);
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Serves one level of AreaModels rows. The rows read the outer isSelectedCity, province and
	 * city fields when they are bound and when they are clicked, so one adapter class handles both
	 * levels.
	 */
	class SelectCityListAdapter extends BaseAdapter {
		private List<AreaModels> areaModels;
		private Context context;

		public SelectCityListAdapter(List<AreaModels> areaModels,
				Context context) {
			this.areaModels = areaModels;
			this.context = context;
		}

		@Override
		public int getCount() {
			return areaModels.size();
		}

		@Override
		public Object getItem(int position) {
			return areaModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.select_city_listview_items, null);
				// The ViewHolder constructor stores itself as the view's tag, so the getTag below
				// returns it for both new and recycled rows.
				new ViewHolder(convertView);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.nameTextView.setText(areaModels.get(position).getName() + "");
			// 省列表标出所选的省，市列表标出所选的市
			AreaModels selected = isSelectedCity ? city : province;
			if (selected != null && areaModels.get(position).getId().equals(selected.getId())) {
				holder.layout.setVisibility(View.VISIBLE);
			} else {
				holder.layout.setVisibility(View.INVISIBLE);
			}
			// The listener is set on every bind so that a recycled row captures its current
			// position and not the one it was first built for.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isSelectedCity) {
						city = areaModels.get(position);
						JSONObject jsonObject1 = new JSONObject();
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject1.put("userId",
									Constants.loginUsersModels.getUserId());
							jsonObject1.put("userNickName", "");
							// The update carries only the user id, province and city; the other
							// fields are sent as empty strings.
							jsonObject1.put("userProvince", province.getId());
							if (!StringUtils.isNull(city.getId())) {
								jsonObject1.put("userCity", city.getId());
							} else {
								jsonObject1.put("userCity", "");
							}
							jsonObject1.put("userPhone", "");
							jsonObject1.put("userEmail", "");
							jsonObject.put("obj", jsonObject1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mWaitDialog.show();
						netTask = NetRequestController
								.sendTSAHStrBaseServlet(netTask, mHandler,
										Constants.CHANGEAPPUSERID,
										jsonObject, "updateAppUser");
					}
					else{
						// The province is stored before its cities are requested, so the marker,
						// the no-city save and the later city save all use it.
						province = areaModels.get(position);
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("id", areaModels.get(position).getId());
							jsonObject.put("type", "0");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mWaitDialog.show();
						netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
								mHandler, Constants.PROVINCECITYAREAID, jsonObject,
								"queryProvCityArea");
					}
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView nameTextView;
			LinearLayout layout;

			public ViewHolder(View convertView) {
				nameTextView = (TextView) convertView
						.findViewById(R.id.select_city_items_textView1);
				layout = (LinearLayout) convertView
						.findViewById(R.id.select_city_hint_linearLayout);

				convertView.setTag(this);
			}
		}
	}
}
