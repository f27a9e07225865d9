package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stub server's rules that the screen tests do not reach: a disabled account, the old password
 * a change needs, a second follow, and the list pages.
 */
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void disabledAccountAndWrongOldPasswordAreRefused() throws Exception {
        assertEquals("2", tsah("appLogin", "{\"obj\":{\"userAccount\":\"locked\",\"userPassword\":\""
                + AesUtil.encrypt("123456", Constant_Core.MOA_deviceKey) + "\"}}").get("type").getAsString());
        assertEquals("0", tsah("updateAppUserPassword", "{\"userId\":\"1\",\"oldpassword\":\"x\",\"newpassword\":\"y\"}")
                .get("type").getAsString());
    }

    @Test
    public void collectsPageByMinAndMax() throws Exception {
        for (String classifyId : new String[]{"101", "201", "301"}) {
            assertEquals("1", tsah("saveUserCollect", "{\"obj\":{\"userId\":\"1\",\"classifyId\":\"" + classifyId + "\"}}")
                    .get("type").getAsString());
        }
        assertEquals("3", tsah("saveUserCollect", "{\"obj\":{\"userId\":\"1\",\"classifyId\":\"101\"}}")
                .get("type").getAsString());
        JsonObject first = tsah("queryUserCollect", "{\"userId\":\"1\",\"min\":1,\"max\":2}");
        assertEquals(4, first.get("total").getAsInt());
        assertEquals("301", first.getAsJsonArray("object").get(0).getAsJsonObject().get("classifyId").getAsString());
        JsonObject rest = tsah("queryUserCollect", "{\"userId\":\"1\",\"min\":3,\"max\":22}");
        assertEquals(2, rest.getAsJsonArray("object").size());
    }

    private JsonObject tsah(String op, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/tsah").openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("{\"header\":{\"methodName\":\"" + op + "\"},\"body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
        out.close();
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("body");
    }
}
