/*
 * Wraps one JavaMail MimeMessage and reads its headers, body and attachments into Strings. Header
 * getters turn missing values into "". The body is gathered by a recursive walk into the shared
 * bodyText buffer. Attachments are found by a second walk, findAttchs, which isContainAttch,
 * setSaveAttchPath and saveAttchMent all share. Attachment files go under
 * Constant_Mgr.GETMIP_ROOT_DIR() plus openId and "/files/", so the paths from setSaveAttchPath
 * name real files only once saveAttchMent has written them.
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import com.ixlavik.App.MipConstant.Constant_Mgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * 收到的一封邮件：主题、发送日期、发件人、收件人、附件、正文、是否未读，以及附件的保存
 */
public class ReciveMail {
	private MimeMessage mimeMessage;
	/**
	 * Shared by the recursive getMailContent walk and replaced at the start of each public call,
	 * so repeated calls do not accumulate text.
	 */
	private StringBuffer bodyText = new StringBuffer();
	/**
	 * 附件保存路径，多个以","分隔
	 */
	private String saveAttchPath = "";
	private final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public ReciveMail(MimeMessage mimeMessage) {
		this.mimeMessage = mimeMessage;
	}

	/**
	 * 邮件主题
	 */
	public String getSubject() throws MessagingException {
		String subject = mimeMessage.getSubject();
		return subject == null ? "" : subject;
	}

	/**
	 * 发送日期 (yyyy-MM-dd HH:mm:ss，按文本排序即按时间排序)
	 */
	public String getHeadReceiveDate() throws MessagingException {
		Date sentDate = mimeMessage.getSentDate();
		// SimpleDateFormat formats in the device's default time zone, so one message can show
		// different times on devices set to different zones.
		return sentDate == null ? "" : new SimpleDateFormat(DATE_FORMAT).format(sentDate);
	}

	/**
	 * 发件人地址
	 */
	public String getFromAddress() throws MessagingException {
		InternetAddress from = getFrom();
		return from == null ? "" : from.getAddress();
	}

	/**
	 * 发件人名称，没有名称时为地址
	 */
	public String getFromName() throws MessagingException {
		InternetAddress from = getFrom();
		if (from == null) {
			return "";
		}
		// A sender with no display name shows its bare address instead of an empty name.
		return from.getPersonal() == null ? from.getAddress() : from.getPersonal();
	}

	private InternetAddress getFrom() throws MessagingException {
		Address[] from = mimeMessage.getFrom();
		// Only the first of several From addresses is read; an absent or empty header gives null,
		// which both callers turn into "".
		return from == null || from.length == 0 ? null : (InternetAddress) from[0];
	}

	/**
	 * 收件人("to")、抄送("cc")或密送("bcc")地址，以","分隔，每项为"名称 <地址>"或"地址"
	 */
	public String getMailAddress(String type) throws MessagingException {
		// Any other type, null included, falls back to TO; the checks ignore case, so "CC" also
		// selects CC.
		Message.RecipientType recipientType = Message.RecipientType.TO;
		if ("cc".equalsIgnoreCase(type)) {
			recipientType = Message.RecipientType.CC;
		} else if ("bcc".equalsIgnoreCase(type)) {
			recipientType = Message.RecipientType.BCC;
		}
		Address[] addresses = mimeMessage.getRecipients(recipientType);
		StringBuffer mailAddr = new StringBuffer();
		// getRecipients returns null when the header is absent, which the loop guard turns into
		// "".
		for (int i = 0; addresses != null && i < addresses.length; i++) {
			InternetAddress address = (InternetAddress) addresses[i];
			if (mailAddr.length() > 0) {
				mailAddr.append(",");
			}
			if (address.getPersonal() == null) {
				mailAddr.append(address.getAddress());
			} else {
				// For example, one named recipient then one unnamed give "Name <addr1>,addr2".
				mailAddr.append(address.getPersonal() + " <" + address.getAddress() + ">");
			}
		}
		return mailAddr.toString();
	}

	/**
	 * 是否未读
	 */
	public boolean isNew() throws MessagingException {
		// Unread means the SEEN flag is absent from the message's flags.
		return !mimeMessage.getFlags().contains(Flags.Flag.SEEN);
	}

	/**
	 * 是否含附件
	 */
	public boolean isContainAttch(Part part) throws MessagingException, IOException {
		List<Part> attchs = new ArrayList<Part>();
		findAttchs(part, attchs);
		// Any named non-multipart part counts, including a body part that carries a file name.
		return !attchs.isEmpty();
	}

	/**
	 * 算出每个附件的保存路径 (用户目录下的 files/附件名)，不写文件；下载时由 saveAttchMent 保存
	 */
	public void setSaveAttchPath(Part part, String openId) throws MessagingException, IOException {
		List<Part> attchs = new ArrayList<Part>();
		findAttchs(part, attchs);
		StringBuffer paths = new StringBuffer();
		for (int i = 0; i < attchs.size(); i++) {
			if (paths.length() > 0) {
				paths.append(",");
			}
			// The name is MIME-decoded, the same form saveAttchMent compares against; openId u1
			// and attachment a.pdf give GETMIP_ROOT_DIR() + "u1/files/a.pdf".
			paths.append(getAttchDir(openId) + MimeUtility.decodeText(attchs.get(i).getFileName()));
		}
		// Replaces any earlier list; a message with no attachments leaves "".
		saveAttchPath = paths.toString();
	}

	public String getSaveAttchPath() {
		return saveAttchPath;
	}

	/**
	 * 邮件正文 (文本或html，不含附件)
	 */
	public String getMailContent() throws MessagingException, IOException {
		bodyText = new StringBuffer();
		getMailContent(mimeMessage);
		return bodyText.toString();
	}

	private void getMailContent(Part part) throws MessagingException, IOException {
		// Parts with a file name are attachments and are skipped, keeping attachment text out of
		// the body.
		if (part.getFileName() != null) {
			return;
		}
		if (part.isMimeType("text/*")) {
			bodyText.append((String) part.getContent());
		} else if (part.isMimeType("multipart/alternative")) {
			// 同一内容的几种形式，最后一种最完整 (通常为html)
			Multipart multipart = (Multipart) part.getContent();
			getMailContent(multipart.getBodyPart(multipart.getCount() - 1));
		} else if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			// Every part of a mixed or related multipart is walked in order and appended.
			for (int i = 0; i < multipart.getCount(); i++) {
				getMailContent(multipart.getBodyPart(i));
			}
		} else if (part.isMimeType("message/rfc822")) {
			// An embedded message is read into this same body.
			getMailContent((Part) part.getContent());
		}
	}

	/**
	 * 把名为 fileName 的附件保存到用户目录下的 files/fileName
	 */
	public void saveAttchMent(Part part, String openId, String fileName) throws MessagingException, IOException {
		List<Part> attchs = new ArrayList<Part>();
		findAttchs(part, attchs);
		for (int i = 0; i < attchs.size(); i++) {
			// Compares decoded names, so a file name taken from the setSaveAttchPath list matches
			// here; every attachment with that name is written, a later one overwriting the
			// earlier.
			if (fileName.equals(MimeUtility.decodeText(attchs.get(i).getFileName()))) {
				File dir = new File(getAttchDir(openId));
				if (!dir.exists()) {
					// mkdirs also creates missing parent folders, such as the openId folder.
					dir.mkdirs();
				}
				InputStream in = attchs.get(i).getInputStream();
				OutputStream out = new FileOutputStream(new File(dir, fileName));
				byte[] buf = new byte[4096];
				int len;
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				out.close();
				in.close();
			}
		}
	}

	private String getAttchDir(String openId) {
		// GETMIP_ROOT_DIR already ends with "/", so openId follows it directly.
		return Constant_Mgr.GETMIP_ROOT_DIR() + openId + "/files/";
	}

	/**
	 * 附件：带文件名的非 multipart 部分
	 */
	private void findAttchs(Part part, List<Part> attchs) throws MessagingException, IOException {
		// A multipart is only descended into and never collected, even when it carries a file
		// name.
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				findAttchs(multipart.getBodyPart(i), attchs);
			}
		} else if (part.getFileName() != null) {
			attchs.add(part);
		}
	}
}
