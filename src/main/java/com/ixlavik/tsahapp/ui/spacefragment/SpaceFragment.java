/*
 * Shows the user's profile header and sends taps on it and on three menu rows to other screens.
 * onAttach builds the avatar image options. onCreateView inflates the layout, and initView binds
 * the views and listeners. onStart fills the header from the shared Constants.loginUsersModels, so
 * the header is refreshed each time the fragment starts again, such as after returning from login.
 * A user counts as logged in when that model exists and StringUtils.isNull does not report its
 * user id; onClick uses the same test.
 */
package com.ixlavik.tsahapp.ui.spacefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.MyInformationActivitys;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SpaceFragment extends BaseFragment implements View.OnClickListener {
	private ImageView addressImageView;
	private LinearLayout my_integralView;
	private LinearLayout my_attentionView;
	private LinearLayout my_questionView;
	private ImageView head_portrait;
	private TextView usernameTextView;
	private TextView cityTextView;
	/**
	 * Built in onAttach, which runs before onCreateView and onStart, so it is ready when onStart
	 * loads the avatar.
	 */
	public DisplayImageOptions option;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The default photo is shown while loading, for an empty URL and on failure. Images are
		// cached in memory and on disk, EXIF orientation is applied, and a 180 px corner radius
		// makes the avatar round.
		option=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_photo)
		.showImageForEmptyUri(R.drawable.default_photo)
		.showImageOnFail(R.drawable.default_photo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(180))
		.build();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Sets the inherited view field that initView reads, so inflation must come first.
		view=inflater.inflate(R.layout.space_fragment, null);
		initView();
		return view;
	}
	@Override
	public void onStart() {
		super.onStart();
		// Logged-in branch: the name falls back from nickname to account, and the pin icon shows
		// only when a province is set.
		if(Constants.loginUsersModels!=null&&!StringUtils.isNull(Constants.loginUsersModels.getUserId())){
			usernameTextView.setText(!StringUtils.isNull(Constants.loginUsersModels.getUserNickName())?Constants.loginUsersModels.getUserNickName():Constants.loginUsersModels.getUserAccount());
			usernameTextView.setVisibility(View.VISIBLE);
			cityTextView.setVisibility(View.VISIBLE);
			addressImageView.setVisibility(!StringUtils.isNull(Constants.loginUsersModels.getProvName())?View.VISIBLE:View.GONE);
			imageLoader.displayImage(Constants.loginUsersModels.getUserHeadSculpture(), head_portrait,option);
			// A missing province or city becomes an empty string, so province X with no city shows
			// as X followed by a tab.
			cityTextView.setText((!StringUtils.isNull(Constants.loginUsersModels.getProvName())?Constants.loginUsersModels.getProvName():"")+"\t"+(!StringUtils.isNull(Constants.loginUsersModels.getCityName())?Constants.loginUsersModels.getCityName():""));
		}else{
			// Logged-out branch undoes what an earlier logged-in pass set: prompt text, default
			// avatar, and the city and pin are hidden.
			usernameTextView.setText(activity.getResources().getString(R.string.prompt_login));
			head_portrait.setImageResource(R.drawable.default_photo);
			cityTextView.setVisibility(View.GONE);
			addressImageView.setVisibility(View.GONE);
		}
	}
	/**
	 * The name text is made clickable as well, so a logged-out user can tap the login prompt.
	 */
	private void initView()
	{
		usernameTextView=(TextView) view.findViewById(R.id.name_text);
		cityTextView=(TextView) view.findViewById(R.id.city_text);
		usernameTextView.setOnClickListener(this);
		my_integralView=(LinearLayout) view.findViewById(R.id.my_integral);
		my_attentionView=(LinearLayout) view.findViewById(R.id.my_attention);
		my_questionView=(LinearLayout) view.findViewById(R.id.my_question);
		head_portrait=(ImageView) view.findViewById(R.id.head_portrait);
		addressImageView=(ImageView) view.findViewById(R.id.address_imageView2);
		head_portrait.setOnClickListener(this);
		my_integralView.setOnClickListener(this);
		my_attentionView.setOnClickListener(this);
		my_questionView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		// The avatar opens the profile screen when logged in, otherwise the login screen.
		case R.id.head_portrait:
			if(Constants.loginUsersModels!=null&&!StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				startActivity(new Intent(activity,MyInformationActivitys.class));
			}
			else if(Constants.loginUsersModels==null||StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				activity.startActivity(new Intent(activity,LoginInActvity.class));
			}
			break;
		// Tapping the name does something only when logged out.
		case R.id.name_text:
			if(Constants.loginUsersModels==null||StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				activity.startActivity(new Intent(activity,LoginInActvity.class));
			}
			break;
		// Each of the three rows opens its list screen for a logged-in user and otherwise shows a
		// toast asking the user to log in first.
		case R.id.my_integral:
			if(Constants.loginUsersModels!=null&&!StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				activity.startActivity(new Intent(activity, MyIntegralActivity.class));
			}else{
				showToast("请登录后再查看积分");
			}
			break;
		case R.id.my_attention:
			if(Constants.loginUsersModels!=null&&!StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				activity.startActivity(new Intent(activity, MyAttentionListActivity.class));
			}else{
				showToast("请登录后再查看关注");
			}
			break;
		case R.id.my_question:
			if(Constants.loginUsersModels!=null&&!StringUtils.isNull(Constants.loginUsersModels.getUserId())){
				activity.startActivity(new Intent(activity, MyQuestionsListActivity.class));
			}else{
				showToast("请登录后再查看提问");
			}
			break;
		default:

			break;
		}
	}
}
