/*
 * Runs one blocking GET against a fixed search URL with the caller's query appended, using Apache
 * HttpClient. It shares HttpComm's server override and timeout, so both request paths are
 * redirected together.
 */
package com.selberia.veterxhospitalmap.communication;

import com.selberia.veterxhospitalmap.global.Constants;

import java.io.IOException;
import java.net.URI;
import java.net.URL;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * The place search request: sends the given query string to the map search service and hands
 * the response to the handler, all within the constructor.
 */
public class HttpComm2 {
	private static final String SEARCH_URL = "https://maps.google.co.kr/maps?";

	public HttpComm2(String parameters, ResponseHandler<String> handler) throws IOException {
		// The override applies here too: only the path and query of the search URL are kept.
		URL url = HttpComm.toServer(new URL(SEARCH_URL + parameters));
		// A new client is made for each request; the shutdown in finally releases its connections
		// even when execute or the handler throws.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), Constants.HTTP.TIME_OUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), Constants.HTTP.TIME_OUT);
		// The handler's return value is discarded, so the handler itself must deliver the result.
		try {
			// SearchMap sends the parameters URL-encoded, so toASCIIString leaves them as they are.
			client.execute(new HttpGet(URI.create(url.toString()).toASCIIString()), handler);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
