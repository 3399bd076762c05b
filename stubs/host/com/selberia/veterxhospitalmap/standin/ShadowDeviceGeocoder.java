/*
 * Stand-in for the device's geocoder: a Robolectric shadow of android.location.Geocoder, which on
 * SDK 35 has no working shadow for name lookups. It answers forward and reverse lookups from the
 * stand-in server's data, and an empty list for what it doesn't know.
 */
package com.selberia.veterxhospitalmap.standin;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
	/** How close, in degrees, a point must be to a hospital for a reverse lookup to find it. */
	private static final double NEAR = 0.0005;

	@Implementation
	protected static boolean isPresent() {
		// Always true in this stub; on Android it is true only when the device has a geocoding
		// backend.
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		List<Address> list = new ArrayList<Address>();
		for (StandInServer.Hospital h : StandInServer.hospitals()) {
			if (list.size() < maxResults && Math.abs(h.lat - latitude) < NEAR && Math.abs(h.lng - longitude) < NEAR) {
				list.add(address(h));
			}
		}
		return list;
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
		List<Address> list = new ArrayList<Address>();
		// Finds only an exact address, at most one; Android asks the device's geocoding backend
		// instead.
		StandInServer.Hospital h = StandInServer.byAddress(locationName);
		if (h != null && maxResults > 0) {
			list.add(address(h));
		}
		return list;
	}

	/** "서울특별시 강남구 테헤란로 10": locality, sub-locality (none in Sejong), thoroughfare, feature. */
	private static Address address(StandInServer.Hospital h) {
		String[] parts = h.address.split(" ");
		int road = h.gungu.isEmpty() ? 1 : 2;
		Address a = new Address(Locale.KOREA);
		a.setAddressLine(0, h.address);
		a.setLocality(h.sido);
		a.setSubLocality(h.gungu.isEmpty() ? null : h.gungu);
		a.setThoroughfare(parts[road]);
		a.setFeatureName(String.join(" ", java.util.Arrays.copyOfRange(parts, road + 1, parts.length)));
		a.setLatitude(h.lat);
		a.setLongitude(h.lng);
		return a;
	}
}
