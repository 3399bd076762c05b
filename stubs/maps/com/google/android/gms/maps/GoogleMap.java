/*
 * Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app
 * calls. It keeps markers and camera in memory and draws nothing.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled = false;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);

	public final void setMapType(int type) {
		mapType = type;
	}

	public final int getMapType() {
		return mapType;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** No location source runs behind this map, so it never has a fix of its own. */
	public final Location getMyLocation() {
		return null;
	}

	/**
	 * Returns nothing, unlike the real map, which hands back a Marker.
	 */
	public final void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public final List<MarkerOptions> getMarkers() {
		return markers;
	}

	public final void clear() {
		markers.clear();
	}

	public final void moveCamera(CameraUpdate update) {
		cameraPosition = update.applyTo(cameraPosition);
	}

	public final void animateCamera(CameraUpdate update) {
		// Jumps at once, where the real map animates over time.
		moveCamera(update);
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}
}
