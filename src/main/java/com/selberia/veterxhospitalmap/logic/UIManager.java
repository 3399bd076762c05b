/*
 * Keeps one set of screen fragments for the activity and switches between them, tracking the
 * screens to return to on a stack of screen ids. init must run first: it builds each fragment with
 * the shared main Handler and registers it, with its own handler, in uiMap. getUI(Message) applies
 * a CommandScreen's stack changes, forwards any data to the target screen's handler and returns
 * the fragment to show. attachFragment swaps a fragment into the main frame layout. Back presses
 * go either to the current fragment through IBackKey or, through setBackPressedUI, to the screen
 * popped from the history.
 */
package com.selberia.veterxhospitalmap.logic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.SCREEN;
import com.selberia.veterxhospitalmap.ui.main.AddressGungu;
import com.selberia.veterxhospitalmap.ui.main.AddressSiDo;
import com.selberia.veterxhospitalmap.ui.main.HospitalList;
import com.selberia.veterxhospitalmap.ui.main.ProgressUI;
import com.selberia.veterxhospitalmap.ui.main.UpdateNotice;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

@SuppressLint("UseSparseArrays") 
public class UIManager {

	private static final String TAG = "UIManager";

	/**
	 * Created lazily by getInstance and kept for the life of the process, so init resets every
	 * field for each new activity.
	 */
	private static UIManager instance = null;
	private int currentUI;
	private FragmentActivity fa;
	private Map<Integer, UI> uiMap = new HashMap<Integer, UI>();
	private Stack<Integer> prevUIHistory = new Stack<Integer>();

	private Fragment oldFragment  = null;

	private UpdateNotice updateNotice = null;		
	private ProgressUI progressUI = null;
	private HospitalList hospitalList = null;
	private AddressSiDo addressSiDo = null;
	private AddressGungu addressGungu = null;	

	public static UIManager getInstance(){
		if(instance == null){
			instance = new UIManager();
		}

		return instance;
	}

	public void init(FragmentActivity _fa, Handler mainHandler){		
		fa = _fa;

		updateNotice = new UpdateNotice(mainHandler);	
		progressUI = new ProgressUI(mainHandler);
		hospitalList = new HospitalList(mainHandler);
		addressSiDo = new AddressSiDo(mainHandler);
		addressGungu = new AddressGungu(mainHandler);

		currentUI = -1;
		// The last activity's fragment is not in this activity's manager, so none is removed.
		oldFragment = null;
		uiMap.clear();
		prevUIHistory.clear();
		setUIMap();
	}

	private void setUIMap(){
		// 200번대 부터 UI를 관장
		uiMap.put(SCREEN.UPDATENOTICE, new UI(updateNotice, updateNotice.getHandler()));		
		uiMap.put(SCREEN.PROGRESSUI, new UI(progressUI, progressUI.getHandler()));			
		uiMap.put(SCREEN.HOSPITALLIST, new UI(hospitalList, hospitalList.getHandler()));		

		uiMap.put(SCREEN.ADDRESS_SIDO, new UI(addressSiDo, addressSiDo.getHandler()));		
		uiMap.put(SCREEN.ADDRESS_GUNGU, new UI(addressGungu, addressGungu.getHandler()));		
	}

	/**
	 * Removes the fragment shown last and adds f in one transaction into framelayout_main.
	 * commitAllowingStateLoss lets this run even after the activity has saved its state.
	 * oldFragment must match what is actually attached for the removal to work.
	 */
	public void attachFragment(Fragment f){
		FragmentTransaction ft = fa.getSupportFragmentManager().beginTransaction();
		if(oldFragment == null){
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.add(R.id.framelayout_main, f);
		}
		else{
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			ft.remove(oldFragment);

			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.add(R.id.framelayout_main, f);
		}
		ft.commitAllowingStateLoss();	

		oldFragment = f;
	}

	/**
	 * Does nothing until a screen is current, since currentUI is -1 after init. Each registered
	 * fragment must implement IBackKey, because the cast throws otherwise.
	 */
	public void fragmentBackPressed(){
		UI currentFrag = uiMap.get(currentUI);		

		if(currentFrag != null){
			Fragment cf = currentFrag.getFragment();

			IBackKey bk = null;
			bk = (IBackKey) cf;

			if(bk != null){
				bk.onBackPressed();	
			}
		}
	}

	/**
	 * Outside the two popup states, pops one screen and attaches it. With an empty history nothing
	 * changes, not even currentUI.
	 */
	public void setBackPressedUI(int backkeystate){
		if(backkeystate == Constants.BACK_KEY.YES_FROM_POPUP || backkeystate == Constants.BACK_KEY.NO_FROM_POPUP){
			// busy state: back key ignored
		}
		else{                                                                 // normal
			int result;

			// 사용자가 이전으로라 클릭하여서 현재화면이 원래 무엇이었는지는 Stack을 이용 해서 구한다.
			if(!prevUIHistory.isEmpty()){
				result = prevUIHistory.pop();
			}
			else{
				result = -1;
			}	

			Fragment f = null;

			if(result == -1){ // 아무것도 표시하지 않는다.
			}
			else{
				UI prevFrag = uiMap.get(result);
				f = prevFrag.getFragment();	
				currentUI = result;
			}			
			stackDebugLog();

			if(f != null){
				attachFragment(f);
			}
		}
	}

	public Fragment getUI(int uiName){
		// Returns null only before init has filled the map.
		return uiMap.size() == 0 ? null : uiMap.get(uiName).getFragment();
	}	

	/**
	 * msg.obj must be a CommandScreen. The push happens before the deletions, so stack [A] with
	 * save prev=B and delete count 1 ends as [A] again. A CANCLE target then pops once more and
	 * falls back to HOSPITALLIST when the stack is empty. Any other target receives the data as a
	 * SET_DATA message carrying msg's arg1 and arg2.
	 */
	public Fragment getUI(Message msg){

		int prevUI, nextUI, stackDeleteCount;
		boolean isSaveStack;

		CommandScreen cs = (CommandScreen)msg.obj;

		prevUI = cs.getPrev();               // prev
		nextUI = cs.getNext();               // next
		isSaveStack = cs.getIsSaveStack();   // isSaveStack
		stackDeleteCount = cs.getStackDeleteCount();  // deleteCount
		Object data = cs.getData();          // data

		if(isSaveStack){
			prevUIHistory.push(prevUI);
		}
		if(stackDeleteCount>0){
			for(int i=0;i<stackDeleteCount; i++){
				if(!prevUIHistory.isEmpty()){ // 정상 처리
					prevUIHistory.pop();
				}
			}
		}

		UI ui = null;

		// 200: close the current screen and return to the previous one
		if(nextUI == SCREEN.CANCLE){
			int result;
			// 사용자가 이전으로라 클릭하여서 현재화면이 원래 무엇이었는지는 Stack을 이용 해서 구한다.
			if(!prevUIHistory.isEmpty()){
				result = prevUIHistory.pop();
			}
			else{
				result = -1;
			}

			if(result == -1){ // 아무것도 표시하지 않는다. 
				currentUI = SCREEN.HOSPITALLIST;
				ui = uiMap.get(SCREEN.HOSPITALLIST);
			}
			else{
				currentUI = result;
				ui = uiMap.get(result);
			}			
		}
		else{
			ui = uiMap.get(nextUI);	

			Handler handler = ui.getHandler();
			if(handler != null){
				if(data != null){
					Message msg2 = Message.obtain();
					msg2.what = Constants.UI.SET_DATA;
					msg2.arg1 = msg.arg1;
					msg2.arg2 = msg.arg2;
					msg2.obj = data;

					handler.sendMessage(msg2);
				}
			}
			currentUI = nextUI;			
		}

		Fragment f = ui.getFragment();

		stackDebugLog();
		return f;
	}

	/**
	 * Stack.get(0) is the bottom, so the log lists the oldest screen first: history 201 then 203
	 * prints -201-203.
	 */
	public void stackDebugLog(){
		int size = prevUIHistory.size();
		if(size >0){
			StringBuffer sf = new StringBuffer();
			for(int i=0;i<size;i++){
				sf.append("-"); 
				sf.append(prevUIHistory.get(i));
			}
			Log.i(TAG, "[getUI] Screen Stack : "+sf.toString());
		}
		else{
			Log.i(TAG, "[getUI] Screen Stack is Empty");
		}
	}

	/**
	 * Pairs a screen fragment with the handler that receives its SET_DATA messages.
	 */
	private class UI{
		private Fragment fragment;
		private Handler handler;

		public UI(Fragment fragment, Handler handler){
			this.fragment = fragment;
			this.handler = handler;
		}

		public Fragment getFragment(){
			return fragment;
		}

		public Handler getHandler(){
			return handler;
		}
	}
}
