package com.selberia.veterxhospitalmap;

/** 
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04000f;
        public static final int common_signin_btn_text_light=0x7f040010;
        public static final int list_group1_normal=0x7f04000b;
        public static final int list_group2_normal=0x7f04000c;
        public static final int list_normal=0x7f04000d;
        public static final int list_press=0x7f04000a;
        public static final int list_selected=0x7f04000e;
    }
    public static final class drawable {
        public static final int bt_bg_selector=0x7f020000;
        public static final int bt_step1_nor=0x7f020001;
        public static final int bt_step1_nor_2_press=0x7f020002;
        public static final int bt_step1_press=0x7f020003;
        public static final int bt_step1_selector=0x7f020004;
        public static final int bt_step2_nor=0x7f020005;
        public static final int bt_step2_press=0x7f020006;
        public static final int bt_step2_selector=0x7f020007;
        public static final int bt_step_arrow_nor=0x7f020008;
        public static final int bt_step_arrow_press=0x7f020009;
        public static final int bt_step_arrow_selector=0x7f02000a;
        public static final int bt_step_bg=0x7f02000b;
        public static final int bt_step_bg_press=0x7f02000c;
        public static final int common_signin_btn_icon_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000f;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020010;
        public static final int common_signin_btn_icon_disabled_light=0x7f020011;
        public static final int common_signin_btn_icon_focus_dark=0x7f020012;
        public static final int common_signin_btn_icon_focus_light=0x7f020013;
        public static final int common_signin_btn_icon_light=0x7f020014;
        public static final int common_signin_btn_icon_normal_dark=0x7f020015;
        public static final int common_signin_btn_icon_normal_light=0x7f020016;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020017;
        public static final int common_signin_btn_icon_pressed_light=0x7f020018;
        public static final int common_signin_btn_text_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001a;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02001b;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001c;
        public static final int common_signin_btn_text_disabled_light=0x7f02001d;
        public static final int common_signin_btn_text_focus_dark=0x7f02001e;
        public static final int common_signin_btn_text_focus_light=0x7f02001f;
        public static final int common_signin_btn_text_light=0x7f020020;
        public static final int common_signin_btn_text_normal_dark=0x7f020021;
        public static final int common_signin_btn_text_normal_light=0x7f020022;
        public static final int common_signin_btn_text_pressed_dark=0x7f020023;
        public static final int common_signin_btn_text_pressed_light=0x7f020024;
        public static final int common_top_back_btn_selector=0x7f020025;
        public static final int down_pop_bg=0x7f020026;
        public static final int evet_logo_posi=0x7f020027;
        public static final int ic_action_search=0x7f020028;
        public static final int ic_launcher=0x7f020029;
        public static final int icon_call=0x7f02002a;
        public static final int landing_body_bg01=0x7f02002b;
        public static final int list_bar_bg=0x7f02002c;
        public static final int list_bt_detail_nor=0x7f02002d;
        public static final int list_icon_essential=0x7f02002e;
        public static final int list_normal_selector=0x7f02002f;
        public static final int loading_img=0x7f020030;
        public static final int login_bt02_disable=0x7f020031;
        public static final int login_bt02_nor=0x7f020032;
        public static final int login_bt02_press=0x7f020033;
        public static final int login_btn_selector=0x7f020034;
        public static final int popup_bt_nor=0x7f020035;
        public static final int popup_bt_press=0x7f020036;
        public static final int popup_btn_selector=0x7f020037;
        public static final int progress_selector=0x7f020038;
        public static final int step_bar_bg=0x7f020039;
        public static final int top_bar_bg=0x7f02003a;
        public static final int top_bt_back_nor=0x7f02003b;
        public static final int top_bt_back_press=0x7f02003c;
        public static final int transp_ico=0x7f02003d;
    }
    public static final class id {
        public static final int address_gungu_title=0x7f090006;
        public static final int address_sido_title=0x7f090009;
        public static final int back_btn=0x7f09000d;
        public static final int btn_back=0x7f090005;
        public static final int btn_call=0x7f090013;
        public static final int btn_prescribe=0x7f090021;
        public static final int btn_prescribe_again=0x7f090022;
        public static final int btn_sido=0x7f090016;
        public static final int btn_sigungu=0x7f090018;
        public static final int btn_update=0x7f09002f;
        public static final int edittext_search=0x7f09000c;
        public static final int fragment_map=0x7f090014;
        public static final int framelayout_main=0x7f090025;
        public static final int hybrid=0x7f090000;
        public static final int img_icon=0x7f090011;
        public static final int linearlayout_bottom_bar=0x7f09002e;
        public static final int linearlayout_data_notice=0x7f090029;
        public static final int linearlayout_data_progress=0x7f090026;
        public static final int linearlayout_item=0x7f09001d;
        public static final int linearlayout_main_intro=0x7f090020;
        public static final int linearlayout_more=0x7f09001e;
        public static final int linearlayout_middle_bar=0x7f09002d;
        public static final int linearlayout_top_bar=0x7f09002b;
        public static final int list_medicineinfo_inquiry=0x7f09001c;
        public static final int menu_search=0x7f090030;
        public static final int none=0x7f090001;
        public static final int normal=0x7f090002;
        public static final int progress_data=0x7f090028;
        public static final int relativelayout_main=0x7f09002a;
        public static final int satellite=0x7f090003;
        public static final int terrain=0x7f090004;
        public static final int titlebar_layout=0x7f090015;
        public static final int tv_doctor_main=0x7f090024;
        public static final int tv_gungu=0x7f090008;
        public static final int tv_hospital_main=0x7f090023;
        public static final int tv_sido=0x7f09000a;
        public static final int txt_address=0x7f090010;
        public static final int txt_empty=0x7f090007;
        public static final int txt_message=0x7f09000b;
        public static final int txt_more=0x7f09001f;
        public static final int txt_name=0x7f09000f;
        public static final int txt_percent=0x7f090027;
        public static final int txt_phone=0x7f090012;
        public static final int txt_result=0x7f09001a;
        public static final int txt_result_count=0x7f09001b;
        public static final int txt_sido=0x7f090017;
        public static final int txt_sigungu=0x7f090019;
        public static final int txt_title=0x7f09000e;
        public static final int view_top_line=0x7f09002c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int address_gungu=0x7f030000;
        public static final int address_gungu_list_item=0x7f030001;
        public static final int address_sido=0x7f030002;
        public static final int address_sido_list_item=0x7f030003;
        public static final int dialogmapsearch=0x7f030004;
        public static final int hospitaldetail=0x7f030005;
        public static final int hospitallist=0x7f030006;
        public static final int hospitallist_item=0x7f030007;
        public static final int intro=0x7f030008;
        public static final int launcher=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int progressui=0x7f03000b;
        public static final int updatenotice=0x7f03000c;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f050015;
        public static final int auth_client_needs_enabling_title=0x7f050010;
        public static final int auth_client_needs_installation_title=0x7f050011;
        public static final int auth_client_needs_update_title=0x7f050012;
        public static final int auth_client_play_services_err_notification_msg=0x7f050013;
        public static final int auth_client_requested_by_msg=0x7f050014;
        public static final int auth_client_using_bad_version_title=0x7f05000f;
        public static final int btn_content_done=0x7f05001b;
        public static final int btn_delete=0x7f05001c;
        public static final int btn_done=0x7f05001a;
        public static final int btn_edit=0x7f05001d;
        public static final int btn_exit=0x7f05001f;
        public static final int btn_no=0x7f050019;
        public static final int btn_retry=0x7f05001e;
        public static final int btn_yes=0x7f050018;
        public static final int common_google_play_services_enable_button=0x7f050006;
        public static final int common_google_play_services_enable_text=0x7f050005;
        public static final int common_google_play_services_enable_title=0x7f050004;
        public static final int common_google_play_services_install_button=0x7f050003;
        public static final int common_google_play_services_install_text_phone=0x7f050001;
        public static final int common_google_play_services_install_text_tablet=0x7f050002;
        public static final int common_google_play_services_install_title=0x7f050000;
        public static final int common_google_play_services_unknown_issue=0x7f050009;
        public static final int common_google_play_services_unsupported_text=0x7f05000b;
        public static final int common_google_play_services_unsupported_title=0x7f05000a;
        public static final int common_google_play_services_update_button=0x7f05000c;
        public static final int common_google_play_services_update_text=0x7f050008;
        public static final int common_google_play_services_update_title=0x7f050007;
        public static final int common_signin_button_text=0x7f05000d;
        public static final int common_signin_button_text_long=0x7f05000e;
        public static final int dialog_search=0x7f050020;
        public static final int empty=0x7f050022;
        public static final int menu_search=0x7f050021;
        public static final int menu_settings=0x7f050016;
        public static final int pref_gungu=0x7f050025;
        public static final int pref_sido=0x7f050024;
        public static final int pref_user=0x7f050023;
        public static final int title_activity_main=0x7f050017;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
