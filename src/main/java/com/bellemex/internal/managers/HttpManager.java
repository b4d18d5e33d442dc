/*
 * Performs blocking HTTP GET requests with a 10-second connect and read timeout and a given
 * User-Agent, returning the body as bytes or as a stream. Each request overwrites the single
 * urlConnection field, so disconnect only reaches the most recent one. Statuses 403, 501, 502 and
 * 504 raise NetworkException with the status; other statuses go on to reading the body.
 * adServerUrl lets a system property redirect the ad server address.
 */
package com.bellemex.internal.managers;

import android.os.Build;

import com.bellemex.exception.NetworkException;
import com.bellemex.internal.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpManager {
	private final static int SOCKET_TIMEOUT = 10000;

	private final static int ERROR_STATUS_CODE = 400;

	private HttpURLConnection urlConnection = null;

	/**
	 * The ad server's address: the default given, or the same path on the server that a run sets
	 * in the system property "ad_server_base_url" (for instance http://127.0.0.1:8081/).
	 */
	public static String adServerUrl(String defaultUrl) {
		String base = System.getProperty("ad_server_base_url");
		return base == null ? defaultUrl : URI.create(base).resolve(URI.create(defaultUrl).getRawPath()).toString();
	}

	/**
	 * Get the response from the server, with the parameters appended to the URL query.
	 * 
	 * @param urlString
	 *            The url.
	 * @param userAgent
	 *            The user agent. 
	 * @param params
	 *            The request parameters.
	 * @return result
	 *  An array of bytes .
	 * @throws NetworkException
	 *             The exception that may occur while connecting with server.
	 * @throws IOException 
	 */
	public byte[] getResponseFromHttpRequest(String urlString, String userAgent, Map<?, ?> params) throws NetworkException, IOException {

		// build the query string from the parameters
		StringBuilder postString = new StringBuilder();

		// params must be non-null, and keys and values are cast to String, so other types raise
		// ClassCastException.
		for(Map.Entry<?, ?> entry : params.entrySet()) {

			if (postString.length() != 0) {
				postString.append('&');
			}else if(!urlString.contains("?")){
				postString.append('?');
			}else{
				postString.append('&');
			}

			// URLEncoder uses form encoding, so a space becomes '+'.
			postString.append(URLEncoder.encode((String)entry.getKey(), "UTF-8"));
			postString.append('=');
			postString.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
		}

		return getResponseFromHttpRequest(urlString + postString.toString(), userAgent);
	}

	/**
	 * Get the response from the server.
	 * 
	 * @param urlString
	 *            The url of the terminal that will provide the data.
	 * @param userAgent
	 *            The user agent.           
	 * @return result
	 *           An array of bytes.
	 * @throws NetworkException
	 *             The exception that may occur while connecting with server.
	 */
	public byte[] getResponseFromHttpRequest(String urlString, String userAgent) throws NetworkException, IOException {
		URL url = new URL(urlString);
		urlConnection = getConnection(url, userAgent);
		// The status check runs before the body is read; for other error statuses
		// HttpURLConnection.getInputStream throws an IOException instead.
		checkNetworkStatus(urlConnection);

		// read the whole response stream
		return IOUtils.convertInputStreamToByteArray(urlConnection.getInputStream());
	}
	
	/**
	 * Get the response from the server.
	 * 
	 * @param urlString
	 *            The url of the terminal that will provide the data.
	 * @param userAgent
	 *            The user agent.            
	 * @return result
	 *  The InputStream of the response
	 * @throws NetworkException 
	 * @throws IOException 
	 */
	public InputStream getResponseStream(String urlString, String userAgent) throws NetworkException, IOException {
		URL url = new URL(urlString);
		urlConnection = getConnection(url, userAgent);
		checkNetworkStatus(urlConnection);

		// The caller owns the returned stream and must close it.
		return urlConnection.getInputStream();
	}
	
	
    /**
     * Method for disconnecting from the current connection
     */
    public void disconnect() {
    	if (urlConnection != null && urlConnection.getURL() != null) {
    		urlConnection.disconnect();
    	}
    }
	
	
	private HttpURLConnection getConnection(URL url, String userAgent) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setRequestProperty("User-Agent", userAgent);

		// setting the timeout
		conn.setConnectTimeout(SOCKET_TIMEOUT);
		conn.setReadTimeout(SOCKET_TIMEOUT);

		// "Connection: close" is requested only when SDK_INT is above 13.
		if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
		    conn.setRequestProperty("Connection", "close");
		}
		
		return conn;
	}

	private void checkNetworkStatus(HttpURLConnection connection) throws NetworkException, IOException {
		int status = connection.getResponseCode();
		// Only the four listed codes throw here; for example 404 or 500 falls through to default.
		if (status >= ERROR_STATUS_CODE ) {
			switch (status) {
			case 502:
				throw new NetworkException("HTTP Bad Gateway", status);
			case 504:
				throw new NetworkException("HTTP Gateway Timeout.", status);
			case 501:
				throw new NetworkException("HTTP Not Implemented.", status);
			case 403:
				throw new NetworkException("HTTP Forbidden.", status);
			default:
				break;
			}
		}
	}

	/**
	 * Sends a HEAD request without the User-Agent or timeouts, and the connection is not stored in
	 * urlConnection, so disconnect does not reach it.
	 */
	public String getContentType(String urlString) throws IOException {
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("HEAD");

		conn.connect();
		String contentType = conn.getContentType();

		return contentType;
	}
}
