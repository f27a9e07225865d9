package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.icegreen.greenmail.server.AbstractServer;
import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import com.icegreen.greenmail.store.MailFolder;
import com.ixlavik.App.MipConstant.Constant_Mgr;
import com.ixlavik.App.MipController.DBWrightAndReadUtils;
import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The mail threads against GreenMail on 127.0.0.1 (SMTPS, POP3S, IMAPS). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // GreenMail's SSL server sockets need the JDK's own TLS provider
public class MailThreadsTest {
    static final String USER = "ann@localhost", PASSWORD = "secret";
    static GreenMail greenMail;
    static SSLContext jvmDefault;
    final List<Message> posted = new ArrayList<Message>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) { posted.add(Message.obtain(msg)); }
    };

    /** Started by the first test, once Robolectric has set the security providers up. */
    static void startServer() throws Exception {
        // The JVM trusts GreenMail's certificate; POP3S listens where AuthVerifyThread looks (port 110),
        // IMAPS on a free port named by mail.imaps.port, which the IMAP threads read from the system properties.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(((DummySSLServerSocketFactory) DummySSLServerSocketFactory.getDefault()).getKeyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        jvmDefault = SSLContext.getDefault();
        SSLContext.setDefault(context);
        for (int attempt = 1; ; attempt++) { // another run of this test may hold port 110 for a while
            greenMail = new GreenMail(new ServerSetup[] {new ServerSetup(0, "127.0.0.1", "smtps"),
                    new ServerSetup(110, "127.0.0.1", "pop3s"), new ServerSetup(0, "127.0.0.1", "imaps")});
            try {
                greenMail.start();
                break;
            } catch (IllegalStateException busy) {
                greenMail.stop();
                if (attempt == 60) throw busy;
                Thread.sleep(1000);
            }
        }
        greenMail.setUser(USER, USER, PASSWORD);
        System.setProperty("mail.imaps.port", String.valueOf(greenMail.getImaps().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        greenMail.stop();
        greenMail = null;
        SSLContext.setDefault(jvmDefault);
    }

    /** Two mails in Ann's INBOX: "Plain" and "With file" (report.txt attached). */
    @Before
    public void deliverTwoMails() throws Exception {
        // GreenMail's SMTP server in this same JVM takes the default mail session (with no Authenticator),
        // which a fresh app process would not have. Each test starts with none.
        Field defaultSession = Session.class.getDeclaredField("defaultSession");
        defaultSession.setAccessible(true);
        defaultSession.set(null, null);
        if (greenMail == null) startServer();
        greenMail.purgeEmailFromAllMailboxes();
        for (String subject : new String[] {"Plain", "With file"}) {
            MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()));
            mail.setFrom(new InternetAddress("bob@localhost", "Bob"));
            mail.setRecipients(MimeMessage.RecipientType.TO, "Ann <" + USER + ">");
            mail.setSubject(subject);
            mail.setSentDate(new java.util.Date());
            MimeMultipart parts = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            body.setText(subject + " body");
            parts.addBodyPart(body);
            if (subject.equals("With file")) {
                MimeBodyPart file = new MimeBodyPart();
                file.setText("report text");
                file.setFileName("report.txt");
                parts.addBodyPart(file);
            }
            mail.setContent(parts);
            greenMail.getUserManager().getUserByEmail(USER).deliver(mail);
        }
    }

    static MailData account(String mailType) {
        MailData account = new MailData();
        account.setMailType(mailType);
        account.setMail(USER);
        account.setPassword(PASSWORD);
        account.setMailName("Ann");
        account.setAcceptServ("127.0.0.1");
        account.setAcceptPort(mailType.equals("pop3") ? "110" : String.valueOf(greenMail.getImaps().getPort()));
        account.setSendServ("127.0.0.1");
        account.setSendPort(String.valueOf(greenMail.getSmtps().getPort()));
        return account;
    }

    static MailFolder inbox() throws Exception {
        return greenMail.getManagers().getImapHostManager().getInbox(greenMail.getUserManager().getUserByEmail(USER));
    }

    static String uid(int index) throws Exception {
        return String.valueOf(inbox().getMessageUids()[index]);
    }

    /** The client connections still open on the POP3S and IMAPS servers, once closing ones have had 5 s to go. */
    static int openConnections() throws Exception {
        Field handlers = AbstractServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        int open = 0;
        for (int wait = 0; wait < 50; wait++, Thread.sleep(100)) {
            open = ((List<?>) handlers.get(greenMail.getPop3s())).size() + ((List<?>) handlers.get(greenMail.getImaps())).size();
            if (open == 0) break;
        }
        return open;
    }

    /** Starts the thread, waits for it and returns what it posted to the caller's Handler. */
    Message run(Thread thread) throws Exception {
        posted.clear();
        thread.start();
        thread.join(30000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void verifyAcceptsTheAccountAndRefusesAWrongPassword() throws Exception {
        assertEquals(1001, run(new AuthVerifyThread(handler, "127.0.0.1", USER, PASSWORD)).what);
        assertEquals(1002, run(new AuthVerifyThread(handler, "127.0.0.1", USER, "wrong")).what);
    }

    @Test
    public void receiveStoresBothMailsOverImapAndOverPop3() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String mailType : new String[] {"imap", "pop3"}) { // the openId is the mail type here
            ReceiveThread receive = new ReceiveThread(handler, mailType, resolver, 1, "0", account(mailType));
            assertEquals(0, run(receive).what);
            assertEquals(2, receive.getLoadNum());
            Map<String, HashMap<String, String>> stored = new HashMap<String, HashMap<String, String>>();
            for (HashMap<String, String> mail : DBWrightAndReadUtils.queryMailList(resolver, mailType, 0, USER)) {
                stored.put(mail.get("subject"), mail);
            }
            assertEquals(2, stored.size());
            assertEquals("Bob", stored.get("Plain").get("fromName"));
            assertEquals("true", stored.get("Plain").get("isNew"));
            assertEquals("false", stored.get("Plain").get("hasAttchment"));
            assertEquals(uid(1), stored.get("With file").get("messageUid"));
            assertEquals(Constant_Mgr.GETMIP_ROOT_DIR() + mailType + "/files/report.txt",
                    stored.get("With file").get("attchMentPath"));
            assertEquals(Arrays.asList("bob@localhost", "Ann <" + USER + ">"),
                    DBWrightAndReadUtils.getMailAddressList(resolver, mailType, USER));
        }
    }

    @Test
    public void loadContentFetchesTheBodyOverImapAndOverPop3() throws Exception {
        for (String mailType : new String[] {"imap", "pop3"}) {
            LoadContentThread load = new LoadContentThread(uid(0), handler, account(mailType));
            assertEquals(0, run(load).what);
            assertEquals("Plain body", load.getMailContent());
            assertEquals(0, openConnections());
        }
    }

    @Test
    public void downAttchSavesTheAttachmentToAFileOverImap() throws Exception {
        File saved = new File(Constant_Mgr.GETMIP_ROOT_DIR() + "u1/files/report.txt");
        saved.delete();
        Vector<Integer> chosen = new Vector<Integer>();
        chosen.add(0);
        Message done = run(new DownAttchThread(chosen, handler, "u1", new String[] {saved.getPath()}, account("imap"), uid(1)));
        assertEquals(0, done.what);
        assertEquals(1, done.arg1);
        assertEquals("report text", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals(0, openConnections());
    }

    @Test
    public void setFlagDeletesTheMailOnTheServerOverPop3AndSkipsAGoneOneOverImap() throws Exception {
        Vector<String> uids = new Vector<String>();
        String gone = uid(0);
        uids.add(gone);
        assertEquals(3, run(new EmailSetFlagForImap(handler, account("pop3"), uids)).what);
        assertEquals(1, inbox().getMessages().size());
        assertEquals("With file", inbox().getMessages().get(0).getMimeMessage().getSubject());
        uids.add(gone); // already deleted on the server
        assertEquals(3, run(new EmailSetFlagForImap(handler, account("imap"), uids)).what);
    }

    @Test
    public void sendMailDeliversTheMailWithItsFileOverSmtps() throws Exception {
        File note = new File(System.getProperty("java.io.tmpdir"), "note.txt");
        Files.write(note.toPath(), "note text".getBytes("UTF-8"));
        Vector<String> files = new Vector<String>();
        files.add(note.getPath());
        assertEquals(0, run(new SendMailThread(handler, account("imap"), InternetAddress.parse("bob@localhost"),
                null, files, "Hello", "<p>hi</p>")).what);
        MimeMessage sent = greenMail.getReceivedMessagesForDomain("bob@localhost")[0];
        assertEquals("Hello", sent.getSubject());
        assertEquals("note.txt", ((Multipart) sent.getContent()).getBodyPart(1).getFileName());
        assertNull(System.getProperty("mail.smtp.socketFactory.class")); // the JVM-wide settings stay as they were
    }
}
