/*
 * Exercises MainActivity's message handler and the screens it brings up. Send reads the private
 * handler field by reflection, posts a message and idles the main looper, so the message is
 * handled before the asserts run. These tests use what 0 for a screen command, 1 for a dialog
 * command, 3 to finish and 13 to toast. A dialog reports the clicked button to the Handler carried
 * in its CommandDialog. The update tests start against a server that reports a newer version.
 */
package com.selberia.veterxhospitalmap;

import static android.os.Looper.getMainLooper;
import static com.selberia.veterxhospitalmap.HospitalListTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.selberia.veterxhospitalmap.datastructure.CommandDialog;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.standin.Host;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;
import com.selberia.veterxhospitalmap.ui.main.ProgressUI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The update notice, MainActivity's handler and the progress screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends WithServer {

	private static void send(MainActivity main, int what, Object obj) {
		Handler mainHandler = ReflectionHelpers.getField(main, "handler");
		mainHandler.sendMessage(mainHandler.obtainMessage(what, obj));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void theUpdateButtonOpensTheDownloadPageAndClosesTheApp() throws Exception {
		// 1.2.0 is newer than the version the app reports, so Host.start ends on the update notice
		// instead of the list.
		useServer("1.2.0");
		MainActivity main = Host.start();
		view(main, R.id.btn_update).performClick();

		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// This URL differs from the loopback server the app is pointed at, so it does not come
		// from that server.
		assertEquals("http://appdown.example/client/m/appdown/android", download.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void theBackKeyOnTheUpdateNoticeClosesTheApp() throws Exception {
		useServer("1.2.0");
		MainActivity main = Host.start();
		main.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	/** Shows a dialog of the button type through the main handler, clicks a button, returns what came back. */
	private static int[] clickReport(int buttonType, int button) {
		// Host.launch leaves the intro unrun, so the latest dialog read below is the one that this
		// message opens.
		MainActivity main = Host.launch();
		final List<int[]> reports = new ArrayList<int[]>();
		// Records every reply as what, arg1 and arg2. The asserts then expect exactly one reply,
		// with what 1 and arg1 equal to the 1001 passed in the command, which leaves arg2 as the
		// result for the clicked button.
		Handler screen = new Handler(getMainLooper()) {
			public void handleMessage(Message msg) {
				reports.add(new int[] {msg.what, msg.arg1, msg.arg2});
			}
		};
		send(main, 1, new CommandDialog(buttonType, 1001, "검색", "지도에서 찾을까요?", screen));
		AlertDialog dialog = (AlertDialog) Host.showing();
		assertEquals("검색", shadowOf(dialog).getTitle().toString());
		assertEquals("지도에서 찾을까요?", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, reports.size());
		assertEquals(1, reports.get(0)[0]);
		assertEquals(1001, reports.get(0)[1]);
		// The negative button's visibility is returned as well, and it shows whether the dialog
		// type has a second button.
		return new int[] {reports.get(0)[2], dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility()};
	}

	@Test
	public void aOneButtonDialogReportsDone() {
		// Type 20000 shows a single button: its positive button reports 20102, and its negative
		// button is GONE.
		int[] report = clickReport(20000, DialogInterface.BUTTON_POSITIVE);
		assertEquals(20102, report[0]);
		assertEquals(View.GONE, report[1]);
	}

	@Test
	public void aTwoButtonDialogReportsYesOrNo() {
		// For type 20001, positive reports 20100 and negative reports 20101.
		assertEquals(20100, clickReport(20001, DialogInterface.BUTTON_POSITIVE)[0]);
		assertEquals(20101, clickReport(20001, DialogInterface.BUTTON_NEGATIVE)[0]);
	}

	@Test
	public void aRetryDialogReportsExitOrRetry() {
		// For type 20002, positive reports 20102, the same code as the single-button dialog, and
		// negative reports 20103.
		assertEquals(20102, clickReport(20002, DialogInterface.BUTTON_POSITIVE)[0]);
		assertEquals(20103, clickReport(20002, DialogInterface.BUTTON_NEGATIVE)[0]);
	}

	@Test
	public void theMainHandlerToastsAndFinishes() {
		MainActivity main = Host.launch();
		send(main, 13, "저장되었습니다.");
		assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		send(main, 3, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void theProgressScreenShowsAnEmptyBarAndTheBackKeyCloses() {
		MainActivity main = Host.launch();
		// A screen command with -1 and 202 brings up ProgressUI. Its bar stands at 0 of 100 with
		// the percent text visible, and the back key there finishes the activity.
		send(main, 0, new CommandScreen(-1, 202));
		assertTrue(Host.screen(main) instanceof ProgressUI);
		ProgressBar bar = (ProgressBar) view(main, R.id.progress_data);
		assertEquals(0, bar.getProgress());
		assertEquals(100, bar.getMax());
		assertEquals(View.VISIBLE, view(main, R.id.txt_percent).getVisibility());

		main.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
