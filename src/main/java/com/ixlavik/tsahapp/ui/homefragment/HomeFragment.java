/*
 * Shows the home screen: a swipeable banner with indicator dots, a horizontal grid of shortcut
 * entries, a classified list, and a spoken description read through the speech synthesizer.
 * Pull-to-refresh sends three requests at once (banner, shortcuts, list) and keeps each returned
 * task in its own field. setMessage receives each reply by request type, stores its models and
 * nulls that task field; when all three fields are null, initDate rebuilds every section from the
 * stored models. Models preset through the setters are drawn at onCreateView, after initView has
 * found the views and created the list adapter that initDate relies on. The selected page index id
 * is shared by the page listener, the dot map and onClicker.
 */
package com.ixlavik.tsahapp.ui.homefragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.adapter.common.ClassifyListViewAdapter;
import com.ixlavik.tsahapp.adapter.homeadapter.HomeMiddleAdapter;
import com.ixlavik.tsahapp.adapter.homeadapter.HomeViewPagerAdapter;
import com.ixlavik.tsahapp.models.HomeMiddleModels;
import com.ixlavik.tsahapp.models.HomePageModels;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.ixlavik.tsahapp.ui.image.DownloadDocActivity;
import com.ixlavik.tsahapp.ui.image.ImageDetails;
import com.ixlavik.tsahapp.ui.image.ImageDetailsPng;
import com.ixlavik.tsahapp.ui.main.AbsMainActivty;
import com.ixlavik.tsahapp.view.homeviewpager.HomeViewPage;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页Fragment
 * 
 */
@SuppressLint("InflateParams")
public class HomeFragment extends BaseFragment implements HomeViewPage.iOnClickListener, View.OnClickListener {

    /**
     * Banner pager; its click listener is this fragment, so a tap on a page runs onClicker.
     */
    private HomeViewPage imgCutPage;
    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * One inflated page view per banner model, rebuilt in initDate and handed to a new
     * HomeViewPagerAdapter.
     */
    private ArrayList<View> cutList = new ArrayList<View>();
    private HomeViewPagerAdapter cutImgAdapter;
    /**
     * Indicator dots keyed by page index as a string ("0", "1", ...); the page listener looks them
     * up with "" + id, so every page index needs an entry.
     */
    private HashMap<String, ImageView> maps = new HashMap<String, ImageView>();
    /**
     * Index of the selected banner page; reset to 0 when pages are rebuilt, updated on each page
     * change and used by onClicker to pick the model.
     */
    private int id = 0;
    private LinearLayout pointgroupLayout;
    private View cutView;
    private ListView listView;
    private ClassifyListViewAdapter classifyListViewAdapter;
    /**
     * Each of these three tasks is non-null while its request is outstanding; setMessage nulls it
     * on reply, success or not, and the rebuild waits until all three are null.
     */
    private NetTask topNetTask;
    private NetTask middleNetTask;
    private NetTask bottomNetTask;
    private List<HomePageModels> topHomePageModels;
    /**
     * Model whose picture description is spoken aloud.
     */
    private HomePageModels bottomHomePageModels;
    // TTS
    private SpeechSynthesizer mTts;
    /**
     * Starts true, so every startSpeaking is followed at once by a pause until setSoundOff(false)
     * resumes it.
     */
    private boolean isSoundOff = true;
    // 默认发音人
    private String voicer = "xiaoyan";
    private GridView gridView;
    /**
     * Data for the classified list; set to null on a failed reply, in which case an empty list is
     * shown instead.
     */
    private List<UniversalModels> list = new ArrayList<UniversalModels>();
    private List<HomeMiddleModels> homeMiddleModels;

    /**
     * Callbacks are all empty; the listener is only passed along with each startSpeaking call.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created at attach so that setTtsParam below and every later lifecycle method find a
        // synthesizer.
        mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        // Shared image options: no placeholder images, memory and disk caching, EXIF orientation
        // honoured and corners rounded with radius 1.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
                .showImageOnFail(null).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(1)).build();
        setTtsParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, null);
        // Closing the wait dialog shuts down the pending netTask, if any.
        mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (netTask != null) {
                    netTask.shutDownExecute();
                }
            }
        });
        // The user cannot dismiss the dialog, so it stays up until code dismisses it.
        mWaitDialog.setCancelEable(false);
        // Order matters: initView creates the views and the list adapter, eventProcessing attaches
        // listeners to them, and initDate fills them from models set beforehand.
        initView();
        eventProcessing();
        initDate();
        return view;
    }

    /**
     * Each section is filled only when its data is present; an empty or null banner or shortcut
     * list leaves that section as setMessage left it, which is cleared after a reply.
     */
    private void initDate() {
        mWaitDialog.show();
        if (topHomePageModels != null && !topHomePageModels.isEmpty()) {
            maps.clear();
            cutList.clear();
            pointgroupLayout.removeAllViews();
            id = 0;
            // Per banner model: one page and one 20x20 px dot with 10 px side margins; the first
            // dot is drawn checked because id was just reset to 0.
            for (int x = 0; x < topHomePageModels.size(); x++) {
                cutView = getCutImageView(topHomePageModels.get(x).getPictureUrlSmall());
                cutList.add(cutView);
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                layoutParams.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(layoutParams);
                if (x == 0) {
                    imageView.setBackgroundResource(R.drawable.point_ischecked);
                } else {
                    imageView.setBackgroundResource(R.drawable.point_nochecked);
                }
                pointgroupLayout.addView(imageView);
                maps.put("" + x, imageView);
            }
            cutImgAdapter = new HomeViewPagerAdapter(cutList);
            imgCutPage.setAdapter(cutImgAdapter);
            imgCutPage.setClickable(true);
            imgCutPage.setClickListener(this);
        }

        if (homeMiddleModels != null && !homeMiddleModels.isEmpty()) {
            // Each shortcut column gets a third of the screen width; e.g. width 1080 and 4 entries
            // give a 1440 px grid with 355 px columns and 5 px gaps, one row wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 3) * homeMiddleModels.size(), LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(params);
            gridView.setColumnWidth(activity.getWindowManager().getDefaultDisplay().getWidth() / 3 - 5);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(5);
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setNumColumns(homeMiddleModels.size());
            gridView.setAdapter(new HomeMiddleAdapter(activity, homeMiddleModels));
        }
        if (bottomHomePageModels != null) {
            // Speaking restarts from the beginning of the description on every rebuild; the check
            // below pauses it straight away when sound is off or the fragment is hidden.
            mTts.startSpeaking(bottomHomePageModels.getPictureDesc(), mTtsListener);
        }
        if (isSoundOff || this.isHidden()) {
            mTts.pauseSpeaking();
        }
        // A null list from a failed reply is replaced by an empty one so the adapter never gets
        // null.
        if (null != list && !list.isEmpty()) {
            classifyListViewAdapter.setData(list);
        } else {
            classifyListViewAdapter.setData(new ArrayList<UniversalModels>());
        }
        // The scroll view is reset to fill its parent after each rebuild.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPullRefreshScrollView.setLayoutParams(layoutParams);
        mWaitDialog.dismiss();
    }

    /**
     * Hiding or showing through a fragment transaction does not trigger onPause or onResume, so
     * they are called here to pause or restart speech.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTts.isSpeaking()) {
            mTts.pauseSpeaking();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike setSoundOff, this restarts the description from the start instead of resuming
        // where it stopped.
        if (bottomHomePageModels != null) {
            mTts.startSpeaking(bottomHomePageModels.getPictureDesc(), mTtsListener);
        }
        if (isSoundOff || this.isHidden()) {
            mTts.pauseSpeaking();
        }
    }

    @SuppressWarnings("unchecked")
    public void setMessage(Object object, int requestType, boolean isSuccess, int errorCode) {
        switch (requestType) {
        case Constants.HOME_PAGES:// 查询热点动画图
            topNetTask = null;
            mPullRefreshScrollView.onRefreshComplete();
            // The old pages, dots and taps go with the adapter at once, whatever the reply;
            // initDate builds new ones once all three replies are in, if the page list is not empty.
            pointgroupLayout.removeAllViews();
            imgCutPage.setAdapter(null);
            imgCutPage.setClickable(false);
            maps.clear();
            cutList.clear();
            if (isSuccess && object != null) {
                HashMap<String, Object> map = (HashMap<String, Object>) object;
                topHomePageModels = (List<HomePageModels>) map.get("top");
                bottomHomePageModels = (HomePageModels) map.get("bottom");
            } else {
                topHomePageModels = null;
                bottomHomePageModels = null;
                // On failure the old description is replaced by empty text so nothing stale keeps
                // playing, then paused when sound is off.
                mTts.startSpeaking("", mTtsListener);
                if (isSoundOff) {
                    mTts.pauseSpeaking();
                }
            }
            // A failed reply also counts as arrived, since its task field is nulled either way, so
            // one failure does not block the rebuild.
            if (topNetTask == null && middleNetTask == null && bottomNetTask == null) {
                initDate();
            }
            mWaitDialog.dismiss();
            break;
        case Constants.HOME_MIDDLEID://中间 快捷入口
            middleNetTask = null;
            // The grid loses its old adapter at once; a new one is set only if initDate later
            // finds shortcut data.
            gridView.setAdapter(null);
            if (isSuccess && object != null) {
                homeMiddleModels = (List<HomeMiddleModels>) object;
            } else {
                homeMiddleModels = null;
            }
            if (topNetTask == null && middleNetTask == null && bottomNetTask == null) {
                initDate();
            }
            break;
        case Constants.HOME_BOTTOMID:// 分类查询
            bottomNetTask = null;
            // On failure list becomes null, which initDate turns into an empty list.
            if (isSuccess && object != null) {
                list = (List<UniversalModels>) object;
            } else {
                list = null;
            }
            if (topNetTask == null && middleNetTask == null && bottomNetTask == null) {
                initDate();
            }
            mWaitDialog.dismiss();
            break;
        // After a successful follow, only the classified list is reloaded; its reply reaches
        // initDate as soon as the other two tasks are null, redrawing all sections from stored
        // models.
        case Constants.INDEXATTENTIONID:// 关注接口回调
            if (isSuccess && object != null) {
                JSONObject messageObject = new JSONObject();
                try {
                    // userId is sent as an empty string when nobody is logged in or the logged-in
                    // user has an empty id.
                    if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                        messageObject.put("userId", Constants.loginUsersModels.getUserId());
                    } else {
                        messageObject.put("userId", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The previous task is handed in and the returned one stored, and the activity is
                // given the same task.
                bottomNetTask = NetRequestController.sendTSAHStrBaseServlet(bottomNetTask, handler, Constants.HOME_BOTTOMID, messageObject, "homeShowNewClassify");
                ((AbsMainActivty) activity).setNetTask(bottomNetTask);
                Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    private void initView() {
        imgCutPage = (HomeViewPage) view.findViewById(R.id.img_cut_home);
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // The banner is half as tall as the screen is wide, e.g. 1080 px wide gives 540 px, a 2:1
        // ratio.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getWindowManager().getDefaultDisplay().getWidth() / 2);
        imgCutPage.setLayoutParams(layoutParams);
        pointgroupLayout = (LinearLayout) view.findViewById(R.id.point_group_linearlayout);
        listView = (ListView) view.findViewById(R.id.listView1);
        // The adapter starts with any preset list or an empty one; initDate replaces its data
        // later.
        if (null != list && !list.isEmpty()) {
            classifyListViewAdapter = new ClassifyListViewAdapter(list, activity, handler);
        } else {
            classifyListViewAdapter = new ClassifyListViewAdapter(new ArrayList<UniversalModels>(), activity, handler);
        }
        listView.setAdapter(classifyListViewAdapter);
        gridView = (GridView) view.findViewById(R.id.grid);
    }

    /**
     * Inflates one banner page and starts loading url into it; the failure text stays invisible
     * unless loading fails, then it shows over a fallback background colour.
     */
    private View getCutImageView(String url) {
        cutView = LayoutInflater.from(view.getContext()).inflate(R.layout.cut_img_homeviewpager, null);
        final ImageView imageView = (ImageView) cutView.findViewById(R.id.img_cut);
        final TextView faliedView = (TextView) cutView.findViewById(R.id.falied_View);
        faliedView.setVisibility(View.INVISIBLE);
        this.imageLoader.displayImage(url, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                faliedView.setVisibility(View.VISIBLE);
                imageView.setBackgroundColor(HomeFragment.this.getResources().getColor(R.color.classify_image_bg));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        return cutView;
    }

    private void eventProcessing() {
        imgCutPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Unchecks the dot of the old page and checks the new one; both indices must have
                // entries in maps, which initDate provides for every page it builds.
                maps.get("" + id).setBackgroundResource(R.drawable.point_nochecked);
                id = position;
                maps.get("" + id).setBackgroundResource(R.drawable.point_ischecked);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // A pull fires all three requests together; storing each returned task is what lets
        // setMessage know when every reply has arrived.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The banner and shortcut requests send no body; only the list request carries the
                // user id.
                topNetTask = NetRequestController.sendTSAHStrBaseServlet(topNetTask, handler, Constants.HOME_PAGES, null, "queryTsahFirst");
                ((AbsMainActivty) activity).setNetTask(topNetTask);
                middleNetTask = NetRequestController.sendTSAHStrBaseServlet(middleNetTask, handler, Constants.HOME_MIDDLEID, null, "homeShowNewImage");
                ((AbsMainActivty) activity).setNetTask(middleNetTask);
                JSONObject messageObject = new JSONObject();
                try {
                    if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                        messageObject.put("userId", Constants.loginUsersModels.getUserId());
                    } else {
                        messageObject.put("userId", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bottomNetTask = NetRequestController.sendTSAHStrBaseServlet(bottomNetTask, handler, Constants.HOME_BOTTOMID, messageObject, "homeShowNewClassify");
                ((AbsMainActivty) activity).setNetTask(bottomNetTask);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dots and pages and stops speech so nothing keeps speaking after the fragment
        // is destroyed.
        if (maps != null) {
            maps.clear();
            maps = null;
        }
        if (cutList != null) {
            cutList.clear();
        }
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    /**
     * Opens the selected banner item by its openType: "1" goes to ImageDetailsPng, "2" or "4" to
     * ImageDetails, "3" to DownloadDocActivity, each with the same three extras; any other type
     * does nothing.
     */
    @Override
    public void onClicker() {
        if (topHomePageModels.get(id).getOpenType().equals("1")) {
            activity.startActivity(new Intent(activity, ImageDetailsPng.class)
                    .putExtra("openUrl", topHomePageModels.get(id).getOpenUrl())
                    .putExtra("SpeakDesc", topHomePageModels.get(id).getSpeakDesc())
                    .putExtra("names", topHomePageModels.get(id).getTitle()));
        } else if (topHomePageModels.get(id).getOpenType().equals("2") || topHomePageModels.get(id).getOpenType().equals("4")) {
            activity.startActivity(new Intent(activity, ImageDetails.class)
                    .putExtra("openUrl", topHomePageModels.get(id).getOpenUrl())
                    .putExtra("SpeakDesc", topHomePageModels.get(id).getSpeakDesc())
                    .putExtra("names", topHomePageModels.get(id).getTitle()));
        } else if (topHomePageModels.get(id).getOpenType().equals("3")) {
            activity.startActivity(new Intent(activity, DownloadDocActivity.class)
                    .putExtra("openUrl", topHomePageModels.get(id).getOpenUrl())
                    .putExtra("SpeakDesc", topHomePageModels.get(id).getSpeakDesc())
                    .putExtra("names", topHomePageModels.get(id).getTitle()));
        }
    }

    /**
     * Needs mTts, so it runs after createSynthesizer in onAttach; clearing first means only the
     * voice, speed 50, volume 50 and cloud engine set here apply.
     */
    private void setTtsParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 设置在线合成发音人
        mTts.setParameter("voice_name", voicer);

        // 设置合成语速
        mTts.setParameter("speed", "50");
        // 设置合成音量
        mTts.setParameter("volume", "50");
        // 使用在线合成引擎
        mTts.setParameter("engine_type", "cloud");
    }

    public boolean isSoundOff() {
        return isSoundOff;
    }

    /**
     * Pause and resume keep the playback position, so turning sound back on continues the current
     * description.
     */
    public void setSoundOff(boolean isSoundOff) {
        this.isSoundOff = isSoundOff;
        if (isSoundOff) {
            mTts.pauseSpeaking();
        } else {
            mTts.resumeSpeaking();
        }
    }

    /**
     * These setters only store data and do not touch the views; the data shows up the next time
     * initDate runs, such as in onCreateView.
     */
    public void setTopHomePageModels(List<HomePageModels> topHomePageModels) {
        this.topHomePageModels = topHomePageModels;
    }

    public void setList(List<UniversalModels> list) {
        this.list = list;
    }

    public void setHomeMiddleModels(List<HomeMiddleModels> homeMiddleModels) {
        this.homeMiddleModels = homeMiddleModels;
    }

    public void setBottomHomePageModels(HomePageModels bottomHomePageModels) {
        this.bottomHomePageModels = bottomHomePageModels;
    }

    /**
     * No view ids are handled, so every click is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

}
