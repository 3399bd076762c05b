/*
 * Drives HospitalDetailActivity through Robolectric: opening it from the hospital list, its map
 * marker and camera, the dial button, the two back paths, the failure toasts, dialog messages
 * posted to its handler, and place searches through SearchMap. It also calls SearchMap's location
 * and geocoding helpers directly. The activity's searchMap and handler fields are read by
 * reflection, so renaming them breaks these tests.
 */
package com.selberia.veterxhospitalmap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.datastructure.MapSearchData;
import com.selberia.veterxhospitalmap.logic.SearchMap;
import com.selberia.veterxhospitalmap.standin.Host;
import com.selberia.veterxhospitalmap.ui.main.HospitalDetailActivity;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The hospital detail with its map, the place search and the location helpers. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDetailTest extends WithServer {
	/**
	 * Tolerance in degrees for coordinates; 1e-4 of latitude is about 11 metres.
	 */
	private static final double EPS = 1e-4;

	/** Taps the list's fourth hospital (강남구, 테헤란로 31) and opens what it started. */
	private static HospitalDetailActivity openFromList() {
		MainActivity main = Host.start();
		ListView list = HospitalListTest.list(main);
		HospitalListTest.tap(list, 3);
		// Robolectric does not launch the started intent, so it is passed to a newly built
		// activity.
		return open(shadowOf(main).getNextStartedActivity());
	}

	private static HospitalDetailActivity open(Intent intent) {
		HospitalDetailActivity detail = Robolectric.buildActivity(HospitalDetailActivity.class, intent).setup().get();
		// The address lookup finishes later; either outcome, a SearchMap or a toast, ends the
		// wait.
		Host.waitUntil(() -> ReflectionHelpers.getField(detail, "searchMap") != null || ShadowToast.shownToastCount() > 0);
		return detail;
	}

	private static HospitalDetailActivity open(String address) {
		Hospital hospital = new Hospital();
		hospital.setName("없는 동물병원");
		hospital.setAddress(address);
		// The activity reads its Hospital from the "data" extra.
		return open(new Intent(RuntimeEnvironment.getApplication(), HospitalDetailActivity.class).putExtra("data", hospital));
	}

	private static GoogleMap map(HospitalDetailActivity detail) {
		return ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertAt(double lat, double lng, LatLng point) {
		assertEquals(lat, point.latitude, EPS);
		assertEquals(lng, point.longitude, EPS);
	}

	@Test
	public void theDetailShowsTheHospitalOnTheMapAndDials() {
		HospitalDetailActivity detail = openFromList();
		assertEquals("바른 동물병원", text(detail, R.id.txt_name));
		assertEquals("서울특별시 강남구 테헤란로 31", text(detail, R.id.txt_address));
		assertEquals("02-503-1111", text(detail, R.id.txt_phone));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_call).getVisibility());

		GoogleMap map = map(detail);
		assertEquals(1, map.getMarkers().size());
		// The marker and the camera both sit on the geocoded address, at zoom 15, with the
		// my-location layer on.
		assertAt(37.5039, 127.0403, map.getMarkers().get(0).getPosition());
		assertAt(37.5039, 127.0403, map.getCameraPosition().target);
		assertEquals(15f, map.getCameraPosition().zoom, 0);
		assertTrue(map.isMyLocationEnabled());

		detail.findViewById(R.id.btn_call).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02-503-1111", dial.getDataString());
	}

	@Test
	public void theBackButtonCancelsAndTheBackKeyReportsOk() {
		HospitalDetailActivity detail = open("서울특별시 강남구 테헤란로 10");
		detail.findViewById(R.id.back_btn).performClick();
		assertTrue(detail.isFinishing());
		// The back button finishes with RESULT_CANCELED, while the back key finishes with
		// RESULT_OK.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());

		detail = open("서울특별시 강남구 테헤란로 10");
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void anUnknownAddressLeavesTheMapEmptyAndAMissingServiceToasts() throws Exception {
		HospitalDetailActivity detail = open("어딘가 없는 길 1");
		assertEquals("위치 정보를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, map(detail).getMarkers().size());

		// After requests are pointed at nothingListening(), the lookup fails with the network
		// toast instead of the not-found one.
		pointAt(nothingListening());
		open("서울특별시 강남구 테헤란로 10");
		assertEquals("네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyTheMapSearchDialogsYesRecentresOnTheHospital() {
		HospitalDetailActivity detail = openFromList();
		Handler handler = ReflectionHelpers.getField(detail, "handler");
		// Arguments follow CommonDialog's layout, with arg1 as the dialog type and arg2 as the
		// action. Neither of these two pairs adds a marker.
		handler.sendMessage(handler.obtainMessage(1, 1000, 20100));
		handler.sendMessage(handler.obtainMessage(1, 1001, 20101));
		shadowOf(getMainLooper()).idle();
		assertEquals(1, map(detail).getMarkers().size());

		// Only dialog type 1001 with action 20100 recentres, and it adds a second marker rather
		// than moving the first.
		handler.sendMessage(handler.obtainMessage(1, 1001, 20100));
		shadowOf(getMainLooper()).idle();
		assertEquals(2, map(detail).getMarkers().size());
		assertAt(37.5039, 127.0403, map(detail).getMarkers().get(1).getPosition());
	}

	@Test
	public void aPlaceSearchDrawsOneMarkerPerResultAndFitsTheCamera() {
		HospitalDetailActivity detail = openFromList();
		SearchMap searchMap = ReflectionHelpers.getField(detail, "searchMap");
		// requestMapSearch delivers its result later, so the test waits on the marker count.
		searchMap.requestMapSearch(ReflectionHelpers.getField(detail, "handler"), new MapSearchData("부산광역시", null));
		Host.waitUntil(() -> map(detail).getMarkers().size() == 5);

		MarkerOptions first = map(detail).getMarkers().get(0);
		assertEquals("부산광역시 해운대구 해운대로 20", first.getTitle());
		assertAt(35.1631, 129.1636, first.getPosition());
		// The five Busan hospitals span 35.1578..35.1655 and 129.0594..129.1664.
		assertAt((35.1578 + 35.1655) / 2, (129.0594 + 129.1664) / 2, map(detail).getCameraPosition().target);
		// The camera targets the middle of the results' bounds, here about 35.1617 and 129.1129,
		// and keeps zoom 15 instead of widening.
		assertEquals(15f, map(detail).getCameraPosition().zoom, 0);

		searchMap.requestMapSearch(ReflectionHelpers.getField(detail, "handler"), new MapSearchData("동물병원&펫샵", null));
		// Each search replaces the earlier markers, so the five are gone once this single result
		// arrives.
		Host.waitUntil(() -> map(detail).getMarkers().size() != 5);
		assertEquals(1, map(detail).getMarkers().size());
		assertAt(35.1590, 129.0608, map(detail).getMarkers().get(0).getPosition());

		searchMap.requestMapSearch(ReflectionHelpers.getField(detail, "handler"), new MapSearchData("어딘가 없는 길", null));
		Host.waitUntil(() -> map(detail).getMarkers().isEmpty());
		// A search with no results clears the markers but leaves the camera where the previous
		// search put it.
		assertAt(35.1590, 129.0608, map(detail).getCameraPosition().target);
	}

	@Test
	public void theLocationHelpersUseGpsAndTheGeocoder() {
		Context app = RuntimeEnvironment.getApplication();
		// Location access needs this permission before the location manager is asked.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		SearchMap searchMap = new SearchMap(app, new GoogleMap(), null);
		// With no last known fix, the position is null and the text falls back to 정보없음.
		assertNull(searchMap.getMyLocationForV2());
		assertEquals("정보없음", searchMap.getStringMyLocation());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.5006);
		fix.setLongitude(127.0364);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		assertAt(37.5006, 127.0364, searchMap.getMyLocationForV2());
		// Reading the position registers no update listeners; only the last known GPS fix is used.
		assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		// The address comes back as region, road and number joined by slashes.
		assertEquals("서울특별시/테헤란로/10", searchMap.getStringMyLocation());
		assertEquals("세종특별자치시/한누리대로/100", searchMap.getAddres(36.48, 127.289));

		// The square brackets around the address do not stop the lookup; an address the geocoder
		// cannot place gives null.
		assertAt(35.1578, 129.0594, searchMap.findGeoPointBy("[부산광역시 부산진구 중앙대로 20]"));
		assertNull(searchMap.findGeoPointBy("어딘가 없는 길 1"));
	}
}
