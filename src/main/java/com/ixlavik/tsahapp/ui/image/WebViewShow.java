/*
 * Shows one web page for a classify id in a WebView, reads its description aloud through the
 * inherited mTts engine, and offers follow, comment and month-history actions. onCreate reads the
 * intent extras, initView wires the views and WebView settings, then initData sets the title and
 * either loads the passed openUrl or leaves it to onCreate to ask the server for the page address.
 * Every network reply returns through onPostHandle, keyed by request code, which loads the
 * returned htmlUrl, starts speech and hides the wait dialog. The isSpeaking flag, flipped only by
 * the sound button, decides whether newly started speech is paused at once.
 */
package com.ixlavik.tsahapp.ui.image;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.utils.MyTouchListener;
import com.ixlavik.tsahapp.view.popwindow.MyCommentPopWindow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述—— 手机端浏览网页<br>
 */
public class WebViewShow extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView title;
    private ImageView backButton;
    private ImageView soundButton;
    private ImageView functionImageView;
    private LinearLayout functionLayout;
    private TextView attention;
    private TextView comment;
    private TextView history;
    /**
     * Starts false, so speech begun by initData or onPostHandle is paused immediately and stays
     * queued until the user taps the sound button.
     */
    private boolean isSpeaking = false;
    /**
     * Month labels from getLast6Months, used both as the history dialog items and as the "mouth"
     * value sent for the chosen item.
     */
    private String[] mouthStrings;
    /**
     * Holds the openUrl extra; when it is empty the page address is fetched from the server
     * instead.
     */
    private String urlString = "";
    private String SpeakDesc = "";
    private String ClassifyId;
    private String names;
    /**
     * Last record accepted from a reply; a history reply replaces it only when the new record has
     * a rec id, so a failed month lookup keeps the earlier one.
     */
    private IndexDetailsModels indexDetailsModels;
    /**
     * Created anew on each comment tap; comment replies are forwarded to it only while it is
     * showing.
     */
    private MyCommentPopWindow myCommentPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        // The extras must be read before initView and initData run, because initData decides
        // between loading urlString and leaving the page to the server request.
        ClassifyId = getIntent().getStringExtra("ClassifyId");
        names = getIntent().getStringExtra("names");
        urlString = getIntent().getStringExtra("openUrl");
        SpeakDesc = getIntent().getStringExtra("SpeakDesc");
        mWaitDialog.setCancelEable(true);
        //初始化控件
        initView();
        //初始化数据
        initData();
        // Exactly one loading path runs: initData has already loaded a non-empty urlString, so the
        // request is sent only when it is empty.
        if (StringUtils.isNull(urlString)) {
            //请求网络
            mWaitDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("classifyId", ClassifyId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply arrives in onPostHandle under QUERYQUOTAURL; unlike the other requests,
            // this body is the bare object, not wrapped under "obj".
            netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
                    mHandler, Constants.QUERYQUOTAURL, jsonObject, "queryQuotaUrl");
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        //标题
        title = (TextView) findViewById(R.id.title);
        //返回
        backButton = (ImageView) findViewById(R.id.back);
        //声音
        soundButton = (ImageView) findViewById(R.id.sound);

        //功能按钮
        attention = (TextView) findViewById(R.id.attention_textView1);
        comment = (TextView) findViewById(R.id.comment_textView1);
        history = (TextView) findViewById(R.id.history_textView1);


        functionImageView = (ImageView) findViewById(R.id.function);
        functionLayout = (LinearLayout) findViewById(R.id.function_menu);
        webView = (WebView) findViewById(R.id.webView1);

        functionImageView.setOnClickListener(this);
        attention.setOnClickListener(this);
        comment.setOnClickListener(this);
        history.setOnClickListener(this);

        WebSettings settings = webView.getSettings();

        //设置是否显示滚动条，当值为true时表示叠加在当前页面上
        webView.setVerticalScrollbarOverlay(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //设置是否使用overviewMode加载界面
        settings.setLoadWithOverviewMode(true);
        //设置是否支持变焦
        settings.setBuiltInZoomControls(true);


        //设置是否支持缩放
        settings.setSupportZoom(true);

        //启用JavaScript
        settings.setJavaScriptEnabled(true);

        //启用应用缓存
        settings.setAppCacheEnabled(true);

        //设置webView含有缩放按钮
        settings.setDisplayZoomControls(true);

        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On KitKat and later images load at once on a hardware layer; on older versions image
        // loading is held back until onPageFinished turns it on, and a software layer is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //处理js弹窗与加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                // The dialog cannot be cancelled, so the page's alert is released only when "ok"
                // calls result.confirm(); returning true tells the WebView the alert has been
                // handled here.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewShow.this)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton("ok",
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the wait dialog again, so every page load,
                // including ones started from onPostHandle, keeps it up until loading completes.
                if (newProgress >= 100) {
                    //网页加载完毕，关闭ProgressDialog
                    mWaitDialog.dismiss();
                } else {
                    //更新ProgressDialog
                    mWaitDialog.show();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only true on pre-KitKat devices, where initView disabled automatic image
                // loading; re-enabling it after the first page finishes lets the images appear.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                //网页加载失败之后做的事
                mWaitDialog.dismiss();
                // Loading is stopped and the view cleared before the bundled error page is loaded,
                // so the failed page does not stay visible.
                view.stopLoading();
                view.clearView();
                webView.loadUrl("file:///android_asset/error/error.html");
            }
        });

        // The page can reach this object as injectedObject; its only exposed method is toString.
        webView.addJavascriptInterface(new JsObject(), "injectedObject");
    }

    /**
     * Bridge object for page JavaScript; it answers only with its own name.
     */
    class JsObject {
        @Override
        @JavascriptInterface
        public String toString() {
            return "injectedObject";
        }
    }


    private void initData() {
        // Falls back to the generic detail title when no names extra was passed.
        if (StringUtils.isNull(names)) {
            title.setText(getString(R.string.image_detial));
        } else {
            title.setText(names + "");
        }
        backButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        functionImageView.setOnTouchListener(new MyTouchListener(webView));
        // The month list is built once when the activity starts and is not rebuilt later.
        mouthStrings = getLast6Months();

        if (!StringUtils.isNull(urlString)) {
            mWaitDialog.show();
            webView.loadUrl(urlString);
            // Speech is started and then paused right away because isSpeaking starts false, so the
            // description is ready for the sound button to resume.
            mTts.startSpeaking(this.SpeakDesc, mTtsListener);
            if (!isSpeaking) {
                mTts.pauseSpeaking();
            }
        }
    }

    /**
     * 获取最近6个月的年份与月份
     *
     * @return
     */
    public String[] getLast6Months() {
        // Builds labels "year.MM" from the current month backwards, e.g. starting in January gives
        // "Y.01" then "(Y-1).12", "(Y-1).11" and so on, six entries in total.
        String[] last6Months = new String[6];
        Calendar cal = Calendar.getInstance();
        // Pinning the day to 1 keeps each step back on the intended month; from the 31st, stepping
        // to a shorter month would otherwise roll over into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        for (int i = 0; i < 6; i++) {

            last6Months[i] = cal.get(Calendar.YEAR) + "."
                    + formatString(cal.get(Calendar.MONTH) + 1);
            // The lenient Calendar normalises month -1 to December of the previous year, which is
            // how the list crosses a year boundary.
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1); // 逐次往前推1个月
        }
        return last6Months;
    }

    /**
     * 格式成两位数的月份
     *
     * @param month
     * @return
     */
    public String formatString(Integer month) {
        String monthString;
        // Pads to two digits: 9 becomes "09", while 10 through 12 stay as they are.
        if (month == 0) {
            monthString = "12";
        } else if (month >= 10) {
            monthString = month + "";
        } else {
            monthString = 0 + "" + month;
        }
        return monthString;

    }


    @Override
    public void onPostHandle(int requestCode, Object objHeader, Object objBody,
                             boolean success, int errorCode) {
        // Dispatches network replies by the request code each send used; codes not listed here are
        // ignored.
        switch (requestCode) {


            //详情
            case Constants.QUERYQUOTAURL:
                // The reply for this task has arrived, so the shared netTask reference is cleared
                // before the next send.
                netTask = null;
                //请求成功时为true
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    try {
                        indexDetailsModels = ParseResponseUtils.parse(objBody.toString(), IndexDetailsModels.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                // A non-empty rec id marks a usable record: its htmlUrl is loaded and its htmlDesc
                // spoken, or an empty string if there is no description.
                if (indexDetailsModels != null && !StringUtils.isNull(indexDetailsModels.getRecId())) {
                    webView.loadUrl(indexDetailsModels.getHtmlUrl());
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!StringUtils.isNull(indexDetailsModels.getHtmlDesc())) {
                        stringBuffer.append(indexDetailsModels.getHtmlDesc());
                    }
                    mTts.startSpeaking(stringBuffer.toString(), mTtsListener);
                    if (!isSpeaking) {
                        mTts.pauseSpeaking();
                    }
                } else {
                    //没有历史指标
                    mWaitDialog.dismiss();
                    showToast("" + getResources().getString(R.string.no_data));
                    // With no usable record, a no-data toast is shown and the bundled index page
                    // is loaded in place of remote content.
                    webView.loadUrl("file:///android_asset/index.html");
                }
                // The dialog is dismissed on both branches; the progress callback shows it again
                // while a newly started page loads.
                mWaitDialog.dismiss();
                break;

            // A history reply for the month picked in the dialog, where speech was paused before
            // sending.
            case Constants.INDEXHISTORYID:
                netTask = null;
                //请求成功时为true
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    IndexDetailsModels models = null;
                    try {
                        models = ParseResponseUtils.parse(objBody.toString(), IndexDetailsModels.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Only a record with a rec id replaces the stored one and reloads the page;
                    // otherwise the no-data page is shown.
                    if (models != null && !StringUtils.isNull(models.getRecId())) {
                        indexDetailsModels = models;
                        webView.loadUrl(indexDetailsModels.getHtmlUrl());
                        StringBuffer stringBuffer = new StringBuffer();
                        if (!StringUtils.isNull(indexDetailsModels.getHtmlDesc())) {
                            stringBuffer.append(indexDetailsModels.getHtmlDesc());
                        }
                        mTts.startSpeaking(stringBuffer.toString(), mTtsListener);
                        if (!isSpeaking) {
                            mTts.pauseSpeaking();
                        }
                    } else {
                        //没有历史指标
                        mWaitDialog.dismiss();
                        showToast("" + getResources().getString(R.string.no_data));
                        webView.loadUrl("file:///android_asset/index.html");
                    }
                } else {
                    // On a failed request the current page and record stay, and speech resumes
                    // only if the user had sound on.
                    mWaitDialog.dismiss();
                    showToast("" + getResources().getString(R.string.is_failed));
                    if (isSpeaking) {
                        mTts.resumeSpeaking();
                    }
                }
                break;

            //关注
            case Constants.INDEXATTENTIONID:
                netTask = null;
                //请求成功时为true
                if (success && objBody != null && !objBody.equals("null") && objBody instanceof String) {
                    try {
                        JSONObject rspJsonObject = new JSONObject(objBody.toString());
                        // Type "1" means followed, "2" failed and "3" already followed; any other
                        // value shows no toast.
                        String data = rspJsonObject.optString("type");
                        if (data.equals("1")) {
                            showToast("关注成功");
                        } else if (data.equals("2")) {
                            showToast("关注失败");
                        } else if (data.equals("3")) {
                            showToast("已关注");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("" + getResources().getString(R.string.is_failed));
                }
                mWaitDialog.dismiss();
                break;
            //评论
            case Constants.COMMENTID:
                // Comment replies are handed to the popup only while it is showing; if it has been
                // closed the reply is dropped.
                if (myCommentPopWindow != null && myCommentPopWindow.isShowing()) {
                    myCommentPopWindow.callBack(success, objBody.toString());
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
                this.finish();
                break;
            case R.id.function:
                // INVISIBLE hides the action menu but keeps its place in the layout.
                if (functionLayout.getVisibility() == View.VISIBLE) {
                    functionLayout.setVisibility(View.INVISIBLE);
                } else {
                    functionLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.attention_textView1:
                // Following needs a logged-in user id; without one only a login prompt is shown
                // and nothing is sent.
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject.put("userId", Constants.loginUsersModels.getUserId());
                        jsonObject.put("classifyId", ClassifyId);
                        // The follow request wraps userId and classifyId under an "obj" key.
                        jsonObject2.put("obj", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
                            mHandler, Constants.INDEXATTENTIONID, jsonObject2, "saveUserCollect");
                    mWaitDialog.show();
                    // The menu closes once the request is sent; the reply is handled under
                    // INDEXATTENTIONID.
                    functionLayout.setVisibility(View.INVISIBLE);
                } else {
                    showToast("请登录后再关注");
                }

                break;
            case R.id.comment_textView1:
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                    View view = getWindow().getDecorView();
                    // A fresh popup is built each time and given the current netTask and the
                    // activity's mHandler.
                    myCommentPopWindow = new MyCommentPopWindow(this, netTask, mHandler);
                    myCommentPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    functionLayout.setVisibility(View.INVISIBLE);
                } else {
                    showToast("请登录后再评论");
                }

                break;
            case R.id.history_textView1:
                // Picking the history entry closes the menu before the month dialog opens.
                functionLayout.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("选择月份：");

                builder.setItems(mouthStrings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //网络请求
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject.put("classifyId", ClassifyId);
                            // which is the tapped index into mouthStrings, so item 0 sends the
                            // current month's label.
                            jsonObject.put("mouth", mouthStrings[which]);
                            jsonObject2.put("obj", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        netTask = NetRequestController.sendTSAHStrBaseServlet(netTask,
                                mHandler, Constants.INDEXHISTORYID, jsonObject2, "queryQuotaByMouth");
                        mWaitDialog.show();
                        // Speech stops while the chosen month loads; the INDEXHISTORYID branch
                        // starts new speech or resumes the old one based on isSpeaking.
                        mTts.pauseSpeaking();
                    }

                });

                // Cancel only closes the dialog; no request is sent.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create();
                builder.show();
                break;
            case R.id.sound:
                // The icon is switched to the new state first, then the flag is flipped, so
                // isSpeaking always matches the icon shown.
                if (isSpeaking) {
                    mTts.pauseSpeaking();
                    soundButton.setImageResource(R.drawable.sound_off);
                } else {
                    mTts.resumeSpeaking();
                    soundButton.setImageResource(R.drawable.sound);
                }
                isSpeaking = !isSpeaking;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloads the page, then calls WebView's onPause by name through callHiddenWebViewMethod.
        webView.reload();
        callHiddenWebViewMethod("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers restores the WebView's JavaScript timers before WebView's own onResume is
        // called by name.
        webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tear-down order: hide, stop loading, remove child views, destroy, then null the field so
        // callHiddenWebViewMethod's null check skips any later call.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and invokes it; each failure is only
     * logged, with the method name in the tag, and nothing is rethrown.
     */
    private void callHiddenWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                Log.i("No such method: " + name, e.toString());
            } catch (IllegalAccessException e) {
                Log.i("Illegal Access: " + name, e.toString());
            } catch (InvocationTargetException e) {
                Log.d("Invocation Target Exception: " + name, e.toString());
            }
        }
    }
}
