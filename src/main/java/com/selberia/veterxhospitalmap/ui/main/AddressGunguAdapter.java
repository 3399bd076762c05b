/*
 * Adapter that shows each SearchAddress's gungu in a row and can narrow the rows to entries whose
 * gungu contains a given string. items is what the list displays and mStringFilterList is the
 * source the filter searches. setListItems points both at the same list, and each filter result
 * replaces only items.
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

public class AddressGunguAdapter extends BaseAdapter implements Filterable
{
	private Context mContext;
	private ArrayList<SearchAddress> items = null;
	private ValueFilter valueFilter;
	private ArrayList<SearchAddress> mStringFilterList;

	public AddressGunguAdapter( Context context )
	{
		mContext = context;
	}

	public void setListItems( ArrayList<SearchAddress> list )
	{
		items = list;
		mStringFilterList = list;
		getFilter();
	}

	public ArrayList<SearchAddress> getListItems()
	{
		return items;
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows.
		return ( null == items ) ? 0 : items.size();
	}

	@Override
	public Object getItem( int position )
	{
		// Returns the whole SearchAddress, which AddressGungu casts back when a row is tapped.
		return items.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewWrapperGungu wrapper = null;

		View v = convertView;
		// Rows are recycled: a new row is inflated only when the ListView has none to reuse, and
		// its wrapper is stored in the tag so a reused row gets it back.
		if( v == null )
		{
			v = LayoutInflater.from( mContext ).inflate( R.layout.address_gungu_list_item, null );

			wrapper = new ViewWrapperGungu( v );
			v.setTag( wrapper );
		}
		else
			wrapper = ( ViewWrapperGungu )v.getTag();

		wrapper.getGungu().setText( items.get( position ).getGungu() );
		return v;
	}

	@Override
	public Filter getFilter()
	{
		// The filter is created once and reused for every filter call.
		if( valueFilter == null )
		{
			valueFilter = new ValueFilter();
		}
		return valueFilter;
	}

	private class ValueFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering( CharSequence constraint )
		{
			FilterResults results = new FilterResults();
			// A null or empty constraint returns the full source list, undoing any earlier
			// narrowing.
			if( constraint != null && constraint.length() > 0 )
			{
				ArrayList<SearchAddress> filterList = new ArrayList<SearchAddress>();
				// Matching is a case-sensitive substring test; for example, constraint "ab" keeps
				// "xaby" but drops "AB".
				for( int i = 0; i < mStringFilterList.size(); i++ )
				{
					// 군구 이름에 필터 문자열이 포함되면 필터 리스트에 추가
					if( ( mStringFilterList.get( i ).getGungu() ).contains( constraint ) )
						filterList.add( mStringFilterList.get( i ) );
				}
				results.count = filterList.size();
				results.values = filterList;
			}
			else
			{
				results.count = mStringFilterList.size();
				results.values = mStringFilterList;
			}
			return results;
		}

		@Override
		protected void publishResults( CharSequence constraint, FilterResults results )
		{
			// Only the displayed list is replaced, so mStringFilterList stays whole and a later
			// shorter or empty constraint searches the full set again.
			items = ( ArrayList<SearchAddress> )results.values;
			AddressGunguAdapter.this.notifyDataSetChanged();
		}
	}

}
