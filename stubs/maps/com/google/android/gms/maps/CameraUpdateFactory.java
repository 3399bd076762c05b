/*
 * Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app
 * calls. It keeps markers and camera in memory and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLng(LatLng latLng) {
		return new CameraUpdate(latLng, null);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(null, zoom);
	}

	/** With no view to measure, the camera only centres on the bounds; padding is not used. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		// Zoom is kept, whereas the real factory picks a zoom that fits the bounds.
		return new CameraUpdate(bounds.getCenter(), null);
	}
}
