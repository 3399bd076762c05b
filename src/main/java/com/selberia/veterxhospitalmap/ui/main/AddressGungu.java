/*
 * Shows a list of SearchAddress entries, one row per gungu, under a title taken from the first
 * entry's sido, and turns taps into screen commands for the handler passed to the constructor. The
 * list arrives as a SET_DATA message on the handler returned by getHandler, and it must be stored
 * before onCreateView binds it to an AddressGunguAdapter. onActivityCreated then wires the click
 * listeners, and onDestroyView drops the list and button references.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.SCREEN;
import com.selberia.veterxhospitalmap.logic.UIManager;

import java.util.ArrayList;

@SuppressLint( {"ValidFragment", "ValidFragment", "HandlerLeak"} )
public class AddressGungu extends Fragment implements IBackKey
{
	private static final String TAG = "AddressGungu";
	// Owner's handler; every navigation command built here goes to it as a Constants.UI.SCREEN
	// message.
	private Handler mainHandler = null;
	private AddressGunguAdapter adapter;
	private Button btn_back;
	private ListView listview;
	private TextView txt_empty;
	private TextView address_gungu_title;

	// Null until a SET_DATA message is handled; the adapter is given this same list object.
	private ArrayList<SearchAddress> gungu = null;

	// Handler returned by getHandler, bound to the Looper of the thread that constructed the
	// fragment; only SET_DATA changes state.
	private Handler handler = new Handler()
	{
		@SuppressLint("HandlerLeak")
		public void handleMessage( final Message msg )
		{
			super.handleMessage( msg );
			switch( msg.what )
			{
				case Constants.UI.SET_DATA :
					// The sender must put an ArrayList<SearchAddress> in obj, since anything else
					// fails this cast on the handler thread.
					gungu = ( ArrayList<SearchAddress> )msg.obj;
					break;
			}
		}
	};

	@SuppressLint("ValidFragment")
	public AddressGungu( Handler handler)
	{
		mainHandler = handler;
	}

	public Handler getHandler()
	{
		return handler;
	}
	public void onCreate( Bundle saved )
	{
		super.onCreate( saved );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle saved )
	{
		View view = inflater.inflate( R.layout.address_gungu, null );

		btn_back = ( Button )view.findViewById( R.id.btn_back );
		address_gungu_title = ( TextView )view.findViewById( R.id.address_gungu_title );
		listview = ( ListView )view.findViewById( android.R.id.list );
		txt_empty = ( TextView )view.findViewById( R.id.txt_empty );

		adapter = new AddressGunguAdapter( getActivity().getApplicationContext() );
		// A null list gives zero rows, so the list shows txt_empty instead.
		adapter.setListItems( gungu );
		listview.setAdapter( adapter );
		listview.setEmptyView( txt_empty );

		// Precondition: gungu is non-null and holds at least one entry, because the title is read
		// from element 0.
		address_gungu_title.setText( gungu.get( 0 ).getSido() );

		return view;
	}

	@Override
	public void onActivityCreated( Bundle saveState )
	{
		Log.i( TAG, "[onActivityCreated] start ~ " );

		super.onActivityCreated( saveState );

		handler.sendEmptyMessage( Constants.UI.MSGID.ADDRESSSIDO );
		// listview and btn_back are only assigned in onCreateView, which the fragment lifecycle
		// runs before this callback, so listeners can be attached here.
		event();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// UI release
		release();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	// The back key goes through UIManager with ALWAYS_PREV_UI, while btn_back sends a CANCLE
	// command to mainHandler instead.
	@Override
	public void onBackPressed()
	{
		// 상세 주소 리스트에서 뒤로가기 버튼 처리
		UIManager.getInstance().setBackPressedUI( Constants.BACK_KEY.ALWAYS_PREV_UI );
	}

	void event()
	{
		listview.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			public void onItemClick( AdapterView<?> parent, final View view, int position, long id )
			{
				// This adapter's getItem returns the SearchAddress itself, so the tapped entry is
				// forwarded with both its sido and gungu.
				SearchAddress searchAddress = ( SearchAddress )listview.getAdapter().getItem( position );
				Message msg = Message.obtain();
				msg.what = Constants.UI.SCREEN;
				msg.arg1 = 2;
				// Command from ADDRESS_GUNGU to HOSPITALLIST carrying the tapped entry; arg1 and
				// the numeric argument are 2 here, while AddressSiDo passes 1 when only sido is
				// set.
				msg.obj = new CommandScreen( SCREEN.ADDRESS_GUNGU, SCREEN.HOSPITALLIST, false, 2, searchAddress );
				mainHandler.sendMessage( msg );
			}
		} );
		btn_back.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				Message msg = Message.obtain();
				msg.what = Constants.UI.SCREEN;
				// Cancel command naming only the source and target screens, with no payload.
				msg.obj = new CommandScreen( SCREEN.ADDRESS_GUNGU, SCREEN.CANCLE );
				mainHandler.sendMessage( msg );
			}
		} );
	}

	// Called from onDestroyView; event() must not run again until onCreateView has reassigned both
	// fields.
	public void release()
	{
		btn_back = null;
		listview = null;
	}
}
