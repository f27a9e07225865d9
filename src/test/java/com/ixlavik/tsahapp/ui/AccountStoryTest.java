/*
 * Walks the account features as a user would, one screen leading to the next. Each test builds an
 * activity, types into its fields, clicks, and continues in the activity it started through open,
 * which also checks the started class. Background replies are awaited with TestServer.waitFor on a
 * toast, a text or isFinishing, and the stub server's state JSON shows what the app stored. State
 * carries from step to step through Constants.loginUsersModels and the server, so the steps within
 * a test depend on their order. The static helpers at the end are shared with AccountRulesTest.
 */
package com.ixlavik.tsahapp.ui;

import static com.ixlavik.tsahapp.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.TestServer;
import com.ixlavik.tsahapp.models.LoginUsersModels;
import com.ixlavik.tsahapp.ui.myinformation.ChangeNickNameActivity;
import com.ixlavik.tsahapp.ui.myinformation.ChangePwdActivity;
import com.ixlavik.tsahapp.ui.myinformation.LoginInActvity;
import com.ixlavik.tsahapp.ui.myinformation.MyInformationActivitys;
import com.ixlavik.tsahapp.ui.myinformation.SelectCityActivity;
import com.ixlavik.tsahapp.ui.myinformation.UserRegisterActivity;
import com.ixlavik.tsahapp.ui.image.IndicatorClassDetailsActivity;
import com.ixlavik.tsahapp.ui.setting.AppIntroduceActivity;
import com.ixlavik.tsahapp.ui.setting.SettingsActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyAttentionListActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyIntegralActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyQuestionDetailsActivity;
import com.ixlavik.tsahapp.ui.spacefragment.MyQuestionsListActivity;
import com.ixlavik.tsahapp.utils.Code;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account story, screen by screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoryTest {

    /**
     * Gives each test its own server, so the users, collects and feedbacks arrays hold only what
     * earlier steps of the same test added to the stub's data.
     */
    @Rule
    public final TestServer stub = new TestServer();

    @Test
    public void registerLogOutLogInEditProfileAndChangePassword() {
        // The captcha typed on each screen comes from Code.getInstance(), the same source the
        // screens check against.
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(register, R.id.email_editText, "li.ming@example.cn");
        type(register, R.id.name_editText, "liming01");
        type(register, R.id.password_editText, "abc12345");
        type(register, R.id.password_again_editText, "abc12345");
        type(register, R.id.code_editText2, Code.getInstance().getCode());
        click(register, R.id.submit_button1);
        // Registration finishes the screen only on success; the new record is then looked up in
        // the stub's users by its account name.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("li.ming@example.cn", user("liming01").get("userEmail").getAsString());
        // After registering, the app opens the profile screen, whose email field is filled from a
        // server reply, hence the wait.
        MyInformationActivitys info = open(register, MyInformationActivitys.class).get();
        waitFor(() -> text(info, R.id.email_textView).equals("li.ming@example.cn"));

        // The controller is kept rather than the activity alone, so the settings screen's
        // lifecycle can be driven after the user logs in again.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(settings.get(), R.id.log_out_button1);
        // Logging out first asks in a popup window; only the confirm tap clears the user id and
        // shows the login area.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定退出当前账号？", text(confirm.getContentView(), R.id.prompt_content_textView));
        confirm.getContentView().findViewById(R.id.confirm_textView).performClick();
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.login_linearLayout).getVisibility());
        assertEquals(null, Constants.loginUsersModels.getUserId());

        click(settings.get(), R.id.login_button1);
        LoginInActvity login = open(settings.get(), LoginInActvity.class).get();
        // Three tries in order: the wrong password is refused by the server, the wrong captcha is
        // refused locally with an immediate toast, and only the third try finishes the screen.
        logIn(login, "liming01", "abc99999", Code.getInstance().getCode());
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "liming01", "abc12345", "----");
        assertEquals("验证码填写不正确~", ShadowToast.getTextOfLatestToast());
        logIn(login, "liming01", "abc12345", Code.getInstance().getCode());
        waitFor(login::isFinishing);
        // Runs settings through pause, stop and restart, as returning to it would, so that it
        // shows the logged-in state before its list is used.
        settings.pause().stop().restart();

        // Item 0 of the first list opens the profile screen and item 1 the password change, as the
        // class checks in open confirm.
        item(settings.get(), R.id.listView1, 0);
        ActivityController<MyInformationActivitys> profile = open(settings.get(), MyInformationActivitys.class);
        waitFor(() -> text(profile.get(), R.id.email_textView).equals("li.ming@example.cn"));
        click(profile.get(), R.id.change_nickname_layout);
        ChangeNickNameActivity nickname = open(profile.get(), ChangeNickNameActivity.class).get();
        assertEquals("昵称修改", text(nickname, R.id.title));
        type(nickname, R.id.clearEditText, "小明同学abc");
        click(nickname, R.id.finish);
        waitFor(nickname::isFinishing);
        assertEquals("小明同学abc", user("liming01").get("userNickName").getAsString());

        click(profile.get(), R.id.user_city_linearLayout);
        SelectCityActivity city = open(profile.get(), SelectCityActivity.class).get();
        ListView places = city.findViewById(R.id.select_city_listView1);
        waitFor(() -> places.getAdapter() != null);
        // Choosing a province that has cities switches the list to those cities and hides the
        // selected-place area; choosing a city then saves both and finishes the screen.
        row(places, "江苏省").performClick();
        waitFor(() -> city.findViewById(R.id.selected_city_linearLayout).getVisibility() == View.GONE);
        row(places, "南京市").performClick();
        waitFor(city::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server stores the city as the value 3201, while the profile shows the names once it
        // has restarted.
        assertEquals("3201", user("liming01").get("userCity").getAsString());
        profile.pause().stop().restart();
        assertEquals("小明同学abc", text(profile.get(), R.id.nickname_textView));
        assertEquals("江苏省 南京市", text(profile.get(), R.id.province_city_textView));

        item(settings.get(), R.id.listView1, 1);
        ChangePwdActivity password = open(settings.get(), ChangePwdActivity.class).get();
        // Old password first, then the new one twice.
        type(password, R.id.editText1, "abc12345");
        type(password, R.id.editText2, "xyz98765");
        type(password, R.id.editText3, "xyz98765");
        click(password, R.id.sub_button1);
        waitFor(password::isFinishing);
        // Replacing the model drops the user id without going through settings, so the login below
        // starts with nobody logged in.
        Constants.loginUsersModels = new LoginUsersModels();
        LoginInActvity again = Robolectric.buildActivity(LoginInActvity.class).setup().get();
        logIn(again, "liming01", "xyz98765", Code.getInstance().getCode());
        waitFor(again::isFinishing);
        assertEquals(user("liming01").get("userId").getAsString(), Constants.loginUsersModels.getUserId());
    }

    @Test
    public void followCommentPointsFeedbackAndVersionCheck() {
        // Setting user 1 directly takes the place of a login; the follow added here joins one
        // already in the stub data, which is why one remains after the delete below.
        Constants.loginUsersModels.setUserId("1");
        IndicatorClassDetailsActivity indicator = Robolectric.buildActivity(IndicatorClassDetailsActivity.class,
                new Intent().putExtra("ClassifyId", "101").putExtra("names", "居民消费价格指数")).setup().get();
        // The function popup's attention entry sends the follow, and the success toast confirms
        // the server stored it.
        menu(indicator, R.id.attention_textView1);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        MyAttentionListActivity follows = Robolectric.buildActivity(MyAttentionListActivity.class).setup().get();
        ListView followed = follows.findViewById(R.id.my_attention_listView1);
        // The footer disappears once the list has loaded everything, and only then are the rows
        // read.
        waitFor(() -> followed.getFooterViewsCount() == 0);
        assertEquals("居民消费价格指数", text(followed.getAdapter().getView(0, null, followed), R.id.tv_name));
        // Row 0, item 1 of the long-press menu deletes the follow, leaving one row and one
        // collects entry; item 0 then opens the remaining follow, whose ClassifyId is 102.
        swipeMenu(followed, 0, 1);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, followed.getAdapter().getCount());
        assertEquals(1, stub.server().state().getAsJsonArray("collects").size());
        swipeMenu(followed, 0, 0);
        assertEquals("102", shadowOf(follows).getNextStartedActivity().getStringExtra("ClassifyId"));

        menu(indicator, R.id.comment_textView1);
        // The comment entry opens a popup whose text is posted as a new question of the user.
        View comment = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) comment.findViewById(R.id.input_editText1)).setText("何时公布二月数据？");
        comment.findViewById(R.id.feedback_button1).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        MyQuestionsListActivity questions = Robolectric.buildActivity(MyQuestionsListActivity.class).setup().get();
        ListView list = questions.findViewById(R.id.my_question_listview);
        waitFor(() -> list.getFooterViewsCount() == 0);
        // Row 1 is an answered question already in the stub data, while row 0 is the comment just
        // posted, still unanswered.
        assertEquals("已回复\t每季度更新一次。", text(list.getAdapter().getView(1, null, list), R.id.state_textView1)
                + text(list.getAdapter().getView(1, null, list), R.id.reply_content_textView6));
        View question = list.getAdapter().getView(0, null, list);
        assertEquals("未回复", text(question, R.id.state_textView1));
        question.performClick();
        MyQuestionDetailsActivity details = open(questions, MyQuestionDetailsActivity.class).get();
        // The question is shown after two tabs, and the reply area stays hidden while there is no
        // answer.
        assertEquals("\t\t何时公布二月数据？", text(details, R.id.question));
        assertEquals(View.GONE, details.findViewById(R.id.linear).getVisibility());

        ListView points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get()
                .findViewById(R.id.my_question_listview);
        waitFor(() -> points.getFooterViewsCount() == 0);
        View newest = points.getAdapter().getView(0, null, points);
        // The new question earned the newest points row at the top, while the last row is the
        // oldest entry from the stub data.
        assertEquals("提问 +5", text(newest, R.id.type_name_textView) + " " + text(newest, R.id.number_textView));
        View oldest = points.getAdapter().getView(points.getAdapter().getCount() - 1, null, points);
        assertEquals("2016-01-05 09:00", text(oldest, R.id.type_date_textView));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Items of the second settings list: 0 opens the app introduction, 2 the feedback popup
        // and 1 the version check.
        item(settings, R.id.listView2, 0);
        assertEquals("版本介绍", text(open(settings, AppIntroduceActivity.class).get(), R.id.title));
        item(settings, R.id.listView2, 2);
        PopupWindow feedbackWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View feedback = feedbackWindow.getContentView();
        ((EditText) feedback.findViewById(R.id.input_editText1)).setText("希望增加房价指标");
        feedback.findViewById(R.id.feedback_button1).performClick();
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加房价指标", stub.server().state().getAsJsonArray("feedbacks").get(0).getAsJsonObject()
                .get("feedbackDesc").getAsString());

        item(settings, R.id.listView2, 1);
        // The version check shows its popup only after the server replies, so the wait is for any
        // popup other than the feedback window.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != feedbackWindow);
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("当前检测到最新版本新增语音搜索，修复已知问题。,是否更新？",
                text(update.getContentView(), R.id.prompt_content_textView));
        // Tapping cancel_textView starts an activity viewing the update page on the stub server,
        // as the intent's data shows.
        update.getContentView().findViewById(R.id.cancel_textView).performClick();
        assertEquals(stub.server().baseUrl() + "/files/update.html",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the indicator screen's function popup and taps one of its entries; the popup is found
     * as the latest one shown by the application.
     */
    static void menu(IndicatorClassDetailsActivity indicator, int entry) {
        indicator.findViewById(R.id.function).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(entry).performClick();
    }

    /** Long-presses a row of the swipe-menu list (its stand-in's gesture) and chooses a menu item. */
    static void swipeMenu(ListView list, int row, int item) {
        // Calls the long-click listener directly with a null view, passing the row as both
        // position and id; the latest alert dialog is the menu that call opened.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Searches the stub's users by account name and fails the test if none matches; with a
     * duplicate account the first match is returned.
     */
    private JsonObject user(String account) {
        for (com.google.gson.JsonElement user : stub.server().state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userAccount").getAsString().equals(account)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + account);
    }

    /**
     * Only fills the three fields and submits; callers wait for the outcome themselves, since some
     * refusals are shown at once and others need a server reply.
     */
    static void logIn(Activity login, String name, String password, String code) {
        type(login, R.id.username_editText1, name);
        type(login, R.id.pwd_editText2, password);
        type(login, R.id.code_editText2, code);
        click(login, R.id.submit_button);
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Takes the next recorded started activity off the shadow's queue and fails if it is of
        // another class; the same intent is passed on so its extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static View row(ListView list, String text) {
        // Builds each row afresh through the adapter and matches on select_city_items_textView1,
        // so it only fits lists whose rows have that text view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(text(row, R.id.select_city_items_textView1))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static void item(Activity activity, int list, int position) {
        ListView listView = activity.findViewById(list);
        // Clicks with a null view, the position doubling as the id, so only the list's item-click
        // listener sees the click.
        listView.performItemClick(null, position, position);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so a view that ignores
        // the tap fails the test here.
        assertTrue(activity.findViewById(id).performClick());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
