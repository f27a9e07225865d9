/*
 * Runs the app from its splash screen under Robolectric against the TestServer rule and checks
 * what the main screen does with the server's data. openMain() taps through LoadingActivity and
 * builds MainActivity from the intent the splash started, keeping its controller for lifecycle
 * replays. rowTitles() lays a list out so its rows exist and reads their titles; followIcon() and
 * followARow() build the follow checks on top of it, and namesWhere() derives expected titles from
 * the server's classifies. Logins are simulated by setting fields on Constants.loginUsersModels,
 * and expectExit() lets tests reach code that calls System.exit.
 */
package com.ixlavik.tsahapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.cloud.SpeechSynthesizer;
import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.TestServer;
import com.ixlavik.tsahapp.ui.LoadingActivity;
import com.ixlavik.tsahapp.ui.homefragment.HomeFragment;
import com.ixlavik.tsahapp.ui.image.DownloadDocActivity;
import com.ixlavik.tsahapp.ui.image.ImageDetails;
import com.ixlavik.tsahapp.ui.image.ImageDetailsPng;
import com.ixlavik.tsahapp.ui.image.IndicatorClassDetailsActivity;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.MyInformationActivitys;
import com.ixlavik.tsahapp.ui.setting.SettingsActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyAttentionListActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyQuestionsListActivity;
import com.ixlavik.tsahapp.ui.speak.SpeakSearchActivity;
import com.ixlavik.tsahapp.view.homeviewpager.HomeViewPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splash, main screen, tabs, drawer and search against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestServer stub = new TestServer();
    /**
     * Set by openMain() so a test can pause, stop and restart the same main screen it opened; a
     * second openMain() call replaces it.
     */
    private ActivityController<MainActivity> mainController;

    /** Taps through the splash and opens the main screen it starts. */
    private MainActivity openMain() {
        LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
        // The splash starts the main screen only after its button is tapped, so the wait polls for
        // the started intent, and the splash is expected to finish itself.
        loading.findViewById(R.id.button1).performClick();
        TestServer.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
        // Building from the splash's own intent passes along whatever extras the splash attached,
        // such as the universalModels list checked in the auto-login test.
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        TestServer.waitFor(() -> main.findViewById(R.id.listView1) != null);
        return main;
    }

    /** The titles the visible list rows show. */
    private static List<String> rowTitles(View root, int listId) {
        // A ListView creates child rows only when laid out, so it is measured and laid out at
        // exactly 1080 by 4000. Only rows that fit in that height are read, and rows without a
        // title view are skipped.
        ListView list = (ListView) root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.classify_title_textView1);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View fragmentView(MainActivity main, int index) {
        // Relies on the manager's fragment order: index 0 is home, and each tab's fragment follows
        // in the order the tabs were first opened.
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The names of the server's classifies whose key has this value. */
    private List<String> namesWhere(String key, String value) {
        List<String> names = new ArrayList<String>();
        // The value is compared as a string, so an id stored as a JSON number still matches its
        // text form.
        for (JsonElement classify : stub.server().state().getAsJsonArray("classifies")) {
            if (classify.getAsJsonObject().get(key).getAsString().equals(value)) {
                names.add(classify.getAsJsonObject().get("classifyName").getAsString());
            }
        }
        return names;
    }

    @Test
    public void splashOpensMainWithTheHomeListsFromTheServer() {
        MainActivity main = openMain();
        // Banner pages and grid cells must match the server's arrays one for one, and the home
        // list must match the homeSize value.
        assertEquals(stub.server().state().getAsJsonArray("banners").size(),
                ((HomeViewPage) main.findViewById(R.id.img_cut_home)).getAdapter().getCount());
        assertEquals(stub.server().state().getAsJsonArray("middle").size(),
                ((android.widget.GridView) main.findViewById(R.id.grid)).getAdapter().getCount());
        List<String> titles = rowTitles(main.getWindow().getDecorView(), R.id.listView1);
        assertEquals(stub.server().state().get("homeSize").getAsInt(), titles.size());
        assertEquals("TSAH", ((TextView) main.findViewById(R.id.title_top)).getText().toString());
        // a row opens the indicator screen of its classifyId
        ((ListView) main.findViewById(R.id.listView1)).getChildAt(0)
                .findViewById(R.id.classify_items_linearlayout).performClick();
        // Tapping the first row starts the indicator screen, with the row's title as names and a
        // ClassifyId set.
        Intent row = shadowOf(main).getNextStartedActivity();
        assertEquals(IndicatorClassDetailsActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(titles.get(0), row.getStringExtra("names"));
        assertNotNull(row.getStringExtra("ClassifyId"));
    }

    @Test
    public void eachTabShowsItsListFromTheServer() {
        MainActivity main = openMain();
        int[] tabs = {R.id.livelihood_linearLayout, R.id.business_linearLayout, R.id.decision_linearLayout};
        String[] titles = {"民生", "商家", "决策"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            List<String> expected = namesWhere("appMenuId", String.valueOf(i + 1));
            // Tab i lists the classifies whose appMenuId is i + 1, in server order, and its
            // fragment sits at index i + 1; the lambda needs this effectively final copy.
            int tab = i + 1;
            // Waits for the fragment to be added and its list to fill to the expected count before
            // the titles are compared.
            TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().size() > tab
                    && rowTitles(fragmentView(main, tab), android.R.id.list).size() == expected.size());
            assertEquals(expected, rowTitles(fragmentView(main, tab), android.R.id.list));
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.title_top)).getText().toString());
            // The top-right sound button is hidden on every tab and shown again once home is
            // chosen.
            assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_top_right).getVisibility());
        }
        main.findViewById(R.id.home_linearLayout).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_top_right).getVisibility());
    }
    /** The 关注 icon of the laid-out row with this title: null when no row shows it. */
    private static ImageView followIcon(View root, int listId, String title) {
        // Called only for its layout side effect, so the rows exist before the search.
        rowTitles(root, listId);
        ListView list = (ListView) root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.classify_title_textView1);
            if (shown != null && shown.getText().toString().equals(title)) {
                return (ImageView) list.getChildAt(i).findViewById(R.id.classify_praise_imageView2);
            }
        }
        return null;
    }

    /** Taps the 关注 icon of a row user 1 does not follow, then checks the server, the toast and the reloaded row. */
    private void followARow(View root, int listId) {
        String title = null;
        // Picks the last laid-out row whose icon is the unchecked drawable, since each match
        // overwrites title. At least one such row must exist; otherwise title stays null and no
        // icon is found for the tap.
        for (String shown : rowTitles(root, listId)) {
            if (shadowOf(followIcon(root, listId, shown).getDrawable()).getCreatedFromResId() == R.drawable.my_praise_nochecked) {
                title = shown;
            }
        }
        // The new collect record will be stored at this index, the old size of the array.
        int collects = stub.server().state().getAsJsonArray("collects").size();
        ShadowToast.reset(); // an earlier follow's toast is no answer to this one
        followIcon(root, listId, title).performClick();
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonElement collect = stub.server().state().getAsJsonArray("collects").get(collects);
        // The server stored the follow for user 1, under the classifyId whose only name is the
        // tapped title.
        assertEquals("1", collect.getAsJsonObject().get("userId").getAsString());
        assertEquals(Arrays.asList(title), namesWhere("classifyId", collect.getAsJsonObject().get("classifyId").getAsString()));
        String followed = title;
        // The icon is looked up again on each poll, so the check reads whichever row view the list
        // shows after it reloads.
        TestServer.waitFor(() -> followIcon(root, listId, followed) != null && shadowOf(followIcon(root, listId, followed)
                .getDrawable()).getCreatedFromResId() == R.drawable.my_praise_ischecked);
    }

    @Test
    public void aRowsFollowIconAsksForALoginThenFollowsOnHomeAndOnAFreshTab() {
        MainActivity main = openMain();
        View home = fragmentView(main, 0);
        // With no user id, the first row's follow tap only toasts a login prompt.
        followIcon(home, R.id.listView1, rowTitles(home, R.id.listView1).get(0)).performClick();
        assertEquals("请登录后再关注", ShadowToast.getTextOfLatestToast());
        Constants.loginUsersModels.setUserId("1");
        followARow(home, R.id.listView1);
        // A second main screen opened after the first follow repeats the check on a tab list
        // loaded for the first time; its fragment is at index 1.
        MainActivity fresh = openMain();
        fresh.findViewById(R.id.livelihood_linearLayout).performClick();
        TestServer.waitFor(() -> fresh.getSupportFragmentManager().getFragments().size() > 1
                && !rowTitles(fragmentView(fresh, 1), android.R.id.list).isEmpty());
        followARow(fragmentView(fresh, 1), android.R.id.list);
    }

    @Test
    public void spaceTabShowsTheUserOrAsksForALogin() {
        MainActivity main = openMain();
        main.findViewById(R.id.space_linearLayout).performClick();
        // Idling the main looper runs the work queued by the tab switch before the space views are
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_integral).performClick();
        // With no user id, the points entry toasts a login prompt and the name starts
        // LoginInActvity.
        assertEquals("请登录后再查看积分", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.name_text).performClick();
        assertEquals(LoginInActvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Constants.loginUsersModels.setUserId("1");
        Constants.loginUsersModels.setUserAccount("tsah");
        Constants.loginUsersModels.setProvName("江苏省");
        Constants.loginUsersModels.setCityName("南京市");
        // Replaying pause through resume on the kept controller is how the screen picks up the
        // user set above; the city line joins the province and the city with a tab.
        mainController.pause().stop().restart().start().resume(); // back from the login screen
        assertEquals("tsah", ((TextView) main.findViewById(R.id.name_text)).getText().toString());
        assertEquals("江苏省\t南京市", ((TextView) main.findViewById(R.id.city_text)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.address_imageView2).getVisibility());
    }

    @Test
    public void bannerTapOpensTheScreenItsOpenTypeNames() {
        MainActivity main = openMain();
        HomeViewPage banner = (HomeViewPage) main.findViewById(R.id.img_cut_home);
        Class<?>[] screens = {ImageDetailsPng.class, ImageDetails.class, DownloadDocActivity.class, ImageDetails.class};
        for (int page = 0; page < screens.length; page++) {
            // Each page is shown without animation and tapped with a down and an up one pixel
            // apart, which the pager takes as a tap. Page 2 opens DownloadDocActivity and pages 1
            // and 3 open ImageDetails, each with the banner title as names.
            banner.setCurrentItem(page, false);
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 101, 50, 0));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[page].getName(), opened.getComponent().getClassName());
            assertEquals(stub.server().state().getAsJsonArray("banners").get(page).getAsJsonObject().get("title").getAsString(),
                    opened.getStringExtra("names"));
        }
    }

    @Test
    public void soundButtonReadsTheBottomTextOnlyWhenSwitchedOn() {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        SpeechSynthesizer tts = ReflectionHelpers.getField(home, "mTts");
        ImageView sound = (ImageView) main.findViewById(R.id.menu_top_right);
        // The speaker is read from the home fragment's mTts field; each tap toggles speaking and
        // swaps the icon between sound and sound_off.
        assertFalse(tts.isSpeaking());
        sound.performClick();
        assertTrue(tts.isSpeaking());
        assertEquals(R.drawable.sound, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertFalse(tts.isSpeaking());
        assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawerEntriesOpenTheirScreensOrAskForALogin() {
        MainActivity main = openMain();
        main.findViewById(R.id.menu_top_left).performClick();
        // Logged out, the drawer header shows the login label, the follow entry toasts, the
        // question entry starts nothing and the header opens the login screen; settings opens
        // either way.
        assertEquals("立即登录/注册", ((TextView) main.findViewById(R.id.name_textView1)).getText().toString());
        main.findViewById(R.id.attention_relativelayout).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.comment_relativelayout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.head_linearLayout).performClick();
        assertEquals(LoginInActvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.settings_relativelayout).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With user id 1 set, the same three entries open the follow list, the question list and
        // the profile screen.
        Constants.loginUsersModels.setUserId("1");
        main.findViewById(R.id.attention_relativelayout).performClick();
        assertEquals(MyAttentionListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.comment_relativelayout).performClick();
        assertEquals(MyQuestionsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.head_linearLayout).performClick();
        assertEquals(MyInformationActivitys.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.exits_relativelayout).performClick();
        // exitPopupWindow is read by reflection. Cancel hides it and leaves the activity running,
        // while confirm ends in System.exit, which expectExit catches, and the activity is
        // finishing afterwards.
        PopupWindow exit = ReflectionHelpers.getField(main, "exitPopupWindow");
        assertTrue(exit.isShowing());
        exit.getContentView().findViewById(R.id.cancel_textView).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.findViewById(R.id.exits_relativelayout).performClick();
        expectExit(() -> exit.getContentView().findViewById(R.id.confirm_textView).performClick());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts. After 2100 ms of looper time the window has passed, so
        // the second press toasts again instead of exiting, and only the third, made at once,
        // exits.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        expectExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchForAKnownWordOpensTheResults() {
        MainActivity main = openMain();
        ((EditText) main.findViewById(R.id.editText1)).setText("消费");
        // A known word starts SpeakSearchActivity, whose list must hold two rows, each containing
        // the word, under the results title.
        main.findViewById(R.id.search_imageView).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeakSearchActivity.class.getName(), results.getComponent().getClassName());
        SpeakSearchActivity screen = Robolectric.buildActivity(SpeakSearchActivity.class, results).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.my_attention_listView1);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1);
            assertTrue(row.getText().toString().contains("消费"));
        }
        assertEquals("搜索结果", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void searchForAnUnknownWordSaysSo() {
        MainActivity main = openMain();
        ((EditText) main.findViewById(R.id.editText1)).setText("火星");
        // An unknown word gets the no-data toast and starts no screen.
        main.findViewById(R.id.search_imageView).performClick();
        TestServer.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void spokenWordsLandInTheSearchFieldAndEnterOrTheSearchKeySearches() {
        MainActivity main = openMain();
        main.findViewById(R.id.voice_imageView).performClick();
        // The voice button opens a dialog with an edit field; its positive button copies the text
        // into the search field once the looper runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("居民消费价格指数");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = (EditText) main.findViewById(R.id.editText1);
        assertEquals("居民消费价格指数", field.getText().toString());
        // A full Enter press searches, and the started intent's bundle holds a one-entry list
        // under "list"; the IME search action then starts another search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Bundle bundle = shadowOf(main).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals(1, ((List<?>) bundle.getSerializable("list")).size());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    @Test
    public void autoLoginLogsInBeforeTheHomeListsAndATapWaitsForThem() {
        // Stored credentials with remember and auto-login set make the splash log in before it
        // loads the home lists.
        GlobalState.getInstance().setOpenId("tsah");
        GlobalState.getInstance().setPassword("123456");
        GlobalState.getInstance().setRemember(true);
        GlobalState.getInstance().setAutoLogin(true);
        LoadingActivity loading;
        synchronized (stub.server()) { // the server answers nothing while the test holds it
            loading = Robolectric.setupActivity(LoadingActivity.class);
            loading.findViewById(R.id.button1).performClick();
            // While the test holds the server's monitor, the tap cannot start the main screen, so
            // the splash waits for its requests instead of moving on.
            assertNull(shadowOf(loading).peekNextStartedActivity());
        }
        LoadingActivity splash = loading;
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // After release, the login has set user id 1, the intent carries homeSize home rows as
        // universalModels, and the drawer shows the account name.
        assertEquals("1", Constants.loginUsersModels.getUserId());
        assertEquals(stub.server().state().get("homeSize").getAsInt(),
                ((List<?>) intent.getSerializableExtra("universalModels")).size());
        // the server booked the day's login points
        JsonArray points = stub.server().state().getAsJsonArray("integrals");
        assertEquals("appLogin", points.get(points.size() - 1).getAsJsonObject().get("op").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("tsah", ((TextView) main.findViewById(R.id.name_textView1)).getText().toString());
    }

    /** Releases a pull on the home page, then waits until the banner has no pages and no dots. */
    private static HomeViewPage pullUntilTheBannerIsEmpty(MainActivity main) {
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) main.findViewById(R.id.pull_refresh_scrollview);
        // what releasing a pull on the home page calls
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ScrollView>>getField(refresh, "mOnRefreshListener")
                .onRefresh(refresh);
        HomeViewPage banner = (HomeViewPage) main.findViewById(R.id.img_cut_home);
        // A reply with no pages drops the banner adapter and empties the dot row with it.
        TestServer.waitFor(() -> banner.getAdapter() == null);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.point_group_linearlayout)).getChildCount());
        // a tap on the empty banner opens nothing
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 50, 0));
        assertNull(shadowOf(main).getNextStartedActivity());
        return banner;
    }

    @Test
    public void aReplyWithNoBannerPagesTakesTheOldPagesAndDotsAway() {
        MainActivity main = openMain();
        // Empties the banner array the server replies with, through its data field, so the next
        // refresh gets no pages.
        ReflectionHelpers.<JsonObject>getField(stub.server(), "data").add("banners", new JsonArray());
        pullUntilTheBannerIsEmpty(main);
    }

    @Test
    public void withTheServerDownTheScreensSaySoAndTheBannerStaysUsable() {
        MainActivity main = openMain();
        // With the server stopped, the refresh also ends with an empty banner. A drag on it
        // afterwards must not throw, and the tab and search requests each show their own failure
        // toast.
        stub.server().stop();
        HomeViewPage banner = pullUntilTheBannerIsEmpty(main);
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 300, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 50, 0));
        main.findViewById(R.id.livelihood_linearLayout).performClick();
        TestServer.waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) main.findViewById(R.id.editText1)).setText("消费");
        main.findViewById(R.id.search_imageView).performClick();
        TestServer.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs an action that ends in System.exit, which is stopped so the test run goes on. */
    private static void expectExit(Runnable action) {
        // The previous manager is restored in finally. The replacement allows every permission
        // check but turns checkExit into a SecurityException, which ends the action at the exit
        // call.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // This AssertionError is not a SecurityException, so it passes the catch and fails the
            // test when the action returns normally.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
