/*
 * Exercises HttpManger.VideohttpRequest end to end: setUp starts a fresh StubServer and writes its
 * /video address, appId and userID into the static PMOAVideo settings, so every request built
 * afterwards carries them. Each request hands a TestServer.Replies handler to HttpManger, which
 * posts the reply under the request code. The test then pumps the main looper through await until
 * that reply arrives. The static settings must be written before any request is sent, and tearDown
 * stops the server so the next test gets a new one.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixlavik.tsahapp.TestServer;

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
    /**
     * One handler serves every request in a test; replies are stored by request code, so replies
     * for different codes never overwrite each other.
     */
    private final TestServer.Replies handler = new TestServer.Replies();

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
        // Sends one request for each code from GETGROUPTYPE through DELSHOUCAN inclusive without
        // waiting in between; the body and bizType both carry the code so each reply can be
        // matched to its request.
        for (int code = VedioMonitorConstants.PMOAVideo.GETGROUPTYPE; code <= VedioMonitorConstants.PMOAVideo.DELSHOUCAN; code++) {
            Map<String, String> body = new HashMap<String, String>();
            body.put("cameraId", "cam" + code);
            new HttpManger(RuntimeEnvironment.getApplication(), handler).VideohttpRequest("biz" + code, code, body);
        }
        // Reads the replies in a second loop: await pumps the looper until the reply for that code
        // is stored, failing after ten seconds, and the reply repeats the header values set in
        // setUp and the body sent.
        for (int code = VedioMonitorConstants.PMOAVideo.GETGROUPTYPE; code <= VedioMonitorConstants.PMOAVideo.DELSHOUCAN; code++) {
            JSONObject reply = new JSONObject((String) handler.await(code));
            assertEquals("biz" + code, reply.getJSONObject("header").getString("bizType"));
            assertEquals("app7", reply.getJSONObject("header").getString("appId"));
            assertEquals("zhangsan", reply.getJSONObject("header").getString("userID"));
            assertEquals("cam" + code, reply.getJSONObject("body").getString("cameraId"));
        }
    }

    @Test
    public void platformDownGivesNull() throws Exception {
        // With the server stopped the request cannot connect, yet a message still arrives under
        // the code with a null obj, so await returns null instead of timing out.
        server.stop();
        new HttpManger(RuntimeEnvironment.getApplication(), handler).VideohttpRequest("biz",
                VedioMonitorConstants.PMOAVideo.GETCAMEROLIST, new HashMap<String, String>());
        assertNull(handler.await(VedioMonitorConstants.PMOAVideo.GETCAMEROLIST));
    }
}
