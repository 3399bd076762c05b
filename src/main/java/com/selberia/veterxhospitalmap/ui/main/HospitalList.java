/*
 * Shows a paged list of hospitals for a chosen province and district, and lets the user change the
 * region or open one hospital. A host sends SET_DATA with a SearchAddress to this fragment's
 * handler before the view is built, and onCreateView then queues a REFRESH_LIST message.
 * requestGetHospitalList resolves the region from searchAddress or the saved preferences, runs
 * GetHospital and adds the returned page to getHospitalResponse, which the adapter shows. A
 * trailing "***More***" placeholder item marks that more pages exist, and tapping it requests the
 * next page. The region buttons fetch address lists and pass them to mainHandler as screen
 * commands.
 */
package com.selberia.veterxhospitalmap.ui.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.selberia.veterxhospitalmap.datastore.UserInfo;
import com.selberia.veterxhospitalmap.datastructure.CommandScreen;
import com.selberia.veterxhospitalmap.datastructure.GetHospitalResponse;
import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.datastructure.IBackKey;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;
import com.selberia.veterxhospitalmap.global.Constants;
import com.selberia.veterxhospitalmap.global.Constants.UI.SCREEN;
import com.selberia.veterxhospitalmap.logic.GetHospital;
import com.selberia.veterxhospitalmap.logic.GetHospitalAddress;

import java.util.ArrayList;

@SuppressLint({"HandlerLeak", "ValidFragment"})
public class HospitalList extends Fragment implements IBackKey {
    private static final String TAG = "HospitalList";
    // Page size of the first request; later pages use the count the server reports.
    private static final int PageMaxCount = 20;
    private static final int ID_MAP = 11;
    private ListView listview;
    private HospitalListAdapter adapter;
    // Handler of the hosting screen; it receives EXIT_APP and the screen commands that open the
    // address pickers, so the constructor must be given a non-null one.
    private Handler mainHandler = null;
    private ProgressDialog dialog;
    private Button btn_sido;
    private Button btn_sigungu;
    private TextView txt_sido;
    private TextView txt_sigungu;
    private TextView txt_result;
    // Response shown by the adapter and added to page by page; its last item may be the
    // "***More***" placeholder, which is not a real hospital.
    private GetHospitalResponse getHospitalResponse= null;
    // Region being searched, set by SET_DATA and filled from preferences in
    // requestGetHospitalList; the district button reads its province.
    private SearchAddress searchAddress = null;
    // One-shot flags set by SET_DATA; each makes the next onCreateView start a fresh list and
    // request page one, then it is cleared.
    private boolean isAllList = false;
    private boolean isRegionList = false;

    public HospitalList(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }
    // Handler created with the no-argument constructor, so it is bound to the looper of the thread
    // that builds the fragment; every list request goes through it.
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.UI.DIALOG:
                    dialogHandler(msg.arg1, msg.arg2);
                    break;
                case Constants.UI.SET_DATA:
                    setData(msg);
                    break;
                case Constants.UI.REFRESH_LIST:
                    requestGetHospitalList(msg);
                    break;
                default:
                    break;
            }
        }
    };
    public Handler getHandler() {
        return handler;
    }
    // arg1 of 1 or 2 only chooses which one-shot flag is raised, and both store msg.obj as the
    // search region. Any other arg1 leaves the state unchanged.
    private void setData(Message msg){
        if(msg.arg1 == 1){
            isAllList = true;
            searchAddress = (SearchAddress) msg.obj;
            Log.e(TAG, "SearchAddress, sido = " + searchAddress.getSido() + ", gungu = " + searchAddress.getGungu());
        }else if(msg.arg1 == 2){
            isRegionList = true;
            searchAddress = (SearchAddress) msg.obj;
            Log.e(TAG, "SearchAddress, sido = " + searchAddress.getSido() + ", gungu = " + searchAddress.getGungu());
        }
    }

    //===================================View Start================================//
    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied by a
        // container here.
        View view = inflater.inflate(R.layout.hospitallist, null);
        listview = (ListView) view.findViewById(R.id.list_medicineinfo_inquiry);
        btn_sido = (Button) view.findViewById(R.id.btn_sido);
        btn_sigungu = (Button) view.findViewById(R.id.btn_sigungu);
        txt_sido = (TextView) view.findViewById(R.id.txt_sido);
        txt_sigungu = (TextView) view.findViewById(R.id.txt_sigungu);
        txt_result = (TextView) view.findViewById(R.id.txt_result);

        adapter = new HospitalListAdapter(getActivity());
        listview.setAdapter(adapter);

        // Both flags lead to the same request: start index 1, page size 20, obj "true" so the list
        // scrolls to the top. Sending a message rather than calling requestGetHospitalList
        // directly runs the request on a later loop turn, after the view fields above are
        // assigned.
        if(isAllList){
            // A new response object drops the pages from any earlier search before the first page
            // is added.
            getHospitalResponse = new GetHospitalResponse();
            Message msg = Message.obtain();
            msg.what = Constants.UI.REFRESH_LIST;
            msg.arg1 = 1;
            msg.arg2 = PageMaxCount;
            msg.obj = "true";
            handler.sendMessage(msg);
            isAllList = false;
        }else if(isRegionList){
            getHospitalResponse = new GetHospitalResponse();
            Message msg = Message.obtain();
            msg.what = Constants.UI.REFRESH_LIST;
            msg.arg1 = 1;
            msg.arg2 = PageMaxCount;
            msg.obj = "true";
            handler.sendMessage(msg);
            isRegionList = false;
        }else{
            adapter.setListItems(getHospitalResponse);
            adapter.notifyDataSetChanged();
            txt_result.setText(getHospitalResponse.getQueries().getRequest_TotalResults());
            txt_sido.setText(searchAddress.getSido());
            txt_sigungu.setText(searchAddress.getGungu());
        }
        return view;
    }


    //===================================Activity Start==============================//
    @Override
    public void onActivityCreated(Bundle saveState) {
        Log.i(TAG, "[onActivityCreated] start ~ ");
        super.onActivityCreated(saveState);
        // UserInfo is given the activity as its context here; the preference reads in
        // requestGetHospitalList go through UserInfo.
        UserInfo.setContext(getActivity());
        // Listeners are attached only after onCreateView has assigned the views they use.
        event();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.release();
    }


    //===================================Inner Function Start==============================//
    void release() {

    }

    // Back leaves the app through the hosting screen instead of popping this fragment.
    @Override
    public void onBackPressed() {
        Message msg = Message.obtain();
        msg.what = Constants.UI.EXIT_APP;
        mainHandler.sendMessage(msg);
    }
    public void dialogHandler(int submsg, int focus) {
        switch (submsg) {
        }
    }
    // REFRESH_LIST carries the start index in arg1, the page size in arg2 and "true" or "false" in
    // obj for scrolling to the top. For example arg1 1 and arg2 20 become the strings "1" and
    // "20".
    private void requestGetHospitalList(Message msg){
        String startIndex = String.valueOf(msg.arg1);
        String countinpage = String.valueOf(msg.arg2);
        // Boolean.valueOf gives true only for "true" ignoring case; any other value, or null,
        // gives false.
        boolean isFirstFocus = Boolean.valueOf((String)msg.obj);

        String sido = "";
        String gungu = "";

        // The region is taken from the explicit selection first, then from the saved preference,
        // and otherwise left empty and shown as nationwide. A preference that is used is copied
        // into searchAddress so the district button sees the same province. A saved district is
        // taken only with its own province.
        if(searchAddress.getSido()!=null){
            sido = searchAddress.getSido();
            txt_sido.setText(sido);
        }else if(UserInfo.getPrefSido().compareToIgnoreCase("") != 0){
            sido = UserInfo.getPrefSido();
            txt_sido.setText(sido);
            searchAddress.setSido(sido);
        }else{
            txt_sido.setText("전국");
        }


        // The saved district is also refused when the province is "세종특별자치시", which the district
        // button likewise handles with the province list instead of a district list.
        if(searchAddress.getGungu() != null){
            gungu = searchAddress.getGungu();
            txt_sigungu.setText(gungu);
        }else if(UserInfo.getPrefGungu().compareToIgnoreCase("") != 0 && sido.compareToIgnoreCase("세종특별자치시") != 0 && sido.equals(UserInfo.getPrefSido())){
            gungu = UserInfo.getPrefGungu();
            txt_sigungu.setText(gungu);
            searchAddress.setGungu(gungu);
        }else{
            txt_sigungu.setText("선택");
        }

        // The region is saved as the new preference only when both parts are set, or when the
        // province is "세종특별자치시", which is saved even with an empty district. A province alone,
        // taken from an explicit selection, is not saved.
        if(sido.compareToIgnoreCase("") != 0
                && gungu.compareToIgnoreCase("") != 0
                ){
            setPrefences(sido, gungu);
        }else if(sido.compareToIgnoreCase("세종특별자치시") == 0){
            setPrefences(sido, gungu);
        }

        // isAll is true only when both province and district are empty, such as when nothing is
        // selected and no preference exists.
        boolean isAll = false;
        if(sido.compareToIgnoreCase("") == 0
                && gungu.compareToIgnoreCase("") == 0){
            isAll = true;
        }
        Log.v(TAG, "sido = " + sido);
        Log.v(TAG, "gungu = " + gungu);
        Log.v(TAG, "isAll = " + isAll);

        // The dialog cannot be cancelled, so it stays up until the callback dismisses it; the
        // callback dismisses it for every result code.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("검색 중..");
        dialog.setCancelable(false);
        dialog.show();

        // Arguments go in the order start index, page size, isAll, province, district, all as
        // strings.
        new GetHospital(){
            @Override
            protected void doOnPostExecute(HttpResult result) {
                if(result.getCode() == Constants.HTTP.RESULT.OK){
                    GetHospitalResponse new_getHospitalResponse = getListItems();

                    // The placeholder from the previous page is removed before the new page is
                    // added, so it never ends up in the middle of the list. For example, with 21
                    // items whose last is "***More***", index 20 is removed.
                    int lastindex = getHospitalResponse.getHospitalList().size();
                    if (lastindex > 0 && getHospitalResponse.getHospitalList().get(lastindex-1).getName().equalsIgnoreCase("***More***"))
                        getHospitalResponse.getHospitalList().remove(lastindex-1);
                    getHospitalResponse.setGetHospitalResponse(new_getHospitalResponse);

                    // A new placeholder is added only when the server reports a next page count
                    // above zero; a null count means the last page was reached.
                    String nextPageCount = new_getHospitalResponse.getQueries().getNextPage_Count();
                    if (nextPageCount != null && Integer.valueOf(new_getHospitalResponse.getQueries().getNextPage_Count()) > 0) {
                        Hospital hospital = new Hospital();
                        hospital.setName("***More***");
                        getHospitalResponse.getHospitalList().add(hospital);
                    }

                    adapter.setListItems(getHospitalResponse);
                    adapter.notifyDataSetChanged();
                    // Only page-one requests jump to the top; "More" requests pass "false" so the
                    // user keeps their scroll position.
                    if(isFirstFocus) {
                        listview.setSelectionFromTop(0,0);
                    }
                    // The total shown comes from the queries of the combined response, not from
                    // the number of list rows.
                    txt_result.setText(getHospitalResponse.getQueries().getRequest_TotalResults());
                }else if(result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST){
                    Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                }else if(result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL){
                    Toast.makeText(getActivity(), "다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n어플리케이션을 사용하시려면 다시 로그인 하십시오."  ,Toast.LENGTH_SHORT).show();
                }else if(result.code == Constants.HTTP.RESULT.NONE_NETWORK){
                    Toast.makeText(getActivity(), "네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요."  ,Toast.LENGTH_SHORT).show();
                }else if(result.code == Constants.HTTP.RESULT.TIME_OUT){
                    Toast.makeText(getActivity(), "서버로부터 응답이 없습니다.\n다시 시도해 주세요."  ,Toast.LENGTH_SHORT).show();
                }else if(result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR){
                    Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        }.execute(startIndex,countinpage,Boolean.toString(isAll),sido,gungu);
    }
    private void setPrefences(String sido, String gungu){
        UserInfo.setPrefSido(sido);
        UserInfo.setPrefGungu(gungu);
    }


    //===================================Event Handler==============================//
    private void event(){
        // The click position indexes getHospitalResponse directly, which is valid because the
        // adapter is always given that same response.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the placeholder loads the next page using the start index and count
                // stored in the current response's queries. For example, a next start index of
                // "21" and a count of "20" send arg1 21 and arg2 20.
                if(getHospitalResponse.getHospitalList().get(position).getName().equalsIgnoreCase("***More***")){
                    int startIndex = Integer.valueOf(getHospitalResponse.getQueries().getNextPage_StartIndex());
                    int count = Integer.valueOf(getHospitalResponse.getQueries().getNextPage_Count());

                    Message msg = Message.obtain();
                    msg.what = Constants.UI.REFRESH_LIST;
                    msg.arg1 = startIndex;
                    msg.arg2 = count;
                    msg.obj = "false";
                    handler.sendMessage(msg);
                }else{
                    // A real hospital opens the detail screen with the item passed as the "data"
                    // extra.
                    final Hospital item = adapter.getItem(position);
                    Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
                    intent.putExtra("data", item);
                    startActivityForResult(intent, ID_MAP);
                }
            }
        });
        // Fetches the list of provinces (argument "") and, on success, asks the hosting screen to
        // open the province picker with those items.
        btn_sido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new ProgressDialog(getActivity());
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("검색 중..");
                dialog.setCancelable(false);
                dialog.show();

                new GetHospitalAddress(){
                    @Override
                    protected void doOnPostExecute(HttpResult result) {
                        if(result.getCode() == Constants.HTTP.RESULT.OK){
                            ArrayList<SearchAddress> items = getListItems();

                            Message msg = Message.obtain();
                            msg.what = Constants.UI.SCREEN;
                            msg.obj = new CommandScreen(SCREEN.HOSPITALLIST, SCREEN.ADDRESS_SIDO, true, items);
                            mainHandler.sendMessage(msg);
                        }else if(result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST){
                            Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                        }else if(result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL){
                            Toast.makeText(getActivity(), "다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n어플리케이션을 사용하시려면 다시 로그인 하십시오."  ,Toast.LENGTH_SHORT).show();
                        }else if(result.code == Constants.HTTP.RESULT.NONE_NETWORK){
                            Toast.makeText(getActivity(), "네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요."  ,Toast.LENGTH_SHORT).show();
                        }else if(result.code == Constants.HTTP.RESULT.TIME_OUT){
                            Toast.makeText(getActivity(), "서버로부터 응답이 없습니다.\n다시 시도해 주세요."  ,Toast.LENGTH_SHORT).show();
                        }else if(result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR){
                            Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }.execute("");
            }
        });
        btn_sigungu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A district list is requested only when a province is chosen and it is not
                // "세종특별자치시". Otherwise the province picker opens instead, so a district is always
                // picked after its province.
                if(searchAddress.getSido() != null && searchAddress.getSido().compareToIgnoreCase("세종특별자치시") != 0){
                    dialog = new ProgressDialog(getActivity());
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("검색 중..");
                    dialog.setCancelable(false);
                    dialog.show();

                    // The chosen province is the argument, so the returned items are that
                    // province's districts, passed on to the district picker.
                    new GetHospitalAddress(){
                        @Override
                        protected void doOnPostExecute(HttpResult result) {
                            if(result.getCode() == Constants.HTTP.RESULT.OK){
                                ArrayList<SearchAddress> items = getListItems();

                                Message msg = Message.obtain();
                                msg.what = Constants.UI.SCREEN;
                                msg.obj = new CommandScreen(SCREEN.HOSPITALLIST, SCREEN.ADDRESS_GUNGU, true, items);
                                mainHandler.sendMessage(msg);
                            }else if(result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST){
                                Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL){
                                Toast.makeText(getActivity(), "다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n어플리케이션을 사용하시려면 다시 로그인 하십시오."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.code == Constants.HTTP.RESULT.NONE_NETWORK){
                                Toast.makeText(getActivity(), "네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.code == Constants.HTTP.RESULT.TIME_OUT){
                                Toast.makeText(getActivity(), "서버로부터 응답이 없습니다.\n다시 시도해 주세요."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR){
                                Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    }.execute(searchAddress.getSido());
                }else{
                    dialog = new ProgressDialog(getActivity());
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("검색 중..");
                    dialog.setCancelable(false);
                    dialog.show();

                    // Same request and result as the province button: no usable province, so the
                    // province list is fetched.
                    new GetHospitalAddress(){
                        @Override
                        protected void doOnPostExecute(HttpResult result) {
                            if(result.getCode() == Constants.HTTP.RESULT.OK){
                                ArrayList<SearchAddress> items = getListItems();

                                Message msg = Message.obtain();
                                msg.what = Constants.UI.SCREEN;
                                msg.obj = new CommandScreen(SCREEN.HOSPITALLIST, SCREEN.ADDRESS_SIDO, true, items);
                                mainHandler.sendMessage(msg);
                            }else if(result.getCode() == Constants.HTTP.RESULT.BAD_REQUEST){
                                Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.getCode() == Constants.HTTP.RESULT.AUTHENTICATION_NULL){
                                Toast.makeText(getActivity(), "다른 기기에서 접속 되어 로그아웃 처리되었습니다.\n어플리케이션을 사용하시려면 다시 로그인 하십시오."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.code == Constants.HTTP.RESULT.NONE_NETWORK){
                                Toast.makeText(getActivity(), "네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.code == Constants.HTTP.RESULT.TIME_OUT){
                                Toast.makeText(getActivity(), "서버로부터 응답이 없습니다.\n다시 시도해 주세요."  ,Toast.LENGTH_SHORT).show();
                            }else if(result.getCode() == Constants.HTTP.RESULT.COMMON_ERROR){
                                Toast.makeText(getActivity(), "상세 리스트 가져오기가 실패 하였습니다."  ,Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    }.execute("");
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
