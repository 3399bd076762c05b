/*
 * Shows the list of sido entries and, when one is tapped, decides the next screen for the main
 * handler. The list arrives as a SET_DATA message on the handler from getHandler and must be
 * stored before onCreateView binds it to an AddressSiDoAdapter. A tap shows a blocking spinner.
 * For one special sido it then sends a HOSPITALLIST command right away. For any other sido it runs
 * a GetHospitalAddress task and, on success, sends an ADDRESS_GUNGU command carrying the task's
 * list. The back button leaves through mainHandler and the back key through UIManager.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.SCREEN;
import com.selberia.veterxhospitalmap.logic.GetHospitalAddress;
import com.selberia.veterxhospitalmap.logic.UIManager;

import java.util.ArrayList;

@SuppressLint({"ValidFragment", "ValidFragment", "HandlerLeak"})
public class AddressSiDo extends Fragment implements IBackKey {
    private static final String TAG = "AddressSiDo";
    private Handler mainHandler = null;
    private AddressSiDoAdapter adapter;
    private Button btn_back;
    private ListView listview;
    private TextView txt_empty;
    // Spinner for the current tap; the field holds the latest dialog, and the async callback
    // dismisses whatever the field holds when the task completes.
    private ProgressDialog dialog;
    // Null until SET_DATA is handled; the adapter then shares this same list object.
    private ArrayList<SearchAddress> sido = null;

    // Handler returned by getHandler, bound to the Looper of the constructing thread; only
    // SET_DATA changes state.
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.UI.SET_DATA:
                    // The sender must put an ArrayList<SearchAddress> in obj, since anything else
                    // fails this cast on the handler thread.
                    sido = (ArrayList<SearchAddress>) msg.obj;
                    break;
            }
        }
    };

    @SuppressLint("ValidFragment")
    public AddressSiDo(Handler handler) {
        mainHandler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public void onCreate(Bundle saved) {
        super.onCreate(saved);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = inflater.inflate(R.layout.address_sido, null);

        btn_back = (Button) view.findViewById(R.id.btn_back);
        listview = (ListView) view.findViewById(android.R.id.list);
        txt_empty = (TextView) view.findViewById(R.id.txt_empty);

        adapter = new AddressSiDoAdapter(getActivity().getApplicationContext());
        // Unlike AddressGungu, no title is read from the list, so a null list just leaves zero
        // rows and shows txt_empty.
        adapter.setListItems(sido);
        listview.setAdapter(adapter);
        listview.setEmptyView(txt_empty);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle saveState) {
        Log.i(TAG, "[onActivityCreated] start ~ ");

        super.onActivityCreated(saveState);

        handler.sendEmptyMessage(Constants.UI.MSGID.ADDRESSSIDO);
        // listview and btn_back are assigned in onCreateView, which the fragment lifecycle runs
        // before this callback.
        event();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // UI release
        release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // The back key uses UIManager with ALWAYS_PREV_UI, while btn_back sends a CANCLE command to
    // mainHandler.
    @Override
    public void onBackPressed() {
        // 뒤로가기 버튼 처리
        UIManager.getInstance().setBackPressedUI(Constants.BACK_KEY.ALWAYS_PREV_UI);
    }

    void event() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // AddressSiDoAdapter.getItem returns the sido String, so toString yields the name
                // shown in the row.
                String siDo = listview.getAdapter().getItem(position).toString();
                dialog = new ProgressDialog(getActivity());
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("검색 중..");
                // The dialog cannot be cancelled by the user, so each branch below must end by
                // calling dismiss.
                dialog.setCancelable(false);
                dialog.show();

                // 세종특별자치시는 군구 목록 없이 바로 검색 결과 화면으로 이동
                if (siDo.compareTo("세종특별자치시") == 0) {
                    // A compareTo result of 0 means the strings are equal. This branch needs no
                    // server call: it sends a SearchAddress with only sido set.
                    SearchAddress searchAddress = new SearchAddress();
                    searchAddress.setSido(siDo);

                    Message msg = Message.obtain();
                    msg.what = Constants.UI.SCREEN;
                    msg.arg1 = 2;
                    msg.obj = new CommandScreen(SCREEN.ADDRESS_SIDO, SCREEN.HOSPITALLIST, false, 1, searchAddress);
                    mainHandler.sendMessage(msg);
                    // Dismissed right after sending, because nothing asynchronous runs in this
                    // branch.
                    dialog.dismiss();
                } else {
                    // This anonymous task is nested in the fragment, so it keeps a reference to
                    // it; the shown code uses that reference only inside doOnPostExecute.
                    new GetHospitalAddress()
                    {
                        @Override
                        protected void doOnPostExecute(HttpResult result)
                        {
                            if (result.getCode() == Constants.HTTP.RESULT.OK)
                            {
                                // getListItems belongs to the task, not to the adapter; on OK its
                                // list becomes the payload of the ADDRESS_GUNGU command.
                                ArrayList<SearchAddress> items = getListItems();
                                Message msg = Message.obtain();
                                msg.what = Constants.UI.SCREEN;
                                msg.obj = new CommandScreen(SCREEN.ADDRESS_SIDO, SCREEN.ADDRESS_GUNGU, true, items);
                                AddressSiDo.this.mainHandler.sendMessage(msg);
                            }
                            else if (result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST)
                            {
                                // Each recognised failure code shows its own short toast and the
                                // user stays on this list; a code that matches no branch shows
                                // nothing.
                                Toast.makeText(AddressSiDo.this.getActivity(), "상세 리스트 가져오기가 실패 하였습니다.", Toast.LENGTH_SHORT).show();
                            }
                            else if (result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL)
                            {
                                Toast.makeText(AddressSiDo.this.getActivity(), "다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n애플리케이션을 사용하시려면 다시 로그인 하십시오.", Toast.LENGTH_SHORT).show();
                            }
                            else if (result.code == Constants.HTTP.RESULT.NONE_NETWORK)
                            {
                                Toast.makeText(AddressSiDo.this.getActivity(), "네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요.", Toast.LENGTH_SHORT).show();
                            }
                            else if (result.code == Constants.HTTP.RESULT.TIME_OUT)
                            {
                                Toast.makeText(AddressSiDo.this.getActivity(), "서버로부터 응답이 없습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            }
                            else if (result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR)
                            {
                                Toast.makeText(AddressSiDo.this.getActivity(), "상세 리스트 가져오기가 실패 하였습니다.", Toast.LENGTH_SHORT).show();
                            }

                            // Reached whatever the result code is, so the spinner is closed once
                            // the task reports back.
                            AddressSiDo.this.dialog.dismiss();
                        }
                    }.execute(siDo);
                }
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.what = Constants.UI.SCREEN;
                // Cancel command naming only the source and target screens.
                msg.obj = new CommandScreen(SCREEN.ADDRESS_SIDO, SCREEN.CANCLE);
                mainHandler.sendMessage(msg);
            }
        });
    }

    // Called from onDestroyView; event() needs onCreateView to run again before it can be used.
    public void release() {
        btn_back = null;
        listview = null;
    }
}
