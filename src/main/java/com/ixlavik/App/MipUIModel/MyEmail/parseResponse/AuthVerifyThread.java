/*
 * Checks a POP3 mail account's credentials on a background thread by opening a store connection
 * and closing it straight away, then reports the result to the given Handler. The caller builds it
 * with the server host, address and password and calls start(). The outcome arrives as a Message
 * whose what is 1001 on success, 1002 when the server rejects the login, and 1003 for any other
 * messaging failure.
 */
package com.ixlavik.App.MipUIModel.MyEmail.parseResponse;

import android.os.Handler;
import android.os.Message;

import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;

public class AuthVerifyThread extends Thread{
	
	private Handler mHandler;
	private Message msg;
	private String acceptSer;
	private String userMail;
	private String passWord;
	
	public AuthVerifyThread(Handler mhandler,String acceptSer,String userMail,String pass){
		this.mHandler = mhandler;
		this.msg = new Message();
		this.acceptSer = acceptSer;
		this.userMail = userMail;
		this.passWord = pass;
	}
	
	@Override
	public void run() {
		Session sess;
		Store store;
		Message msg = new Message();
		Properties props = new Properties();///set properties
		props.setProperty("mail.pop3.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
		props.setProperty("mail.pop3.socketFactory.fallback", "false");
		props.setProperty("mail.pop3.socketFactory.port", "110");
		Authenticator auth = new Authenticator(){
			protected PasswordAuthentication getPasswordAuthentication(){
				return new PasswordAuthentication(userMail, passWord);
			}
		};
		sess = Session.getInstance(props, auth);    //session
		try {
			store = sess.getStore("pop3");
			// connect passes the credentials directly; the Authenticator supplies the same pair if
			// the session asks for them.
			store.connect(acceptSer, userMail, passWord);
			store.close();
			msg.what = 1001;
			mHandler.sendMessage(msg);
		} catch (AuthenticationFailedException e) {
			e.printStackTrace();
			msg.what = 1002;
			mHandler.sendMessage(msg);
		} catch (MessagingException e) {
			e.printStackTrace();
			msg.what = 1003;
			mHandler.sendMessage(msg);
		}
	}
	
	
	

}
