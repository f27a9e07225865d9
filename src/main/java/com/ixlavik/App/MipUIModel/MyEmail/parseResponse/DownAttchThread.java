/*
 * Downloads chosen attachments of one mail message on a background thread and reports to a
 * Handler. It logs into the MailData account over IMAP or POP3, opens INBOX and finds the message
 * by the given UID. It then passes each file name selected by postionVec to
 * ReciveMail.saveAttchMent together with the openId. Success sends what 0, arg1 1, and arg2 set to
 * the first chosen index; 111 means no POP3 message had that UID, and 2 covers an empty inbox or
 * any exception. The finally block closes whatever was opened.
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
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

public class DownAttchThread extends Thread {
	
	private Store store;
    private Folder folder;
    private IMAPStore mapStore;
    private IMAPFolder mapfolder;
    private Message[] message;
    private POP3Folder inbox;
    private Handler handler;
    private final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
    private String mOpenId;
    private String msgUid;
    private String[] attchPathArr;
    private MailData mailData;
    /**
     * Indices into attchPathArr of the attachments to save. The first one is echoed back in arg2,
     * so an empty vector makes get(0) throw, and the reply becomes what 2.
     */
    private Vector<Integer> postionVec;
    
    
    public DownAttchThread(Vector<Integer> postionVec,Handler mHandler,String openId,String[] attchPathArr,MailData mailData,String msgId){
    	
    	this.postionVec = postionVec;
    	this.handler = mHandler;
    	this.mOpenId = openId;
    	this.attchPathArr = attchPathArr;
    	this.mailData = mailData;
    	this.msgUid = msgId;
    }
	
	@Override
	public void run() {
		android.os.Message msgg = new android.os.Message();
		try {
			// A mail type other than imap or pop3 leaves message null, which falls through to the
			// what 2 reply.
			if(mailData.getMailType().equals("imap")){
				// These entries go into the process-wide system properties, so they remain set
				// after this thread ends.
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
				session.setDebug(true);

				// The store is requested as imaps whatever the protocol property says, and the
				// cast expects that provider to return an IMAPStore.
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
				// Kept as a POP3Folder because that type exposes getUID, which is used below to
				// match msgUid.
				inbox = (POP3Folder)folder;
				message = folder.getMessages();
			}
			
			// On the IMAP path the message array serves only as a non-empty check, since IMAP
			// looks the message up by UID directly.
			if(message != null && message.length > 0){
				
				if(mailData.getMailType().equals("imap")){
					// msgUid must parse as a long here; a NumberFormatException is caught below
					// and reported as what 2.
					ReciveMail receivemail = new ReciveMail((MimeMessage)mapfolder.getMessageByUID(Long.parseLong(msgUid)));
					for(int i=0;i<postionVec.size();i++){
					// The name is the text after the last '/', so "/sdcard/mail/a.pdf" gives
					// "a.pdf". A path with no '/' gives lastIndexOf -1, so the whole string is
					// used.
					receivemail.saveAttchMent(mapfolder.getMessageByUID(Long.parseLong(msgUid)),mOpenId,
								attchPathArr[postionVec.get(i)].substring(attchPathArr[postionVec.get(i)].lastIndexOf("/")+1, attchPathArr[postionVec.get(i)].length()));
					}
					msgg.what = 0;
					msgg.arg1 = 1;
					msgg.arg2 = postionVec.get(0);
					handler.sendMessage(msgg);
					
				}else{
					// Scans from the last message to the first and stops at the first UID match.
					for(int i=message.length-1; i>-1; i--){
						ReciveMail receivemail = new ReciveMail((MimeMessage)message[i]);
						String messageUid = inbox.getUID((MimeMessage)message[i]);
						if(msgUid.equals(messageUid)){
							for(int j=0;j<postionVec.size();j++){
								receivemail.saveAttchMent(message[i],mOpenId,
										attchPathArr[postionVec.get(j)].substring(attchPathArr[postionVec.get(j)].lastIndexOf("/")+1, attchPathArr[postionVec.get(j)].length()));
							}
							msgg.what = 0;
							msgg.arg1 = 1;
							msgg.arg2 = postionVec.get(0);
							handler.sendMessage(msgg);
							break;
						}else if(i == 0){
							msgg.what = 111;
							handler.sendMessage(msgg);
						}
					}
				}
				
			}else{
				msgg.what = 2;
				handler.sendMessage(msgg);
			}
		} catch (Exception e) {
			msgg.what = 2;
			handler.sendMessage(msgg);
			e.printStackTrace();
		} finally {
			try {
				// Folders are closed with false, so nothing is expunged, and the null and isOpen
				// checks skip connections never opened. These closes share one try, so a failing
				// close stops the ones after it.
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
