/*
 * Splash screen that fetches the three home-page data sets, optionally after an automatic login,
 * and opens MainActivity with them once both the data and the user's tap have arrived. When the
 * saved settings ask for auto-login with remembered credentials, it logs in first and sends the
 * home requests from the login reply; otherwise it sends them at once. Each reply handler parses
 * its JSON into model fields, nulls its task field and calls startIntent. The task fields act as
 * pending flags, so whichever comes last, the tap or the final reply, starts the main screen.
 */
package com.ixlavik.tsahapp.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.HomeMiddleModels;
import com.ixlavik.tsahapp.models.HomePageModels;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {

    private ImageView imageView;

    private ImageView loadingImageView;

    private ImageView loadingbgImageView;

    /**
     * Pending carousel request, which also carries the bottom banner; set back to null once its
     * reply is handled.
     */
    private NetTask topNetTask;

    /**
     * Pending middle-section request; set back to null once its reply is handled.
     */
    private NetTask middleNetTask;

    /**
     * Pending bottom-list request; set back to null once its reply is handled.
     */
    private NetTask bottomNetTask;

    /**
     * Set by the tap on button1; startIntent does nothing until it is true.
     */
    private boolean isOnClick = false;

    private String userNameString;

    private String userPassword;

    private boolean isRemember;

    private boolean isAutoLogin;

    /**
     * Bottom-list items; null if that reply failed, and empty if the body was missing or could not
     * be parsed.
     */
    private List<UniversalModels> universalModels;

    /**
     * Middle-section items, filled the same way as universalModels.
     */
    private List<HomeMiddleModels> homeMiddleModels;

    /**
     * Items from the "top" array of the carousel reply.
     */
    private List<HomePageModels> homePageModels;

    /**
     * The "bottom" object of the carousel reply; it keeps its previous value (null at first) when
     * that object is absent.
     */
    private HomePageModels bottomModels;

    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((GlobalState) getApplication()).addActivity(this);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        // Saved credentials and flags are read once here; login receives the plain password and
        // encrypts it itself.
        userNameString = GlobalState.getInstance().getOpenId();
        userPassword = GlobalState.getInstance().getPassword();
        isRemember = GlobalState.getInstance().isRemember();
        isAutoLogin = GlobalState.getInstance().isAutoLogin();
        imageView = (ImageView) findViewById(R.id.button1);
        loadingImageView = (ImageView) findViewById(R.id.loading_img);
        loadingbgImageView = (ImageView) findViewById(R.id.loading_imgbg);
        // The spinner is the loading image's background drawable, and it only starts on tap.
        animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        // Auto-login needs both flags; for example, auto-login on with remember off skips login
        // and loads the home data anonymously.
        if (isAutoLogin && isRemember) {
            login();
        } else {
            // 图片滚动条第一个接口
            topNetTask = NetRequestController.sendTSAHStrBaseServlet(topNetTask, mHandler, Constants.HOME_PAGES, null, "queryTsahFirst");
            // 首页中间接口
            middleNetTask = NetRequestController.sendTSAHStrBaseServlet(middleNetTask, mHandler, Constants.HOME_MIDDLEID, null, "homeShowNewImage");
            // 首页底部图片列表接口
            JSONObject jsonObject = new JSONObject();
            try {
                // The anonymous path sends an empty userId to the bottom-list request.
                jsonObject.put("userId", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bottomNetTask = NetRequestController.sendTSAHStrBaseServlet(bottomNetTask, mHandler, Constants.HOME_BOTTOMID, jsonObject, "homeShowNewClassify");
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner, records the tap and tries to leave; if requests are still
                // pending, startIntent returns and the last reply handler navigates instead.
                loadingImageView.setVisibility(View.VISIBLE);
                loadingbgImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                isOnClick = true;
                startIntent();
            }
        });
    }

    private void login() {
        // The password is AES-encrypted with the device key before sending, and the login reply
        // handler repeats the same encryption when it stores it.
        String pswEncrypt = AesUtil.encrypt(userPassword,
                Constant_Core.MOA_deviceKey);
        JSONObject jsonObject = new JSONObject();
        JSONObject postJsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", userNameString);
            jsonObject.put("userPassword", pswEncrypt);
            // The credentials are wrapped under "obj" in the request body.
            postJsonObject.put("obj", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 用户加密登录
        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask, mHandler, Constants.LOGINAPPUSERID, postJsonObject, "appLogin");
    }

    @Override
    public void onPostHandle(int requestCode, Object objHeader, Object objBody,
                             boolean flag, int status) {
        super.onPostHandle(requestCode, objHeader, objBody, flag, status);
        // Each case first nulls its own task field, which startIntent reads as that request having
        // finished.
        switch (requestCode) {
            case Constants.LOGINAPPUSERID: {// 加密登录
                // Clearing the login task lets startIntent pass once the three home requests sent
                // below have also finished.
                netTask = null;
                if (flag && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    try {
                        JSONObject jsonObject = new JSONObject(objBody.toString());
                        String statString = jsonObject.optString("type");
                        // Only type "1" fills the shared login model with user id, account,
                        // encrypted password and head image URL; any other value, including "0"
                        // and "2", leaves the model unchanged.
                        if (!statString.equals("0")) {
                            if (statString.equals("1")) {
                                Constants.loginUsersModels.setUserId(jsonObject.optString("userId"));
                                Constants.loginUsersModels.setUserAccount(userNameString);
                                Constants.loginUsersModels.setUserPassword(AesUtil.encrypt(
                                        userPassword, Constant_Core.MOA_deviceKey));
                                Constants.loginUsersModels.setUserHeadSculpture(jsonObject.optString("headUrl"));
                            } else if (statString.equals("2")) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 图片滚动条第一个接口
                topNetTask = NetRequestController.sendTSAHStrBaseServlet(topNetTask, mHandler, Constants.HOME_PAGES, null, "queryTsahFirst");
                // 首页中间接口
                middleNetTask = NetRequestController.sendTSAHStrBaseServlet(middleNetTask, mHandler, Constants.HOME_MIDDLEID, null, "homeShowNewImage");
                // 首页底部图片列表接口
                JSONObject jsonObject = new JSONObject();
                try {
                    // The home requests go out whether or not login succeeded: the bottom list
                    // uses the stored user id when there is one and an empty id otherwise, so a
                    // failed login still loads anonymous data.
                    if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                        jsonObject.put("userId", Constants.loginUsersModels.getUserId());
                    } else {
                        jsonObject.put("userId", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bottomNetTask = NetRequestController.sendTSAHStrBaseServlet(bottomNetTask, mHandler, Constants.HOME_BOTTOMID, jsonObject, "homeShowNewClassify");
                break;
            }
            case Constants.HOME_PAGES:
                // The reply is an object with an optional "bottom" object and an optional "top"
                // array.
                topNetTask = null;
                // 滚动条第一个接口
                if (flag) {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    // A new list is made on each successful reply; a JSON error partway through
                    // keeps the items already parsed.
                    homePageModels = new ArrayList<HomePageModels>();
                    if (objBody != null && !objBody.equals("null") && objBody instanceof String) {
                        try {
                            JSONObject jsonObject = new JSONObject(objBody.toString());
                            JSONObject jsonObjectBottom = jsonObject.optJSONObject("bottom");
                            if (jsonObjectBottom != null) {
                                bottomModels = ParseResponseUtils.parse(jsonObjectBottom.toString(), HomePageModels.class);
                                hashMap.put("bottom", bottomModels);
                            }
                            JSONArray jsonArray = jsonObject.optJSONArray("top");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsobTop = jsonArray.getJSONObject(i);
                                    homePageModels.add(ParseResponseUtils.parse(jsobTop.toString(),HomePageModels.class));
                                }
                                hashMap.put("top", homePageModels);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called even when the request failed, so a failed request never blocks
                // navigation; its model is then passed on as null or empty.
                startIntent();
                break;
            case Constants.HOME_MIDDLEID:
                middleNetTask = null;
                // 首页中间接口
                if (flag) {
                    // The middle reply is a bare JSON array, and each element becomes one
                    // HomeMiddleModels.
                    homeMiddleModels = new ArrayList<HomeMiddleModels>();
                    if (objBody != null && !objBody.equals("null")
                            && objBody instanceof String) {
                        try {
                            JSONArray jsonArray = new JSONArray(
                                    objBody.toString());
                            if (jsonArray != null && jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray
                                            .getJSONObject(i);
                                    homeMiddleModels.add(ParseResponseUtils
                                            .parse(jsonObject.toString(), HomeMiddleModels.class));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                startIntent();
                break;
            case Constants.HOME_BOTTOMID:
                bottomNetTask = null;
                // 首页底部图片列表接口
                if (flag) {
                    // The bottom reply is also a bare array, parsed element by element into
                    // UniversalModels.
                    universalModels = new ArrayList<UniversalModels>();
                    if (objBody != null && !objBody.equals("null") && objBody instanceof String) {
                        try {
                            JSONArray jsonArray = new JSONArray(objBody.toString());
                            if (jsonArray != null && jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    universalModels.add(ParseResponseUtils.parse(jsonObject.toString(),UniversalModels.class));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                startIntent();
                break;
            // Other request codes are ignored and do not affect navigation.
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner and drops the references to the view and drawable before the activity
        // is removed from the application's list.
        if (loadingImageView != null && animationDrawable != null) {
            loadingImageView.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
            loadingImageView = null;
            animationDrawable = null;
        }
        ((GlobalState) getApplication()).removeActivity(LoadingActivity.this);
    }

    /** 跳转主界面 **/
    private void startIntent() {
        // In the auto-login path the login task (netTask) is pending until the code-9 reply
        // arrives and the three home requests are sent.
        if (topNetTask == null && middleNetTask == null && bottomNetTask == null && netTask == null && isOnClick) {
            // The lists go as Serializable extras; a list whose reply failed is passed as null.
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("universalModels",(Serializable)universalModels)
                    .putExtra("homeMiddleModels",(Serializable) homeMiddleModels)
                    .putExtra("homePageModels",(Serializable) homePageModels)
                    .putExtra("bottomModels", bottomModels));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
        }
    }

}
