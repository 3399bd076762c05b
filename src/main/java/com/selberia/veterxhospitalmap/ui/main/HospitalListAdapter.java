/*
 * Supplies list rows for the hospitals in a GetHospitalResponse set through setListItems,
 * reporting zero rows until one is set. getView reuses recycled row views through the ViewWrapper
 * stored in each view's tag. A hospital whose name equals "***More***", ignoring case, shows the
 * more row instead of its name and address.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.GetHospitalResponse;
import com.selberia.veterxhospitalmap.datastructure.Hospital;

public class HospitalListAdapter extends BaseAdapter {

	private Context mContext = null;
	private GetHospitalResponse getHospitalResponse = null;

	public HospitalListAdapter(Context context) {
		mContext = context;
	}

	public void setListItems(GetHospitalResponse getHospitalResponse) {
		this.getHospitalResponse = getHospitalResponse;
	}

	public int getCount() {
		return getHospitalResponse == null ? 0 : getHospitalResponse.getHospitalList().size();
	}

	public Hospital getItem(int position) {
		return this.getHospitalResponse.getHospitalList().get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewWrapper wrapper = null;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(mContext);
			v = vi.inflate(R.layout.hospitallist_item, null);
			wrapper = new ViewWrapper(v);
			v.setTag(wrapper);
		} else {
			wrapper = (ViewWrapper) v.getTag();
		}

		// Each branch sets the visibility of both layouts because a recycled view may still show
		// the other state; a null item leaves the recycled view's previous content in place.
		Hospital item = getHospitalResponse.getHospitalList().get(position);
		if (item != null) {
			if(item.getName().equalsIgnoreCase("***More***")) {
				wrapper.getItem().setVisibility(View.GONE);
				wrapper.getMore().setVisibility(View.VISIBLE);
			} else {
				wrapper.getItem().setVisibility(View.VISIBLE);
				wrapper.getMore().setVisibility(View.GONE);
				
				wrapper.getName().setText(item.getName());
				wrapper.getAddress().setText(item.getAddress());
			}
		}
		return v;
	}

}
