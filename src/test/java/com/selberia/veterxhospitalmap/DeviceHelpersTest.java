/*
 * Checks DeviceMemoryInfoHelper's sizes and formatting against file-system stats registered in
 * Robolectric, and DeviceActivityHelper's intents through the activity's record of started
 * activities. A settings screen resolves only where the test registers it with the package
 * manager.
 */
package com.selberia.veterxhospitalmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.provider.Settings;

import com.selberia.veterxhospitalmap.util.DeviceActivityHelper;
import com.selberia.veterxhospitalmap.util.DeviceMemoryInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The storage figures, and the settings screens and dial intents. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

	@Test
	public void storageFiguresComeFromTheFileSystems() {
		// The arguments are total, free and available blocks. Used is total minus available: 100
		// minus 30 gives 70 blocks inside, and 200 minus 50 gives 150 outside.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200, 50, 50);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		long block = ShadowStatFs.BLOCK_SIZE;

		assertEquals(Environment.getDataDirectory().getAbsolutePath(), DeviceMemoryInfoHelper.getInternalRoot());
		assertEquals(100 * block, DeviceMemoryInfoHelper.getTotalInternalMemorySize());
		assertEquals(30 * block, DeviceMemoryInfoHelper.getAvailableInternalMemorySize());
		assertEquals(70 * block, DeviceMemoryInfoHelper.getUsedInternalMemorySize());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), DeviceMemoryInfoHelper.getExternalRoot());
		assertEquals(150 * block, DeviceMemoryInfoHelper.getUsedExternalMemorySize());

		// While external storage is unmounted, total and available report -1, and used reports 0
		// rather than the difference of the two.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(-1, DeviceMemoryInfoHelper.getTotalExternalMemorySize());
		assertEquals(-1, DeviceMemoryInfoHelper.getAvailableExternalMemorySize());
		assertEquals(0, DeviceMemoryInfoHelper.getUsedExternalMemorySize());
	}

	@Test
	public void formatSizePicksTheUnit() {
		// Zero shows as 0KB. KB and MB are rounded to whole numbers: 1536 bytes is 1.5 KB and
		// shows as 2KB, and 2.5 MB shows as 3MB. GB keeps one decimal.
		assertEquals("0KB", DeviceMemoryInfoHelper.formatSize(0));
		assertEquals("1023Byte", DeviceMemoryInfoHelper.formatSize(1023));
		assertEquals("2KB", DeviceMemoryInfoHelper.formatSize(1536));
		assertEquals("3MB", DeviceMemoryInfoHelper.formatSize(5 * 1024 * 1024 / 2));
		assertEquals("1.5GB", DeviceMemoryInfoHelper.formatSize(1610612736L));
	}

	/**
	 * Drains the queue of started activities and returns the last one, so intents left by earlier
	 * calls do not leak into the next assertion.
	 */
	private static Intent lastStarted(Activity activity) {
		Intent last = null;
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
			last = next;
		}
		return last;
	}

	@Test
	public void settingsScreensFallBackWhenTheirComponentIsMissing() {
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With activity checking on, starting an intent that nothing resolves throws; this is what
		// drives the helpers to their fallback.
		shadowOf(app).checkActivities(true);
		ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
		IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Only the general settings screen is registered, so the Wi-Fi request ends on
		// ACTION_SETTINGS.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);

		DeviceActivityHelper.startWifiSettings(activity);
		assertEquals(Settings.ACTION_SETTINGS, lastStarted(activity).getAction());

		// Once WirelessSettings is registered, the NFC request opens that component directly; the
		// security request still resolves nothing and falls back.
		ComponentName wireless = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(wireless);
		DeviceActivityHelper.startNfcSettings(activity);
		assertEquals(wireless, lastStarted(activity).getComponent());
		DeviceActivityHelper.startSecuritySettings(activity);
		assertEquals(Settings.ACTION_SETTINGS, lastStarted(activity).getAction());
	}

	@Test
	public void dialAndCallCarryTheNumber() {
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceActivityHelper.startActionDial(app, "tel:02-500-1000");
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02-500-1000", dial.getDataString());

		DeviceActivityHelper.startActionCall(app, "tel:02-500-1000");
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02-500-1000", call.getDataString());
		// Each helper call starts exactly one activity; nothing is left queued.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
