/*
 * Holds a row view and finds its sido text view by id on the first request, returning the cached
 * view after that.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.view.View;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;

class ViewWrapperSiDo {
	View base;
	TextView tv_sido = null;

	ViewWrapperSiDo(View base) {
		this.base = base;
	}

	TextView getSiDo() {
		if (tv_sido == null) {
			tv_sido = (TextView) base.findViewById(R.id.tv_sido);
		}
		return (tv_sido);
	}
}
