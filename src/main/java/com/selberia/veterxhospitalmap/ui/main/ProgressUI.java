/*
 * Fragment screen showing a progress bar that runs from 0 to a maximum of 100, with a percentage
 * text, both set up in onCreateView. It keeps the main activity's handler from its constructor,
 * and on back press it sends EXIT_APP to that handler, which MainActivity handles by finishing.
 * Its own handler, returned by getHandler, passes SET_DATA messages to setData. View references
 * are dropped in release once the view is destroyed.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.global.Constants;

/**
 * 
 * 프로그래스바를 구현하는 Class
 * 
 */

@SuppressLint({ "ValidFragment", "HandlerLeak", "ParserError" })
public class ProgressUI extends Fragment implements IBackKey {
	private static final String TAG = "ProgressUI";
	// Must be non-null by the time onBackPressed runs, since the back key message is sent through
	// it.
	private Handler mainHandler = null;
	// Messages other than SET_DATA fall to the default branch and are dropped.
	private Handler handler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
			switch (msg.what) {
				case Constants.UI.SET_DATA:
					setData(msg);
					break;
	
				default:
					break;
			}
	    }
	};
	
	public ProgressUI(Handler handler){
		this.mainHandler = handler;
	}
	/*******************************************************************************
     * Inner Variables.
     ******************************************************************************/
    private ProgressBar progress_data;
    private TextView txt_percent;
	
    private void setData(Message msg){
    }

    public Handler getHandler() {
        return handler;
    }


    @Override
    public void onCreate(Bundle saved) {
       super.onCreate(saved);
    }
    

    /**
     * onCreateView에서는 진행률 UI를 초기화 한다.
     * 
     * @param inflater : layout 변환 Object
     * @param container : 부모 View
     * @param saved : 저장된 상태
     * 
     * @return View : ProgressUI's View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = inflater.inflate(R.layout.progressui, null);

        // 진행률 텍스트
        txt_percent = (TextView)view.findViewById(R.id.txt_percent);
        txt_percent.setVisibility(View.VISIBLE);
        
        // Data Progress bar
        progress_data = (ProgressBar)view.findViewById(R.id.progress_data);
        // The default maximum of a ProgressBar is already 100, so setting progress 0 before
        // setMax(100) still gives an empty bar.
        progress_data.setProgress(0);
        progress_data.setMax(100);

        return view;
    }
    
    /**
     * onActivityCreated에서는 event()를 호출한다.
     * 
     * @param saveState : 저장된 상태
     */
    @Override
    public void onActivityCreated(Bundle saveState) {
    	Log.i(TAG, "[onActivityCreated] start ~ ");
    	super.onActivityCreated(saveState);
    	// event runs only after onCreateView, so the views it may use have already been found.
    	event();
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// release clears the view fields after the view is gone; if the fragment shows its view
    	// again, onCreateView sets them anew.
    	release();
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // onBackPressed
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 
     * onBackPressed시, main thread에 onBackPressed명령을 전달한다.
     * 
     */
	@Override
	public void onBackPressed() {
		//
		// Main Thread로 Back Key Event를 보내준다.
		//
			Message msg = Message.obtain();
			// EXIT_APP makes the main handler finish the activity instead of stepping back through
			// fragments.
			msg.what = Constants.UI.EXIT_APP;			
			mainHandler.sendMessage(msg);		
	}
	
	/**
	 * 
	 * 초기화 함수.
	 * 
	 */
	void event(){
		
	}
	
    /**
     * 
     * release 함수들.
     * 
     */
	public void release(){
		progress_data = null;
		txt_percent = null;
	}

}
