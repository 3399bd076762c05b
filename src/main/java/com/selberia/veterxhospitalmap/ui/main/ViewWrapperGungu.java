/*
 * Holds a row view and finds its gungu text view by id on the first request, returning the cached
 * view after that.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.view.View;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;

class ViewWrapperGungu {
	View base;
	TextView tv_gungu = null;

	ViewWrapperGungu(View base) {
		this.base = base;
	}

	TextView getGungu() {
		if (tv_gungu == null) {
			tv_gungu = (TextView) base.findViewById(R.id.tv_gungu);
		}
		return (tv_gungu);
	}
}
