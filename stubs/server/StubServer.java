/*
 * Stand-in for the app's two servers, which cannot be had: the TSAH servlet (POST /tsah, called by
 * the com.ixlavik.tsahapp screens) and the MIP servlet (POST /mip, called by the com.ixlavik.App
 * services). A small working replacement on the JDK's HTTP server, written from the app's callers:
 * it keeps users, collections, questions, points, feedback, approvals, sign-ins and news in memory,
 * seeded from stubs/server/data.json on each start, and serves stubs/server/files/ as GET /files/<name>.
 * Wire: request {"header":{...,"methodName"},"body":{...}}, reply
 * {"header":{the ten keys},"body":<JSON value>}; an unknown op is HTTP 404. Passwords arrive as the
 * app's AES text and are stored and compared as sent. "/files/..." values in replies become URLs
 * on this server's own address. POST /video stands in for the video platform of the app's
 * VedioMonitor tools (see video()).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    private static final File DIR = new File("stubs/server");
    private static final File FILES = new File(DIR, "files");
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String[] HEADER_KEYS = {"deviceMac", "deviceOS", "deviceType", "methodName",
            "remark", "remark1", "remark2", "retCode", "retMsg", "version"};

    /** One operation: the request body (and header) in, the reply body (or a File to send as is) out. */
    interface Op {
        Object run(JsonObject body, JsonObject header) throws Refused;
    }

    /** A MIP request the server turns down: the reply header carries retCode "1" and the reason. */
    static final class Refused extends Exception {
        Refused(String reason) {
            super(reason);
        }
    }

    /** One HTTP context; each request runs under the server's lock. */
    interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Op> tsah = new HashMap<String, Op>();
    private final Map<String, Op> mip = new HashMap<String, Op>();

    private StubServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Seed passwords are written plain in data.json and kept as the app sends them.
        for (JsonElement user : list("users")) {
            encryptPassword(user.getAsJsonObject(), "userPassword");
        }
        for (JsonElement user : mip("users")) {
            encryptPassword(user.getAsJsonObject(), "password");
        }
        tsahOps();
        mipOps();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        context("/tsah", exchange -> dispatch(exchange, tsah, JsonParser.parseString(
                new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject()));
        context("/mip", exchange -> dispatch(exchange, mip, mipRequest(exchange)));
        context("/video", exchange -> video(exchange));
        context("/files/", exchange -> sendFile(exchange,
                new File(FILES, new File(exchange.getRequestURI().getPath()).getName())));
    }

    /** Binds 127.0.0.1 on a free port with fresh state from data.json. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of everything the server holds (the data.json keys, as changed since start). */
    public synchronized JsonObject state() {
        return data.deepCopy();
    }

    private void context(String path, Handler handler) {
        http.createContext(path, exchange -> {
            try {
                synchronized (this) {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    // ---------------------------------------------------------------------------------- TSAH

    private void tsahOps() {
        tsah.put("queryTsahFirst", (body, header) -> {
            JsonObject reply = new JsonObject();
            reply.add("top", list("banners"));
            reply.add("bottom", data.get("bottom"));
            return reply;
        });
        tsah.put("homeShowNewImage", (body, header) -> list("middle"));
        tsah.put("homeShowNewClassify", (body, header) -> homeClassifies(text(body, "userId")));
        tsah.put("queryClassifyById", (body, header) -> classifies(text(body, "appMenuId"), text(body, "userId")));
        tsah.put("queryQuotaUrl", (body, header) -> detail(latest(text(body, "classifyId"))));
        tsah.put("queryMouthListByClassify", (body, header) -> months(text(body, "classifyId")));
        tsah.put("queryQuotaByMouth", (body, header) -> detail(quota(text(inner(body), "classifyId"),
                text(inner(body), "mouth"))));
        tsah.put("speakSearch", (body, header) -> search(text(inner(body), "classifyName").trim()));
        tsah.put("saveUserCollect", (body, header) -> saveCollect(text(inner(body), "userId"),
                text(inner(body), "classifyId")));
        tsah.put("queryUserCollect", (body, header) -> page(collects(text(body, "userId")), body));
        tsah.put("deleteUserCollect", (body, header) -> deleteCollect(text(inner(body), "collectId")));
        tsah.put("saveUserProblem", (body, header) -> saveProblem(text(inner(body), "problemUser"),
                text(inner(body), "problemDesc")));
        tsah.put("queryUserProblem", (body, header) -> page(problems(text(body, "userId")), body));
        tsah.put("queryUserIntegral", (body, header) -> page(integrals(text(body, "userId")), body));
        tsah.put("saveUserFeedback", (body, header) -> saveFeedback(text(body, "feedbackDesc")));
        tsah.put("queryTSAHVersionOne", (body, header) -> orEmpty(find(list("versions"), "sysType",
                text(body, "sysType"))));
        tsah.put("appLogin", (body, header) -> login(text(inner(body), "userAccount"),
                text(inner(body), "userPassword")));
        tsah.put("saveAppUser", (body, header) -> register(inner(body)));
        tsah.put("selectAppUserOne", (body, header) -> profile(find(list("users"), "userId",
                text(inner(body), "userId"))));
        tsah.put("updateAppUser", (body, header) -> updateUser(inner(body)));
        tsah.put("updateAppUserPassword", (body, header) -> changePassword(text(body, "userId"),
                text(body, "oldpassword"), text(body, "newpassword")));
        tsah.put("forgetPassword", (body, header) -> forgetPassword(text(body, "email")));
        tsah.put("queryProvCityArea", (body, header) -> areas(text(body, "id")));
    }

    /** The newest indicators (by their latest month), as many as data.json's homeSize. */
    private JsonArray homeClassifies(String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement classify : list("classifies")) {
            if (latest(text(classify.getAsJsonObject(), "classifyId")) != null) {
                rows.add(row(classify.getAsJsonObject(), userId));
            }
        }
        Collections.sort(rows, (a, b) -> text(b, "lastDate").compareTo(text(a, "lastDate")));
        return array(rows.subList(0, Math.min(rows.size(), data.get("homeSize").getAsInt())));
    }

    private JsonArray classifies(String appMenuId, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject classify : where(list("classifies"), "appMenuId", appMenuId)) {
            rows.add(row(classify, userId));
        }
        return array(rows);
    }

    /** A list row: the indicator with its latest month and whether this user follows it ("0" followed, as the row reads it). */
    private JsonObject row(JsonObject classify, String userId) {
        JsonObject row = classify.deepCopy();
        JsonObject latest = latest(text(classify, "classifyId"));
        row.addProperty("lastDate", latest == null ? "" : text(latest, "mouth"));
        row.addProperty("openType", latest == null ? "" : text(latest, "openType"));
        row.addProperty("openTypeUrl", latest == null ? "" : text(latest, "htmlUrl"));
        row.addProperty("isCollect", collect(userId, text(classify, "classifyId")) != null ? "0" : "1");
        return row;
    }

    private JsonObject quota(String classifyId, String mouth) {
        return find(array(where(list("quotas"), "classifyId", classifyId)), "mouth", mouth);
    }

    private JsonObject latest(String classifyId) {
        JsonObject latest = null;
        for (JsonObject quota : where(list("quotas"), "classifyId", classifyId)) {
            if (latest == null || text(quota, "mouth").compareTo(text(latest, "mouth")) > 0) {
                latest = quota;
            }
        }
        return latest;
    }

    /** The months an indicator has, newest first; sent as a compact array, which the screen cuts as text. */
    private JsonArray months(String classifyId) {
        List<String> months = new ArrayList<String>();
        for (JsonObject quota : where(list("quotas"), "classifyId", classifyId)) {
            months.add(text(quota, "mouth"));
        }
        Collections.sort(months, Collections.reverseOrder());
        JsonArray reply = new JsonArray();
        for (String month : months) {
            reply.add(month);
        }
        return reply;
    }

    /** One month's record with its indicator's name, or {} when there is none. */
    private JsonObject detail(JsonObject quota) {
        if (quota == null) {
            return new JsonObject();
        }
        JsonObject detail = quota.deepCopy();
        detail.addProperty("classifyName", text(find(list("classifies"), "classifyId", text(quota, "classifyId")),
                "classifyName"));
        return detail;
    }

    /** Indicators whose name holds the spoken words (or is held by them), each as its latest record. */
    private JsonArray search(String words) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : list("classifies")) {
            String name = text(element.getAsJsonObject(), "classifyName");
            JsonObject latest = latest(text(element.getAsJsonObject(), "classifyId"));
            if (!words.isEmpty() && latest != null && (name.contains(words) || words.contains(name))) {
                reply.add(detail(latest));
            }
        }
        return reply;
    }

    private JsonObject collect(String userId, String classifyId) {
        return find(array(where(list("collects"), "userId", userId)), "classifyId", classifyId);
    }

    private JsonObject saveCollect(String userId, String classifyId) {
        if (find(list("users"), "userId", userId) == null || find(list("classifies"), "classifyId", classifyId) == null) {
            return type("2");
        }
        if (collect(userId, classifyId) != null) {
            return type("3");
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("collectId", nextId(list("collects"), "collectId"));
        collect.addProperty("userId", userId);
        collect.addProperty("classifyId", classifyId);
        collect.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        list("collects").add(collect);
        award(userId, "saveUserCollect");
        return type("1");
    }

    private List<JsonObject> collects(String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject collect : where(list("collects"), "userId", userId)) {
            JsonObject row = new JsonObject();
            JsonObject latest = latest(text(collect, "classifyId"));
            row.addProperty("collectId", text(collect, "collectId"));
            row.addProperty("classifyId", text(collect, "classifyId"));
            row.addProperty("quotaId", latest == null ? "" : text(latest, "recId"));
            row.addProperty("classifyName", text(find(list("classifies"), "classifyId", text(collect, "classifyId")),
                    "classifyName"));
            row.addProperty("createDate", text(collect, "createDate"));
            rows.add(0, row);
        }
        return rows;
    }

    private JsonObject deleteCollect(String collectId) {
        JsonObject collect = find(list("collects"), "collectId", collectId);
        if (collect == null) {
            return type("2");
        }
        list("collects").remove(collect);
        award(text(collect, "userId"), "deleteUserCollect");
        return type("1");
    }

    private JsonObject saveProblem(String userId, String desc) {
        if (find(list("users"), "userId", userId) == null || desc.trim().isEmpty()) {
            return type("2");
        }
        JsonObject problem = new JsonObject();
        problem.addProperty("problemId", nextId(list("problems"), "problemId"));
        problem.addProperty("problemUser", userId);
        problem.addProperty("problemDesc", desc);
        problem.addProperty("problemDate1", now("yyyy-MM-dd HH:mm:ss"));
        problem.addProperty("flag", 0);
        problem.addProperty("replyDesc", "");
        problem.addProperty("replyDate1", "");
        list("problems").add(problem);
        award(userId, "saveUserProblem");
        return type("1");
    }

    private List<JsonObject> problems(String userId) {
        JsonObject user = find(list("users"), "userId", userId);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject problem : where(list("problems"), "problemUser", userId)) {
            JsonObject row = problem.deepCopy();
            row.addProperty("userName", text(user, "userNickName").isEmpty() ? text(user, "userAccount")
                    : text(user, "userNickName"));
            rows.add(0, row);
        }
        return rows;
    }

    private List<JsonObject> integrals(String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject integral : where(list("integrals"), "userId", userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("typeName", text(integral, "typeName"));
            row.add("integral", integral.get("integral"));
            row.addProperty("createDate", text(integral, "createDate"));
            rows.add(0, row);
        }
        return rows;
    }

    /** Points for what a user does, by the op's rule in data.json; the login points once a day. */
    private void award(String userId, String op) {
        JsonObject rule = data.getAsJsonObject("points").getAsJsonObject(op);
        if (rule == null) {
            return;
        }
        String today = now("yyyy-MM-dd");
        for (JsonObject earned : where(list("integrals"), "userId", userId)) {
            if (op.equals("appLogin") && text(earned, "op").equals(op) && text(earned, "createDate").startsWith(today)) {
                return;
            }
        }
        JsonObject integral = new JsonObject();
        integral.addProperty("integralId", nextId(list("integrals"), "integralId"));
        integral.addProperty("userId", userId);
        integral.addProperty("op", op);
        integral.addProperty("typeName", text(rule, "typeName"));
        integral.add("integral", rule.get("integral"));
        integral.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        list("integrals").add(integral);
    }

    /** Feedback answers "0" when kept, "1" when not, as the feedback window reads it. */
    private JsonObject saveFeedback(String desc) {
        if (desc.trim().isEmpty()) {
            return type("1");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("feedbackId", nextId(list("feedbacks"), "feedbackId"));
        feedback.addProperty("feedbackDesc", desc);
        feedback.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        list("feedbacks").add(feedback);
        return type("0");
    }

    private JsonObject login(String account, String password) {
        JsonObject user = find(list("users"), "userAccount", account);
        if (user == null || !text(user, "userPassword").equals(password)) {
            return type("0");
        }
        if (text(user, "state").equals("2")) {
            return type("2");
        }
        award(text(user, "userId"), "appLogin");
        JsonObject reply = type("1");
        reply.addProperty("userId", text(user, "userId"));
        reply.addProperty("headUrl", text(user, "headUrl"));
        return reply;
    }

    private JsonObject register(JsonObject request) {
        String account = text(request, "userAccount").trim();
        String email = text(request, "userEmail").trim();
        if (account.isEmpty() || text(request, "userPassword").isEmpty()) {
            return type("0");
        }
        if (find(list("users"), "userAccount", account) != null) {
            return type("2");
        }
        if (!email.isEmpty() && find(list("users"), "userEmail", email) != null) {
            return type("3");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", nextId(list("users"), "userId"));
        user.addProperty("userAccount", account);
        user.addProperty("userPassword", text(request, "userPassword"));
        user.addProperty("userEmail", email);
        for (String key : new String[]{"userNickName", "userPhone", "userProvince", "userCity", "headUrl"}) {
            user.addProperty(key, "");
        }
        user.addProperty("state", "1");
        list("users").add(user);
        award(text(user, "userId"), "saveAppUser");
        JsonObject reply = type("1");
        reply.addProperty("userId", text(user, "userId"));
        return reply;
    }

    /** The user's record with the place names; no password. */
    private JsonObject profile(JsonObject user) {
        if (user == null) {
            return new JsonObject();
        }
        JsonObject profile = user.deepCopy();
        profile.remove("userPassword");
        profile.addProperty("provName", text(find(list("areas"), "id", text(user, "userProvince")), "name"));
        profile.addProperty("cityName", text(find(list("areas"), "id", text(user, "userCity")), "name"));
        return profile;
    }

    /** Changes the fields sent non-empty; a city must lie in the (new or kept) province. */
    private JsonObject updateUser(JsonObject request) {
        JsonObject user = find(list("users"), "userId", text(request, "userId"));
        String province = text(request, "userProvince");
        String city = text(request, "userCity");
        String email = text(request, "userEmail");
        JsonObject emailOwner = find(list("users"), "userEmail", email);
        if (user == null || (!province.isEmpty() && !text(find(list("areas"), "id", province), "parentId").equals("0"))
                || (!email.isEmpty() && emailOwner != null && emailOwner != user)) {
            return type("0");
        }
        String keptProvince = province.isEmpty() ? text(user, "userProvince") : province;
        if (!city.isEmpty() && !text(find(list("areas"), "id", city), "parentId").equals(keptProvince)) {
            return type("0");
        }
        for (String key : new String[]{"userNickName", "userPhone", "userEmail", "userProvince", "userCity"}) {
            if (!text(request, key).isEmpty()) {
                user.addProperty(key, text(request, key));
            }
        }
        if (city.isEmpty() && !text(find(list("areas"), "id", text(user, "userCity")), "parentId").equals(keptProvince)) {
            user.addProperty("userCity", "");
        }
        return type("1");
    }

    private JsonObject changePassword(String userId, String oldPassword, String newPassword) {
        JsonObject user = find(list("users"), "userId", userId);
        if (user == null || newPassword.isEmpty()) {
            return type("2");
        }
        if (!text(user, "userPassword").equals(oldPassword)) {
            return type("0");
        }
        user.addProperty("userPassword", newPassword);
        return type("1");
    }

    /**
     * Gives the user of a registered address a new six-digit password and sends (records in "mails")
     * it to that address: "2" sent, "0" no such address.
     */
    private JsonObject forgetPassword(String email) {
        JsonObject user = find(list("users"), "userEmail", email.trim());
        if (user == null || email.trim().isEmpty()) {
            return type("0");
        }
        String password = String.format("%06d", RANDOM.nextInt(1000000));
        user.addProperty("userPassword", password);
        encryptPassword(user, "userPassword");
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email.trim());
        mail.addProperty("userAccount", text(user, "userAccount"));
        mail.addProperty("subject", "找回密码");
        mail.addProperty("password", password);
        mail.addProperty("sentAt", now("yyyy-MM-dd HH:mm:ss"));
        list("mails").add(mail);
        return type("2");
    }

    /** For id "0" the provinces (no "city" key); for a province its cities under "city". */
    private JsonObject areas(String id) {
        JsonObject reply = new JsonObject();
        reply.add(id.equals("0") ? "prov" : "city", array(where(list("areas"), "parentId", id)));
        return reply;
    }

    // ----------------------------------------------------------------------------------- MIP

    private void mipOps() {
        mip.put("getLogin", (body, header) -> {
            JsonObject user = mipUser(header);
            if (!text(user, "password").equals(text(body, "password"))) {
                throw new Refused("wrong password");
            }
            JsonObject login = user.deepCopy();
            login.remove("password");
            login.remove("openId");
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("mip").getAsJsonObject("version").entrySet()) {
                login.add(entry.getKey(), entry.getValue());
            }
            login.addProperty("preVersion", text(body, "preversion"));
            return named("bizData", login);
        });
        mip.put("getUnread", (body, header) -> {
            JsonObject counts = new JsonObject();
            int todo = 0;
            int unread = 0;
            for (JsonObject doc : where(mip("docs"), "userid", text(mipUser(header), "openId"))) {
                todo += text(doc, "handlestatus").equals("0") ? 1 : 0;
                unread += text(doc, "isRead").equals("0") ? 1 : 0;
            }
            counts.addProperty("todoCount", todo);
            counts.addProperty("unreadCount", unread);
            return named("bizData", counts);
        });
        mip.put("saveBaiduInfo", (body, header) -> {
            JsonObject push = body.deepCopy();
            push.addProperty("openId", text(mipUser(header), "openId"));
            mip("pushIds").remove(find(mip("pushIds"), "openId", text(push, "openId")));
            mip("pushIds").add(push);
            return named("bizData", new JsonObject());
        });
        mip.put("getOfficialList", (body, header) -> named("bizData", named("doclist", docs(mipUser(header), body))));
        mip.put("sendOfficialProcess", (body, header) -> process(mipUser(header), body));
        mip.put("getOfficialApprovalList", (body, header) -> {
            mipUser(header);
            return named("bizData", named("approvalList", array(where(mip("approvals"), "docId", text(body, "docId")))));
        });
        mip.put("signIn", (body, header) -> {
            if (text(body, "location").isEmpty()) {
                throw new Refused("no location");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("openId", text(mipUser(header), "openId"));
            sign.addProperty("signTime", now("yyyy-MM-dd HH:mm"));
            for (String key : new String[]{"location", "longitude", "latitude"}) {
                sign.addProperty(key, text(body, key));
            }
            mip("signs").add(sign);
            return named("bizData", sign);
        });
        mip.put("getSignList", (body, header) -> {
            List<JsonObject> signs = where(mip("signs"), "openId", text(mipUser(header), "openId"));
            Collections.reverse(signs);
            return named("bizData", named("signList", array(signs)));
        });
        mip.put("getNewsType", (body, header) -> named("bizData", named("typeList", mip("newsTypes"))));
        mip.put("getNewsList", (body, header) -> named("bizData", named("newsList",
                array(where(mip("news"), "typeId", text(body, "typeId"))))));
        mip.put("getRecentNews", (body, header) -> named("bizdata", named("newsList", recent("news", body))));
        mip.put("getRecentNotice", (body, header) -> named("bizdata", named("noticeList", recent("notice", body))));
        mip.put("getUrl", (body, header) -> {
            JsonObject item = find(mip("news"), "id", text(body, "id"));
            if (item == null) {
                throw new Refused("no such item");
            }
            JsonObject url = new JsonObject();
            url.addProperty("id", text(item, "id"));
            url.addProperty("url", text(item, "url"));
            return named("bizdata", url);
        });
        mip.put("downloadAttach", (body, header) -> {
            // An unknown id names no file (the files folder itself), so it is answered as a missing file is.
            return new File(FILES, text(find(mip("attachments"), "id", text(body, "id")), "file"));
        });
        mip.put("bindDevice", (body, header) -> {
            JsonObject user = mipUser(header);
            if (!text(user, "password").equals(text(body, "password"))) {
                throw new Refused("wrong password");
            }
            user.addProperty("deviceMac", text(body, "flag").equals("1") ? text(header, "deviceMac") : "");
            return named("bizData", named("deviceMac", user.get("deviceMac")));
        });
        mip.put("modifyPwd", (body, header) -> {
            JsonObject user = mipUser(header);
            if (!text(user, "password").equals(text(body, "password")) || text(body, "newPassword").isEmpty()) {
                throw new Refused("wrong password");
            }
            user.addProperty("password", text(body, "newPassword"));
            return named("bizData", new JsonObject());
        });
        mip.put("sendHeartBeat", (body, header) -> {
            mipUser(header).addProperty("lastHeartBeat", now("yyyy-MM-dd HH:mm:ss"));
            return named("bizData", new JsonObject());
        });
        mip.put("setDeviceLocation", (body, header) -> {
            JsonObject location = body.deepCopy();
            location.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
            mipUser(header).add("location", location);
            return named("bizData", new JsonObject());
        });
        mip.put("addSuggestInfo", (body, header) -> {
            if (text(body, "evaluationCon").trim().isEmpty()) {
                throw new Refused("empty suggestion");
            }
            JsonObject suggestion = body.deepCopy();
            suggestion.addProperty("openId", text(mipUser(header), "openId"));
            suggestion.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
            mip("suggestions").add(suggestion);
            return named("bizData", new JsonObject());
        });
    }

    /** The MIP caller, named by the request header's "openId" (the app's GlobalState.getOpenId()). */
    private JsonObject mipUser(JsonObject header) throws Refused {
        JsonObject user = find(mip("users"), "openId", text(header, "openId"));
        if (user == null) {
            throw new Refused("unknown user");
        }
        return user;
    }

    /** The user's documents filtered as asked, newest first, older than currentDateTime, at most pageSize. */
    private JsonArray docs(JsonObject user, JsonObject request) {
        String before = text(request, "currentDateTime");
        String pageSize = text(request, "pageSize");
        List<JsonObject> docs = new ArrayList<JsonObject>();
        for (JsonObject doc : where(mip("docs"), "userid", text(user, "openId"))) {
            if (text(doc, "title").contains(text(request, "keywords"))
                    && (text(request, "type").isEmpty() || text(doc, "type").equals(text(request, "type")))
                    && (text(request, "handleType").isEmpty() || text(doc, "handlestatus").equals(text(request, "handleType")))
                    && (text(request, "readStatus").isEmpty() || text(doc, "isRead").equals(text(request, "readStatus")))
                    && (before.isEmpty() || text(doc, "createdatetime").compareTo(before) < 0)) {
                docs.add(doc);
            }
        }
        Collections.sort(docs, (a, b) -> text(b, "createdatetime").compareTo(text(a, "createdatetime")));
        int size = pageSize.isEmpty() ? docs.size() : Math.min(docs.size(), Integer.parseInt(pageSize));
        return array(docs.subList(0, size));
    }

    /** One approval step on a document the user holds: recorded with its files, handed on to the next person. */
    private JsonObject process(JsonObject user, JsonObject request) throws Refused {
        JsonObject doc = null;
        for (JsonObject held : where(mip("docs"), "docid", text(request, "docId"))) {
            if (text(held, "userid").equals(text(user, "openId")) && text(held, "handlestatus").equals("0")) {
                doc = held;
            }
        }
        String next = text(request, "nextPersonId");
        if (doc == null || (!next.isEmpty() && find(mip("users"), "openId", next) == null)) {
            throw new Refused("no such document to handle");
        }
        JsonObject step = new JsonObject();
        step.addProperty("docId", text(request, "docId"));
        step.addProperty("userid", text(user, "openId"));
        for (String key : new String[]{"opinion", "nextPersonId", "nextStepId", "type", "chongid"}) {
            step.addProperty(key, text(request, key));
        }
        step.addProperty("handleTime", now("yyyy-MM-dd HH:mm:ss"));
        step.add("files", request.has("files") ? request.get("files") : new JsonArray());
        mip("approvals").add(step);
        doc.addProperty("handlestatus", "1");
        doc.addProperty("isRead", "1");
        doc.addProperty("HANDLETIME", text(step, "handleTime"));
        if (!next.isEmpty()) {
            JsonObject handedOn = doc.deepCopy();
            handedOn.addProperty("userid", next);
            handedOn.addProperty("handlestatus", "0");
            handedOn.addProperty("isRead", "0");
            handedOn.addProperty("HANDLETIME", "");
            mip("docs").add(handedOn);
        }
        return named("bizData", step);
    }

    /** News or notices, newest first, published by queryTime, skipping firstNum and taking size. */
    private JsonArray recent(String kind, JsonObject request) {
        String until = text(request, "queryTime");
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject item : where(mip("news"), "kind", kind)) {
            if (until.isEmpty() || text(item, "publishTime").compareTo(until) <= 0) {
                items.add(item);
            }
        }
        Collections.sort(items, (a, b) -> text(b, "publishTime").compareTo(text(a, "publishTime")));
        int first = Math.min(items.size(), text(request, "firstNum").isEmpty() ? 0 : Integer.parseInt(text(request, "firstNum")));
        int size = text(request, "size").isEmpty() ? items.size() : Integer.parseInt(text(request, "size"));
        return array(items.subList(first, Math.min(items.size(), first + size)));
    }

    /** The MIP envelope: plain JSON, or multipart with one JSON part and one part per file (listed in body "files"). */
    private JsonObject mipRequest(HttpExchange exchange) throws IOException {
        byte[] bytes = read(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !boundary.find()) {
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject request = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (fileName.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("name", new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8));
                file.addProperty("size", content.length);
                files.add(file);
            } else {
                request = JsonParser.parseString(new String(content, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        object(request, "body").add("files", files);
        return request;
    }

    // --------------------------------------------------------------------------------- video

    /**
     * The video platform: decrypts the body (AES/ECB/PKCS5, Base64) with the header's
     * deviceKey cut to its first 16 characters, as the app's VideoAesUtil takes it, and answers
     * with what it read: {"header":<the request header>,"body":<the decrypted body>}.
     */
    private void video(HttpExchange exchange) throws Exception {
        JsonObject request = JsonParser.parseString(new String(read(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] key = Arrays.copyOf(text(object(request, "header"), "deviceKey").getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] body = cipher.doFinal(Base64.getDecoder().decode(text(request, "body")));
        JsonObject reply = new JsonObject();
        reply.add("header", object(request, "header"));
        reply.add("body", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------------------- plumbing

    private void dispatch(HttpExchange exchange, Map<String, Op> ops, JsonObject request) throws IOException {
        JsonObject header = object(request, "header");
        Op op = ops.get(text(header, "methodName"));
        if (op == null) {
            send(exchange, 404, "text/plain", ("unknown op " + text(header, "methodName")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject replyHeader = new JsonObject();
        for (String key : HEADER_KEYS) {
            replyHeader.addProperty(key, text(header, key));
        }
        replyHeader.addProperty("retCode", "0");
        Object result;
        try {
            result = op.run(object(request, "body"), header);
        } catch (Refused refused) {
            replyHeader.addProperty("retCode", "1");
            replyHeader.addProperty("retMsg", refused.getMessage());
            result = JsonNull.INSTANCE;
        }
        if (result instanceof File) {
            sendFile(exchange, (File) result);
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("header", replyHeader);
        reply.add("body", absolute((JsonElement) result));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of a reply value with each "/files/..." text turned into a URL on this server. */
    private JsonElement absolute(JsonElement value) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                copy.add(absolute(element));
            }
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + value.getAsString());
        }
        return value;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", ("no file " + file.getName()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void encryptPassword(JsonObject user, String key) {
        user.addProperty(key, AesUtil.encrypt(text(user, key), Constant_Core.MOA_deviceKey));
    }

    private JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private JsonArray mip(String key) {
        return data.getAsJsonObject("mip").getAsJsonArray(key);
    }

    /** The list page from the 1-based "min" to "max" (both included), with the whole count as "total". */
    private static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int min = Math.max(1, request.has("min") ? request.get("min").getAsInt() : 1);
        int max = Math.min(rows.size(), request.has("max") ? request.get("max").getAsInt() : rows.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("total", rows.size());
        reply.add("object", array(min <= max ? rows.subList(min - 1, max) : new ArrayList<JsonObject>()));
        return reply;
    }

    /** The "obj" the screens wrap some requests in, or the body itself when flat. */
    private static JsonObject inner(JsonObject body) {
        return body.has("obj") ? object(body, "obj") : body;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent.get(key);
        if (value == null || !value.isJsonObject()) {
            value = new JsonObject();
            parent.add(key, value);
        }
        return value.getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> where(JsonArray list, String key, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static String nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, Integer.parseInt(text(element.getAsJsonObject(), key)));
        }
        return String.valueOf(max + 1);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonObject orEmpty(JsonObject object) {
        return object == null ? new JsonObject() : object;
    }

    private static JsonObject type(String code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", code);
        return reply;
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
