/*
 * Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app
 * calls. It keeps markers and camera in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

/** A marker's look: here only the hue of the default marker. */
public final class BitmapDescriptor {
	final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
