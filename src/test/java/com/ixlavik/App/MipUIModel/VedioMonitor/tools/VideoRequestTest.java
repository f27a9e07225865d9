package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** HttpManger.VideohttpRequest against the stub server's video platform stand-in (POST /video). */
@RunWith(RobolectricTestRunner.class)
public class VideoRequestTest {

    private StubServer server;
    private final Map<Integer, Object> replies = new HashMap<Integer, Object>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.put(msg.what, msg.obj);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        VedioMonitorConstants.PMOAVideo.mBaseUrl = server.baseUrl() + "/video";
        VedioMonitorConstants.PMOAVideo.appId = "app7";
        VedioMonitorConstants.PMOAVideo.userID = "zhangsan";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachRequestCodeReachesThePlatformDecryptedAndItsReplyComesBackUnderThatCode() throws Exception {
        for (int code = VedioMonitorConstants.PMOAVideo.GETGROUPTYPE; code <= VedioMonitorConstants.PMOAVideo.DELSHOUCAN; code++) {
            Map<String, String> body = new HashMap<String, String>();
            body.put("cameraId", "cam" + code);
            new HttpManger(RuntimeEnvironment.getApplication(), handler).VideohttpRequest("biz" + code, code, body);
        }
        for (int code = VedioMonitorConstants.PMOAVideo.GETGROUPTYPE; code <= VedioMonitorConstants.PMOAVideo.DELSHOUCAN; code++) {
            JSONObject reply = new JSONObject((String) await(code));
            assertEquals("biz" + code, reply.getJSONObject("header").getString("bizType"));
            assertEquals("app7", reply.getJSONObject("header").getString("appId"));
            assertEquals("zhangsan", reply.getJSONObject("header").getString("userID"));
            assertEquals("cam" + code, reply.getJSONObject("body").getString("cameraId"));
        }
    }

    @Test
    public void platformDownGivesNull() throws Exception {
        server.stop();
        new HttpManger(RuntimeEnvironment.getApplication(), handler).VideohttpRequest("biz",
                VedioMonitorConstants.PMOAVideo.GETCAMEROLIST, new HashMap<String, String>());
        assertNull(await(VedioMonitorConstants.PMOAVideo.GETCAMEROLIST));
    }

    private Object await(int what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!replies.containsKey(what) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply " + what, replies.containsKey(what));
        return replies.get(what);
    }
}
