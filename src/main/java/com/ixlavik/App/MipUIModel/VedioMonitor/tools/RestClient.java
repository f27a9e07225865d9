/*
 * Runs one HTTP request per call on an AsyncTask and hands the outcome to a Handler. SendRequest
 * creates a Task and starts it with GET or POST according to the req string. doInBackground
 * performs the request off the main thread and builds a Message whose what is requestType and
 * whose obj is the response text. onPostExecute then sends that Message to the Handler. mTask
 * holds only the most recently started task.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestClient {

	/**
	 * Task 
	 */
	private Task mTask;
	/**
	 * 上下文对象
	 */
	private final Context mContext;
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public RestClient(Context context) {
		mContext = context;
	}
	/**
	 * 发起http请求
	 * 
	 * @param requestType
	 *            请求类型
	 * @param handler
	 * @param Url
	 *            请求的url
	 * @param req
	 *            请求方式
	 * @param jsonObject
	 *            json对象
	 */
	@SuppressLint("NewApi")
	public void SendRequest(int requestType, Handler handler,
			String Url, String req, String jsonObject) {
		// Any exception while creating or starting the task is printed and swallowed, so in that
		// case the Handler receives nothing.
		try {
			mTask = new Task(requestType,
					handler, Url, mContext, jsonObject);

			// req is matched case-insensitively; a value other than GET or POST starts no task and
			// sends no message.
			if (req.equalsIgnoreCase("GET")) {

				// From Honeycomb on, plain execute() runs tasks one at a time on a serial
				// executor, so the thread pool executor is used to let several requests run in
				// parallel.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							RequestMethod.GET);
				} else {
					mTask.execute(RequestMethod.GET);
				}

			} else if (req.equalsIgnoreCase("POST")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							RequestMethod.POST);
				} else {
					mTask.execute(RequestMethod.POST);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 请求方式-标志常量
	 */
	enum RequestMethod {
		GET, POST
	}

	 /**
	  * Carries one request's URL, JSON payload and Handler; as with any AsyncTask, an instance can
	  * be executed only once.
	  */
	 public class Task extends AsyncTask<RequestMethod, Integer, Message> {
		@SuppressWarnings("unused")
		private final int requestType;
		private final Context context;
		private final Handler mHandler;
		/** 请求的url */
		private String url = "";
		/**
		 * Stays null unless a POST receives a 200 response, so the Handler sees obj == null for
		 * every other outcome.
		 */
		Object responseResult = null;
		private String jsonObject;
		/** 连接对象 */
		private HttpURLConnection urlConnDownLoad;
		@SuppressWarnings("unused")
		private Message message;
		@SuppressWarnings("unused")
		private String index;
		@SuppressWarnings("unused")
		private ArrayList<NameValuePair> headers;
		private int indexId;

		public Task(int requestType, Handler handler,
				String url, Context context, String jsonObject) {
			mHandler = handler;
			this.context = context;
			this.requestType = requestType;
			this.url = url;
			this.jsonObject = jsonObject;
		}

		/**
		 * Same as the first constructor, but also stores indexId.
		 */
		public Task(int requestType, Handler handler,
				String url, Context context, String jsonObject, int indexId) {
			mHandler = handler;
			this.context = context;
			this.requestType = requestType;
			this.url = url;
			this.jsonObject = jsonObject;
			this.indexId = indexId;
		}

		/**
		 * Stores index in place of a payload; jsonObject stays null, so a POST from this task
		 * writes no body.
		 */
		public Task(int requestType, Handler handler,
				String url, Context context, String index, boolean isImg) {
			mHandler = handler;
			this.context = context;
			this.requestType = requestType;
			this.url = url;
			this.index = index;
		}

		@Override
		protected Message doInBackground(RequestMethod... params) {
			String resp = "";
			// 拼装url
			URL requestUrl = null;
			try {
				requestUrl = new URL(url);
			} catch (MalformedURLException e) {

			}

			HttpClient hc;
			HttpGet httpGet;

			// Only the first argument is used: the method chosen in SendRequest.
			switch (params[0]) {
			case GET:
				try {
					// Each GET uses a fresh DefaultHttpClient with a 5000 ms socket timeout and
					// shuts its connection manager down after the call.
					hc = new DefaultHttpClient();
					HttpParams httpparams = hc.getParams();
					// 设置超时为5s
					httpparams.setIntParameter(HttpConnectionParams.SO_TIMEOUT,
							5000);

					// 创建HttpGet
					httpGet = new HttpGet(url);

					hc.execute(httpGet).getStatusLine().getStatusCode();
					hc.getConnectionManager().shutdown();

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 把结果返回给handler
				message = mHandler.obtainMessage(requestType, responseResult);

				break;
			case POST:

				try {
					if (url != null) {
						urlConnDownLoad = (HttpURLConnection) requestUrl
								.openConnection();
						// 设置URL允许输入输出
						urlConnDownLoad.setDoOutput(true);
						urlConnDownLoad.setDoInput(true);
						// 设置请求类型RequestMethod为POST
						urlConnDownLoad.setRequestMethod("POST");

						// 忽略缓存
						urlConnDownLoad.setUseCaches(false);

						// 设置连接超时时间
						urlConnDownLoad.setConnectTimeout(10000);
						// 设置读超时时间
						urlConnDownLoad.setReadTimeout(10000);

						// 设置是否跟随重定向
						urlConnDownLoad.setInstanceFollowRedirects(true);
						// 设置请求格式
						urlConnDownLoad.setRequestProperty("Content-type",
								"text/html;charset=UTF-8");

						// 连接
						urlConnDownLoad.connect();

						// 向服务进发送数据
						// 设置文件输出流
						DataOutputStream outDown = new DataOutputStream(
								urlConnDownLoad.getOutputStream());

						// 向服务器发送json 数据
						if (jsonObject != null) {
							// Re-decoding the UTF-8 bytes as ISO-8859-1 makes each char hold
							// exactly one byte. writeBytes keeps only the low 8 bits of each char,
							// so the exact UTF-8 bytes go out. Example: é becomes the two chars
							// 0xC3 0xA9 and is sent as those two bytes.
							String content = new String(jsonObject
									.getBytes("UTF-8"), "ISO-8859-1");
							// 写人输出流
							outDown.writeBytes(content);
						}

						// 刷新流
						outDown.flush();
						// 关闭流
						outDown.close();

						// 获取输入流
						InputStream inputStream = null;
						// HttpURLConnection.getInputStream throws for status codes of 400 or more,
						// so those cases land in the catch block. The non-200 branch below is
						// reached only for other codes that don't throw.
						inputStream = urlConnDownLoad.getInputStream();

						// 读取输入流
						if (urlConnDownLoad.getResponseCode() == 200) {
							// 将输入流转化为字符串
							BufferedReader breader = new BufferedReader(
									new InputStreamReader(inputStream, "UTF-8"));
							// readLine strips line breaks, so lines are joined without them; lines
							// "a" and "b" give "ab".
							String str = breader.readLine();

							// 循环存储字符串
							while (str != null) {
								resp += str;
								str = breader.readLine();
							}

							// 返回数据
							responseResult = resp;

							// 把获取的数据返回给handler
							message = mHandler.obtainMessage(requestType,
									responseResult);
						} else {
							// 把获取的数据返回给handler
							message = mHandler.obtainMessage(requestType,
									responseResult);

						}

					} else {
						// 把获取的数据返回给handler
						message = mHandler.obtainMessage(requestType,
								responseResult);
					}
				} catch (Exception e) {
					// A failure, including a null requestUrl after a malformed URL, still yields a
					// Message carrying the current responseResult, so the Handler still hears
					// back.
					if (null != e)
						e.printStackTrace();
					message = mHandler
							.obtainMessage(requestType, responseResult);
				} finally {
					// Disconnecting in finally releases the connection whether or not the exchange
					// succeeded.
					if (urlConnDownLoad != null) {
						urlConnDownLoad.disconnect();
					}
				}

				break;

			default:
				// 把获取的数据返回给handler
				message = mHandler.obtainMessage(requestType, responseResult);
				break;
			}

			return message;
		}

		/**
		 * Runs on the main thread after doInBackground. sendMessage queues the Message on the
		 * Handler's looper, where its what identifies the request type.
		 */
		protected void onPostExecute(Message result) {
			super.onPostExecute(result);
			// 把获取的数据返回给handler
			mHandler.sendMessage(result);
		}
	}
}
