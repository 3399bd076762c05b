/*
 * Covers IntroActivity's version request and what MainActivity does with the returned version.
 * startIntro checks that MainActivity asked for IntroActivity, then builds it from that intent
 * without advancing the clock, so each test moves looper time itself. failedIntro lets one second
 * pass, waits in real time for the background request to end in a dialog, and checks that the
 * dialog can't be cancelled. The servers vary: nothing listening, a socket that drops every
 * connection, and servers that report older or newer versions.
 */
package com.selberia.veterxhospitalmap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.selberia.veterxhospitalmap.standin.Host;
import com.selberia.veterxhospitalmap.ui.main.AddressSiDo;
import com.selberia.veterxhospitalmap.ui.main.HospitalList;
import com.selberia.veterxhospitalmap.ui.main.IntroActivity;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;
import com.selberia.veterxhospitalmap.ui.main.UpdateNotice;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The intro's version check and MainActivity's decision on it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

	private IntroActivity startIntro(MainActivity main) {
		Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
		// buildStarted only peeks, so the request stays queued and a later Host.handBack can still
		// take it.
		return Host.buildStarted(main, IntroActivity.class);
	}

	private static void idleFor(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void introShowsThenHandsTheLatestVersionBackAfterOneSecond() throws Exception {
		IntroActivity intro = startIntro(Host.launch());
		assertNotNull(intro.findViewById(R.id.linearlayout_main_intro));

		// Looper time moves to 900 ms and real time is allowed for any background answer. An intro
		// that is still unfinished shows the request waits for the one-second mark, which the next
		// 100 ms reaches.
		idleFor(900);
		Thread.sleep(300);
		shadowOf(getMainLooper()).idle();
		assertFalse("asked before one second", intro.isFinishing());

		idleFor(100);
		Host.waitUntil(intro::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
		assertEquals("1.0.0", shadowOf(intro).getResultIntent().getStringExtra("lastestVersion"));
	}

	private AlertDialog failedIntro(IntroActivity intro, String message) {
		idleFor(1000);
		Host.waitUntil(() -> Host.showing() != null);
		AlertDialog dialog = (AlertDialog) Host.showing();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	@Test
	public void noNetworkSaysNotConnectedAndExitCancels() throws Exception {
		pointAt(nothingListening());
		IntroActivity intro = startIntro(Host.launch());
		AlertDialog dialog = failedIntro(intro, "네트워크가 연결되어 있지 않습니다.\n네트워크 연결을 확인해 주세요.");

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(intro.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());
	}

	@Test
	public void serverWithoutAnswerSaysSoAndRetryAsksAgain() throws Exception {
		try (ServerSocket mute = new ServerSocket(0)) {
			// Accepts each connection and closes it at once, so the intro connects but gets no
			// answer. Closing the ServerSocket when the try ends makes accept throw, which ends
			// the loop.
			Thread closer = new Thread(() -> {
				try {
					while (true) {
						mute.accept().close();
					}
				} catch (Exception closed) {
				}
			});
			closer.start();
			pointAt("http://127.0.0.1:" + mute.getLocalPort());
			IntroActivity intro = startIntro(Host.launch());
			AlertDialog dialog = failedIntro(intro, "서버로부터 응답이 없습니다.");

			// The server is switched before the retry click, so the second request succeeds and
			// the intro finishes with RESULT_OK.
			pointAt(server.url());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.waitUntil(intro::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
		}
	}

	@Test
	public void aNewerServerVersionShowsTheUpdateNoticeAndTheSameOneTheList() throws Exception {
		useServer("1.2.0");
		assertTrue(Host.screen(Host.start()) instanceof UpdateNotice);

		useServer("1.0.0");
		assertTrue(Host.screen(Host.start()) instanceof HospitalList);

		// With the installed version set to 1.9.0, 1.10.0 must still count as newer. A
		// character-by-character string comparison would rank it lower, because '1' sorts before
		// '9'.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.selberia.veterxhospitalmap").versionName = "1.9.0";
		useServer("1.10.0");
		assertTrue(Host.screen(Host.start()) instanceof UpdateNotice);
	}

	@Test
	public void aRecreatedMainRunsTheIntroAgainInsteadOfRestoringItsScreen() {
		// setup goes through resume. The intro is run and its result handed back by hand; then
		// recreate destroys the activity and builds a new one from its saved state, which must
		// show no fragment until its own intro is handed back.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Host.handBack(controller.get(), Host.runStarted(controller.get(), IntroActivity.class));
		controller.get().findViewById(R.id.btn_sido).performClick();
		Host.settle();
		assertTrue(Host.screen(controller.get()) instanceof AddressSiDo);

		controller.recreate();
		MainActivity main = controller.get();
		assertNull(Host.screen(main));
		Host.handBack(main, Host.runStarted(main, IntroActivity.class));
		assertTrue(Host.screen(main) instanceof HospitalList);
	}

	@Test
	public void anExitedIntroClosesTheApp() throws Exception {
		pointAt(nothingListening());
		MainActivity main = Host.launch();
		IntroActivity intro = startIntro(main);
		// Exit on the failure dialog finishes the intro with RESULT_CANCELED. Handing that result
		// back makes MainActivity finish without ever showing a screen.
		failedIntro(intro, "네트워크가 연결되어 있지 않습니다.\n네트워크 연결을 확인해 주세요.")
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.handBack(main, intro);
		assertNull(Host.screen(main));
		assertTrue(main.isFinishing());
	}
}
