/*
 * Callback with a single method for a component that handles a back-key press.
 */
package com.selberia.veterxhospitalmap.datastructure;

public interface IBackKey {
	void onBackPressed();
}
