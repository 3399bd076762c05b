/*
 * Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app
 * calls. It keeps markers and camera in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
