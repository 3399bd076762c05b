/*
 * Fragment screen that asks the user to update the app. Its single button, wired in event after
 * the activity is created, opens a download address with an ACTION_VIEW intent and then finishes
 * the hosting activity. The back key instead sends EXIT_APP to the main handler given to the
 * constructor. The button reference is dropped in release when the view is destroyed.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.global.Constants;

public class UpdateNotice extends Fragment implements IBackKey {
	private static final String TAG = "Login";
	
	private Handler mainHandler = null;
	/**
	 * The switch has only a default branch, so every message sent through getHandler is ignored.
	 */
	private Handler handler = new Handler(){
		@SuppressLint("HandlerLeak")
		@Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
			switch (msg.what) {
	
				default:
					break;
			}
	    }
	};
	
	@SuppressLint("ValidFragment")
	public UpdateNotice(Handler handler){
		this.mainHandler = handler;
	}
	/*******************************************************************************
     * Inner Variables.
     ******************************************************************************/
    private Button btn_update;
	
    public Handler getHandler() {
        return handler;
    }


    @Override
    public void onCreate(Bundle saved) {
       super.onCreate(saved);        
    }
    
    
    /**
     * onCreateView에서는  UI_NOTICE_UPDATE 화면을 표시하기위해서 UI를 초기화한다.
     * 
     * @param inflater : layout 변환 Object
     * @param container : 부모 View
     * @param saved : 저장된 상태
     * 
     * @return View : NoticeUI's view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = inflater.inflate(R.layout.updatenotice, null);
        btn_update = (Button)view.findViewById(R.id.btn_update);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle saveState) {
    	Log.i(TAG, "[onActivityCreated] start ~ ");
    	super.onActivityCreated(saveState);
    	// event must run after onCreateView, because it sets a listener on the btn_update found
    	// there.
    	event();
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	release();
    }
    
    
    @Override
    public void onPause() {
    	super.onPause();
    }
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onBackPressed
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onBackPressed() {
		Message msg = Message.obtain();
		msg.what = Constants.UI.EXIT_APP;			
		// This is the same EXIT_APP message the progress screen sends; the main handler finishes
		// the activity on it.
		mainHandler.sendMessage(msg);		
	}
	
	void event(){
		
		// Update 처리
		btn_update.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
			   Uri uri = Uri.parse("http://appdown.example/client/m/appdown/android");
			   Intent it = new Intent(Intent.ACTION_VIEW,uri);
			   // The viewer is started before finish, so it launches from a live activity;
			   // finishing afterwards closes the hosting activity rather than leaving it behind
			   // the viewer.
			   startActivity(it); 
			   
			   getActivity().finish();
			}
		});
	}
	
	public void release(){
		btn_update = null ;
	}
}
