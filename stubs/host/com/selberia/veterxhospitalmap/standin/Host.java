/*
 * Stand-in for the Android host around the app, on Robolectric: it launches MainActivity as the
 * launcher does, runs IntroActivity when MainActivity starts it for a result, hands the result
 * back, runs the main looper until the app's background work has come back, and reads what the
 * screen shows. The start command and the tests drive the app through it.
 */
package com.selberia.veterxhospitalmap.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.ui.main.IntroActivity;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public final class Host {
	private static final long WAIT_MS = 20000;

	/** Launches MainActivity from the launcher intent. */
	public static MainActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.selberia.veterxhospitalmap", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	/** Creates, starts and resumes the activity that caller started for a result. */
	public static <T extends Activity> T buildStarted(Activity caller, Class<T> type) {
		ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/** Runs the activity that caller started for a result until it finishes or shows a dialog. */
	public static <T extends Activity> T runStarted(Activity caller, Class<T> type) {
		T activity = buildStarted(caller, type);
		// Jumps the looper clock a whole second at once, where Android lets time pass in real
		// time, then waits in real time for background work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> activity.isFinishing() || showing() != null);
		return activity;
	}

	/** Hands a finished activity's result back to the one that started it. */
	public static void handBack(Activity caller, Activity finished) {
		// Android delivers a finished activity's result to its caller by itself. Here nothing
		// reaches the caller until handBack takes the queued request and passes on the finished
		// activity's result code and intent.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		settle();
	}

	/** The whole start: launch, intro, its result back to MainActivity, and the first screen. */
	public static MainActivity start() {
		MainActivity main = launch();
		IntroActivity intro = runStarted(main, IntroActivity.class);
		if (intro.isFinishing()) {
			handBack(main, intro);
		}
		return main;
	}

	/** Runs the main looper until no "검색 중.." progress dialog is left showing. */
	public static void settle() {
		waitUntil(() -> !(showing() instanceof ProgressDialog));
	}

	public static Dialog showing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the app did not get there in " + WAIT_MS + " ms");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The fragment that MainActivity shows. */
	public static Fragment screen(FragmentActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.framelayout_main);
	}

	/** The visible texts of a view, list rows included, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
