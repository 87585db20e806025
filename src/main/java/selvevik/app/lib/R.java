package selvevik.app.lib;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010003;
        public static final int adSizes=0x7f010004;
        public static final int adUnitId=0x7f010005;
        public static final int circleCrop=0x7f010002;
        public static final int imageAspectRatio=0x7f010001;
        public static final int imageAspectRatioAdjust=0x7f010000;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000b;
        public static final int common_signin_btn_text_light=0x7f06000c;
    }
    public static final class drawable {
        public static final int ad_back=0x7f020000;
        public static final int ad_back2=0x7f020001;
        public static final int ad_backbutton=0x7f020002;
        public static final int ad_button=0x7f020003;
        public static final int ad_button2=0x7f020004;
        public static final int ad_point=0x7f020005;
        public static final int ad_pr=0x7f020006;
        public static final int alert=0x7f020007;
        public static final int cardbutton=0x7f020008;
        public static final int common_full_open_on_phone=0x7f020009;
        public static final int common_ic_googleplayservices=0x7f02000a;
        public static final int common_signin_btn_icon_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark=0x7f020010;
        public static final int common_signin_btn_icon_focus_light=0x7f020011;
        public static final int common_signin_btn_icon_light=0x7f020012;
        public static final int common_signin_btn_icon_normal_dark=0x7f020013;
        public static final int common_signin_btn_icon_normal_light=0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020015;
        public static final int common_signin_btn_icon_pressed_light=0x7f020016;
        public static final int common_signin_btn_text_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001a;
        public static final int common_signin_btn_text_disabled_light=0x7f02001b;
        public static final int common_signin_btn_text_focus_dark=0x7f02001c;
        public static final int common_signin_btn_text_focus_light=0x7f02001d;
        public static final int common_signin_btn_text_light=0x7f02001e;
        public static final int common_signin_btn_text_normal_dark=0x7f02001f;
        public static final int common_signin_btn_text_normal_light=0x7f020020;
        public static final int common_signin_btn_text_pressed_dark=0x7f020021;
        public static final int common_signin_btn_text_pressed_light=0x7f020022;
        public static final int ic_plusone_medium_off_client=0x7f02002f;
        public static final int ic_plusone_small_off_client=0x7f020030;
        public static final int ic_plusone_standard_off_client=0x7f020031;
        public static final int ic_plusone_tall_off_client=0x7f020032;
        public static final int l000=0x7f020033;
        public static final int mrd_asta_wall_bg=0x7f020034;
        public static final int mrd_asta_wall_bgx=0x7f020035;
        public static final int mrd_asta_wall_highlight=0x7f020036;
        public static final int mrd_asta_wall_icon_attention=0x7f020037;
        public static final int mrd_asta_wall_icon_back=0x7f020038;
        public static final int mrd_asta_wall_icon_backx=0x7f020039;
        public static final int mrd_asta_wall_icon_recommend=0x7f02003a;
        public static final int mrd_asta_wall_text_title=0x7f02003b;
        public static final int op_en=0x7f02003c;
        public static final int op_jp=0x7f02003d;
        public static final int op_kr=0x7f02003e;
        public static final int opadimage=0x7f02003f;
        public static final int smaad_close=0x7f020048;
        public static final int smaad_replay=0x7f020049;
    }
    public static final class id {
        public static final int adjust_height=0x7f090000;
        public static final int adjust_width=0x7f090001;
        public static final int none=0x7f090002;
        public static final int mrd_asta_wall_icon1=0x7f090005;
        public static final int mrd_asta_wall_icon10=0x7f09000e;
        public static final int mrd_asta_wall_icon11=0x7f09000f;
        public static final int mrd_asta_wall_icon12=0x7f090010;
        public static final int mrd_asta_wall_icon2=0x7f090006;
        public static final int mrd_asta_wall_icon3=0x7f090007;
        public static final int mrd_asta_wall_icon4=0x7f090008;
        public static final int mrd_asta_wall_icon5=0x7f090009;
        public static final int mrd_asta_wall_icon6=0x7f09000a;
        public static final int mrd_asta_wall_icon7=0x7f09000b;
        public static final int mrd_asta_wall_icon8=0x7f09000c;
        public static final int mrd_asta_wall_icon9=0x7f09000d;
        public static final int mrd_asta_wall_loading=0x7f090011;
        public static final int mrd_asta_wall_progressbar=0x7f090012;
        public static final int mrd_asta_wall_title=0x7f090004;
        public static final int smaad_video_close=0x7f090017;
        public static final int smaad_video_endcard=0x7f090016;
        public static final int smaad_video_endcard_layout=0x7f090015;
        public static final int smaad_video_replay=0x7f090018;
        public static final int smaad_video_view=0x7f090014;
        public static final int smaad_video_view_layout=0x7f090013;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int mrd_asta_wall=0x7f030002;
        public static final int mrd_asta_wall_icon_large=0x7f030003;
        public static final int mrd_asta_wall_icon_medium=0x7f030004;
        public static final int mrd_asta_wall_icon_small=0x7f030005;
        public static final int mrd_asta_wall_l=0x7f030006;
        public static final int smaad_video=0x7f030008;
    }
    public static final class raw {
        public static final int bevil_wink=0x7f040001;
        public static final int font=0x7f040008;
        public static final int gtm_analytics=0x7f040009;
        public static final int privacy_policy=0x7f04001c;
        public static final int privacy_policy_en=0x7f04001d;
        public static final int privacy_policy_jp=0x7f04001e;
    }
    public static final class string {
        public static final int accept=0x7f050024;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f050001;
        public static final int auth_google_play_services_client_google_display_name=0x7f050000;
        public static final int common_android_wear_notification_needs_update_text=0x7f050004;
        public static final int common_android_wear_update_text=0x7f050011;
        public static final int common_android_wear_update_title=0x7f05000f;
        public static final int common_google_play_services_api_unavailable_text=0x7f05001f;
        public static final int common_google_play_services_enable_button=0x7f05000d;
        public static final int common_google_play_services_enable_text=0x7f05000c;
        public static final int common_google_play_services_enable_title=0x7f05000b;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f050006;
        public static final int common_google_play_services_install_button=0x7f05000a;
        public static final int common_google_play_services_install_text_phone=0x7f050008;
        public static final int common_google_play_services_install_text_tablet=0x7f050009;
        public static final int common_google_play_services_install_title=0x7f050007;
        public static final int common_google_play_services_invalid_account_text=0x7f050017;
        public static final int common_google_play_services_invalid_account_title=0x7f050016;
        public static final int common_google_play_services_needs_enabling_title=0x7f050005;
        public static final int common_google_play_services_network_error_text=0x7f050015;
        public static final int common_google_play_services_network_error_title=0x7f050014;
        public static final int common_google_play_services_notification_needs_update_title=0x7f050003;
        public static final int common_google_play_services_notification_ticker=0x7f050002;
        public static final int common_google_play_services_sign_in_failed_text=0x7f050021;
        public static final int common_google_play_services_sign_in_failed_title=0x7f050020;
        public static final int common_google_play_services_unknown_issue=0x7f050018;
        public static final int common_google_play_services_unsupported_text=0x7f05001a;
        public static final int common_google_play_services_unsupported_title=0x7f050019;
        public static final int common_google_play_services_update_button=0x7f05001b;
        public static final int common_google_play_services_update_text=0x7f050010;
        public static final int common_google_play_services_update_title=0x7f05000e;
        public static final int common_google_play_services_updating_text=0x7f050013;
        public static final int common_google_play_services_updating_title=0x7f050012;
        public static final int common_open_on_phone=0x7f05001e;
        public static final int common_signin_button_text=0x7f05001c;
        public static final int common_signin_button_text_long=0x7f05001d;
        public static final int create_calendar_message=0x7f050027;
        public static final int create_calendar_title=0x7f050026;
        public static final int decline=0x7f050025;
        public static final int smaad_screen_type=0x7f050028;
        public static final int store_picture_message=0x7f050023;
        public static final int store_picture_title=0x7f050022;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f080000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
}
