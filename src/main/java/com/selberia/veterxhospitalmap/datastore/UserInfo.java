/*
 * Static store for the user: a public Auth string plus sido and gungu values kept in
 * SharedPreferences under the file named by R.string.pref_user. setContext must run before any
 * pref call, because each call reads its keys through context. The setters ignore null, and the
 * getters pass "" as the default.
 */
package com.selberia.veterxhospitalmap.datastore;

import android.content.Context;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.util.SharedPreferencesHelper;

public class UserInfo {
	public static String Auth = "";

	private static Context context = null;

	public static void setContext(Context ctxt) {
		context = ctxt;
	}

	public static void setPrefSido(String sido) {
		if(sido != null) SharedPreferencesHelper.setValue(context, context.getString(R.string.pref_user), context.getString(R.string.pref_sido), sido);
	}
	
	public static void setPrefGungu(String gungu) {
		if(gungu != null) SharedPreferencesHelper.setValue(context, context.getString(R.string.pref_user), context.getString(R.string.pref_gungu), gungu);
	}

	public static String getPrefSido() {
		return SharedPreferencesHelper.getValue(context, context.getString(R.string.pref_user), context.getString(R.string.pref_sido), "");
	}
	
	public static String getPrefGungu() {
		return SharedPreferencesHelper.getValue(context, context.getString(R.string.pref_user), context.getString(R.string.pref_gungu), "");
	}
	
}
