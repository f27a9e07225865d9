/*
 * Checks IndicatorClassDetailsActivity against the TestServer rule. open() starts it with a
 * ClassifyId extra and blocks until shown() finds a fragment that is not hidden and has a view,
 * which is how the tests know the detail has arrived. menu() taps the function button, then taps
 * an entry inside the newest popup, which popupView() fetches and requires to be showing. Classify
 * ids 101, 102 and 201 select a web page, an image and a PDF from the server. The history test
 * drives the month popup both with the server up and with it stopped.
 */
package com.ixlavik.tsahapp.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.TestServer;
import com.ixlavik.tsahapp.view.image.GestureImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The indicator screen against the stub server: its three kinds of detail, its function menu. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorClassDetailsActivityTest {

    @Rule
    public final TestServer stub = new TestServer();

    @Before
    public void setUp() {
        // The folder is created and report.pdf removed, so the exists check after the PDF detail
        // proves that this run saved the file.
        GlobalState.DOWNLOAD_FILE_DIR.mkdirs();
        new File(GlobalState.DOWNLOAD_FILE_DIR, "report.pdf").delete();
    }

    /** Opens the screen for an indicator as a home list row does and waits for its detail. */
    private IndicatorClassDetailsActivity open(String classifyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorClassDetailsActivity.class)
                .putExtra("ClassifyId", classifyId).putExtra("names", "指标");
        final IndicatorClassDetailsActivity activity = Robolectric
                .buildActivity(IndicatorClassDetailsActivity.class, intent).setup().get();
        // Returns only after a detail fragment is visible, so callers can look up its views at
        // once.
        TestServer.waitFor(() -> shown(activity) != null);
        return activity;
    }

    private static View shown(IndicatorClassDetailsActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment that is visible and has a view wins; the method gives null while
            // none does, which keeps open()'s wait polling.
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static View popupView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Asserting that the popup is showing makes a tap that opened nothing fail here rather
        // than at a later view lookup.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void menu(IndicatorClassDetailsActivity activity, int entry) {
        activity.findViewById(R.id.function).performClick();
        popupView().findViewById(entry).performClick();
    }

    @Test
    public void showsTheWebPageTheImageAndThePdfOfTheThreeKinds() {
        WebView web = (WebView) shown(open("101")).findViewById(R.id.webView1);
        assertEquals(stub.server().baseUrl() + "/files/page.html", shadowOf(web).getLastLoadedUrl());

        final LinearLayout image = (LinearLayout) shown(open("102")).findViewById(R.id.linear);
        // The child and its drawable are polled together, so the asserts below never read an image
        // view whose drawable is still unset.
        TestServer.waitFor(() -> image.getChildCount() == 1
                && ((ImageView) image.getChildAt(0)).getDrawable() != null);
        assertTrue(image.getChildAt(0) instanceof GestureImageView);
        assertEquals(320, ((ImageView) image.getChildAt(0)).getDrawable().getIntrinsicWidth());

        final TextView pages = (TextView) shown(open("201")).findViewById(R.id.num_pages_textView1);
        TestServer.waitFor(() -> "1 / 2".equals(pages.getText().toString()));
        // The PDF detail leaves report.pdf in DOWNLOAD_FILE_DIR.
        assertTrue(new File(GlobalState.DOWNLOAD_FILE_DIR, "report.pdf").exists());
    }

    @Test
    public void followAndCommentAskForALogin() {
        IndicatorClassDetailsActivity activity = open("101");
        // No user id is set in this test, so both menu entries only show a login prompt toast.
        menu(activity, R.id.attention_textView1);
        assertEquals("请登录后再关注", ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.comment_textView1);
        assertEquals("请登录后再评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historySwitchesMonthAndAFailedSwitchClosesTheWaitDialog() {
        // with the wait for the detail cancelled at once, a month can still be picked
        ActivityController<IndicatorClassDetailsActivity> controller = Robolectric.buildActivity(
                IndicatorClassDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        IndicatorClassDetailsActivity.class).putExtra("ClassifyId", "101")).create();
        // Only create() has run, so the latest dialog is the wait dialog shown while the detail
        // loads. Cancelling it before start and resume checks that the months still load and that
        // a pick still brings up a detail.
        ShadowDialog.getLatestDialog().cancel();
        IndicatorClassDetailsActivity cancelled = controller.start().resume().visible().get();
        TestServer.waitFor(() -> ReflectionHelpers.getField(cancelled, "monthStrings") != null);
        menu(cancelled, R.id.history_textView1);
        shadowOf((ListView) popupView().findViewById(R.id.listview)).performItemClick(2);
        TestServer.waitFor(() -> shown(cancelled) != null);

        IndicatorClassDetailsActivity activity = open("101");
        activity.findViewById(R.id.sound).performClick();
        // the past months (request 25) come back apart from the detail open() waits for
        TestServer.waitFor(() -> ReflectionHelpers.getField(activity, "monthStrings") != null);
        menu(activity, R.id.history_textView1);
        ListView months = (ListView) popupView().findViewById(R.id.listview);
        // The server gives three months; the one at position 2 is checked by its label and then
        // picked.
        assertEquals(3, months.getAdapter().getCount());
        assertEquals("2016.01", months.getAdapter().getItem(2));
        shadowOf(months).performItemClick(2);
        // A successful switch closes the wait dialog.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        menu(activity, R.id.history_textView1);
        months = (ListView) popupView().findViewById(R.id.listview);
        View row = months.getAdapter().getView(2, null, months);
        // Reopening the menu builds the list again, and the picked row's check icon is created
        // from check_is, marking it as the current month.
        assertEquals(R.drawable.check_is, shadowOf(((ImageView) row.findViewById(R.id.check_imageView1))
                .getDrawable()).getCreatedFromResId());

        // With the server stopped, picking position 0 fails: the failure toast appears, the wait
        // dialog is closed, and the speech started by the sound button goes on.
        stub.server().stop();
        shadowOf(months).performItemClick(0);
        TestServer.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.mTts.isSpeaking());
    }
}
