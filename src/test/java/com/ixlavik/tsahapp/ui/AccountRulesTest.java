/*
 * Covers the account screens' refusals and edge cases, each test against a fresh stub server:
 * login with an empty password or a disabled account, registration with differing passwords,
 * mailing a new password, choosing a province with no cities, paging the points list, the
 * empty-list message and the update window's download. Screens are driven with the helpers from
 * AccountStoryTest. Each background reply is awaited through TestServer.waitFor, mostly by
 * watching the latest toast or isFinishing. Server-side effects are read from the stub's state
 * JSON.
 */
package com.ixlavik.tsahapp.ui;

import static com.ixlavik.tsahapp.TestServer.waitFor;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.click;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.logIn;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.open;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.row;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.text;
import static com.ixlavik.tsahapp.ui.AccountStoryTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.TestServer;
import com.google.gson.JsonObject;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.RetrievePassWordActivity;
import com.ixlavik.tsahapp.ui.myinformation.SelectCityActivity;
import com.ixlavik.tsahapp.ui.myinformation.UserRegisterActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyIntegralActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyQuestionsListActivity;
import com.ixlavik.tsahapp.utils.Code;
import com.ixlavik.tsahapp.view.popwindow.VersionUpdatePopWindow;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account screens' checks and the mended slips. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Public and marked as a rule so JUnit clears the logged-in user and starts a server before
     * each test, then stops it afterwards.
     */
    @Rule
    public final TestServer stub = new TestServer();

    @Test
    public void loginRefusesAnEmptyPasswordAndADisabledAccount() {
        LoginInActvity login = Robolectric.buildActivity(LoginInActvity.class).setup().get();
        // The empty password is refused before any request is sent, so its toast is already
        // present and is asserted without waiting.
        logIn(login, "tsah", "", Code.getInstance().getCode());
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());
        logIn(login, "locked", "123456", Code.getInstance().getCode());
        // The disabled account is refused only after the server replies, so this toast is awaited;
        // no user id may be stored afterwards.
        waitFor(() -> "账户已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Constants.loginUsersModels.getUserId());
    }

    @Test
    public void registerClearsDifferingPasswordsAndDrawsANewCaptcha() {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        // The captcha is read before submitting so the last assertion can show that the refusal
        // drew a new one.
        String code = Code.getInstance().getCode();
        type(register, R.id.email_editText, "wang@example.cn");
        type(register, R.id.name_editText, "wangwei01");
        type(register, R.id.password_editText, "abc12345");
        type(register, R.id.password_again_editText, "abc12346");
        type(register, R.id.code_editText2, code);
        click(register, R.id.submit_button1);
        assertEquals("两次密码输入不同，请重新输入~", ShadowToast.getTextOfLatestToast());
        // Joining both fields checks in one assertion that both were cleared.
        assertEquals("", text(register, R.id.password_editText) + text(register, R.id.password_again_editText));
        assertNotEquals(code, Code.getInstance().getCode());
    }

    @Test
    public void forgottenPasswordIsMailedToTheRegisteredAddress() {
        LoginInActvity login = Robolectric.buildActivity(LoginInActvity.class).setup().get();
        click(login, R.id.forget_pwd_textView3);
        RetrievePassWordActivity retrieve = open(login, RetrievePassWordActivity.class).get();
        type(retrieve, R.id.email_edittext, "nobody@example.cn");
        type(retrieve, R.id.code_editText2, Code.getInstance().getCode());
        click(retrieve, R.id.submit_button);
        // An unknown address is refused with a toast and the screen stays open, so the same screen
        // is used for the second try.
        waitFor(() -> "邮箱不存在~".equals(ShadowToast.getTextOfLatestToast()));
        type(retrieve, R.id.email_edittext, "tsah@example.com");
        type(retrieve, R.id.code_editText2, Code.getInstance().getCode());
        click(retrieve, R.id.submit_button);
        // The screen finishes only after the server accepted the address; by then the stub's state
        // holds the mail with its new password.
        waitFor(retrieve::isFinishing);
        JsonObject mail = stub.server().state().getAsJsonArray("mails").get(0).getAsJsonObject();
        assertEquals("tsah@example.com", mail.get("to").getAsString());
        click(login, R.id.code_button1);
        logIn(login, "tsah", "123456", Code.getInstance().getCode());
        // The earlier password 123456 is refused after the reset, and the password taken from the
        // mail then finishes the login screen.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "tsah", mail.get("password").getAsString(), Code.getInstance().getCode());
        waitFor(login::isFinishing);
    }

    @Test
    public void aProvinceWithoutCitiesIsSavedAloneWhenNoPlaceWasHandedIn() {
        // Setting the user id directly takes the place of logging in; the record checked
        // afterwards is the first entry of the stub's users array.
        Constants.loginUsersModels.setUserId("1");
        // An empty Intent hands in no place, which is the case under test.
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, new Intent()).setup().get();
        ListView places = city.findViewById(R.id.select_city_listView1);
        waitFor(() -> places.getAdapter() != null);
        row(places, "北京市").performClick();
        waitFor(city::isFinishing);
        JsonObject user = stub.server().state().getAsJsonArray("users").get(0).getAsJsonObject();
        // Province and city are joined with a slash in one assertion; nothing after the slash
        // means the city was saved empty.
        assertEquals("11/", user.get("userProvince").getAsString() + "/" + user.get("userCity").getAsString());
        assertEquals("北京市", Constants.loginUsersModels.getProvName());
    }

    @Test
    public void pointsListLoadsTheNextTwentyFromItsFooter() throws Exception {
        Constants.loginUsersModels.setUserId("1");
        TestServer.Replies replies = new TestServer.Replies();
        JSONObject question = new JSONObject().put("obj", new JSONObject().put("problemDesc", "？").put("problemUser", "1"));
        // 21 new questions plus the two points rows already in the stub data make 23 rows: the
        // first page shows 20, the footer makes the adapter count 21, and the second page adds the
        // last 3.
        for (int i = 0; i < 21; i++) { // each question earns a points row: 23 with the two in data.json
            // Each question is saved through the app's own request call and awaited under its
            // index before the next is sent, so the rows are created in order.
            NetRequestController.sendTSAHStrBaseServlet(null, replies, i, question, "saveUserProblem");
            replies.await(i);
        }
        ListView points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get()
                .findViewById(R.id.my_question_listview);
        waitFor(() -> points.getAdapter().getCount() == 21); // the first 20 and the footer
        // The scroll listener is a private ListView field, so it is read by reflection and driven
        // by hand: first visible 1 plus 20 visible equals the 21 items, so the list is at its end,
        // and the idle state that follows makes the footer show its load-more view.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(points, "mOnScrollListener");
        scroll.onScroll(points, 1, 20, 21);
        scroll.onScrollStateChanged(points, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Position 20 is the footer, since the 20 loaded rows take positions 0 to 19.
        View more = points.getAdapter().getView(20, null, points);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The footer goes away once the second page has arrived and nothing is left; position 22,
        // the last row, is the oldest entry.
        waitFor(() -> points.getFooterViewsCount() == 0);
        assertEquals(23, points.getAdapter().getCount());
        assertEquals("2016-01-05 09:00", text(points.getAdapter().getView(22, null, points), R.id.type_date_textView));
    }

    @Test
    public void emptyPointsAndQuestionsListsSayNoMoreData() {
        Constants.loginUsersModels.setUserId("2");
        // User 2 has nothing in either list, so both screens report that there is no more data.
        Robolectric.buildActivity(MyIntegralActivity.class).setup();
        waitFor(() -> "没有更多数据~".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next wait see the questions list's own toast rather than
        // the one left by the points list.
        ShadowToast.reset();
        Robolectric.buildActivity(MyQuestionsListActivity.class).setup();
        waitFor(() -> "没有更多数据~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionUpdateWindowDownloadsThePackageThenOffersToInstallIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Mounted storage is set before the window is built, because building it alone starts the
        // download that the wait below watches.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VersionUpdatePopWindow window = new VersionUpdatePopWindow(activity, stub.server().baseUrl() + "/files/report.pdf");
        Button button = window.getContentView().findViewById(R.id.button1);
        assertEquals("report.pdf", text(window.getContentView(), R.id.textView1));
        // The button's text changes once the download is complete, and the progress bar is then
        // full.
        waitFor(() -> button.getText().toString().equals("点击安装"));
        ProgressBar progress = window.getContentView().findViewById(R.id.progressBar1);
        assertEquals(progress.getMax(), progress.getProgress());
        button.performClick();
        // The install intent has the package archive type, and its data ends with the downloaded
        // file's name, report.pdf, the same name the window showed.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("report.pdf", install.getData().getLastPathSegment());
    }
}
