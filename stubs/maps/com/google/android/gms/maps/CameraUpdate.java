/*
 * Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app
 * calls. It keeps markers and camera in memory and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** A new target, a new zoom, or both; a null part keeps the camera's. */
public final class CameraUpdate {
	private final LatLng target;
	private final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition applyTo(CameraPosition position) {
		return new CameraPosition(target == null ? position.target : target, zoom == null ? position.zoom : zoom);
	}
}
