/*
 * Shows the user's position on a GoogleMap, runs a place search on a background thread and plots
 * the results. requestMapSearch stores the caller's Handler and starts a SearchThread. That thread
 * URL-encodes the query and hands it, with responseSearchHandler, to HttpComm2. The response
 * handler parses the JSON markers and posts them to that Handler as a flat list of address,
 * latitude and longitude strings. adjustToPoints takes such triples, redraws the markers and fits
 * the camera to them using the min/max fields, which clear resets on each call. The other methods
 * find the current position through the map layer or GPS and convert between coordinates and
 * addresses with Geocoder.
 */
package com.selberia.veterxhospitalmap.logic;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selberia.veterxhospitalmap.communication.HttpComm2;
import com.selberia.veterxhospitalmap.datastructure.MapSearchData;
import com.selberia.veterxhospitalmap.global.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMap {
	
	private static final String TAG = "SearchMap";

	/** 지도 결과 그려주는 관련 변수들......... */
	private double minLatitude 		= 81;
	private double maxLatitude 		= -81;
	private double minLongitude 	= 181;
	private double maxLongitude 	= -181;

	private Context context 		= null;
	/**
	 * Last GPS coordinates, written both by getMyLocationForV1 itself and by the location listener
	 * it registers.
	 */
	private double lat 				= 0.0;
	private double lng 				= 0.0;
	private GoogleMap googleMap 	= null;
	public String stringData;

	public final static String ERROR_RESULT 	= "error_result";
	public final static String SUCCESS_RESULT 	= "success_result";
	public final static String TIMEOUT_RESULT 	= "timeout_result";
	public final static String FAIL_MAP_RESULT 	= "fail_map_result";
	public final static String RESULT 			= "result";

	//-----------------------------------------------------------------------------

	// Thread
	private SearchThread searchThread;
	/**
	 * Target for search results. Each requestMapSearch replaces it, so a response that arrives
	 * later is posted to the handler of the most recent request.
	 */
	private Handler resultHandler;
	/**
	 * Runs on the SearchThread. It decodes the body as EUC-KR and parses it, and on success sends
	 * the markers to resultHandler. On any exception it only logs and returns an error string, so
	 * resultHandler gets no message in that case.
	 */
	private ResponseHandler<String> responseSearchHandler = new ResponseHandler<String>() {
		// never assigned: a successful parse returns null
		private String jsonString;

		public String handleResponse(HttpResponse response)
				throws ClientProtocolException, IOException {
			StringBuilder sb = new StringBuilder();
			String line;

			try {
				InputStreamReader isr = new InputStreamReader(response.getEntity().getContent(), "EUC-KR");
				BufferedReader br = new BufferedReader(isr);

				while ((line = br.readLine()) != null) {
					sb.append(line + '\n');
				}

				br.close();
				// The first nine characters are dropped before parsing. A body shorter than that
				// throws and ends in the catch below.
				String jsonString = sb.toString().substring(9);
				Log.d(TAG_SERVER, jsonString);

				JSONObject jj = new JSONObject(jsonString);
				JSONObject overlays= jj.getJSONObject("overlays");
				// getJSONObject and getJSONArray throw JSONException for a missing key, and the
				// catch below turns that into the error string.
				JSONArray markers = overlays.getJSONArray("markers");

				if(markers != null){
					ArrayList<String> al = new ArrayList<String>();

					// Flattens each marker into three entries in a fixed order, so two markers
					// give [addr0, lat0, lng0, addr1, lat1, lng1]. The coordinates stay strings,
					// the same triple layout adjustToPoints reads.
					for(int i = 0 ; i < markers.length() ; i ++){
						String address = markers.getJSONObject(i).getString("laddr");
						String lat = markers.getJSONObject(i).getJSONObject("latlng").getString("lat");
						String lon = markers.getJSONObject(i).getJSONObject("latlng").getString("lng");
						al.add(address);
						al.add(lat);
						al.add(lon);
					}

					// The message is built on this worker thread and delivered on the handler's
					// own thread. Its Bundle carries SUCCESS_RESULT under the RESULT key and the
					// list under searchList.
					Message message = resultHandler.obtainMessage();
					Bundle data = new Bundle();
					data.putString(RESULT, SUCCESS_RESULT);
					data.putStringArrayList("searchList", al);
					message.what = Constants.UI.SEARCH_MAP;
					message.setData(data);
					resultHandler.sendMessage(message);
				}
				else{
					stringData = "JSon >> \n" + sb.toString();
					Log.i(TAG, "Fail : " + stringData);
					return stringData;
				}
			}   catch (Exception e) {
				stringData = "JSon >> \n" + e.toString();
				Log.i(TAG, "Fail : " + stringData);
				return stringData;
			}
			stringData = jsonString;
			return stringData;
		}
	};

	/**
	 * Enables the my-location layer, which getMyLocationForV2 later reads. When myLoc is given it
	 * drops a marker there and moves the camera to it at zoom 15; with a null map it only logs.
	 */
	public SearchMap(Context _context, GoogleMap _googleMap, LatLng myLoc){
		context = _context;
		googleMap = _googleMap;

		if (googleMap == null){
			Log.d(TAG, "[SearchMap] gooleMap is null !!!!!!!!!!");
		}
		else{
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			googleMap.setMyLocationEnabled(true);

			if(myLoc == null){
				Toast.makeText(context, "위치 정보를 찾을 수 없습니다.", Toast.LENGTH_LONG).show();
			}
			else{	
				LatLng latlng = new LatLng((float) myLoc.latitude, (float) myLoc.longitude);

				/** 지도에 사용자 위치를 미리 표시 */
				googleMap.addMarker(new MarkerOptions()
				.position(latlng)        
				.title("커스텀 임의 지역"));

				/** 사용자 위치를 중심으로 이동하고 표시*/
				CameraUpdate center = CameraUpdateFactory.newLatLng(latlng);
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

				googleMap.moveCamera(center);
				googleMap.animateCamera(zoom);
			}
		}
	}

	/**
	 * Each call starts a new SearchThread and returns at once. The result arrives later as a
	 * Constants.UI.SEARCH_MAP message on handler. The query asks for at most five results (num)
	 * and ends with an empty near value, encoded as "near=".
	 */
	public void requestMapSearch(Handler handler, MapSearchData mapSearchData){
		resultHandler = handler;
		String searchingName = mapSearchData.getSearchName();

		List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();
		qparams.add(new BasicNameValuePair("q", searchingName));
		qparams.add(new BasicNameValuePair("output","json"));
		qparams.add(new BasicNameValuePair("mrt","yp"));
		qparams.add(new BasicNameValuePair("hl","ko"));		
		qparams.add(new BasicNameValuePair("radius", "18.641"));
		qparams.add(new BasicNameValuePair("num", "5"));
		qparams.add(new BasicNameValuePair("near",""));
		searchThread = new SearchThread(qparams.toArray(new BasicNameValuePair[qparams.size()]));
		searchThread.start();
	}

	/**
	 * Joins pairs as name=value with '&'; values are URL-encoded, spaces as '+'. [("q","a
	 * b&c"),("num","5")] gives "q=a+b%26c&num=5"; an empty array gives "".
	 */
	private String encodeParams(NameValuePair[] parameters) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameters.length; i++) {
			sb.append(parameters[i].getName());
			sb.append('=');
			sb.append(URLEncoder.encode(parameters[i].getValue()));
			if (i + 1 < parameters.length)
				sb.append('&');
		}
		return sb.toString();
	}
	
	/** 지도에 데이터 결과를 그려줍니다.*/
	public void adjustToPoints(String[] pointname_poistion) {
		// Precondition: the array holds consecutive name, latitude, longitude triples whose
		// coordinates are numeric strings. clear() first removes every marker, the user's own
		// included, and resets the bounds.
		clear();

		// Integer division drops a trailing incomplete triple: 7 entries give 2 points.
		int len = pointname_poistion.length/3;
		LatLng[] mPoints = new LatLng[len];

		for (int i = 0; i < len; i++) {
			// Float.valueOf throws NumberFormatException for a non-numeric coordinate, which ends
			// the redraw after the map was already cleared.
			LatLng latlng = new LatLng(Float.valueOf(pointname_poistion[i*3+1]).floatValue(), Float.valueOf(pointname_poistion[i*3+2]).floatValue());
			// Hues are spread evenly by integer math: with three points, 360*i/3 gives 0, 120 and
			// 240, always below 360.
			googleMap.addMarker(new MarkerOptions()
			.position(latlng)      
			.title(pointname_poistion[i*3])
			.icon(BitmapDescriptorFactory.defaultMarker(360*i/len)));
			mPoints[i] = latlng;
		}

		LatLng llt;
		for (int k = 0; k < mPoints.length; k++) {
			llt = mPoints[k];
			// A point with a zero latitude or longitude still gets a marker but does not widen the
			// bounds. When no point widens them, the camera stays where it is.
			if (llt.latitude != 0 && llt.longitude != 0) {
				minLatitude = (minLatitude > llt.latitude) ? llt.latitude : minLatitude;
				maxLatitude = (maxLatitude < llt.latitude) ? llt.latitude : maxLatitude;
				minLongitude = (minLongitude > llt.longitude) ? llt.longitude : minLongitude;
				maxLongitude = (maxLongitude < llt.longitude) ? llt.longitude : maxLongitude;
			}
		}
		Log.d("dd", minLatitude+"/"+maxLatitude+"/"+minLongitude+"/"+maxLongitude);
		
		if (minLatitude > maxLatitude)
			return;
		// Worked example: points (37.5, 127.0) and (37.6, 127.1) give south-west (37.5, 127.0) and
		// north-east (37.6, 127.1) with 4 px padding. The animated zoomTo(15) that follows keeps
		// that view's center and sets the final zoom.
		CameraUpdate center=CameraUpdateFactory.newLatLngBounds(new LatLngBounds(
				new LatLng(minLatitude, minLongitude), new LatLng(
						maxLatitude, maxLongitude)), 4);

		CameraUpdate zoom=CameraUpdateFactory.zoomTo(15);
		googleMap.moveCamera(center);
		googleMap.animateCamera(zoom);
	}
	
	/** 시스템으로 부터 사용자 위치 주소를 받아온다.*/
	public String getStringMyLocation() {
		LatLng loc = getMyLocationForV2();
		String nearStr;
		
		if(loc == null){
			nearStr = getAddres(37.5665, 126.9780);
		}
		else{
			nearStr = getAddres(loc.latitude, loc.longitude);
		}

		return nearStr;
	}


	/**
	 * Uses the map's my-location layer first and falls back to GPS. It can return null, and a
	 * position with a zero coordinate is only logged and still returned.
	 */
	public LatLng getMyLocationForV2(){
		Location lo = googleMap.getMyLocation();
		
		LatLng ll;
		if(lo == null){
			ll = getMyLocationForV1();
			
			if(ll == null){
				Log.i(TAG, "Fail~ MyLocation Position is null");	
			}
			else{
				double localLat = ll.latitude;
				double localLng = ll.longitude;

				if(localLat == 0.0 || localLng == 0.0){
					Log.i(TAG, "Fail~ MyLocation Position is 0");
				}
			}
		}
		else{
			ll = new LatLng(lo.getLatitude(), lo.getLongitude());
		}
		
		return ll;
	}
	
	/**
	 * Returns null when GPS has no last known fix; otherwise returns the fix read after
	 * registering the listener, which is removed again once the fix is read.
	 */
	private LatLng getMyLocationForV1(){
		LatLng ll;
		
		LocationManager myLocationManager;
		myLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location loc = myLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		if(loc == null){
			ll = null;
			Log.i("HONEYMAP", "GPS OFF");
		}
		else{
			LocationListener myLocationListener = new LocationListener()
			{
				public void onLocationChanged(Location location)
				{
					Log.i("HONEYMAP", "Lat:" + location.getLatitude() + "Lng:" + location.getLongitude());	
					
					//Assign the new location
					lat = location.getLatitude();
					lng = location.getLongitude();
				}

				public void onProviderDisabled(String provider)
				{
				}

				public void onProviderEnabled(String provider)
				{
				}

				public void onStatusChanged(String provider, int status, Bundle extras)
				{
				}
			};	
			
			
			// With zero interval and zero distance, the listener overwrites lat and lng on every
			// GPS update until it is removed below.
			myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, (float) 0.0, myLocationListener);	

			// Reads the last known GPS fix again after registering, so the value returned is that
			// cached fix rather than a newly delivered update.
			lat = myLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude();			
			lng = myLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude();
			myLocationManager.removeUpdates(myLocationListener);
			
			Log.i(TAG, " LAT:"+ lat + "Lng:"+lng);
			
			ll = new LatLng(lat, lng);
		}
		
		return ll;
	}

	/** 지도에서 선택한 지역의 이름이 무엇이냐~~~~ */
	public String getAddres(double latitude , double longitude ) {
		// Returns locality, thoroughfare and feature name joined by '/'. StringBuilder writes a
		// missing part as null, giving for example X/null/Y. With no match or on IOException the
		// fixed default string is returned.
		Geocoder gcK = new Geocoder(context, Locale.KOREA);
		List<Address> addr = null;
		String res = "정보없음";
		try {
			addr = gcK.getFromLocation(latitude, longitude, 1);
			StringBuilder sb = new StringBuilder();
			if (null != addr && addr.size()>0) {
				Address addrTemp = addr.get(0);
				sb.append(addrTemp.getLocality()).append("/");
				sb.append(addrTemp.getThoroughfare()).append("/");
				sb.append(addrTemp.getFeatureName());
				res = sb.toString(); 
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return res;
	}

	/** 위치 정보 to 주소*/
	private String findAddressBy(double lat, double lng ) { 
		// Returns the first address line, latitude and longitude joined by '#', for example
		// addr#37.5#127.0. No match or an IOException gives an empty string, and the IOException
		// case also shows a Toast.
		StringBuffer sbf = new StringBuffer(); 
		Geocoder geocoder = new Geocoder(context, Locale.KOREA); 
		if( geocoder != null ) 
		{ 
			try { 
				List<Address> address = geocoder.getFromLocation(lat, lng, 1); 

				if( address != null && address.size()>0 ) 
				{ 
					String currentLocationAddress = address.get(0).getAddressLine(0).toString(); 

					sbf.append(currentLocationAddress).append("#"); 
					sbf.append(lat).append("#"); 
					sbf.append(lng); 
				} 

			} catch (IOException e) { 
				Toast.makeText(context, "주소취득 실패", Toast.LENGTH_LONG).show(); 
				e.printStackTrace(); 
			} 

		} 
		return sbf.toString(); 
	} 

	/** 주소로부터 위치 정보를 받아온다*/
	public LatLng findGeoPointBy( String address ) 
	{ 	
		// Uses a default-locale Geocoder, unlike the KOREA locale in the methods above, and strips
		// square brackets from the query before looking it up. Returns null when nothing matches
		// or on IOException.
		Geocoder geocoder = new Geocoder(context); 
		LatLng location = null; 

		try { 
			List<Address> listAddress = geocoder.getFromLocationName( address.replace("[", "").replace("]", ""), 1);

			if(listAddress.size()>0){ 
				Address addr = listAddress.get(0); 
				location = new LatLng(addr.getLatitude(), addr.getLongitude());
				
				double lat = addr.getLatitude(); // 위도 
				double lng = addr.getLongitude(); // 경도

				Log.d(TAG, "주소로부터 취득한 위도 : " + lat + ", 경도 : " + lng); 
			} 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} 

		return location;
	}
	
	// Thread ---------------------------------------------------------------------------------------
	private class SearchThread extends Thread {
		/**
		 * Encoded once in the constructor on the calling thread, so run only performs the request.
		 */
		private String parameters;

		public SearchThread(NameValuePair[] _nameValues) {
			parameters = encodeParams(_nameValues);
		}

		@Override
		public void run() {
			try {
				// Exceptions are swallowed here, so a request that throws sends nothing to
				// resultHandler.
				new HttpComm2(parameters, responseSearchHandler);
			} catch (Exception e) {
				return;
			}
		}
	}
	//-----------------------------------------------------------------------------

	private void clear(){
		googleMap.clear();
		
		// Inverted sentinels (min above max) let the first counted point set all four bounds.
		// minLatitude staying above maxLatitude shows adjustToPoints that no point was counted.
		minLatitude 		= 81;
		maxLatitude 		= -81;
		minLongitude 	= 181;
		maxLongitude 	= -181;
	}

	public final static String TAG_CLIENT	= "client";
	public final static String TAG_SERVER	= "server";
}
