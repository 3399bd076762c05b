/*
 * Shows the intro layout and, one second later, asks the server for the latest app version,
 * reporting the outcome as a result to the activity that started it. On HTTP_OK it sets RESULT_OK
 * with a "lastestVersion" extra and finishes. On no network, a timeout or any other code,
 * IntroDialog shows a non-cancelable dialog: its exit button ends with RESULT_CANCELED and its
 * retry button runs the check again. requestMyLocation builds a different RESULT_OK intent
 * carrying coordinates and region names from the geocoder.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.datastructure.CommandDialog;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.DIALOG;
import com.selberia.veterxhospitalmap.logic.GetLastestVersion;
import com.selberia.veterxhospitalmap.logic.SearchMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "HandlerLeak", "ParserError", "ParserError", "ParserError", "ParserError" })
public class IntroActivity extends FragmentActivity {

	private static final String TAG = "IntroActivity";

    // Passed into each CommandDialog built in checkUpdate; IntroDialog reads only the title,
    // message, button type and dialog type from it.
    private Handler handler = new Handler();
    private SearchMap searchMap = null;
    private Intent intent = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "[onCreate] start ~ ");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.intro);

	    // Waits 1000 ms after the layout is set before starting the check, so the intro stays on
	    // screen at least that long.
	    Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			public void run() {
				new ProgressAsyncTask().execute();
			}
		}, 1000);
	}

	// Takes the position from searchMap and asks a Korea-locale Geocoder for at most one address,
	// whose locality becomes sido and whose sub-locality becomes gungu. An IOException or an empty
	// list leaves both names null while lat and lng are still returned.
	private void requestMyLocation() {
		LatLng location = searchMap.getMyLocationForV2();
		
		Geocoder gcK = new Geocoder(this, Locale.KOREA);
		
		String sido = null;
		String gungu = null;

		// 나의 위치가 있으면, 구.군으로 이동하기위해 intent값 설정하자!!!
		if (location != null) {
			
			// 나의 위, 경도 설정
			double lat = location.latitude;
			double lng = location.longitude;

			try {
				// 나의 위, 경도  사용하여 현재위치에 대한 주소 검색
				List<Address> addresses = gcK.getFromLocation(lat, lng, 1);

				// 주소가 있으면~!!!
				if (addresses != null && addresses.size() > 0) {
					// 주소설정
					Address address = addresses.get(0);
					
					// 시도 설정
					sido = address.getLocality();
					
					// 구,군 설정
					gungu = address.getSubLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// 인텐트 객체 생성
			intent = new Intent();
			// These four keys match the extras MainActivity.checkUpdate reads back to choose the
			// region for the hospital list.
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			intent.putExtra("sido", sido);
			intent.putExtra("gungu", gungu);
			// setResult only records the result until the activity finishes, and a later
			// setResult, such as the one in checkUpdate, replaces it.
			setResult(RESULT_OK, intent);
			
		} else {
			setResult(RESULT_OK);
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onBackPressed
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Back Key는 무시!
	@Override
    public void onBackPressed() {
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onDestroy
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onPause
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPause() {
		super.onPause();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onResume
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void checkUpdate() {
		new GetLastestVersion() {
			
			// On HTTP_OK the returned intent holds only "lastestVersion", so MainActivity later
			// reads lat and lng as 0 and sido and gungu as null. Every other code opens a RETRY
			// dialog and leaves this activity running.
			@Override
			protected void doOnPostExecute(HttpResult result) {

				// 성공
				if(result.code == HttpURLConnection.HTTP_OK){
					
					// 읽어온 최신 버전 정보 설정
					String lastestVersion = "1.0.0";
					// A null version falls back to "1.0.0", the same value MainActivity starts
					// lastestVersion with.
					if(getLastestVersion() != null) {
						lastestVersion = getLastestVersion();
					}
					
					// 현재 버전 정보는 여기서 알아내는것이 아니다.
					// 읽어온 최신 버전만 MainActivity로 넘기자!!!
					// Intent객체생성!!!!
					Intent intent = new Intent();
					// 최신버전 정보 설정
					intent.putExtra("lastestVersion", lastestVersion);
					// 결과 설정
					setResult(RESULT_OK, intent);
					// 종료
					finish();
					
				} 
				 
				else if(result.code == Constants.HTTP.RESULT.NONE_NETWORK) { 
						 
					CommandDialog cmd = new CommandDialog(Constants.UI.BUTTON.TYPE.RETRY, DIALOG.INTROACTIVITY_DIALOG1, "", "네트워크가 연결되어 있지 않습니다.\n네트워크 연결을 확인해 주세요.", handler); 
					new IntroDialog(IntroActivity.this, cmd);
					 
				} else if(result.code == Constants.HTTP.RESULT.TIME_OUT) {
						 
					CommandDialog cmd = new CommandDialog(Constants.UI.BUTTON.TYPE.RETRY, DIALOG.INTROACTIVITY_DIALOG1, "", "서버로부터 응답이 없습니다.", handler);
					new IntroDialog(IntroActivity.this, cmd);
					 
				} else {
					 
					// Codes other than HTTP_OK, NONE_NETWORK and TIME_OUT get the same no-response
					// message as a timeout.
					CommandDialog cmd = new CommandDialog(Constants.UI.BUTTON.TYPE.RETRY, DIALOG.INTROACTIVITY_DIALOG1, "", "서버로부터 응답이 없습니다.", handler);
					new IntroDialog(IntroActivity.this, cmd);
					 
				}
			}

		}.execute(new String[] {""});
	}
	
	// Shows its AlertDialog from the constructor, so creating an instance is the whole call.
	public class IntroDialog{
		private CommandDialog cmd;
		private Context context;
		
		public IntroDialog(Context context, CommandDialog cmd){
			this.context = context;
			this.cmd = cmd;
			warningLoginDialog(cmd.getButtonType());
		}

		/**
		 * 
		 * 경고 Dialog
		 * 
		 * @param buttonType
		 */
		public void warningLoginDialog(int buttonType){
			AlertDialog.Builder alert  = new AlertDialog.Builder(context);
			alert.setTitle(cmd.getTitle());
			alert.setMessage(cmd.getMessage());
			// Neither back nor an outside touch closes the dialog. Only the RETRY type adds
			// buttons, with exit as the positive button and retry as the negative.
			alert.setCancelable(false); 
			
			// 20002번은 종료/재시도 두 개의 Button
			if(buttonType == Constants.UI.BUTTON.TYPE.RETRY){
				
				String btn_done = context.getString(R.string.btn_exit);
				String btn_retry = context.getString(R.string.btn_retry);
				alert.setPositiveButton(btn_done, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// MainActivity closes on RESULT_CANCELED, so exiting here skips its version
						// comparison and screen display and ends the app.
						if(cmd.dialogType == DIALOG.INTROACTIVITY_DIALOG1) {
							// 홈으로 이동
							setResult(RESULT_CANCELED);
							finish();
						};
					} 
				});
				
				// Retry starts a fresh request from the click callback; if that request fails
				// again, doOnPostExecute opens another dialog.
				alert.setNegativeButton(btn_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if(cmd.dialogType == DIALOG.INTROACTIVITY_DIALOG1) {
							// 최신버전을 체크한다!
							checkUpdate();
						};
					} 
				}); 
			}
			alert.show();
		}
	}	

	/////////////////////////////////////////////////////////////////////////////////////
	// Inner Class : Thread 
	/////////////////////////////////////////////////////////////////////////////////////
	class ProgressAsyncTask extends AsyncTask<Object, String, Void> {
   	 
	    /**
	     * doInBackground only starts the request through checkUpdate and returns null; the outcome
	     * is handled in doOnPostExecute, not in this task's onPostExecute.
	     */
	    @Override
	    protected Void doInBackground(Object... params) {
	    	// 최신버전을 체크한다!
	    	checkUpdate();
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	    }
	 
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }
	}

}
