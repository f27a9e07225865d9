/*
 * Fetches an account's inbox over IMAP or POP3 on a background thread, turns messages that are not
 * yet stored into string maps, saves them through DBWrightAndReadUtils and reports the outcome to
 * a Handler. The constructor sets the batch limit from the refreshNum mail setting. run()
 * connects, walks the messages from newest to oldest and writes the collected list in one batch.
 * getMessageMap() builds each map while filling shared per-message fields. Callers read getList(),
 * getMailCount() or getLoadNum() after the Handler receives what 0 (inbox read) or 1 (failure).
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import android.content.ContentResolver;
import android.os.Handler;

import com.ixlavik.App.MipController.DBWrightAndReadUtils;
import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.LogManger.LogUtil;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.pop3.POP3Folder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMessage;

/**
 * 收邮件线程
 */
public class ReceiveThread extends Thread{
	/**
	 * Receives the single result message built in msg; it is sent exactly once on every path
	 * through run() that ends normally or in a caught exception.
	 */
	private Handler sHandler;
	private String openId;
	private String uid;
	private MailData mailData;
    private Message[] message;
	Folder folder;
	Store store;
	IMAPStore mapStore;
	android.os.Message msg;
	IMAPFolder mapfolder;
	IMAPFolder sendMapfolder;
	IMAPFolder allMapfolder;
	
	private ArrayList<HashMap<String,String>> list;
	/**
	 * Per-message scratch values shared between run() and getMessageMap(); run() must set
	 * MessageUid before calling getMessageMap(), which copies it into the map.
	 */
	String MessageUid,Subject,SendDate,FromAddr,FromName,To,Content,HasAttchment;
	
	/**
	 * Upper bound on how many maps one run adds; it stays 20 when the refreshNum setting is empty.
	 */
	private int nCount = 20;
	private int forNum;
	private final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";

	private ContentResolver resolver;
	/**
	 * Mode taken from the constructor's count: 0 or less only reads the inbox, 1 loads until the
	 * first stored message, and other positive values skip stored messages and keep going.
	 */
	private int mLastPosition;
	private String refreshNum;
	/**
	 *  邮件加载个数统计变量
	 */
	private int loadNum = 0;
    public ReceiveThread(Handler mhandler,String mOpenId,ContentResolver mResolver,
			int count,String latestUid,MailData mail) {
		sHandler = mhandler;
		mLastPosition = count;
		openId = mOpenId; 
		resolver =mResolver;
		uid = latestUid;
		mailData =mail;
		msg = new android.os.Message();
		list = new ArrayList<HashMap<String,String>>();
		
		refreshNum = GlobalState.getInstance().getMailSetMap().get("refreshNum");
		// "全部" maps to a cap of 1000; any other non-numeric value makes parseInt throw from the
		// constructor, outside run()'s handlers.
		if(null!=refreshNum && !"".equals(refreshNum)){
			if(!"全部".equals(refreshNum))
				 nCount = Integer.parseInt(refreshNum);
			else nCount = 1000; 
		}
	}
    
    public ArrayList<HashMap<String, String>> getList(){
    	return list;
    }

	public ArrayList<HashMap<String, String>> getMailList() {
		return list;
	}
    
    /**
     * Total number of messages in the inbox, not the number loaded in this run.
     */
    public int getMailCount(){
    	int count = 0;
    	if(message != null){
    		count = message.length;
    	}
    	return count;
    }
	
	public Message[] getMessage(){
		return message;
	}

	@Override
	public void run() {
		try {
			// IMAP uses an "imaps" store with an explicit connect; POP3 uses a "pop3" store with
			// an SSL socket factory and no fallback.
			if(mailData.getMailType().equals("imap")){
				Properties props = System.getProperties();
		        props.setProperty("mail.imap.socketFactory.class " , "javax.net.ssl.SSLSocketFactory");
		        props.setProperty("mail.imap.socketFactory.port " , mailData.getAcceptPort());
		        props.setProperty("mail..socketFactory.fallback "," false ");
		        
		        props.setProperty("mail.store.protocol", mailData.getMailType());
		        props.setProperty("mail.imap.host", mailData.getAcceptServ());
		        props.setProperty("mail.imap.port", mailData.getAcceptPort());
		        props.setProperty("mail.imap.auth", "true");
		        props.setProperty("mail.imap.auth.login.disable", "true");

		        Session session = Session.getInstance(props,
		                new javax.mail.Authenticator() {
		                    protected PasswordAuthentication getPasswordAuthentication() {
		                        return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());
		                    }
		                });
		        mapStore = (IMAPStore) session.getStore("imaps");
		        mapStore.connect(mailData.getAcceptServ(),mailData.getMail(), mailData.getPassword());
		        
		        mapfolder = (IMAPFolder) mapStore.getFolder("INBOX");
		        if (!mapfolder.isOpen()) {
		        	mapfolder.open(Folder.READ_WRITE);
		        }
		        message = mapfolder.getMessages();
			}else if(mailData.getMailType().equals("pop3")){
				Properties props = new Properties();
	            props.setProperty("mail.pop3.socketFactory.class" , SSL_FACTORY);  
	            props.setProperty("mail.pop3.socketFactory.fallback","false");  
	            props.setProperty("mail.pop3.socketFactory.port" , mailData.getAcceptPort());  
	            
				Session session = Session.getInstance(props, new Authenticator() {
			        protected PasswordAuthentication getPasswordAuthentication() {
			            return new PasswordAuthentication(mailData.getMail(),mailData.getPassword());
			        }
			    });
				store = session.getStore("pop3");
				store.connect(mailData.getAcceptServ(), mailData.getMail(),mailData.getPassword());
				folder = store.getFolder("INBOX");
				if (!folder.isOpen()) {
					folder.open(Folder.READ_WRITE);
				}
				
				// If the POP3 folder did not open, message stays null, so the Handler later gets
				// what 1.
				if(folder.isOpen()){
					message = folder.getMessages();
				}
			}
			
			// With mLastPosition at 0 or less, or no messages, nothing is written to the database
			// but the Handler still gets what 0 when message is set.
			if(mLastPosition>0 && null !=message){
				for (int i = 0; i < message.length; i++) {
					// Each message's folder is reopened if needed, because ReciveMail reads
					// content from the live folder.
					if(!message[message.length -1 -i].getFolder().isOpen()){
						message[message.length-1-i].getFolder().open(Folder.READ_WRITE);
					}
					ReciveMail receivemail = new ReciveMail((MimeMessage) message[message.length-1-i]);
					
					// folder is only assigned in the POP3 branch, so it decides between the POP3
					// string UID and the IMAP numeric UID turned into a string.
					if(folder!=null){
						POP3Folder	inbox = (POP3Folder) folder;
						MessageUid = inbox.getUID((MimeMessage) message[message.length-1-i]);
					}else{
						MessageUid = mapfolder.getUID((MimeMessage) message[message.length-1-i])+"";
						
					}
					// Checked before the database lookup; with nCount 20, the iteration after the
					// 20th map is added breaks without querying.
					if (loadNum == nCount ) {
						break;
					}
					boolean isExit = DBWrightAndReadUtils.isMailExit(resolver, openId,mailData.getMail(), MessageUid);
					// In mode 1 the walk stops at the newest message already stored, so only newer
					// mail is loaded.
					if(mLastPosition==1 && isExit){
						break;
					}
				
					if (mLastPosition == 1 || !isExit) {
						loadNum++;
						LogUtil.i("--------------new message-------------", "loadNum||" + loadNum);
						Part msgPart = message[message.length-1-i];
						HashMap<String, String> map = new HashMap<String, String>();
						try {
							map = getMessageMap(receivemail, msgPart);
						} catch (IOException e) {
							e.printStackTrace();
							// A message whose parts cannot be read is dropped and not counted
							// toward nCount.
							loadNum--;
							continue;
						}
						list.add(map);
					}
				}
				// Mail rows and their addresses are inserted in one batch only when at least one
				// map was collected.
				if(null != list && list.size() !=0){
						DBWrightAndReadUtils.insertMailList(resolver, openId, list, mailData.getMail());
						DBWrightAndReadUtils.insertMailAddress(resolver, openId, mailData.getMail(), list);
				}
				
			}
			if(null!=folder){
				// Passing true expunges messages flagged as deleted when the POP3 folder closes.
				folder.close(true);
			}
			
			if(null!=store){
				store.close();
			}
			
			if(null!=mapStore){
				mapStore.close();
			}
			
			if(message!=null){
				LogUtil.i("tag", "收件箱总数: "+message.length);
				msg.what = 0;
				sHandler.sendMessage(msg);
			}else{
				msg.what = 1;
				sHandler.sendMessage(msg);
			}
		} catch (AddressException e) {
			// Each checked mail failure reports what 1; read errors on single messages are handled
			// inside the loop instead.
			e.printStackTrace();
			msg.what = 1;// 失败
			sHandler.sendMessage(msg);
		} catch (NoSuchProviderException e) {
			msg.what = 1;// 失败
			sHandler.sendMessage(msg);
			e.printStackTrace();
		} catch (MessagingException e) {
			msg.what = 1;// 失败
			sHandler.sendMessage(msg);
			e.printStackTrace();
		} catch(NumberFormatException e){
			msg.what = 1;// 失败
			sHandler.sendMessage(msg);
			e.printStackTrace();
		}

	}
	
	public int getLoadNum() {
		return loadNum;
	}

	public void setLoadNum(int loadNum) {
		this.loadNum = loadNum;
	}
	
	/**
	 * Reads headers through ReciveMail, overwrites the shared fields and returns a map keyed by
	 * the database column names, with local flags set to their defaults.
	 */
	private HashMap<String, String> getMessageMap(ReciveMail receivemail, Part msgPart) throws MessagingException, IOException {
		HashMap<String, String> map = new HashMap<String, String>();
		Subject = receivemail.getSubject();
		SendDate = receivemail.getHeadReceiveDate();
		FromAddr = receivemail.getFromAddress();
		FromName = receivemail.getFromName();
		To = receivemail.getMailAddress("to");
		HasAttchment = receivemail.isContainAttch(msgPart) + "";
		
		map.put("mailName", mailData.getMailName()); 
		map.put("mail", mailData.getMail());
		map.put("messageUid", MessageUid);
		map.put("subject", Subject);
		map.put("sendDate", SendDate);
	
		map.put("fromAddr", FromAddr);
		map.put("fromName", FromName);
		map.put("to", To);
		map.put("isChecked", "false");//是否选中
		// POP3 mail is always marked new, while IMAP takes the read state from ReciveMail.isNew().
		if(mailData.getMailType().equals("pop3")){
			map.put("isNew", "true");//未读(true)/已读(false)
		}else{
			map.put("isNew", receivemail.isNew()+"");//未读(true)/已读(false)
		}
		map.put("isReply", "false");//已回复(true)/未回复（false）
		map.put("isForward", "false");//已转发(true)/未转发（false）
		map.put("delFlag", "false");//删除未同步(true/服务器已删除(false)
		map.put("sendFlag", "");//已发送(true)/未发送（false）
		
		map.put("hasAttchment", HasAttchment);
		
		// Attachments are saved under openId only when isContainAttch returned true, and the saved
		// path is stored even if saving threw.
		if (HasAttchment.equals("true")) {
			try {
				if (SendDate.contains("")) {
					receivemail.setSaveAttchPath(msgPart,openId);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			map.put("attchMentPath", receivemail.getSaveAttchPath());
		} 
		return map;
	}
}
