/*
 * Drives the screens a home banner can open, and WebViewShow, under Robolectric against the
 * TestServer rule. Each screen starts through open() with the same three extras a banner tap
 * supplies. Expected paths, open types and list contents come from the server's state() JSON
 * rather than being written out here. Work that finishes on other threads is awaited with
 * TestServer.waitFor polling a condition. setUp gives every test mounted storage and a download
 * folder without report.pdf, and some tests stop the server part way to reach the failure toasts.
 */
package com.ixlavik.tsahapp.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.TestServer;
import com.ixlavik.tsahapp.view.image.FlingAnimation;
import com.ixlavik.tsahapp.view.image.GestureImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/** The screens a home banner opens, and WebViewShow, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Each test gets a running server: baseUrl() prefixes every openUrl passed in, and state() is
     * the JSON the assertions read.
     */
    @Rule
    public final TestServer stub = new TestServer();

    @Before
    public void setUp() {
        // Storage is reported mounted before any screen starts and the download folder is created
        // if absent. report.pdf is deleted so that no test sees a copy saved by an earlier one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GlobalState.DOWNLOAD_FILE_DIR.mkdirs();
        new File(GlobalState.DOWNLOAD_FILE_DIR, "report.pdf").delete();
    }

    /** Opens a screen with the extras a banner tap gives it. */
    private <T extends Activity> T open(Class<T> screen, String path) {
        // openUrl is absolute, the server base URL plus the given path; setup() takes the activity
        // through create, start and resume before get() returns it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("openUrl", stub.server().baseUrl() + path).putExtra("SpeakDesc", "说明").putExtra("names", "标题");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bannerScreensShowTheImageThePageAndThePdf() {
        // Only open types 1, 2 and 4 are checked here; this loop passes over a banner of any other
        // type.
        for (JsonElement banner : stub.server().state().getAsJsonArray("banners")) {
            String openType = ((JsonObject) banner).get("openType").getAsString();
            String path = ((JsonObject) banner).get("openUrl").getAsString();
            if (openType.equals("1")) {
                ImageDetailsPng png = open(ImageDetailsPng.class, path);
                LinearLayout layout = (LinearLayout) png.findViewById(R.id.linearLayout);
                // The image is added after the screen starts, so the test waits for the single
                // child before checking that it is a GestureImageView whose drawable is 320 wide.
                TestServer.waitFor(() -> layout.getChildCount() == 1);
                assertTrue(layout.getChildAt(0) instanceof GestureImageView);
                assertEquals(320, ((ImageView) layout.getChildAt(0)).getDrawable().getIntrinsicWidth());
                // A fling along one axis keeps the image moving while that axis is fast.
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(3000);
                // One update of 16 with an X velocity of 3000 and no Y velocity must return true,
                // meaning the animation goes on.
                assertTrue(fling.update((GestureImageView) layout.getChildAt(0), 16));
                assertEquals("标题", ((TextView) png.findViewById(R.id.title)).getText().toString());
            } else if (openType.equals("2")) {
                ImageDetails details = open(ImageDetails.class, path);
                WebView web = (WebView) details.findViewById(R.id.web_detail);
                // For type 2 the web view loads openUrl unchanged, as the shadow's last loaded URL
                // shows.
                assertEquals(stub.server().baseUrl() + path, shadowOf(web).getLastLoadedUrl());
                // A link on the page fetches the file it names.
                shadowOf(web).getDownloadListener().onDownloadStart(stub.server().baseUrl() + "/files/report.pdf", "", "", "application/pdf", 0);
                TextView pages = (TextView) details.findViewById(R.id.num_pages_textView1);
                // The counter reading 1 / 2 shows the fetched PDF open at the first of its two
                // pages.
                TestServer.waitFor(() -> "1 / 2".equals(pages.getText().toString()));
            } else if (openType.equals("4")) {
                // The page is the PDF itself: the web view hands it to its download listener.
                ImageDetails details = open(ImageDetails.class, path);
                WebView web = (WebView) details.findViewById(R.id.web_detail);
                shadowOf(web).getDownloadListener().onDownloadStart(stub.server().baseUrl() + path, "", "", "application/pdf", 0);
                TextView pages = (TextView) details.findViewById(R.id.num_pages_textView1);
                TestServer.waitFor(() -> "1 / 2".equals(pages.getText().toString()));
                assertEquals(View.VISIBLE, details.findViewById(R.id.pdfview_relative).getVisibility());
                // A later file that is no PDF goes to another app.
                shadowOf(web).getDownloadListener().onDownloadStart(stub.server().baseUrl() + "/files/chart.png", "", "", "image/png", 0);
                TestServer.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
                assertEquals("image/*", shadowOf(details).getNextStartedActivity().getType());
            }
        }
    }

    @Test
    public void documentDownloadsThenOpens() {
        DownloadDocActivity doc = open(DownloadDocActivity.class, "/files/report.pdf");
        TextView button = (TextView) doc.findViewById(R.id.button1);
        TextView progress = (TextView) doc.findViewById(R.id.textView1);
        // The name field shows the last path segment of openUrl, and progress starts at 0% because
        // setUp removed any earlier copy.
        assertEquals("report.pdf", ((TextView) doc.findViewById(R.id.name_textView1)).getText().toString());
        assertEquals("已下载 0%", progress.getText().toString());
        button.performClick();
        assertFalse(button.isEnabled()); // no second download while this one runs
        TestServer.waitFor(() -> "点击打开".equals(button.getText().toString()));
        // The progress text already reads 100% when the button label changes, so the label change
        // marks the end of the download.
        assertEquals("已下载 100%", progress.getText().toString());

        // The same button now opens the saved file: the intent is ACTION_VIEW with the PDF type
        // and a data path inside DOWNLOAD_FILE_DIR.
        button.performClick();
        Intent view = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(new File(GlobalState.DOWNLOAD_FILE_DIR, "report.pdf").getPath(), view.getData().getPath());
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() {
        DownloadDocActivity doc = open(DownloadDocActivity.class, "/files/missing.pdf");
        doc.findViewById(R.id.button1).performClick(); // answered 404
        TestServer.waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the 404 no partial file is left under the name taken from the URL.
        assertFalse(new File(GlobalState.DOWNLOAD_FILE_DIR, "missing.pdf").exists());
        // Clearing the toast keeps the next wait from matching the toast of the 404 attempt; with
        // the server stopped, the second tap fails at the connection instead.
        ShadowToast.reset();
        stub.server().stop();
        doc.findViewById(R.id.button1).performClick();
        TestServer.waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the connection failure the button shows its starting label again.
        assertEquals("点击下载", ((TextView) doc.findViewById(R.id.button1)).getText().toString());
        assertFalse(new File(GlobalState.DOWNLOAD_FILE_DIR, "missing.pdf").exists());
    }

    @Test
    public void webViewShowLoadsItsPageAndOffersSixDifferentMonths() {
        WebViewShow show = open(WebViewShow.class, "/files/page.html");
        assertEquals(stub.server().baseUrl() + "/files/page.html",
                shadowOf((WebView) show.findViewById(R.id.webView1)).getLastLoadedUrl());

        show.findViewById(R.id.history_textView1).performClick();
        ListAdapter months = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        // The picker lists six months, going back from the current one. The calendar is pinned to
        // day 1 so that month.add never lands on a clamped day. Calendar.MONTH is zero-based,
        // hence the + 1 and %02d: a January entry ends in .01, and the entry after it shows the
        // previous year with .12.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++, month.add(Calendar.MONTH, -1)) {
            assertEquals(String.format("%d.%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1),
                    months.getItem(i).toString());
        }

        // A failed month switch speaks on.
        show.findViewById(R.id.sound).performClick();
        // The sound switch is turned on first, then the server is stopped so that picking month 1
        // fails. The failure toast appears and speech continues.
        stub.server().stop();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(show.mTts.isSpeaking());
    }
}
