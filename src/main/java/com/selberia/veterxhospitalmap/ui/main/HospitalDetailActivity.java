/*
 * Shows one hospital's details, taken from the launching intent, and centres a map on its address.
 * onCreate fills the name, address and phone views, wires the back and dial buttons, then geocodes
 * the address in the background. A successful geocode builds a SearchMap on the map fragment, and
 * any other result code shows a short toast. A main-thread Handler routes incoming messages by
 * their what code to dialog handling, finishing, or fitting the map to a list of addresses. The
 * dialog and map paths both use the shared searchMap field, so they need a SearchMap already
 * built.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.datastructure.MapSearchData;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.DIALOG;
import com.selberia.veterxhospitalmap.logic.GetGeocoding;
import com.selberia.veterxhospitalmap.logic.SearchMap;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class HospitalDetailActivity extends FragmentActivity {
	private static final String TAG = "HospitalDetailActivity";
	private ImageView img_icon = null;
	private TextView txt_title = null;
	private TextView txt_name = null;
	private TextView txt_address = null;
	private TextView txt_phone = null;
	private Button btn_call = null;
	private Button back_btn = null; 

	/**
	 * Read from the intent in onCreate. The text views, the geocoding request, the dial button and
	 * the dialog path all use it.
	 */
	private Hospital item;
	/**
	 * Stays null until the geocoding callback or a YES answer in dialogHandler constructs a
	 * SearchMap.
	 */
	private SearchMap searchMap = null;

	/**
	 * msg.what picks the branch, and any unmatched code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.UI.DIALOG:
				dialogHandler(msg);
				break;
			case Constants.UI.EXIT_APP:
				finish();
				break;
			case Constants.UI.SEARCH_MAP:
				mapHandler(msg);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * arg1 carries the dialog id and arg2 the pressed button. A non-null obj of a type other than
	 * MapSearchData makes the cast throw ClassCastException.
	 */
	public void dialogHandler(Message msg) {
		int dialogId = msg.arg1;
		int btnId = msg.arg2;
		MapSearchData data = (MapSearchData)msg.obj;
		
		switch (dialogId) {
		case DIALOG.MAP_SEARCH:
			if (btnId == Constants.UI.BUTTON.ACTION.YES) {
				// On YES, the current searchMap looks up a point for the hospital's address. It is
				// then replaced by a new SearchMap centred there, which gets the activity, not the
				// application context.
				LatLng latlng = searchMap.findGeoPointBy(item.getAddress());
				searchMap = new SearchMap(this, ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap(), latlng);
			}
		default:
			break;
		}
	}

	/**
	 * The message bundle must hold a "result" string. Only "success_result" changes the map; the
	 * other results are just logged.
	 */
	public void mapHandler(Message msg) {
		String result = msg.getData().getString("result");
		ArrayList<String> addressList = new ArrayList<String>();

		if (result.equals("success_result")) {
			// 주소리스트를 스트링 배열에 담기..
			addressList = msg.getData().getStringArrayList("searchList");
			// toArray fills the presized array in place, so three addresses give a String[3].
			String[] tmpArray = new String[addressList.size()];
			tmpArray = addressList.toArray(tmpArray);
			searchMap.adjustToPoints(tmpArray);
		} else if (result.equals("timeout_result")) {
			Log.i("HospitalDetailActivity", "Fail >> 네트워크 연결이 안됩니다.");
		} else if (result.equals("fail_map_result")) {
			Log.i("HospitalDetailActivity", "Fail >> 검색이 안됩니다.");
		} else {
			Log.i("HospitalDetailActivity", "Fail >> 기타 안된다~");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitaldetail);

		img_icon = (ImageView) findViewById(R.id.img_icon);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_address = (TextView) findViewById(R.id.txt_address);
		txt_phone = (TextView) findViewById(R.id.txt_phone);
		btn_call = (Button) findViewById(R.id.btn_call);
		back_btn = (Button) findViewById(R.id.back_btn);

		img_icon.setVisibility(View.VISIBLE);
		btn_call.setVisibility(View.VISIBLE);
		// The "data" extra must be a serialized Hospital, since every later step reads from item.
		item = (Hospital) getIntent().getSerializableExtra("data");

		txt_title.setText(item.getName());
		txt_name.setText(item.getName());
		txt_address.setText(item.getAddress());
		txt_phone.setText(item.getTel());

		// Runs after item is loaded because the dial listener reads item.getTel() when clicked.
		event();

		//병원주소로 위도/경도 받아오기.
		new GetGeocoding() {
			@Override
			protected void doOnPostExecute(HttpResult result) {
				// On OK, the coordinates come from the task itself through getLat and getLng
				// rather than from result.
				if (result.getCode() == Constants.HTTP.RESULT.OK) {
					String lat = getLat();
					String lng = getLng();
					requestMapSearch(lat, lng);
				} else if (result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST) {
					Toast.makeText(getApplicationContext(),
							"상세 리스트 가져오기가 실패 하였습니다.",
							Toast.LENGTH_SHORT).show();
				} else if (result.getCode() == Constants.HTTP.RESULT.NONE_NETWORK) {
					Toast.makeText(getApplicationContext(),
							"네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요.",
							Toast.LENGTH_SHORT).show();
				} else if (result.code == Constants.HTTP.RESULT.TIME_OUT) {
					Toast.makeText(
							getApplicationContext(),
							"서버로부터 응답이 없습니다.\n다시 시도해 주세요.",
							Toast.LENGTH_SHORT).show();
				} else if (result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL) {
					Toast.makeText(
							getApplicationContext(),
							"다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n애플리케이션을 사용하시려면 다시 로그인 하십시오.",
							Toast.LENGTH_SHORT).show();
				} else if (result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR) {
					Toast.makeText(getApplicationContext(),
							"상세 리스트 가져오기가 실패 하였습니다.",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"상세 리스트 가져오기가 실패 하였습니다.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(item.getAddress()); 
	}
	
	/**
	 * If both strings are present, "37.5" and "127.0" become LatLng(37.5, 127.0). Text that is not
	 * a number makes parseDouble throw NumberFormatException. If either is null, the SearchMap is
	 * built with a null centre.
	 */
	private void requestMapSearch(String lat, String lng) {
		if (lat != null && lng != null) {
			double dLat = Double.parseDouble(lat);
			double dLng = Double.parseDouble(lng);
			LatLng latlng = new LatLng(dLat, dLng);
			searchMap = new SearchMap(getApplicationContext(), ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap(), latlng);
		
		} else {
	
			searchMap = new SearchMap(getApplicationContext(), ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap(), null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



	void event() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(TAG, "Call Btn click");
				// ACTION_DIAL opens the dialer with the number filled in, without placing the
				// call.
				Uri uri = Uri.parse("tel:" + item.getTel());
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}
		});
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}
}
