package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.common.CommonDialog;
import com.selberia.veterxhospitalmap.datastructure.CommandDialog;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.SCREEN;
import com.selberia.veterxhospitalmap.logic.UIManager;

/**
 * 
 * Main Activity
 * 
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends FragmentActivity {
	// Main Log View!!!!
	private static final String TAG = "MainActivity";
	
    // Intro Activity Id
	private static final int ID_INTRO = 0x0000000a;
	
	// 현재 App. Version과 최신 App. Version
    private String currentVersion = "1.0.0"; 
    private String lastestVersion = "1.0.0";
    
    /**
     * Message codes: what 0 shows the screen UIManager builds from the message, 1 shows a
     * CommandDialog, 13 shows msg.obj as a toast, and 3 finishes the activity. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
    	public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
		        case Constants.UI.SCREEN :
					displayScreen(msg);
					break;
					
		        case Constants.UI.DIALOG :
		        	// 공통 Dialog 처리
					displayDialog((CommandDialog)msg.obj);
					break;

				case Constants.UI.TOAST:
					displayToast(msg);
					break;
					
				case Constants.UI.EXIT_APP :
					finish();
					break;

				default :
					break;
			}
    	}
    };
    
    private void displayScreen(Message msg){
    	Fragment f = UIManager.getInstance().getUI(msg); 
		UIManager.getInstance().attachFragment(f);
    }
    
    /////////////////////////////////////////////////////////////////
	// Display         
    /////////////////////////////////////////////////////////////////
    /**     
     * 공통 Dialog를 표시한다.
     */
    public void displayDialog(CommandDialog cmd){
    	new CommonDialog(this, cmd);
    }
    
    /////////////////////////////////////////////////////////////////
	// display toast 
    /////////////////////////////////////////////////////////////////
	public void displayToast(Message msg){
		Toast.makeText(MainActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screens are built by UIManager with the main handler, which the framework cannot
        // re-create; init() builds them anew and runs the intro again, so none is restored.
        super.onCreate(null);
        setContentView(R.layout.main);
        Log.i(TAG, "Start Main~");
        init();
    }
    
	private void init() {
		// UIManager has to be initialised before handler case 0 calls getUI and attachFragment.
		UIManager.getInstance().init(MainActivity.this, handler);
        // 자체적으로 만들어진 Intro Activity를 표시한다!
        startActivityForResult(new Intent().setClass(MainActivity.this, IntroActivity.class), ID_INTRO);
	}
	
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onActivityResult
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the intro leads to the version check. RESULT_CANCELED from the intro's
        // exit button closes the app.
        if (requestCode == ID_INTRO && resultCode == RESULT_OK) {

		     // 버전 체크
			 try {
				PackageInfo i = this.getBaseContext().getPackageManager().getPackageInfo(this.getBaseContext().getPackageName(),0);
				// versionName replaces the default "1.0.0" only when the package lookup succeeds.
				currentVersion = i.versionName;
				
				Log.e(TAG, "current version = " + currentVersion);
				
				// Bundle로 전달된 값이 있으면 처리
			    Bundle extra = data.getExtras();
			    if (extra != null) {
			    	lastestVersion = extra.getString("lastestVersion"); 
			    }
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			 // 점을 제거한 문자열은 로그에만 쓴다. 비교는 점으로 나눈 숫자를 앞에서부터 한다.
			 String convertCurrentVersion = currentVersion.replace(".", "");
			 // With current "1.9.0" and latest "1.10.0", 10 beats 9 in the second place, so the
			 // comparison is positive and screen 201 is sent. A missing place counts as 0.
			 String convertLastestVersion = lastestVersion.replace(".", "");
			 String[] currentPlaces = currentVersion.split("\\.");
			 String[] lastestPlaces = lastestVersion.split("\\.");
			 int versionComparison = 0;
			 for (int k = 0; versionComparison == 0 && k < Math.max(currentPlaces.length, lastestPlaces.length); k++) {
				 versionComparison = Integer.compare(k < lastestPlaces.length ? Integer.parseInt(lastestPlaces[k]) : 0,
						 k < currentPlaces.length ? Integer.parseInt(currentPlaces[k]) : 0);
			 }
			 
			 Log.e(TAG, "convertCurrentVersion = " + convertCurrentVersion);
			 Log.e(TAG, "convertLastestVersion = " + convertLastestVersion);
			 Log.e(TAG, "versionComparison = " + versionComparison);
			 
			 // 현재 App Version과 비교해서 더 높으면 업그레이드!!!
			 // 현재 App Version과 같을 경우는 DB Update를 체크할 수 있도록....
			 if(versionComparison > 0) {
					 // 업데이트 안내 화면 표시
					 Message msg = Message.obtain();	
					 msg.what = Constants.UI.SCREEN;							
					 msg.obj = new CommandScreen(-1, SCREEN.UPDATENOTICE, false);	
					 handler.sendMessage(msg);
			 } else {
				 // 새로운 DB파일이 있는지 체크한다!
				 checkUpdate(data);
			 }
        } else if (requestCode == ID_INTRO) {
			finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onBackPressed
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
    public void onBackPressed() {
		// Back does not finish this activity directly; UIManager decides what happens.
		UIManager.getInstance().fragmentBackPressed();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // check Update 
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void checkUpdate(Intent data) {
		// 테스트 코드 (업데이트 동작 선택용, 항상 false)
		boolean isAppUpdateCheck = false;
		// Both flags are fixed to false, so this method always ends by sending screen 203.
		boolean isDBUpdateCheck = false;

		// 최신 App으로 업데이트 요망!!!!
		 if(isAppUpdateCheck) {
			// 업데이트 안내 화면 표시
			Message msg = Message.obtain();	
			msg.what = Constants.UI.SCREEN;							
			msg.obj = new CommandScreen(-1, SCREEN.UPDATENOTICE, false);	
			handler.sendMessage(msg);
		 }
		 // 최신 App이면, DB Update를 요망!!!
		 else {
			 if(isDBUpdateCheck) {
					// DB 업데이트 안내 화면 표시
					Message msg = Message.obtain();	
					msg.what = Constants.UI.SCREEN;							
					msg.obj = new CommandScreen(-1, SCREEN.PROGRESSUI, false);	
					handler.sendMessage(msg);
			 } else {
				 
				// 시도명
				String sido = null;
				
				// 시군구명
				String gungu = null;
				
				// 구, 군이 있으면 해당 구.군의 병원을 list로 표시!!!!!
				SearchAddress searchAddress = new SearchAddress();
				// Without data, the SearchAddress is sent with no sido or gungu set.
				if(data != null) {
			
					// 위도값
					double lat = data.getDoubleExtra("lat", 0);

					// 경도값
					double lng = data.getDoubleExtra("lng", 0);
					
					// 시도
					sido = data.getStringExtra("sido"); 
					
					// 구, 군
					gungu = data.getStringExtra("gungu");
					
					// lat and lng are 0 when the extras are absent.
					Log.e(TAG, "lat = " + lat);
					Log.e(TAG, "lat = " + lng);
					Log.e(TAG, "sido = " + sido);
					Log.e(TAG, "gungu = " + gungu);
					
					searchAddress.setSido(sido);
					searchAddress.setGungu(gungu);
				}
				
				// 시도 주소 화면을 표시한다!!!!
				Message msg = Message.obtain();	
				msg.what = Constants.UI.SCREEN;							
				msg.arg1 =  1;							
				msg.obj = new CommandScreen(-1, SCREEN.HOSPITALLIST, false, searchAddress);	
				handler.sendMessage(msg);
			 }
		 }
	}
	
    private void createGPSDisabledAlert()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("")
               .setCancelable(false)
               .setPositiveButton("Enable GPS",
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id){
                    showGPSOption();
                }
               })
        .setNegativeButton("Do Nothing",
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id){
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    // 위치 설정 화면을 연다
    private void showGPSOption(){
        // Opens the system location settings; no result is awaited.
        Intent gPSOptionIntent = new Intent(
        		android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(gPSOptionIntent);
    }
}
