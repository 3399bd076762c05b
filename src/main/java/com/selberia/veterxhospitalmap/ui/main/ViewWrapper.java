/*
 * Caches a list row's item layout, more layout, name text and address text. Each is looked up by
 * id on its first request and reused afterwards, so a recycled row is searched once per child.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;

class ViewWrapper {

	/**
	 * The inflated row; every lookup searches only inside it.
	 */
	View base;
	LinearLayout linearlayout_item = null;
	LinearLayout linearlayout_more = null;
	TextView txt_name = null;
	TextView txt_address = null;

	ViewWrapper(View base) {
		this.base = base;
	}

	LinearLayout getItem() {
		if (linearlayout_item == null) {
			linearlayout_item = (LinearLayout) base.findViewById(R.id.linearlayout_item);
		}
		return (linearlayout_item);
	}
	LinearLayout getMore() {
		if (linearlayout_more == null) {
			linearlayout_more = (LinearLayout) base.findViewById(R.id.linearlayout_more);
		}
		return (linearlayout_more);
	}
	TextView getName() {
		if (txt_name == null) {
			txt_name = (TextView) base.findViewById(R.id.txt_name);
		}
		return (txt_name);
	}

	TextView getAddress() {
		if (txt_address == null) {
			txt_address = (TextView) base.findViewById(R.id.txt_address);
		}
		return (txt_address);
	}
}
