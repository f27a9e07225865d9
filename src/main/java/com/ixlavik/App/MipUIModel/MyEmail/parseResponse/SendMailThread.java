/*
 * Builds and sends one MIME message over SMTP on a background thread, then posts a Handler message
 * whose what value reports the outcome. The constructor takes the recipients, subject, HTML body
 * and a Vector of attachment file paths. run() picks the SMTP settings by the account's mail type,
 * assembles a multipart body with one part per file, connects with the account's credentials and
 * sends to all recipients. getFilePath() returns the comma-joined attachment paths collected
 * during run().
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import android.os.Handler;
import android.os.Message;

import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.ixlavik.core.Tools.LogManger.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * 发邮件线程
 */
public class SendMailThread extends Thread {
	private Handler sHandler;
	private MailData mailData;
	private InternetAddress[] toAddress;
    private InternetAddress[] ccAddress;
    private String subject;
    private String content;
    private String filePath ="";
    /**
     * Attachment paths joined during run(), each with a leading comma; for files /a.jpg and /b.pdf
     * it becomes ",/a.jpg,/b.pdf".
     */
    private String filePaths = "";
    private int num;
    private Vector file = new Vector();
    private final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";  
    /**
     * files is kept by reference, so run() empties the caller's own Vector after attaching.
     */
    public SendMailThread(Handler mhandler,MailData mail,InternetAddress[] toAddr,InternetAddress[] ccAddr,Vector files,String sub,String content) {
		sHandler = mhandler;
		mailData =mail;
		toAddress = toAddr;
		ccAddress = ccAddr;
		subject = sub;
		this.content = content;
		file = files;
	}
    public int getFileNum() {
		return num;
	}
    public String getFilePath(){
    	return filePaths;
    }
	@Override
	public void run() {
		super.run();
		
		// System properties act only as defaults, so the SMTP settings below override them without
		// changing the global properties.
		Properties props = new Properties(System.getProperties());
		// POP3 accounts use plain authenticated SMTP, while IMAP accounts use an SSL socket
		// factory on the send port with STARTTLS enabled.
		if (mailData.getMailType().equals("pop3")) {
			props.put("mail.smtp.host", mailData.getSendServ());
			props.put("mail.smtp.port", mailData.getSendPort());
			props.put("mail.smtp.auth", "true");
		} else if (mailData.getMailType().equals("imap")) {
			props.setProperty("mail.smtp.host", mailData.getSendServ());
			props.setProperty("mail.store.protocol", mailData.getMailType());
			props.setProperty("mail.smtp.socketFactory.class",SSL_FACTORY);
			props.setProperty("mail.smtp.socketFactory.fallback", "false");
			props.setProperty("mail.smtp.port", mailData.getSendPort());
			props.setProperty("mail.smtp.socketFactory.port", mailData.getSendPort());
			props.setProperty("mail.smtp.auth", "true");
			props.setProperty("mail.smtp.starttls.enable", "true");
		}
		// 3.创建一个可以与发送邮件的服务器认证的对象
		Session session = Session.getInstance(props,new javax.mail.Authenticator() {
							protected PasswordAuthentication getPasswordAuthentication() {
								return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());
							}
						});
		// 2.创建一个邮件对象
		MimeMessage message = new MimeMessage(session);
		Message msg = new Message();
		try {
			// 2.1 添加发件人
			Address fromAddress = new InternetAddress(mailData.getMail());
			message.setFrom(fromAddress);
			// 2.2添加收件人
			message.setRecipients(javax.mail.Message.RecipientType.TO, toAddress);
			// 2.3添加抄送人
			message.setRecipients(javax.mail.Message.RecipientType.CC, ccAddress);
			// 2.4邮件主题
			if(subject.equals("")){
				// An empty subject is replaced with a fixed placeholder; a null subject would
				// throw here.
				message.setSubject("无主题");
			}else{
				message.setSubject(subject);
			}
			// 2.5邮件正文+附件
			// 创建一个混合的multipart对象
			Multipart multipart = new MimeMultipart();
			MimeBodyPart bodyPart = new MimeBodyPart();
			// The body is sent as HTML in gb2312, the same charset used for attachment file names.
			bodyPart.setContent(content, "text/html;charset=gb2312");
			multipart.addBodyPart(bodyPart);
			// 2.6添加附件
			if (!file.isEmpty()) {
				Enumeration fileEnum = file.elements();
				while (fileEnum.hasMoreElements()) {
					MimeBodyPart filePart = new MimeBodyPart();
					filePath = fileEnum.nextElement().toString();
					filePaths +=","+filePath; 
					FileDataSource fds = new FileDataSource(filePath);
					// 将数据源封装到一个数据处理器里面，就是一个类
					DataHandler dh = new DataHandler(fds);
					// 将这个类赋给自己的MimeBodyPart对象
					filePart.setDataHandler(dh);
					// 文件名按gb2312编码
					filePart.setFileName(MimeUtility.encodeText(fds.getName(),"gb2312",null));
					// Each path becomes its own body part backed by a FileDataSource, so the file
					// is read when the message is written out.
					multipart.addBodyPart(filePart);
					LogUtil.i("附件filePath------------------------", filePaths);
				}
				// Clears the shared Vector so the same paths are not attached again by a later
				// send.
				file.removeAllElements();
			}
			
			message.setContent(multipart);
			// 2.2保存邮件
			message.saveChanges();
			// 4.通过session得到transport对象
			Transport transport = session.getTransport("smtp");
			// 5.使用smtp认证用户名和密码链接到邮件服务器
			transport.connect(mailData.getSendServ(),mailData.getMail(),mailData.getPassword());
			// 6.发邮件
			try {
				transport.sendMessage(message, message.getAllRecipients());
			} finally {
				// The transport is closed even when sending fails, and the MessagingException
				// still reaches the outer handler.
				transport.close();
			}
			// Result codes: 0 sent, 1 bad address, 2 no SMTP provider, 3 messaging or
			// number-format error, 4 name encoding error.
			msg.what = 0;// 成功
		} catch (AddressException e) {
			e.printStackTrace();
			msg.what = 1;// 失败
		} catch (NoSuchProviderException e) {
			msg.what = 2;// 失败
			e.printStackTrace();
		} catch (MessagingException e) {
			msg.what = 3;// 失败
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			msg.what = 4;// 失败
			e.printStackTrace();
		} catch(NumberFormatException e){
			msg.what = 3;// 失败
			e.printStackTrace();
		}
		// Sent once after any caught outcome; other runtime exceptions end the thread without
		// notifying the Handler.
		sHandler.sendMessage(msg);
	}
}
