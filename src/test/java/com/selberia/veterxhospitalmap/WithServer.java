/*
 * Before each test, starts a local server on a free loopback port and points HttpComm's system
 * property at it. After each test, it stops the server and clears the property, so a test that
 * repoints the app can't affect the next one.
 */
package com.selberia.veterxhospitalmap;

import com.selberia.veterxhospitalmap.communication.HttpComm;
import com.selberia.veterxhospitalmap.standin.StandInServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;

/** Runs each test against a fresh stand-in server on a free loopback port. */
public abstract class WithServer {
	protected StandInServer server;

	@Before
	public void startServer() throws IOException {
		useServer(null);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(HttpComm.SERVER_PROPERTY);
	}

	/** Restarts the server with another latest version (null: the one in its data). */
	protected void useServer(String latestVersion) throws IOException {
		if (server != null) {
			server.stop();
		}
		server = new StandInServer(0, latestVersion);
		pointAt(server.url());
	}

	protected static void pointAt(String url) {
		System.setProperty(HttpComm.SERVER_PROPERTY, url);
	}

	/** A loopback address where nothing listens. */
	protected static String nothingListening() throws IOException {
		// Closing the socket on return frees the port, so later connections there are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort();
		}
	}
}
