package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stub server's own rules that the screen tests do not reach: passwords, paging, points. */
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
    public void loginTakesOnlyTheCurrentPassword() throws Exception {
        String seeded = AesUtil.encrypt("123456", Constant_Core.MOA_deviceKey);
        assertEquals("1", login("tsah", seeded));
        assertEquals("0", login("tsah", AesUtil.encrypt("12345", Constant_Core.MOA_deviceKey)));
        assertEquals("2", login("locked", seeded));
        assertEquals("0", tsah("updateAppUserPassword", "{\"userId\":\"1\",\"oldpassword\":\"x\",\"newpassword\":\"y\"}")
                .get("type").getAsString());
        assertEquals("1", tsah("updateAppUserPassword", "{\"userId\":\"1\",\"oldpassword\":\"" + seeded
                + "\",\"newpassword\":\"y\"}").get("type").getAsString());
        assertEquals("0", login("tsah", seeded));
        assertEquals("1", login("tsah", "y"));
    }

    @Test
    public void collectsPageByMinAndMaxAndEarnPoints() throws Exception {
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
        String oldest = rest.getAsJsonArray("object").get(1).getAsJsonObject().get("collectId").getAsString();
        assertEquals("1", tsah("deleteUserCollect", "{\"obj\":{\"collectId\":\"" + oldest + "\"}}").get("type").getAsString());
        assertEquals(3, tsah("queryUserCollect", "{\"userId\":\"1\",\"min\":1,\"max\":20}").get("total").getAsInt());
        // seeded 10 + 2, three follows +2 each, one unfollow -2
        int points = 0;
        for (JsonElement row : tsah("queryUserIntegral", "{\"userId\":\"1\",\"min\":1,\"max\":20}")
                .getAsJsonArray("object")) {
            points += row.getAsJsonObject().get("integral").getAsInt();
        }
        assertEquals(16, points);
    }

    private String login(String account, String password) throws Exception {
        return tsah("appLogin", "{\"obj\":{\"userAccount\":\"" + account + "\",\"userPassword\":\"" + password + "\"}}")
                .get("type").getAsString();
    }

    private JsonObject tsah(String op, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/tsah").openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("{\"header\":{\"methodName\":\"" + op + "\"},\"body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
        out.close();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        for (int b; (b = in.read()) != -1; ) {
            reply.write(b);
        }
        return JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject().getAsJsonObject("body");
    }
}
