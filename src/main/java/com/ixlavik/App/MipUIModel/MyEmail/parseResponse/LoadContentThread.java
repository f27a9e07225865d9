/*
 * Fetches the body of one mail message on a background thread, marks it read, and tells a Handler
 * when it is ready. run logs into the MailData account over IMAP or POP3, opens INBOX and finds
 * the message whose UID equals msgID. It stores ReciveMail's content in mailContent and sets the
 * SEEN flag. The caller reads getMailContent after receiving what 0 with arg1 0. What 111 means no
 * POP3 message matched, and what 1 covers an empty inbox, an unknown mail type or any exception.
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import android.os.Handler;

import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.pop3.POP3Folder;

import java.util.Properties;
import java.util.Vector;

import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

public class LoadContentThread extends Thread{
	
	private Store store;
	private Folder folder;
	private IMAPStore mapStore;
	private IMAPFolder mapfolder;
	private Message[] message;
	private String messageUid;
	private final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
	private String msgID;
	/**
	 * Null until run finds the message; it is written on the worker thread before the what 0 reply
	 * is sent.
	 */
	private String mailContent;
	private Handler sHandler;
	private MailData mailData;
	private Vector<Integer> attNum = null;
	
	public String getMailContent() {
		return mailContent;
	}
	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}
	public LoadContentThread(String msgID,Handler sHandler,MailData mailData) {
		this.msgID = msgID;
		this.sHandler = sHandler;
		this.mailData = mailData;
	}
	
	@Override
	public void run() {
		
		android.os.Message msgg = new android.os.Message();
		try {
			if(mailData.getMailType().equals("imap")){
				// System.getProperties is the process-wide instance, so these keys persist for
				// later sessions in the process.
				Properties props = System.getProperties();
				props.setProperty("mail.imap.socketFactory.class ", SSL_FACTORY);
				props.setProperty("mail.imap.socketFactory.port ", mailData.getAcceptPort());
				props.setProperty("mail..socketFactory.fallback ", " false ");
				props.setProperty("mail.store.protocol", mailData.getMailType());
				props.setProperty("mail.imap.host", mailData.getAcceptServ());
				props.setProperty("mail.imap.port", mailData.getAcceptPort());
				props.setProperty("mail.imap.auth", "true");
				props.setProperty("mail.imap.auth.login.disable","true");
				Session session = Session.getInstance(props, new Authenticator() {
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());
					}
				});

				mapStore = (IMAPStore)session.getStore("imaps");
				mapStore.connect(mailData.getAcceptServ(), mailData.getMail(), mailData.getPassword());
				mapfolder = (IMAPFolder)mapStore.getFolder("INBOX");
				if(!mapfolder.isOpen()){
					mapfolder.open(Folder.READ_WRITE);
				}
				message = mapfolder.getMessages();
				
			}else if(mailData.getMailType().equals("pop3")){
				Properties props = new Properties();	
				props.setProperty("mail.pop3.socketFactory.class",SSL_FACTORY);
				props.setProperty("mail.pop3.socketFactory.fallback", "false");
				props.setProperty("mail.pop3.socketFactory.port", mailData.getAcceptPort());
				Authenticator auth = new Authenticator(){
					protected PasswordAuthentication getPasswordAuthentication(){
						return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());	
					}
				};
				Session session = Session.getInstance(props, auth);
				
				store = session.getStore("pop3");
				store.connect(mailData.getAcceptServ(), mailData.getMail(), mailData.getPassword());
				folder = store.getFolder("INBOX");
				if(!folder.isOpen()){
					folder.open(Folder.READ_WRITE);
				}
				message = folder.getMessages();
			}
			
			// On the IMAP path the array serves only as a non-empty check, since the message is
			// fetched by UID instead.
			if(message != null && message.length > 0){
			if(mailData.getMailType().equals("imap")){
				// msgID must parse as a long; a parse failure is caught below and answered with
				// what 1.
				ReciveMail receivemail = new ReciveMail((MimeMessage)mapfolder.getMessageByUID(Long.parseLong(msgID)));
				mailContent = receivemail.getMailContent();
				// The second UID lookup fetches the same message again, so SEEN is set only after
				// its content was read.
				mapfolder.getMessageByUID(Long.parseLong(msgID)).setFlag(Flags.Flag.SEEN, true);
				msgg.what = 0;
				msgg.arg1 = 0;
				sHandler.sendMessage(msgg);
			}else{
				// Walks from the last message down to the first, comparing each POP3 UID with
				// msgID. A ReciveMail is built for every message visited, including ones that
				// don't match.
				for(int i=message.length-1; i>-1; i--){
					ReciveMail receivemail = new ReciveMail((MimeMessage)message[i]);
					POP3Folder inbox = (POP3Folder)folder;
					messageUid = inbox.getUID((MimeMessage)message[i]);
					if(msgID.equals(messageUid)){
						// The two prints bracket getMailContent to log how long reading the body
						// takes, in milliseconds since the epoch.
						System.out.println("=======time======start=========="+System.currentTimeMillis());
						mailContent = receivemail.getMailContent();
						System.out.println("=======time====end=========="+System.currentTimeMillis());
						message[i].setFlag(Flags.Flag.SEEN, true);
						msgg.what = 0;
						msgg.arg1 = 0;
						sHandler.sendMessage(msgg);
						break;
					}else if(i == 0){
						msgg.what = 111;
						sHandler.sendMessage(msgg);
					}
				}
			}
				
			}else{
				msgg.what = 1;
				sHandler.sendMessage(msgg);
			}
		} catch (Exception e) {
			msgg.what = 1;
			sHandler.sendMessage(msgg);
			e.printStackTrace();
		} finally {
			try {
				// Uses close(false) so nothing is expunged, and the null and isOpen checks skip
				// connections that were never made.
				if(folder != null && folder.isOpen()){
					folder.close(false);
				}
				if(store != null){
					store.close();
				}
				if(mapfolder != null && mapfolder.isOpen()){
					mapfolder.close(false);
				}
				if(mapStore != null){
					mapStore.close();
				}
			} catch (MessagingException e) {
				e.printStackTrace();
			}
		}
	}

}
