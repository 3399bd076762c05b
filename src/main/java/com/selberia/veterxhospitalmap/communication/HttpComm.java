/*
 * Performs one HTTP request whose settings all come in through the constructor, and can redirect
 * it to a server named by a system property. connect() must run first: it opens the connection,
 * applies the timeouts and only the non-null headers, then buffers the whole response body in
 * memory. The response code, the message, log() and getInputStream() all read the connection or
 * the buffer that connect() leaves behind, and they fail on a null field if connect() was not
 * called. Because the body is buffered, a caller can disconnect and still parse it.
 */
package com.selberia.veterxhospitalmap.communication;

import android.util.Log;

import com.selberia.veterxhospitalmap.global.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * One request over HttpURLConnection. connect() sends it and reads the whole body, so the body
 * can still be read with getInputStream() after disconnect(). The connection's own exceptions
 * (FileNotFoundException for 404, ConnectException, SocketTimeoutException, ...) pass through to
 * the caller, which turns them into result codes.
 */
public class HttpComm {
	/**
	 * A Java system property such as http://127.0.0.1:8080. When set, each request goes to that
	 * scheme, host and port instead of the ones in its URL; path and query stay.
	 */
	public static final String SERVER_PROPERTY = "veterx.server";

	private URL url;
	private String method;
	/**
	 * host only appears in the log line; it is never sent as a request header.
	 */
	private String host;
	private String contentType;
	private String accept;
	private String idcKey;
	private String authorization;
	private String userId;
	private String password;
	private boolean doInput;
	private boolean doOutput;
	private boolean useCaches;

	/**
	 * conn and body stay null until connect() runs; body stays null if reading the response
	 * throws.
	 */
	private HttpURLConnection conn;
	private byte[] body;

	public HttpComm(URL url, String method, String host, String contentType, String accept,
			String idcKey, String authorization, String userId, String password,
			boolean doInput, boolean doOutput, boolean useCaches) {
		this.url = url;
		this.method = method;
		this.host = host;
		this.contentType = contentType;
		this.accept = accept;
		this.idcKey = idcKey;
		this.authorization = authorization;
		this.userId = userId;
		this.password = password;
		this.doInput = doInput;
		this.doOutput = doOutput;
		this.useCaches = useCaches;
	}

	public static URL toServer(URL url) throws MalformedURLException {
		String server = System.getProperty(SERVER_PROPERTY);
		// getFile() is the path plus the query, so a URL whose file part is /maps?q=x becomes the
		// property value followed by /maps?q=x. The property is read on every call, so setting or
		// clearing it affects the next request. A trailing slash in the property would give a
		// double slash.
		return server == null ? url : new URL(server + url.getFile());
	}

	public void connect() throws IOException {
		conn = (HttpURLConnection) toServer(url).openConnection();
		conn.setRequestMethod(method);
		// The same limit applies to connecting and to each single read, so a slow body can take
		// longer than TIME_OUT in total.
		conn.setConnectTimeout(Constants.HTTP.TIME_OUT);
		conn.setReadTimeout(Constants.HTTP.TIME_OUT);
		conn.setDoInput(doInput);
		conn.setDoOutput(doOutput);
		conn.setUseCaches(useCaches);
		// Headers must be set before conn.connect(); URLConnection rejects request properties once
		// it is connected.
		setHeader(Constants.HTTP.HEADER.CONTENT_TYPE, contentType);
		setHeader(Constants.HTTP.HEADER.ACCEPT, accept);
		setHeader(Constants.HTTP.HEADER.X_IDC_KEY, idcKey);
		setHeader(Constants.HTTP.HEADER.AUTHORIZATION, authorization);
		setHeader(Constants.HTTP.HEADER.X_USER_ID, userId);
		setHeader(Constants.HTTP.HEADER.X_USER_PASSWORD, password);
		conn.connect();

		// An error status throws here, before body is assigned, so getInputStream() cannot serve
		// an error response.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		body = out.toByteArray();
	}

	/**
	 * Skipping null values leaves absent credentials out of the request instead of sending empty
	 * headers.
	 */
	private void setHeader(String name, String value) {
		if (value != null) {
			conn.setRequestProperty(name, value);
		}
	}

	public void log(String tag) throws IOException {
		// Needs connect() to have finished, because it reads body.length.
		Log.i(tag, method + " " + conn.getURL() + " (" + host + ") -> " + conn.getResponseCode() + ", " + body.length + " bytes");
	}

	public int getResponseCode() throws IOException {
		return conn.getResponseCode();
	}

	public String getResponseMessage() throws IOException {
		return conn.getResponseMessage();
	}

	public void disconnect() {
		conn.disconnect();
	}

	public InputStream getInputStream() {
		// Each call returns a new stream positioned at the start of the same array, so the body
		// can be read more than once.
		return new ByteArrayInputStream(body);
	}
}
