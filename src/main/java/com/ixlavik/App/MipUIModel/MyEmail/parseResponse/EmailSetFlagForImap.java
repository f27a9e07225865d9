/*
 * Deletes a set of mail messages, named by UID strings, from the inbox of the MailData account on
 * a background thread. It connects over IMAP or POP3 and marks each matching message with the
 * DELETED flag. It then closes the folder with expunge, so the flagged messages are removed. It
 * reports to the Handler with what 3 on success, or 4 when no message array was fetched or a
 * messaging error occurred. getMailCount and getMessage expose the array fetched by run, so they
 * return data only after run has reached that point.
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import android.os.Handler;
import android.util.Log;

import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.pop3.POP3Folder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

public class EmailSetFlagForImap extends Thread {
	
	Store store;
    Folder folder;
    IMAPStore mapStore;
    IMAPFolder mapfolder;
    private Message[] message;
    private android.os.Message msg;
    private final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
    private Handler sHandler;
    private MailData mailData;
    private ArrayList<HashMap<String, String>> list;
    /**
     * This is the caller's own vector. The POP3 path removes each matched UID from it, so the
     * caller sees it shrink.
     */
    Vector<String> messageUid;
    
    public EmailSetFlagForImap(Handler mhandler,MailData mail,Vector<String> msgUid){
    	this.sHandler = mhandler;
    	this.mailData = mail;
    	this.messageUid = msgUid;
    	msg = new android.os.Message();
    	list = new ArrayList<HashMap<String, String>>();
    }
 
    public ArrayList<HashMap<String, String>> getList() {
		return list;
	}
	public ArrayList<HashMap<String, String>> getMailList() {
		return list;
	}
	/**
	 * Returns 0 before run has fetched messages, or when nothing was fetched.
	 */
	public int getMailCount() {
		int mailCount=0;
		if(message!=null){
			mailCount=message.length;
		}
		return mailCount;
	}
	
	public Message[] getMessage() {
		return message;
	}

		public void run() {
		try {
			if(mailData.getMailType().equals("imap")){
				// Writes into the process-wide system properties, so these settings outlive this
				// thread.
				Properties props = System.getProperties();
				props.setProperty("mail.imap.socketFactory.class ", SSL_FACTORY);
				props.setProperty("mail.imap.socketFactory.port ", mailData.getAcceptPort());
				props.setProperty("mail..socketFactory.fallback ", " false ");
				props.setProperty("mail.store.protool", mailData.getMailType());
				props.setProperty("mail.imap.host", mailData.getAcceptServ());
				props.setProperty("mail.imap.port", mailData.getAcceptPort());
				props.setProperty("mail.imap.auth", "true");
				props.setProperty("mail.imap.auth.login.disable","true");
				Session session = Session.getInstance(props, new Authenticator() {
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());
					}
				});
				session.setDebug(true);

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
			
			// message stays null only when the mail type is neither imap nor pop3, which reports
			// what 4; an empty inbox still ends in what 3.
			if(message != null){
			
			if(mailData.getMailType().equals("imap")){
				for(int i=0;i<messageUid.size();i++){
					// getMessageByUID returns null for a UID not present in the folder, and such
					// entries are skipped.
					Message deleted = mapfolder.getMessageByUID(Long.parseLong(messageUid.get(i)));
					if(deleted != null){
						deleted.setFlag(Flags.Flag.DELETED, true);
					}
				}
			
			}else{
				// forNum is the last index, and message[forNum-i] walks from newest to oldest:
				// with 3 messages, i = 0, 1, 2 visits indices 2, 1, 0.
				int forNum = getMailCount()-1;
				for( int i = 0;i<=forNum;i++){
					String uid;
					if(folder != null){
					POP3Folder inbox = (POP3Folder)folder;
					 uid = inbox.getUID((MimeMessage)message[forNum-i]);
					 
					}else{
						uid = mapfolder.getUID((MimeMessage)message[forNum-i])+"";
					}
					Log.i("================uid=============", uid);
					// Each message UID is compared with the requested UIDs. On a match the message
					// is flagged and that UID removed, and once none remain the inner loop ends
					// early.
					for(int j=0;j<messageUid.size();j++){
						if(uid.equals(messageUid.get(j))){
							message[forNum-i].setFlag(Flags.Flag.DELETED, true);
							messageUid.remove(uid);
						}
						if(messageUid.isEmpty()){
							break;
						}
					}
					
				}
			}
				msg.what = 3;
				sHandler.sendMessage(msg);
			}else{
				msg.what = 4;
				sHandler.sendMessage(msg);
			}
			
			// close(true) expunges, which is the step that actually removes the flagged messages.
			// These closes run only when nothing above threw.
			if(folder != null){
			folder.close(true);
			}
			if(this.store != null){
			this.store.close();
			}
			if(mapfolder != null){
			mapfolder.close(true);
			}
			if(mapStore != null){
			mapStore.close();
			}
		} catch (NoSuchProviderException e1) {
			msg.what = 4;
			sHandler.sendMessage(msg);
			e1.printStackTrace();
		} catch (MessagingException e1) {
			msg.what = 4;
			sHandler.sendMessage(msg);
			e1.printStackTrace();
		}
		}

}
