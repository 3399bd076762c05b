/*
 * The start command (see README): starts the stand-in server, points the app at it, starts the app
 * through the Robolectric host as the launcher would, and prints what the screen then shows.
 * It asserts nothing.
 */
package com.selberia.veterxhospitalmap.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.selberia.veterxhospitalmap.communication.HttpComm;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(Integer.getInteger("veterx.port", 0), System.getProperty("veterx.latest"));
		System.setProperty(HttpComm.SERVER_PROPERTY, server.url());
		try {
			MainActivity main = Host.start();
			Fragment screen = Host.screen(main);
			Dialog dialog = Host.showing();
			StringBuilder out = new StringBuilder("\n=== ");
			if (screen != null) {
				out.append("screen: ").append(screen.getClass().getSimpleName());
				for (String text : Host.texts(screen.getView())) {
					out.append("\n  ").append(text);
				}
			} else if (dialog instanceof AlertDialog) {
				out.append("dialog: ").append(shadowOf((AlertDialog) dialog).getMessage());
			} else {
				out.append("nothing shown; MainActivity finishing: ").append(main.isFinishing());
			}
			System.out.println(out.append("\n===").toString());
		} finally {
			server.stop();
		}
	}
}
