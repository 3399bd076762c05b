/*
 * Static helpers that open system screens and phone intents from a given Context. Each settings
 * launcher first tries an explicit screen in the com.android.settings package and, if starting it
 * throws, falls back to a broader screen: Wi-Fi and NFC fall back to wireless, and wireless and
 * security fall back to the generic settings action. Call and dial put the parsed tel string on
 * the intent as its data.
 */
package com.selberia.veterxhospitalmap.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class DeviceActivityHelper {

	public static void startSettings(Context context){
		context.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
	
	/**
	 * Acts as the fallback for the Wi-Fi and NFC launchers, so a failure there can cascade one
	 * level further to the generic settings screen.
	 */
	public static void startWirelessSettings(Context context){
		try{
			startActivity(context, "com.android.settings", "com.android.settings.WirelessSettings");
		} catch ( Exception e ){
			startSettings(context);
		}
	}
	
	public static void startWifiSettings(Context context){
		try{
			startActivity(context, "com.android.settings", "com.android.settings.wifi.WifiSettings");
		} catch ( Exception e ){
			startWirelessSettings(context);
		}
	}
	
	public static void startSecuritySettings(Context context){
		try{
			startActivity(context, "com.android.settings", "com.android.settings.SecuritySettings");
		} catch ( Exception e ){
			startSettings(context);
		}
	}
	
//	Nfc(Near field communication)
	public static void startNfcSettings(Context context){
		try {
			startActivity(context, "com.android.settings", "com.android.settings.NfcSettings");
		} catch ( Exception e ){
			startWirelessSettings(context);
		}
	}
	
	public static void startActionCall(Context context, String tel){
		Intent intent = new Intent("android.intent.action.CALL");
		// The string is parsed as given, with no scheme added, so callers pass the full URI, such
		// as "tel:123".
		intent.setData(Uri.parse(tel));
		context.startActivity(intent);
	}
	
	public static void startActionDial(Context context, String tel){
		Intent intent = new Intent("android.intent.action.DIAL");
		intent.setData(Uri.parse(tel));
		context.startActivity(intent);
	}
	
	/**
	 * An explicit component that is absent on the device makes startActivity throw, which is what
	 * the try blocks above catch to choose their fallback.
	 */
	public static void startActivity(Context context, String packageName, String className){
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		context.startActivity(intent);
	}
}
