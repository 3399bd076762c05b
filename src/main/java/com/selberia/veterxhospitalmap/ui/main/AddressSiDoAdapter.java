/*
 * Adapter that shows each SearchAddress's sido in a row and can narrow the rows to entries whose
 * sido contains a given string. items is what the list displays and mStringFilterList is the
 * source the filter searches. setListItems points both at the same list, and each filter result
 * replaces only items. Unlike AddressGunguAdapter, getItem yields the sido string rather than the
 * entry.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;

import java.util.ArrayList;

public class AddressSiDoAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private ArrayList<SearchAddress> items = null;
    private ValueFilter valueFilter;
    private ArrayList<SearchAddress> mStringFilterList;

    public AddressSiDoAdapter(Context context) {
        mContext = context;
    }

    public void setListItems(ArrayList<SearchAddress> list) {
        items = list;
        mStringFilterList = list;
        getFilter();
    }

    public ArrayList<SearchAddress> getListItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the sido String, not the SearchAddress; AddressSiDo relies on this when it calls
        // toString on the tapped item.
        return items.get(position).getSido();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewWrapperSiDo wrapper = null;

        View v = convertView;
        // A row is inflated only when the ListView has none to recycle, and its wrapper is kept in
        // the tag so a reused row gets it back.
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.address_sido_list_item, null);

            wrapper = new ViewWrapperSiDo(v);
            v.setTag(wrapper);
        } else
            wrapper = (ViewWrapperSiDo) v.getTag();

        wrapper.getSiDo().setText(items.get(position).getSido());

        return v;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            // Created once and reused for every filter call.
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the full source list, undoing any earlier
            // narrowing.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<SearchAddress> filterList = new ArrayList<SearchAddress>();
                // Case-sensitive substring test; for example, constraint "ab" keeps "xab" but
                // drops "AB".
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // 시도 이름에 필터 문자열이 포함되면 필터 리스트에 추가
                    if ((mStringFilterList.get(i).getSido()).contains(constraint))
                        filterList.add(mStringFilterList.get(i));
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list is replaced, so the source stays whole; notifyDataSetChanged
            // makes the ListView redraw with the new rows.
            items = (ArrayList<SearchAddress>) results.values;
            AddressSiDoAdapter.this.notifyDataSetChanged();
        }
    }

}
