/*
 * Builds a fresh Apache HttpClient with its own parameters on every call, so callers share no
 * connections.
 */
package com.ixlavik.tsahapp.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP client for the download helpers. A server that does not connect or stops sending for 30
 * seconds ends the request with an exception.
 */
public class HttpUtil {

	public static HttpClient getDefaultHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		// The connection timeout bounds the connect, while this socket timeout bounds each wait
		// for data, not the whole transfer.
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		return new DefaultHttpClient(params);
	}
}
