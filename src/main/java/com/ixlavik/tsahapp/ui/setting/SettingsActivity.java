/*
 * Builds the personal settings screen: a list of account entries shown only to a logged-in user, a
 * list of app entries, login and register buttons for guests, and a logout button. onCreate fills
 * the two label lists before initView binds them to adapters. onStart switches between the account
 * and guest views on each return, based on the shared Constants.loginUsersModels. One confirm
 * popup serves both logout and the update prompt, and the isShowExit flag records which use is
 * current so onClick knows what its two buttons mean. Replies to the version check and to feedback
 * arrive through onPostHandle.
 */
package com.ixlavik.tsahapp.ui.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.LoginUsersModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.ui.myinformation.ChangePwdActivity;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.MyInformationActivitys;
import com.ixlavik.tsahapp.ui.myinformation.UserRegisterActivity;
import com.ixlavik.tsahapp.view.QuietListView;
import com.ixlavik.tsahapp.view.popwindow.FeedbackPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人设置
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((GlobalState) getApplication()).addActivity(SettingsActivity.this);
        setContentView(R.layout.settings_activty);
        // Label order must match the position switch in initView: 0 opens the profile and 1 the
        // password change.
        list1.add("个人资料");
        list1.add("修改密码");
        // Positions here are 0 introduction, 1 version check and 2 feedback, as the listView2
        // click handler expects.
        list2.add(""+getResources().getString(R.string.v_introduce));
        list2.add(""+getResources().getString(R.string.v_update));
        list2.add(""+getResources().getString(R.string.feedback));
        // initView creates the adapters over these lists, so the labels are added first and no
        // later data change needs to be signalled.
        initView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ((GlobalState) getApplication()).removeActivity(SettingsActivity.this);
    }

    @Override
    protected void onStart()
    {
        // Runs on every return to the screen, so coming back from the login page re-evaluates the
        // state. A user counts as logged in when the shared model exists and its user id passes
        // StringUtils.isNull.
        super.onStart();
        if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId()))
        {
            listView1.setVisibility(View.VISIBLE);
            exits_button.setText("退出当前账号");
            exits_button.setVisibility(View.VISIBLE);
            login_linearLayout.setVisibility(View.GONE);
        }
        else
        {
            listView1.setVisibility(View.GONE);
            exits_button.setVisibility(View.GONE);
            login_linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.setting));
        soundView = (ImageView)findViewById(R.id.sound);
        soundView.setVisibility(View.INVISIBLE);
        versionsTextView = (TextView)findViewById(R.id.versions_textView2);
        versionsTextView.setText("V " + GlobalState.getInstance().getAppVersion());
        listView1 = (QuietListView)findViewById(R.id.listView1);
        listView1.setAdapter(new ListAdapter(list1));
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                switch (position)
                {
                    case 0:
                        startActivity(new Intent(SettingsActivity.this, MyInformationActivitys.class));
                        break;
                    case 1:
                        startActivity(new Intent(SettingsActivity.this, ChangePwdActivity.class));
                        break;

                    default:
                        break;
                }
            }
        });

        listView2 = (QuietListView)findViewById(R.id.listView2);
        listView2.setAdapter(new ListAdapter(list2));
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                switch (position)
                {
                    case 0:
                        startActivity(new Intent(SettingsActivity.this, AppIntroduceActivity.class));
                        break;
                    case 1:
                        // Version check: sends sysType 1 under request id VERSIONSUPDATEID, keeps
                        // the returned task in netTask, and shows the wait dialog that
                        // onPostHandle dismisses when the reply comes.
                        JSONObject jsonObject = new JSONObject();
                        try
                        {
                            jsonObject.put("sysType", "1");
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.VERSIONSUPDATEID, jsonObject, "queryTSAHVersionOne");
                        mWaitDialog.show();
                        break;
                    case 2:
                        // The decor view serves only as the anchor that showAtLocation needs; the
                        // popup is centred on the window.
                        View v = getWindow().getDecorView();
                        // The popup receives this activity's netTask and handler; FEEDBACKID
                        // replies reach onPostHandle, which forwards them to this instance.
                        feedbackPopWindow = new FeedbackPopWindow(SettingsActivity.this,netTask,mHandler);
                        feedbackPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        loginButton = (Button)findViewById(R.id.login_button1);
        loginButton.setOnClickListener(this);
        registerButton = (Button)findViewById(R.id.register_button2);
        registerButton.setOnClickListener(this);
        login_linearLayout = (LinearLayout)findViewById(R.id.login_linearLayout);
        exits_button = (Button)findViewById(R.id.log_out_button1);
        exits_button.setOnClickListener(this);

        // One popup built from model_dialog serves both the logout confirmation and the update
        // prompt; its three texts are rewritten before each show.
        View view = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.model_dialog, null);
        // Full size and focusable, so it covers the screen and takes input while it is open.
        exitPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        exitPopupWindow.setOutsideTouchable(false);
        // Setting a background drawable lets the back key dismiss a PopupWindow on older Android
        // releases.
        exitPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentTextView = (TextView)view.findViewById(R.id.prompt_content_textView);
        confirmTextView = (TextView)view.findViewById(R.id.confirm_textView);
        cancelTextView = (TextView)view.findViewById(R.id.cancel_textView);
        confirmTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * Minimal adapter over a list of labels: each row is a TextView from setting_items holding the
     * label at that position, and the position doubles as the item id.
     */
    class ListAdapter extends BaseAdapter
    {
        private List<String> list;

        private ListAdapter(final List<String> list)
        {
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // convertView is ignored, so every call inflates a new row.
            TextView textView = (TextView)LayoutInflater.from(SettingsActivity.this).inflate(R.layout.setting_items, null);
            textView.setText(list.get(position));
            return textView;
        }
    }

    @Override
    public void onPostHandle(int requestType, Object objHeader, Object objBody,
                             boolean success, int code)
    {
        // requestType tells which request this reply belongs to; ids not listed fall through
        // untouched.
        switch (requestType)
        {
            case Constants.FEEDBACKID://提交反馈
                // The result is delivered only while the feedback popup is still open; a reply
                // arriving after it closed is dropped.
                if(feedbackPopWindow != null && feedbackPopWindow.isShowing())
                {
                    feedbackPopWindow.callBack(success,objBody.toString());
                }
                break;
            case Constants.VERSIONSUPDATEID:
                mWaitDialog.dismiss();
                // The body must be a String other than the literal "null" before it is parsed as
                // JSON; anything else, or a failed request, shows the is_failed message.
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(objBody.toString());
                        String versionNo = jsonObject.optString("versionNo");
                        // Kept in fields because the update-now button in onClick needs the URL
                        // after this method returns.
                        versionUrl = jsonObject.optString("versionUrl");
                        versionDesc = jsonObject.optString("versionDesc");
                        String[] names = versionUrl.split("/");
                        String s = names[names.length-1];
                        //有新版本时弹出更新提示 版本相同时提示已是最新
                        if (!StringUtils.isNull(versionNo) && !versionNo.equals(GlobalState.getInstance().getAppVersion())){
                            contentTextView.setText("当前检测到最新版本"+ versionDesc +",是否更新？");
                            // In this mode confirm means later and cancel means update now;
                            // onClick tells the two apart by isShowExit being false.
                            confirmTextView.setText("以后再说");
                            cancelTextView.setText("立即更新");
                            exitPopupWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                            isShowExit = false;
                        }else{
                            showToast("当前已是最新版本");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    showToast(new StringBuilder().append(getResources().getString(R.string.is_failed)).toString());
                }
                break;
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm_textView:
                // Logout runs only when the popup came from the logout button; for the update
                // prompt, confirm just closes it. Logout replaces the shared user model, turns off
                // auto login and sets the guest views the same way onStart does.
                if(isShowExit){
                    Constants.loginUsersModels = new LoginUsersModels();
                    listView1.setVisibility(View.GONE);
                    exits_button.setVisibility(View.GONE);
                    GlobalState.getInstance().setAutoLogin(false);
                    login_linearLayout.setVisibility(View.VISIBLE);
                }
                exitPopupWindow.dismiss();
                break;
            case R.id.cancel_textView:
                exitPopupWindow.dismiss();
                // In update mode cancel is the update-now button: it opens versionUrl with a VIEW
                // intent, letting the system choose an app to handle that address.
                if(!isShowExit){
                    Intent intent= new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(versionUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case R.id.login_button1:
                startActivity(new Intent(SettingsActivity.this,LoginInActvity.class));
                break;
            case R.id.register_button2:
                startActivity(new Intent(SettingsActivity.this, UserRegisterActivity.class));
                break;
            case R.id.log_out_button1:
                // Rewrites the shared popup for logout and sets isShowExit so that confirm
                // performs the logout.
                contentTextView.setText("确定退出当前账号？");
                confirmTextView.setText("确定");
                cancelTextView.setText("取消");
                exitPopupWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                isShowExit = true;
                break;
        }
    }


    /**
     * 版本号
     */
    private TextView versionsTextView;
    /**
     * 返回
     */
    private ImageView back;
    /**
     * 登陆按钮
     */
    private Button loginButton;
    /**
     * 注册按钮
     */
    private Button registerButton;
    /**
     * 个人中心
     */
    private QuietListView listView1;
    /**
     * APP信息
     */
    private QuietListView listView2;
    /**
     * 退出当前账号按钮
     */
    private Button exits_button;
    /**
     * 登录注册页面
     */
    private LinearLayout login_linearLayout;
    /**
     * Labels for listView1 (account entries), filled in onCreate.
     */
    private List<String> list1 = new ArrayList<String>();
    /**
     * Labels for listView2 (app entries).
     */
    private List<String> list2 = new ArrayList<String>();
    /**
     * Created anew on each feedback tap; onPostHandle checks it for null and visibility before
     * handing it a result.
     */
    private FeedbackPopWindow feedbackPopWindow;
    /**
     * 提示确定取消框
     */
    private PopupWindow exitPopupWindow;
    /**
     * 内容
     */
    private TextView contentTextView;
    /**
     * 确定
     */
    private TextView confirmTextView;
    /**
     * 取消
     */
    private TextView cancelTextView;
    //非退出 升级
    private boolean isShowExit = true;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 声音
     */
    private ImageView soundView;
    /**
     * 连接
     */
    private String versionUrl;
    /**
     * Description from the last version reply, shown in the update prompt.
     */
    private String versionDesc;

}
