/*
 * Runs the app's main screen: a left drawer with the user header and menu rows, a bottom bar that
 * swaps five tab fragments in one container, a title bar with a sound toggle, and a search box.
 * onCreate reads home-page data from the launching intent, then calls initView, initEvents,
 * initData and onClick in that order, each using views or fragments the step before created.
 * Requests go out through NetRequestController with the shared netTask and mHandler, and
 * sendMessage routes each response by request type to a fragment or handles it here. The static
 * Constants.loginUsersModels holds the login state that the header, the drawer rows and the login
 * branch all read.
 */
package com.ixlavik.tsahapp.ui.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.HomeMiddleModels;
import com.ixlavik.tsahapp.models.HomePageModels;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.ui.businessfragment.BusinessFragment;
import com.ixlavik.tsahapp.ui.decisionfragment.DecisionFragment;
import com.ixlavik.tsahapp.ui.homefragment.HomeFragment;
import com.ixlavik.tsahapp.ui.livelihoodfragment.LivelihoodFragment;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.MyInformationActivitys;
import com.ixlavik.tsahapp.ui.setting.SettingsActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyAttentionListActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyQuestionsListActivity;
import com.ixlavik.tsahapp.ui.spacefragment.SpaceFragment;
import com.ixlavik.tsahapp.ui.speak.SpeakSearchActivity;
import com.ixlavik.tsahapp.view.SearchViews;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener covers every view registered in onClick(), told apart by view id; the search
 * box calls back into goSearch.
 */
public class MainActivity extends AbsMainActivty implements View.OnClickListener,
        SearchViews.IGoSearch {
    /**
     * The fragment now on screen; switchContent compares against it and updates it, and it is null
     * until initData shows the home tab.
     */
    private BaseFragment baseFragment;// Fragment基类
    private HomeFragment homeFragment;// 首页
    private LivelihoodFragment livelihoodFragment;// 民生
    private BusinessFragment businessFragment;// 商家
    private DecisionFragment decisionFragment;// 决策
    private SpaceFragment spaceFragment;// 问政Fragment
    private FragmentManager fragmentManager;
    /**
     * A fresh transaction is begun on each switchContent call and committed inside it.
     */
    private FragmentTransaction fragmentTransaction;
    private SearchViews search_edit;
    // 标题栏
    private ImageView menu_top_left;
    private ImageView menu_top_right;
    private TextView titleTextView;

    private LinearLayout homeLayout;//首页LinearLayout
    private LinearLayout livelihoodLayout;//民生LinearLayout
    private LinearLayout businessLayout;
    private LinearLayout decisionLayout;
    private LinearLayout spaceLayout;
    private RelativeLayout attentionLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout exitsLayout;


    /**
     * Full-screen confirm dialog opened by the drawer's exit row; its confirm and cancel texts are
     * wired in onClick().
     */
    private PopupWindow exitPopupWindow;
    private TextView confirmTextView;
    private TextView cancelTextView;
    /**
     * True only during the 2-second window after a first Back press; the handler below sets it
     * back to false.
     */
    private boolean isExit;

    /**
     * Name of the tab on screen; the sound button acts only while this equals "homeFragment".
     */
    private String fragmentName = "";
    /**
     * Starts true to match the sound_off icon that initView sets on the right title button.
     */
    private boolean isSoundOff = true;

    // 抽屉
    private LinearLayout head_linearLayout;
    private DrawerLayout mDrawerLayout;
    private ImageView headImageView;
    private TextView nameTextView;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * These four come from the launching intent in onCreate and are handed to homeFragment
     * unchanged each time the home tab is shown.
     */
    private List<UniversalModels> universalModels;
    private List<HomeMiddleModels> homeMiddleModels;
    private List<HomePageModels> homePageModels;
    private HomePageModels bottomModels;

    /**
     * Shared by the drawer avatar in onStart and the avatar loaded after a successful login.
     */
    public DisplayImageOptions options;
    /**
     * The bottom tab whose background is highlighted; each tab click clears this one and stores
     * the new tab, so only one stays highlighted.
     */
    private LinearLayout layout;

    /**
     * Receives the delayed message posted by exit(); clearing isExit closes the double-press
     * window.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Login credentials read from GlobalState in onCreate; the login branch of sendMessage stores
     * the account name and the encrypted password from these fields.
     */
    private String userNameString;
    private String userPassword;
    private boolean isRemember;
    private boolean isAutoLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ((GlobalState) getApplication()).addActivity(this);
        // Avatars use default_photo while loading, for an empty URI and on failure, are cached in
        // memory and on disc, follow EXIF orientation and are drawn with a RoundedBitmapDisplayer
        // of radius 180.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_photo)
                .showImageForEmptyUri(R.drawable.default_photo)
                .showImageOnFail(R.drawable.default_photo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build();

        // getSerializableExtra returns null when a key is absent, and the field then stays null
        // and is passed on to homeFragment as is.
        universalModels = (List<UniversalModels>) getIntent()
                .getSerializableExtra("universalModels");
        homeMiddleModels = (List<HomeMiddleModels>) getIntent()
                .getSerializableExtra("homeMiddleModels");
        homePageModels = (List<HomePageModels>) getIntent()
                .getSerializableExtra("homePageModels");
        bottomModels = (HomePageModels) getIntent().getSerializableExtra(
                "bottomModels");

        // The order matters: initData needs the views from initView, and onClick() registers
        // listeners on those views and on the popup texts.
        initView();
        initEvents();
        initData();
        onClick();
        userNameString = GlobalState.getInstance().getOpenId();
        userPassword = GlobalState.getInstance().getPassword();
        isRemember = GlobalState.getInstance().isRemember();
        isAutoLogin = GlobalState.getInstance().isAutoLogin();


    }

    /**
     * When the activity comes back from being stopped, the home news is requested again by
     * category, with the user id or an empty string if nobody is logged in; the reply arrives in
     * sendMessage as HOME_BOTTOMID and goes to homeFragment.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        JSONObject obj = new JSONObject();
        try {
            if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {// 已登录
                obj.put("userId", Constants.loginUsersModels.getUserId());
            } else {
                obj.put("userId", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.HOME_BOTTOMID, obj, "homeShowNewClassify");
    }

    /**
     * Runs on every start, so a login or logout done in another activity shows in the drawer
     * header on return; the nickname is preferred and the account name is the fallback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {// 已登录
            nameTextView.setText(!StringUtils.isNull(Constants.loginUsersModels.getUserNickName()) ?
                    Constants.loginUsersModels.getUserNickName() : Constants.loginUsersModels.getUserAccount());
            // Resetting to the default photo first keeps an earlier user's avatar from showing
            // while the new one loads.
            headImageView.setImageResource(R.drawable.default_photo);
            imageLoader.displayImage(Constants.loginUsersModels.getUserHeadSculpture(),
                    headImageView, options, null);
        } else {
            headImageView.setImageResource(R.drawable.default_photo);
            nameTextView.setText("立即登录/注册");
        }
    }

    public void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        menu_top_left = (ImageView) findViewById(R.id.menu_top_left);
        menu_top_right = (ImageView) findViewById(R.id.menu_top_right);
        // The initial icon matches isSoundOff being true.
        menu_top_right.setImageResource(R.drawable.sound_off);
        headImageView = (ImageView) findViewById(R.id.head_imageView1);
        nameTextView = (TextView) findViewById(R.id.name_textView1);
        titleTextView = (TextView) findViewById(R.id.title_top);
        head_linearLayout = (LinearLayout) findViewById(R.id.head_linearLayout);

        // 搜索框
        search_edit = (SearchViews) findViewById(R.id.search_edit);
        search_edit.setVisibility(View.VISIBLE);
        // The search box reports submitted text to goSearch on this activity.
        search_edit.setIGoSearch(this);

        // 底部
        homeLayout = (LinearLayout) findViewById(R.id.home_linearLayout);
        // The home tab starts as the highlighted one, matching the fragment initData shows.
        layout = homeLayout;
        livelihoodLayout = (LinearLayout) findViewById(R.id.livelihood_linearLayout);
        businessLayout = (LinearLayout) findViewById(R.id.business_linearLayout);
        decisionLayout = (LinearLayout) findViewById(R.id.decision_linearLayout);
        spaceLayout = (LinearLayout) findViewById(R.id.space_linearLayout);
        attentionLayout = (RelativeLayout) findViewById(R.id.attention_relativelayout);//我关注
        commentLayout = (RelativeLayout) findViewById(R.id.comment_relativelayout);//我评论
        settingsLayout = (RelativeLayout) findViewById(R.id.settings_relativelayout);//设置
        exitsLayout = (RelativeLayout) findViewById(R.id.exits_relativelayout);//退出

        // PopupWindow
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.model_dialog, null);

        // The popup fills the screen and is created focusable, so it takes touches and keys while
        // shown; touches outside it are not treated as dismissals.
        exitPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        exitPopupWindow.setOutsideTouchable(false);
        exitPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        confirmTextView = (TextView) popupWindowView.findViewById(R.id.confirm_textView);
        cancelTextView = (TextView) popupWindowView.findViewById(R.id.cancel_textView);
    }

    private void initEvents() {
        // Only onDrawerSlide does work; the other callbacks are left empty.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // By DrawerLayout convention child 0 is the main content, which is scaled and
                // shifted while the drawer moves.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                // scale runs from 1 when closed to 0 when fully open, so rightScale shrinks the
                // content from 1.0 to 0.8; at slideOffset 0.5, scale is 0.5, rightScale 0.9,
                // leftScale 0.85, menu alpha 0.8, and the content shifts right by half the menu
                // width.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;

                // The drawer view needs its tag set to "LEFT" in the layout; only that drawer
                // drives the animation, and getTag() is called on it without a null check.
                if (drawerView.getTag().equals("LEFT")) {

                    float leftScale = 1 - 0.3f * scale;

                    ViewHelper.setScaleX(mMenu, leftScale);
                    ViewHelper.setScaleY(mMenu, leftScale);
                    ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
                    ViewHelper.setTranslationX(mContent,
                            mMenu.getMeasuredWidth() * (1 - scale));
                    // Pivoting at the left edge and vertical middle makes the content shrink
                    // toward its left side while it is pushed right beside the menu.
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent,
                            mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
    }

    /**
     * All five fragments are created once here and reused for the activity's life; only the home
     * one gets data before being shown.
     */
    public void initData() {
        homeFragment = new HomeFragment();
        livelihoodFragment = new LivelihoodFragment();
        businessFragment = new BusinessFragment();
        decisionFragment = new DecisionFragment();
        spaceFragment = new SpaceFragment();

        fragmentManager = getSupportFragmentManager();
        // 首页图片和新闻
        homeFragment.setHandler(mHandler, netTask);
        homeFragment.setTopHomePageModels(homePageModels);
        homeFragment.setHomeMiddleModels(homeMiddleModels);
        homeFragment.setBottomHomePageModels(bottomModels);
        homeFragment.setList(universalModels);
        // baseFragment is still null here, so switchContent takes its add-without-hide path; the
        // assignment after it repeats what switchContent already did.
        switchContent(baseFragment, homeFragment);
        baseFragment = homeFragment;
        fragmentName = "homeFragment";
    }

    /**
     * Overload with no arguments that registers this activity as the listener for the title
     * buttons, drawer rows, bottom tabs and popup texts; it is separate from onClick(View), which
     * handles the clicks.
     */
    public void onClick() {
        menu_top_left.setOnClickListener(this);
        menu_top_right.setOnClickListener(this);
        head_linearLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        livelihoodLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        decisionLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        exitsLayout.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * Does nothing when the target is already the shown fragment, checked against the field, not
     * the from argument. A fragment seen for the first time is added over the hidden current one;
     * later visits only hide and show, and since nothing is removed each tab keeps its state
     * between switches.
     */
    public void switchContent(BaseFragment from, BaseFragment to) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (baseFragment != to) {
            if (!to.isAdded()) // 先判断是否被add过
            {
                if (from != null) {
                    fragmentTransaction.hide(from)
                            .add(R.id.fragment_layout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    fragmentTransaction.add(R.id.fragment_layout, to).commit();
                }
            } else {
                fragmentTransaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            baseFragment = to;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view id registered in onClick(); unknown ids fall through to default
        // and are ignored.
        switch (view.getId()) {
            case R.id.menu_top_left://菜单按钮
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_linearLayout://首页
                // Re-sending the handler and lists on every home click gives the fragment the
                // current values before it is shown.
                homeFragment.setHandler(mHandler, netTask);
                homeFragment.setTopHomePageModels(homePageModels);
                homeFragment.setHomeMiddleModels(homeMiddleModels);
                homeFragment.setBottomHomePageModels(bottomModels);
                homeFragment.setList(universalModels);
                switchContent(baseFragment, homeFragment);
                menu_top_right.setVisibility(View.VISIBLE);
                // With sound off the fragment is told so again; with sound on only the icon is
                // set, since the fragment was last set by the toggle.
                if (isSoundOff) {
                    homeFragment.setSoundOff(isSoundOff);
                    menu_top_right.setImageResource(R.drawable.sound_off);
                } else {
                    menu_top_right.setImageResource(R.drawable.sound);
                }
                fragmentName = "homeFragment";
                // Highlight pattern shared by all tabs: the new tab gets foot_press, and the
                // previous one is cleared only if it is a different view.
                homeLayout.setBackgroundResource(R.drawable.foot_press);
                if (layout != homeLayout) {
                    layout.setBackgroundResource(0);
                    layout = homeLayout;
                }
                titleTextView.setText(getResources().getString(R.string.app_name) + "");
                break;
            case R.id.livelihood_linearLayout://民生
                switchContent(baseFragment, livelihoodFragment);
                // Other tabs hide the sound button; the toggle case also checks fragmentName, so
                // it would not act off the home tab anyway.
                menu_top_right.setVisibility(View.INVISIBLE);
                fragmentName = "livelihoodFragment";
                livelihoodFragment.setHandler(mHandler, netTask);
                livelihoodLayout.setBackgroundResource(R.drawable.foot_press);
                if (layout != livelihoodLayout) {
                    layout.setBackgroundResource(0);
                    layout = livelihoodLayout;
                }
                titleTextView.setText(getResources().getString(R.string.livelihood) + "");
                break;
            case R.id.business_linearLayout://商家
                switchContent(baseFragment, businessFragment);
                menu_top_right.setVisibility(View.INVISIBLE);
                fragmentName = "businessFragment";
                businessFragment.setHandler(mHandler, netTask);
                businessLayout.setBackgroundResource(R.drawable.foot_press);
                if (layout != businessLayout) {
                    layout.setBackgroundResource(0);
                    layout = businessLayout;
                }
                titleTextView.setText(getResources().getString(R.string.business) + "");
                break;
            case R.id.decision_linearLayout://决策
                switchContent(baseFragment, decisionFragment);
                menu_top_right.setVisibility(View.INVISIBLE);
                fragmentName = "decisionFragment";
                decisionFragment.setHandler(mHandler, netTask);
                decisionLayout.setBackgroundResource(R.drawable.foot_press);
                if (layout != decisionLayout) {
                    layout.setBackgroundResource(0);
                    layout = decisionLayout;
                }
                titleTextView.setText(getResources().getString(R.string.decision) + "");
                break;
            case R.id.space_linearLayout://问政
                switchContent(baseFragment, spaceFragment);
                menu_top_right.setVisibility(View.INVISIBLE);
                fragmentName = "spaceFragment";
                spaceLayout.setBackgroundResource(R.drawable.foot_press);
                if (layout != spaceLayout) {
                    layout.setBackgroundResource(0);
                    layout = spaceLayout;
                }
                titleTextView.setText(getResources().getString(R.string.space) + "");
                break;
            case R.id.head_linearLayout:
                // The header opens the profile screen when logged in and the login screen
                // otherwise, closing the drawer in both cases.
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {// 已登录
                    startActivity(new Intent(this, MyInformationActivitys.class));
                } else {//未登录
                    startActivity(new Intent(this, LoginInActvity.class));
                }
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.attention_relativelayout:
                // My-attention and my-comments need a logged-in user; without one a toast shows
                // and the drawer stays open.
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                    startActivity(new Intent(this, MyAttentionListActivity.class));
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.comment_relativelayout:
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                    startActivity(new Intent(this, MyQuestionsListActivity.class));
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.settings_relativelayout:
                startActivity(new Intent(this, SettingsActivity.class));
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.exits_relativelayout:
                // The popup is shown centered over the drawer layout.
                exitPopupWindow.showAtLocation((View) findViewById(R.id.id_drawerLayout), Gravity.CENTER, 0, 0);
                break;
            case R.id.confirm_textView:
                exitPopupWindow.dismiss();
                // Confirming exits through the same GlobalState call that a second Back press
                // uses.
                GlobalState.getInstance().exitApplication();
                break;
            case R.id.cancel_textView:
                exitPopupWindow.dismiss();
                break;
            case R.id.menu_top_right://播放
                // The icon is set to the new state and the fragment is given the negated flag
                // before the flag itself flips, so icon, fragment and isSoundOff agree afterwards.
                if (fragmentName.equals("homeFragment")) {
                    if (isSoundOff) {
                        menu_top_right.setImageResource(R.drawable.sound);
                    } else {
                        menu_top_right.setImageResource(R.drawable.sound_off);
                    }
                    homeFragment.setSoundOff(!isSoundOff);
                    if (isSoundOff) {
                        isSoundOff = false;
                    } else {
                        isSoundOff = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back never reaches super, so it never finishes the activity directly; it goes through the
     * double-press exit instead.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press sets isExit and posts a message due in 2000 ms; a second press while the
     * flag is true exits. Pressing at 0 s and again at 1.5 s exits, while a second press at 2.5 s
     * finds the flag already cleared and only shows the toast again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            GlobalState.getInstance().exitApplication();
        }
    }

    @Override
    protected void sendMessage(Object response, int requestType, boolean isSuccess, int responseType) {
        switch (requestType) {
            case Constants.HOME_PAGES:// 首页图片和新闻
                homeFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.UNIVERSALID1:// 民生
                livelihoodFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.UNIVERSALID2:// 商家
                businessFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.UNIVERSALID3:// 决策
                decisionFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.LOGINAPPUSERID:// 登录结果
                // Only a successful, non-null String response other than the text "null" is
                // parsed; anything else shows the login-failed toast.
                if (isSuccess && response != null && !response.equals("null") && response instanceof String) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        // type "0" means wrong credentials, "1" success and "2" a disabled
                        // account; any other value does nothing.
                        String type = object.optString("type");
                        if (type.equals("0")) {
                            showToast("用户名或密码错误");
                        } else if (type.equals("1")) {
                            showToast("登录成功");
                            // `Constants.loginUsersModels` is dereferenced here before any null
                            // check, so it must already exist when request 9 arrives.
                            Constants.loginUsersModels.setUserId(object.optString("userId"));
                            Constants.loginUsersModels.setUserAccount(userNameString);
                            // The password is kept AES-encrypted with Constant_Core.MOA_deviceKey,
                            // while the account is stored as typed.
                            Constants.loginUsersModels.setUserPassword(AesUtil.encrypt(userPassword, Constant_Core.MOA_deviceKey));
                            if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {// 已登录
                                nameTextView.setText(!StringUtils.isNull(Constants.loginUsersModels.getUserNickName()) ?
                                        Constants.loginUsersModels.getUserNickName() : Constants.loginUsersModels.getUserAccount());
                            }
                            // The returned headUrl is both shown in the drawer and saved on the
                            // shared user model.
                            String url = object.optString("headUrl");
                            imageLoader.displayImage(url, headImageView, options, null);
                            Constants.loginUsersModels.setUserHeadSculpture(url);
                        } else if (type.equals("2")) {
                            showToast("账户已被禁用");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("登录失败");
                }
                break;
            // This response goes to the four fragments that have a setMessage call here;
            // spaceFragment is not among them.
            case Constants.INDEXATTENTIONID:
                homeFragment.setMessage(response, requestType, isSuccess, responseType);
                livelihoodFragment.setMessage(response, requestType, isSuccess, responseType);
                businessFragment.setMessage(response, requestType, isSuccess, responseType);
                decisionFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.HOME_BOTTOMID:// 首页新闻根据分类显示
                homeFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.HOME_MIDDLEID:
                homeFragment.setMessage(response, requestType, isSuccess, responseType);
                break;
            case Constants.SPEAKSEARCHID:// 发言搜索
                // Clears the task and hides the wait dialog that goSearch showed, before any
                // parsing.
                netTask = null;
                mWaitDialog.dismiss();
                List<IndexDetailsModels> searchList = new ArrayList<>();
                if (isSuccess && response != null && !response.equals("null") && response instanceof String) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        if (jsonArray != null && jsonArray.length() != 0) {
                            // Each array element is parsed into IndexDetailsModels; an exception
                            // stops the loop, but items parsed before it stay in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                IndexDetailsModels model = ParseResponseUtils.parse(jsonObject.toString(), IndexDetailsModels.class);
                                searchList.add(model);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Results are passed as a Serializable "list" inside a Bundle under the extra
                    // "bundle"; an empty list shows the no_data toast instead.
                    if (!searchList.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) searchList);
                        startActivity(new Intent(this, SpeakSearchActivity.class).putExtra("bundle", bundle));
                    } else {
                        showToast(getResources().getString(R.string.no_data) + "");
                    }
                } else {
                    // A failed or non-String response shows is_failed, unlike an empty result,
                    // which shows no_data.
                    showToast(getResources().getString(R.string.is_failed) + "");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void goSearch(String str) {
        if (!StringUtils.isNull(str)) {
            JSONObject myObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            try {
                myObject.put("classifyName", str);
                dataObject.put("obj", myObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.SPEAKSEARCHID, dataObject, "speakSearch");
            mWaitDialog.show();
        }
    }

}
