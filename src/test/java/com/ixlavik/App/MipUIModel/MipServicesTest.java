package com.ixlavik.App.MipUIModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.google.gson.JsonObject;
import com.ixlavik.App.MipController.DBWrightAndReadUtils;
import com.ixlavik.App.MipUIModel.Login.LoginSeviceImpl;
import com.ixlavik.App.MipUIModel.Login.parseResponse.LoginBizResponse;
import com.ixlavik.App.MipUIModel.Login.parseResponse.LoginDataResponse;
import com.ixlavik.App.MipUIModel.MobileApprove.MobileApproveServiceImpl;
import com.ixlavik.App.MipUIModel.MobileApprove.ParseResponse.DocListBizResponse;
import com.ixlavik.App.MipUIModel.MoveSign.MoveSignSeviceImpl;
import com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace.HistoryRecord;
import com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace.SignPlaceBizResponse;
import com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace.SignPlaceListEntity;
import com.ixlavik.App.MipUIModel.NewsInfos.NewsInfosSeviceImpl;
import com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos.NewsInfosListBizResponse;
import com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos.NewsInfosTypeBizResponse;
import com.ixlavik.App.MipUIModel.NewsReport.NewsReportImpl;
import com.ixlavik.App.MipUIModel.NewsReport.ParseResponse.GetUrlBizResponse;
import com.ixlavik.App.MipUIModel.NewsReport.ParseResponse.NewsReportBizResponse;
import com.ixlavik.App.MipUIModel.NewsReport.ParseResponse.NoticesBizResponse;
import com.ixlavik.App.MipUIModel.PersonSet.PersonSetSeviceImpl;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.BaseParseResponse;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.tsahapp.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The MIP service calls, each made with a Handler against the stub server's /mip servlet. */
@RunWith(RobolectricTestRunner.class)
public class MipServicesTest {

    private StubServer server;
    private final TestServer.Replies handler = new TestServer.Replies();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        GlobalState.getInstance().setOpenId("zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        LoginSeviceImpl.sendLogin(null, handler, 1, "1.0", aes("123456"));
        LoginDataResponse login = parse(1, LoginBizResponse.class).getBizData();
        assertEquals("张三", login.getUserName());
        assertEquals("1.0", login.getPreVersion());
        assertEquals("公文审批", login.getModule().get(0).getFuncName());

        PersonSetSeviceImpl.sendChangePassword(null, handler, 2, aes("654321"), aes("123456"));
        assertEquals("{\"bizData\":{}}", reply(2).getBody());
        LoginSeviceImpl.sendLogin(null, handler, 3, "1.0", aes("123456"));
        assertEquals("null", reply(3).getBody());
        LoginSeviceImpl.sendLogin(null, handler, 4, "1.0", aes("654321"));
        assertEquals("张三", parse(4, LoginBizResponse.class).getBizData().getUserName());
    }

    @Test
    public void loginReplyStoredReadsBackWithItsModules() throws Exception {
        LoginSeviceImpl.sendLogin(null, handler, 1, "1.0", aes("123456"));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        DBWrightAndReadUtils.inserUserInfo(resolver, "zhangsan", parse(1, LoginBizResponse.class).getBizData(), "123456");
        LoginDataResponse stored = DBWrightAndReadUtils.queryUserInfo(resolver, "zhangsan");
        assertEquals("综合处", stored.getDeptName());
        assertEquals("2.0", stored.getNewVersion());
        assertEquals(3, stored.getModule().size());
        assertEquals("新闻资讯", stored.getModule().get(1).getFuncName());
        assertEquals(1, stored.getIndexModule().size());
        assertEquals("123456", DBWrightAndReadUtils.queryUserPassword(resolver, "zhangsan"));
        // A second login replaces the cached rows instead of adding to them.
        DBWrightAndReadUtils.inserUserInfo(resolver, "zhangsan", stored, "654321");
        assertEquals(3, DBWrightAndReadUtils.queryLoginModules(resolver, "zhangsan").size());
        assertEquals("654321", DBWrightAndReadUtils.queryUserPassword(resolver, "zhangsan"));
    }

    @Test
    public void unreadCountsPushIdsAndPersonalSettingsReachTheServer() throws Exception {
        LoginSeviceImpl.sendGetUnread(null, handler, 1);
        assertTrue(reply(1).getBody().contains("\"todoCount\":2"));
        LoginSeviceImpl.sendBaiduInfo(null, handler, 2, "bu1", "bc1", "ba1");
        PersonSetSeviceImpl.sendBindDevice(null, handler, 3, aes("123456"), "1");
        PersonSetSeviceImpl.sendHeartBeat(null, handler, 4);
        PersonSetSeviceImpl.sendLocation(null, handler, 5, "118.7", "32.0", "新街口");
        PersonSetSeviceImpl.sendSuggestInfo(null, handler, 6, "13900000000", "5", "很好用");
        for (int code = 2; code <= 6; code++) {
            assertTrue(reply(code).getBody().startsWith("{\"bizData\""));
        }
        JsonObject mip = server.state().getAsJsonObject("mip");
        assertEquals("bu1", mip.getAsJsonArray("pushIds").get(0).getAsJsonObject().get("baiduUserId").getAsString());
        JsonObject user = mip.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("新街口", user.getAsJsonObject("location").get("location").getAsString());
        assertTrue(user.has("lastHeartBeat"));
        assertEquals("zhangsan", mip.getAsJsonArray("suggestions").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void approvalProcessedWithFileShowsInTheDocumentsHistory() throws Exception {
        MobileApproveServiceImpl.sendGetApproveList(null, handler, 1, "", "", "10", "", "0", "");
        assertEquals(2, parse(1, DocListBizResponse.class).getBizdata().getDoclist().size());

        File file = new File(GlobalState.DOWNLOAD_FILE_DIR, "opinion.txt");
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write("批注");
        writer.close();
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilepath(file.getPath());
        fileInfo.setFilename(file.getName());
        MobileApproveServiceImpl.sendOfficialProcess(null, handler, 2, "1", "", "", "同意", "1", "0",
                Arrays.asList(fileInfo));
        assertTrue(reply(2).getBody().contains("\"docId\":\"1\""));

        MobileApproveServiceImpl.sendGetHistoryList(null, handler, 3, "1", "zhangsan", "1");
        String history = reply(3).getBody();
        assertTrue(history, history.contains("\"opinion\":\"同意\"") && history.contains("\"name\":\"opinion.txt\""));
        MobileApproveServiceImpl.sendGetApproveList(null, handler, 4, "", "", "10", "", "0", "");
        assertEquals("3", parse(4, DocListBizResponse.class).getBizdata().getDoclist().get(0).getDocid());
        assertEquals(1, parse(4, DocListBizResponse.class).getBizdata().getDoclist().size());
    }

    @Test
    public void signInShowsInTheSignHistoryNewestFirst() throws Exception {
        MoveSignSeviceImpl.sendSignPlace(null, handler, 1, "新街口", "118.78", "32.04");
        assertTrue(reply(1).getBody().contains("\"signTime\""));
        MoveSignSeviceImpl.getSignPlace(null, handler, 2);
        assertTrue(reply(2).getBody().contains("新街口"));
        List<HistoryRecord> signs = new ArrayList<HistoryRecord>(
                parse(2, SignPlaceBizResponse.class).getBizData().getSignList());
        assertEquals(2, signs.size());
        Collections.reverse(signs);
        Collections.sort(signs, new MoveSignSeviceImpl.MyComparator());
        assertEquals("2016-03-01 08:55", signs.get(1).getSignTime());
    }

    @Test
    public void signSortKeepsItsContractWithEqualAndEmptyTimes() {
        // 32 and more records with repeated minutes made the old comparator throw in TimSort.
        StringBuilder json = new StringBuilder("{\"signList\":[{\"signTime\":\"\"}");
        for (char minute : "01102121111110012002221222120211".toCharArray()) {
            json.append(",{\"signTime\":\"2016-03-01 08:5").append(minute).append("\"}");
        }
        List<HistoryRecord> signs = ParseResponseUtils.parse(json.append("]}").toString(),
                SignPlaceListEntity.class).getSignList();
        Collections.sort(signs, new MoveSignSeviceImpl.MyComparator());
        assertEquals("2016-03-01 08:52", signs.get(0).getSignTime());
        assertEquals("2016-03-01 08:50", signs.get(31).getSignTime());
        assertEquals("", signs.get(32).getSignTime());
    }

    @Test
    public void newsRepliesParseIntoTheirModelsAndAttachmentDownloads() throws Exception {
        NewsInfosSeviceImpl.sendGetNewsType(null, handler, 1);
        NewsInfosSeviceImpl.getGetNewsList(null, handler, 2, "1");
        NewsReportImpl.sendGetRecentNews(null, handler, 3, "0", "1", "");
        NewsReportImpl.sendGetRecentNotice(null, handler, 4, "0", "10", "");
        NewsReportImpl.sendGetURL(null, handler, 5, "1", "news", "1");
        assertEquals(2, parse(1, NewsInfosTypeBizResponse.class).getBizData().getTypeList().size());
        assertEquals(2, parse(2, NewsInfosListBizResponse.class).getBizData().getNewsList().size());
        assertEquals(1, parse(3, NewsReportBizResponse.class).getBizdata().getNewsList().size());
        assertEquals(1, parse(4, NoticesBizResponse.class).getBizdata().getNoticeList().size());
        assertTrue(parse(5, GetUrlBizResponse.class).getBizdata() != null);

        File target = new File(GlobalState.DOWNLOAD_FILE_DIR, "attach.pdf");
        target.delete();
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilepath(target.getPath());
        NewsReportImpl.sendDownloadAttach(null, handler, 6, "1", fileInfo);
        assertTrue(handler.await(6) == fileInfo);
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/files/report.pdf").toPath()),
                Files.readAllBytes(target.toPath())));
        target.delete();
        NewsReportImpl.sendDownloadAttach(null, handler, 7, "99", fileInfo);
        assertTrue(handler.await(7) == null && !target.exists());
    }

    private static String aes(String password) {
        return AesUtil.encrypt(password, Constant_Core.MOA_deviceKey);
    }

    private <T> T parse(int what, Class<T> cls) {
        return ParseResponseUtils.parse(reply(what).getBody(), cls);
    }

    private BaseParseResponse reply(int what) {
        return (BaseParseResponse) handler.await(what);
    }
}
