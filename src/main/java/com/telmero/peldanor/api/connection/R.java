package com.telmero.peldanor.api.connection;

/* Aqui listamos os elementos xml de res/ */
public final class R {
    
	public static final class anim {
        public static final int bounce_from_middle=0x7f040000;
        public static final int disappear=0x7f040003;
        public static final int grow_from_bottom=0x7f040004;
        public static final int grow_from_bottomleft_to_topright=0x7f040005;
        public static final int grow_from_bottomright_to_topleft=0x7f040006;
        public static final int grow_from_top=0x7f040007;
        public static final int grow_from_topleft_to_bottomright=0x7f040008;
        public static final int grow_from_topright_to_bottomleft=0x7f040009;
        public static final int pump_bottom=0x7f04000e;
        public static final int pump_top=0x7f04000f;
        public static final int rail=0x7f040010;
        public static final int shrink_from_bottom=0x7f040011;
        public static final int shrink_from_bottomleft_to_topright=0x7f040012;
        public static final int shrink_from_bottomright_to_topleft=0x7f040013;
        public static final int shrink_from_top=0x7f040014;
        public static final int shrink_from_topleft_to_bottomright=0x7f040015;
        public static final int shrink_from_topright_to_bottomleft=0x7f040016;
    }

    public static final class attr {
    	public static final int extra_fields=0x7f010001;
        public static final int show_pictures=0x7f010000;
        public static final int show_title_bar=0x7f010002;
        public static final int title_text=0x7f010003;
        public static final int done_button_text=0x7f010004;
        public static final int done_button_background=0x7f010006;
        public static final int title_bar_background=0x7f010005;
        public static final int multi_select=0x7f010007;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_search_box=0x7f01000b;
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int is_cropped=0x7f010011;
        public static final int preset_size=0x7f010010;
        public static final int hangupId=0x7f010012;
        public static final int acceptCallId=0x7f010013;
        public static final int avatarId=0x7f010014;
        public static final int descriptionId=0x7f010015;
        public static final int unselectedAlpha=0x7f010016;
		public static final int unselectedSaturation=0x7f010017;
        public static final int unselectedScale=0x7f010018;
        public static final int maxRotation=0x7f010019;
        public static final int scaleDownGravity=0x7f01001a;
        public static final int actionDistance=0x7f01001b;
        public static final int adSize=0x7f01001c;
		public static final int adSizes=0x7f01001d;
        public static final int adUnitId=0x7f01001e;
		public static final int mapType=0x7f01001f;
		public static final int cameraBearing=0x7f010020;
        public static final int cameraTargetLat=0x7f010021;
		public static final int cameraTargetLng=0x7f010022;
        public static final int cameraTilt=0x7f010023;
		public static final int cameraZoom=0x7f010024;
        public static final int uiCompass=0x7f010025;
		public static final int uiRotateGestures=0x7f010026;
        public static final int uiScrollGestures=0x7f010027;
		public static final int uiTiltGestures=0x7f010028;
        public static final int uiZoomControls=0x7f010029;
		public static final int uiZoomGestures=0x7f01002a;
        public static final int useViewLifecycle=0x7f01002b;
		public static final int zOrderOnTop=0x7f01002c;
        public static final int theme=0x7f01002d;
		public static final int environment=0x7f01002e;
        public static final int fragmentStyle=0x7f01002f;
        public static final int fragmentMode=0x7f010030;
        public static final int buyButtonHeight=0x7f010031;
        public static final int buyButtonWidth=0x7f010032;
        public static final int buyButtonText=0x7f010033;
        public static final int buyButtonAppearance=0x7f010034;
        public static final int maskedWalletDetailsTextAppearance=0x7f010035;
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f010036;
        public static final int maskedWalletDetailsBackground=0x7f010037;
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f010038;
        public static final int maskedWalletDetailsButtonBackground=0x7f010039;
        public static final int maskedWalletDetailsLogoTextColor=0x7f01003a;
        public static final int maskedWalletDetailsLogoImageType=0x7f01003b;
        public static final int shadowDrawable=0x7f01003c;
		public static final int shadowWidth=0x7f01003d;
        public static final int closeOnTapEnabled=0x7f01003e;
		public static final int openOnTapEnabled=0x7f01003f;
        public static final int offsetWidth=0x7f010040;
		public static final int stickTo=0x7f010041;
    }

    public static final class color {
        public static final int com_facebook_picker_search_bar_background=0x7f090000;
		public static final int com_facebook_picker_search_bar_text=0x7f090001;
        public static final int com_facebook_blue=0x7f090002;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f090004;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f090003;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f090005;
        public static final int com_facebook_loginview_text_color=0x7f090006;
		
		public static final int color_black=0x7f090007;
		public static final int color_white=0x7f090008;
		public static final int color_violet=0x7f090009;
		public static final int color_gray=0x7f09000a;
		public static final int color_dark=0x7f09000b;
		public static final int color_light=0x7f09000c;

		public static final int common_signin_btn_dark_text_default=0x7f09000d;
		public static final int common_signin_btn_dark_text_pressed=0x7f09000e;
		public static final int common_signin_btn_dark_text_disabled=0x7f09000f;
		public static final int common_signin_btn_dark_text_focused=0x7f090010;
		public static final int common_signin_btn_light_text_default=0x7f090011;
		public static final int common_signin_btn_light_text_pressed=0x7f090012;
		public static final int common_signin_btn_light_text_disabled=0x7f090013;
		public static final int common_signin_btn_light_text_focused=0x7f090014;
		public static final int common_signin_btn_default_background=0x7f090015;
		public static final int common_action_bar_splitter=0x7f090016;
		public static final int common_signin_btn_text_dark=0x7f090029;
		public static final int common_signin_btn_text_light=0x7f09002a;

		public static final int wallet_bright_foreground_holo_dark=0x7f090017;
		public static final int wallet_dim_foreground_holo_dark=0x7f090018;
		public static final int wallet_dim_foreground_disabled_holo_dark=0x7f090019;
		public static final int wallet_dim_foreground_inverse_holo_dark=0x7f09001a;
		public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f09001b;
		public static final int wallet_bright_foreground_disabled_holo_light=0x7f09001c;
		public static final int wallet_bright_foreground_holo_light=0x7f09001d;
		public static final int wallet_hint_foreground_holo_light=0x7f09001e;
		public static final int wallet_hint_foreground_holo_dark=0x7f09001f;
		public static final int wallet_highlighted_text_holo_light=0x7f090020;
		public static final int wallet_highlighted_text_holo_dark=0x7f090021;
		public static final int wallet_holo_blue_light=0x7f090022;
		public static final int wallet_link_text_light=0x7f090023;
		public static final int wallet_primary_text_holo_light=0x7f09002b;
		public static final int wallet_secondary_text_holo_dark=0x7f09002c;
    }

    public static final class dimen {
        public static final int com_facebook_picker_place_image_size=0x7f070000;
		public static final int com_facebook_picker_divider_width=0x7f070001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070002;
		public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070003;
        public static final int com_facebook_loginview_padding_left=0x7f070004;
		public static final int com_facebook_loginview_padding_right=0x7f070005;
        public static final int com_facebook_loginview_padding_top=0x7f070006;
		public static final int com_facebook_loginview_padding_bottom=0x7f070007;
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f070008;
		public static final int com_facebook_loginview_text_size=0x7f070009;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f07000a;
		public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000b;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000c;
		public static final int com_facebook_tooltip_horizontal_padding=0x7f07000d;
        public static final int activity_horizontal_margin=0x7f07000e;
		public static final int activity_vertical_margin=0x7f07000f;
		public static final int popup_width=0x7f070010;
		public static final int size_avatar=0x7f070011;
		public static final int popup_chat_width=0x7f070012;
		public static final int popup_chat_height=0x7f070013;
		public static final int pop_up_avatar=0x7f070014;
		public static final int chat_avatar=0x7f070015;
    }

    public static final class drawable {
        public static final int com_facebook_button_blue=0x7f02004b;
		public static final int com_facebook_tooltip_blue_topnub=0x7f02006e;
        public static final int com_facebook_picker_top_button=0x7f020063;
		public static final int com_facebook_picker_list_longpressed=0x7f02005d;
        public static final int com_facebook_top_button=0x7f020071;
		public static final int com_facebook_picker_list_pressed=0x7f02005e;
        public static final int com_facebook_button_grey_focused=0x7f020052;
		public static final int com_facebook_picker_list_selector=0x7f02005f;
        public static final int com_facebook_top_background=0x7f020070;
		public static final int com_facebook_picker_item_background=0x7f02005b;
        public static final int com_facebook_button_blue_pressed=0x7f02004e;
		public static final int com_facebook_picker_list_selector_disabled=0x7f020061;
        public static final int com_facebook_button_grey_normal=0x7f020053;
		public static final int com_facebook_picker_list_selector_background_transition=0x7f020060;
        public static final int com_facebook_button_blue_focused=0x7f02004c;
		public static final int com_facebook_picker_list_focused=0x7f02005c;
        public static final int com_facebook_button_blue_normal=0x7f02004d;
        public static final int com_facebook_button_grey_pressed=0x7f020054;
		public static final int com_facebook_picker_magnifier=0x7f020062;
        public static final int com_facebook_inverse_icon=0x7f020056;
        public static final int com_facebook_list_divider=0x7f020057;
		public static final int com_facebook_logo=0x7f02005a;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020066;
		public static final int com_facebook_profile_picture_blank_square=0x7f020067;
        public static final int com_facebook_tooltip_black_background=0x7f020068;
		public static final int com_facebook_button_check_off=0x7f020050;
        public static final int com_facebook_tooltip_black_topnub=0x7f02006a;
		public static final int com_facebook_button_check=0x7f02004f;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f020069;
		public static final int com_facebook_picker_default_separator_color=0x7f02016d;
        public static final int com_facebook_tooltip_black_xout=0x7f02006b;
        public static final int com_facebook_tooltip_blue_background=0x7f02006c;
		public static final int com_facebook_button_check_on=0x7f020051;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f02006d;
        public static final int com_facebook_tooltip_blue_xout=0x7f02006f;
        public static final int com_facebook_place_default_icon=0x7f020064;
        public static final int com_facebook_profile_default_icon=0x7f020065;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020072;
        public static final int com_facebook_loginbutton_silver=0x7f020059;
        public static final int com_facebook_close=0x7f020055;
		public static final int grad_bkg_incall=0x7f0200a9;
		public static final int grad_bkg_termwait=0x7f0200aa;
		public static final int grad_green=0x7f0200ac;
		public static final int grad_light=0x7f0200b0;
		public static final int grad_dark=0x7f0200ab;
		public static final int grad_red=0x7f0200b1;
		public static final int grad_red_pressed=0x7f0200b2;
		public static final int grad_green_pressed=0x7f0200ad;
		public static final int grad_grey=0x7f0200ae;
		public static final int grad_grey_pressed=0x7f0200af;
		public static final int grad_redcircle=0x7f0200b3;
		public static final int grad_whiterounded=0x7f0200b4;
		public static final int sel_keypad=0x7f02013d;
		public static final int sel_green=0x7f02013b;
		public static final int sel_grey=0x7f02013c;
		public static final int sel_red=0x7f02013e;
		public static final int seperator=0x7f02013f;
		public static final int seekbarcolors=0x7f02013a;
		public static final int thumb=0x7f020158;
		public static final int bullet_ball_glass_green_16=0x7f02003c;
		public static final int bullet_ball_glass_grey_16=0x7f02003d;
		public static final int bullet_ball_glass_red_16=0x7f02003e;
		public static final int icon_ngn=0x7f0200dc;
		public static final int ic_dialog_dialer_48=0x7f0200cd;
		public static final int ic_launcher=0x7f0200d1;
		public static final int ic_menu_call_48=0x7f0200d3;
		public static final int ic_plusone_medium_off_client=0x7f0200d6;
		public static final int ic_plusone_small_off_client=0x7f0200d7;
		public static final int ic_plusone_standard_off_client=0x7f0200d8;
		public static final int ic_plusone_tall_off_client=0x7f0200d9;
		public static final int ic_search=0x7f0200da;
		public static final int avatar_24=0x7f020016;
		public static final int avatar_48=0x7f020017;
		public static final int call_incoming_45=0x7f02003f;
		public static final int call_missed_45=0x7f020040;
		public static final int call_outgoing_45=0x7f020041;
		public static final int cancel=0x7f020042;
		public static final int chat_25=0x7f020044;
		public static final int chat_48=0x7f020045;
		public static final int check_off_38=0x7f020046;
		public static final int check_on_38=0x7f020047;
		public static final int codecs_48=0x7f02004a;
		public static final int delete_48=0x7f020092;
		public static final int dialer_48=0x7f020094;
        public static final int dialog_searchfriend=0x7f020095;
		public static final int document_down_128=0x7f020097;
		public static final int document_down_48=0x7f020098;
		public static final int document_up_128=0x7f020099;
		public static final int document_up_48=0x7f02009a;
		public static final int eab_48=0x7f02009d;
		public static final int eab2_48=0x7f02009c;
		public static final int exit_48=0x7f02009e;
		public static final int expand=0x7f02009f;
		public static final int folder_24=0x7f0200a4;
		public static final int folder_movie_24=0x7f0200a5;
		public static final int general_48=0x7f0200a6;
		public static final int history_48=0x7f0200bb;
		public static final int image_gallery_25=0x7f0200df;
		public static final int image_gallery_48=0x7f0200e0;
		public static final int im_invisible_user_48=0x7f0200de;
		public static final int input_numbers=0x7f0200e1;
		public static final int input_text=0x7f0200e2;
		public static final int ic_input_delete_48=0x7f0200d0;
		public static final int identity_48=0x7f0200dd;
		public static final int lock_48=0x7f0200e7;
		public static final int messaging_48=0x7f0200fa;
		public static final int natt_48=0x7f0200fc;
		public static final int network_48=0x7f0200fd;
		public static final int options_48=0x7f020101;
		public static final int phone_call_25=0x7f020105;
		public static final int phone_hang_up_48=0x7f020106;
		public static final int phone_hang_up_64=0x7f020107;
		public static final int phone_hold_48=0x7f020108;
		public static final int phone_pick_up_48=0x7f020109;
		public static final int phone_pick_up_64=0x7f02010a;
		public static final int phone_resume_48=0x7f02010b;
		public static final int phone_speaker_48=0x7f02010c;
		public static final int qos_qoe_48=0x7f02011d;
		public static final int refresh_48=0x7f02012e;
		public static final int secure_16=0x7f020139;
		public static final int sign_in_48=0x7f02014a;
		public static final int sign_inprogress_48=0x7f02014b;
		public static final int sign_out_48=0x7f02014c;
		public static final int sms_25=0x7f020153;
		public static final int sym_action_add=0x7f020155;
		public static final int sym_action_chat_48=0x7f020156;
		public static final int sym_action_map=0x7f020157;
		public static final int video_start_48=0x7f020164;
		public static final int video_stop_48=0x7f020165;
		public static final int visio_call_25=0x7f020166;
		public static final int visio_call_48=0x7f020167;
		public static final int voice_call_25=0x7f020168;
		public static final int voice_call_48=0x7f020169;
		public static final int webcam_24=0x7f02016a;
		public static final int user_back_24=0x7f02015c;
		public static final int user_busy_24=0x7f02015d;
		public static final int user_hyper_avail_24=0x7f02015e;
		public static final int user_offline_24=0x7f02015f;
		public static final int user_online_24=0x7f020160;
		public static final int user_onthephone_24=0x7f020161;
		public static final int user_time_24=0x7f020162;
		public static final int bubblemine=0x7f02003a;
		public static final int bubblesomeone=0x7f02003b;
		public static final int description_comment_background=0x7f020093;
		public static final int youtube_icon=0x7f02016b;
		public static final int youtube_title_background=0x7f02016c;
		public static final int profile_comment_background=0x7f02011a;
		public static final int commend_pic_profile_background=0x7f020073;
		public static final int oval_shap=0x7f020104;
		public static final int sharp_76=0x7f020149;
		public static final int start_76=0x7f020154;
		public static final int shap=0x7f020142;
		public static final int shap_chat=0x7f020143;
		public static final int shadow_drogdown=0x7f020141;
		public static final int btn_dialog=0x7f020035;
		public static final int circle_noti=0x7f020048;
		public static final int heart_pink=0x7f0200b9;
		public static final int heart_white=0x7f0200ba;
		public static final int popup=0x7f020110;
		public static final int popup_bg=0x7f020111;
		public static final int baloon_in_bottom_left=0x7f02001a;
		public static final int baloon_in_bottom_center=0x7f020019;
		public static final int baloon_in_bottom_right=0x7f02001b;
		public static final int baloon_in_middle_left=0x7f02001d;
		public static final int baloon_in_middle_center=0x7f02001c;
		public static final int baloon_in_middle_right=0x7f02001e;
		public static final int baloon_in_top_left=0x7f020020;
		public static final int baloon_in_top_center=0x7f02001f;
		public static final int baloon_in_top_right=0x7f020021;
		public static final int baloon_out_bottom_left=0x7f020023;
		public static final int baloon_out_bottom_center=0x7f020022;
		public static final int baloon_out_bottom_right=0x7f020024;
		public static final int baloon_out_middle_left=0x7f020026;
		public static final int baloon_out_middle_center=0x7f020025;
		public static final int baloon_out_middle_right=0x7f020027;
		public static final int baloon_out_top_left=0x7f020029;
		public static final int baloon_out_top_center=0x7f020028;
		public static final int baloon_out_top_right=0x7f02002a;
		public static final int shape_rounded_white=0x7f020147;
		public static final int arrow_up=0x7f020015;
		public static final int arrow_down=0x7f020014;
		public static final int action_item_btn=0x7f020001;
		public static final int action_item_selected=0x7f020002;
		public static final int android_avatar_big=0x7f020005;
		public static final int android_avatar_big_ancien=0x7f020006;
		public static final int quickcontact_arrow_down=0x7f02011e;
		public static final int quickcontact_arrow_up=0x7f02011f;
		public static final int quickcontact_bottom_frame=0x7f020120;
		public static final int quickcontact_disambig_bottom_bg=0x7f020121;
        public static final int quickcontact_disambig_divider=0x7f020122;
        public static final int quickcontact_drop_shadow=0x7f020123;
        public static final int quickcontact_photo_frame=0x7f020124;
        public static final int quickcontact_slider_background=0x7f020125;
        public static final int quickcontact_slider_btn_normal=0x7f020127;
        public static final int quickcontact_slider_btn_on=0x7f020128;
        public static final int quickcontact_slider_btn_pressed=0x7f020129;
        public static final int quickcontact_slider_btn_selected=0x7f02012a;
        public static final int quickcontact_slider_btn=0x7f020126;
        public static final int quickcontact_slider_grip_left=0x7f02012b;
        public static final int quickcontact_slider_grip_right=0x7f02012c;
		public static final int quickcontact_top_frame=0x7f02012d;
		public static final int com_facebook_list_section_header_background = 0x7f020058;
		public static final int common_signin_btn_text_pressed_light=0x7f02008c;
		public static final int common_signin_btn_text_pressed_dark=0x7f02008b;
		public static final int powered_by_google_light=0x7f020113;
		public static final int powered_by_google_dark=0x7f020112;
		public static final int common_signin_btn_icon_normal_dark=0x7f02007d;
		public static final int common_signin_btn_icon_pressed_dark=0x7f02007f;
		public static final int common_signin_btn_icon_disabled_dark=0x7f020076;
		public static final int common_signin_btn_icon_pressed_light=0x7f020080;
		public static final int common_signin_btn_icon_focus_dark=0x7f02007a;
		public static final int common_signin_btn_icon_disabled_focus_light=0x7f020078;
		public static final int common_signin_btn_icon_focus_light=0x7f02007b;
		public static final int common_signin_btn_text_focus_light=0x7f020087;
		public static final int common_signin_btn_icon_light=0x7f02007c;
		public static final int common_signin_btn_text_normal_light=0x7f02008a;
		public static final int common_signin_btn_text_focus_dark=0x7f020086;
		public static final int common_signin_btn_icon_dark=0x7f020075;
		public static final int common_signin_btn_icon_normal_light=0x7f02007e;
		public static final int common_signin_btn_text_disabled_light=0x7f020085;
		public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020077;
		public static final int common_signin_btn_text_disabled_focus_light=0x7f020084;
		public static final int common_signin_btn_icon_disabled_light=0x7f020079;
		public static final int common_signin_btn_text_disabled_focus_dark=0x7f020083;
		public static final int common_signin_btn_text_disabled_dark=0x7f020082;
		public static final int common_signin_btn_text_dark=0x7f020081;
		public static final int common_signin_btn_text_light=0x7f020088;
		public static final int common_signin_btn_text_normal_dark=0x7f020089;
		public static final int media_addplaylist_ic = 0x7f0200eb;
		public static final int media_fullscreen_ic = 0x7f0200ec;
		public static final int media_player_progress = 0x7f0200f3;
		public static final int media_offfullscreen_ic = 0x7f0200ef;
		public static final int media_palylist_ic = 0x7f0200f0;
		public static final int media_setting_ic = 0x7f0200f5;
		public static final int media_sound_ic = 0x7f0200f6;
		public static final int media_pause_ic = 0x7f0200f1;
		public static final int media_play_ic = 0x7f0200f2;
		public static final int media_mute_ic = 0x7f0200ee;
		
        public static final int default_avatar=0x7f020091;
		public static final int group_avatar=0x7f0200b7;
    }

    public static final class id {
    	public final static int top=0x7f06001a;
    	public final static int bottom=0x7f06001b;
    	public final static int scroll=0x7f060180;
    	public final static int header2=0x7f06017f;
    	public final static int footer=0x7f060181;
		public final static int screen_home_gridview=0x7f0601e3;
    	public final static int screen_home_item_icon=0x7f0601e4;
    	public final static int screen_home_item_text=0x7f0601e5;
        public static final int arrow_up = 0x7f06017b;
        public static final int arrow_down = 0x7f06017c;
        public static final int screen_identity_textView_displayname = 0x7f0601e6;
       	public static final int screen_identity_textView_impu = 0x7f0601e8;
        public static final int screen_identity_textView_impi = 0x7f0601ea;
        public static final int friendName = 0x7f060099;
 		public static final int imgFriendAvatar = 0x7f06009b;
       	public static final int tvFriend=0x7f06009c;
		public static final int screen_tab_dialer_button_7 = 0x7f06024f;
		public static final int screen_tab_dialer_button_8 = 0x7f060250;
		public static final int screen_tab_dialer_button_9 = 0x7f060251;
        public static final int screen_tab_dialer_button_4 = 0x7f06024c;
        public static final int screen_tab_dialer_button_5 = 0x7f06024d;
        public static final int screen_tab_dialer_button_6 = 0x7f06024e;
        public static final int screen_tab_dialer_button_2 = 0x7f06024a;
        public static final int screen_tab_dialer_button_3 = 0x7f06024b;
        public static final int screen_tab_dialer_button_1 = 0x7f060249;
        public static final int screen_tab_dialer_button_0 = 0x7f060253;
        public static final int screen_tab_dialer_button_sharp = 0x7f060254;
        public static final int screen_tab_dialer_button_star = 0x7f060252;
        public static final int screen_tab_dialer_imageButton_input_type = 0x7f060247;
        public static final int screen_tab_dialer_button_audio = 0x7f060256;
        public static final int screen_tab_dialer_button_video = 0x7f060255;
        public static final int screen_tab_dialer_button_del = 0x7f060257;
        public static final int screen_identity_editText_impi = 0x7f0601eb;
		public static final int screen_identity_editText_displayname = 0x7f0601e7;
		public static final int action_settings = 0x7f0602c8;
		public static final int screen_splash_ImageView_Logo = 0x7f060241;
		public static final int screen_messaging_checkBox_ofdr = 0x7f0601f8;
		public static final int screen_network_editText_pcscf_port = 0x7f060210;
		public static final int screen_identity_checkBox_earlyIMS = 0x7f0601f0;
		public static final int screen_splash_textView_PoweredBy = 0x7f060240;
		public static final int screen_security_checkBox_tls_secagree = 0x7f06023b;
		public static final int screen_tab_contacts_listView = 0x7f060242;
		public static final int screen_tab_contacts_item_imageView_avatar = 0x7f060243;
		public static final int screen_tab_contacts_item_textView_displayname = 0x7f060244;
		public static final int screen_network_editText_pcscf_host = 0x7f06020e;
		public static final int screen_qos_checkBox_sessiontimers = 0x7f06021f;
		public static final int screen_identity_TextView_realm =0x7f0601ee;
		public static final int screen_chat_listView =0x7f0601b0;
		public static final int screen_chat_editText_compose =0x7f0601b2;
		public static final int screen_chat_button_send =0x7f0601b3;
		public static final int screen_av_relativeLayout = 0x7f0601a6;
		public static final int screen_av_queue_listView = 0x7f0601a7;
		public static final int screen_av_queue_item_imageView = 0x7f0601a8;
		public static final int screen_av_queue_item_textView_info =0x7f0601aa;
		public static final int screen_av_queue_item_textView_remote = 0x7f0601a9;
		public static final int screen_codecs_gridView = 0x7f0601c4;
		public static final int screen_codecs_item_imageView_state = 0x7f0601c7;
		public static final int screen_codecs_item_textView_description = 0x7f0601c6;
		public static final int screen_codecs_item_textView_name = 0x7f0601c5;
		public static final int screen_chat_queue_item_imageView =0x7f0601c1;
		public static final int screen_chat_queue_item_textView_remote =0x7f0601c2;
		public static final int screen_chat_queue_item_textView_info =0x7f0601c3;
		public static final int screen_chat_queue_listView =0x7f0601c0;		
		public static final int screen_settings_gridview=0x7f06023d;
		public static final int screen_settings_item_icon=0x7f06023e;
		public static final int screen_settings_item_text=0x7f06023f;
		public static final int screen_filetrans_queue_listView =0x7f0601c8;
		public static final int screen_filetrans_queue_item_imageView =0x7f0601c9;
		public static final int screen_filetrans_queue_item_textView_name =0x7f0601ca;
		public static final int screen_filetrans_queue_item_textView_remoteUri =0x7f0601cb;
		public static final int screen_filetrans_queue_item_progressBar =0x7f0601cc;
		public static final int screen_filetrans_view_relativeLayout =0x7f0601cd;
		public static final int screen_filetrans_view_textView_cname =0x7f0601ce;
		public static final int screen_filetrans_view_textView_remoteParty =0x7f0601cf;
		public static final int screen_filetrans_view_imageView_preview =0x7f0601d0;
		public static final int screen_filetrans_view_textView_info =0x7f0601d1;
		public static final int screen_filetrans_view_textView_byteRange =0x7f0601d2;
		public static final int screen_filetrans_view_progressBar =0x7f0601d3;
		public static final int screen_filetrans_view_button_accept =0x7f0601d4;
		public static final int screen_filetrans_view_button_abort =0x7f0601d5;
		public static final int screen_general_textView_media_profile= 0x7f0601d6;
		public static final int screen_general_spinner_playback_level =0x7f0601e0;
		public static final int screen_general_spinner_media_profile =0x7f0601d7;
		public static final int screen_general_editText_enum_domain =0x7f0601e2;
		public static final int screen_general_textView_playback_level =0x7f0601df;
		public static final int screen_general_textView_enum_domain =0x7f0601e1;
		public static final int screen_general_checkBox_AEC =0x7f0601d8;
		public static final int screen_general_checkBox_VAD=0x7f0601d9;
		public static final int screen_general_checkBox_NR=0x7f0601da;
		public static final int screen_general_checkBox_autoStart=0x7f0601db;
		public static final int screen_network_checkBox_wifi=0x7f060207;
		public static final int layoutHome=0x7f06001e;
		public static final int screen_tab_messages_item_linearLayout_top=0x7f06025d;
		public static final int screen_tab_messages_item_textView_remote=0x7f06025e;
		public static final int screen_tab_messages_item_textView_date=0x7f06025f;
		public static final int screen_tab_messages_item_textView_content=0x7f060260;
		public static final int screen_tab_messages_item_textView_unseen=0x7f060261;
		public static final int screen_messaging_checkBox_binary_sms=0x7f0601f5;
		public static final int screen_tab_messages_listView=0x7f06025c;
		public static final int screen_tab_dialer_linearLayout_top=0x7f060245;
		public static final int screen_tab_dialer_linearLayout_keyboard=0x7f060248;
		public static final int screen_tab_dialer_editText_number=0x7f060246;
		public static final int screen_tab_history_listView=0x7f060258;
		public static final int screen_tab_history_item_av_imageView_type=0x7f06025a;
		public static final int screen_tab_history_item_av_textView_remote=0x7f060259;
		public static final int screen_tab_history_item_av_textView_date=0x7f06025b;
		public static final int screen_messaging_checkBox_mwi=0x7f0601f9;
        public static final int screen_chat_item_linearLayout_left=0x7f0601b5;
		public static final int screen_chat_item_textView_date=0x7f0601b4;
		public static final int screen_chat_item_imageView_top_left=0x7f0601b6;
		public static final int screen_chat_item_imageView_top_center=0x7f0601b7;
		public static final int screen_chat_item_imageView_top_right=0x7f0601b8;
		public static final int screen_chat_item_imageView_middle_left=0x7f0601b9;
		public static final int screen_chat_item_textView=0x7f0601ba;
		public static final int screen_chat_item_imageView_middle_right=0x7f0601bb;
		public static final int screen_chat_item_imageView_bottom_left=0x7f0601bc;
		public static final int screen_chat_item_imageView_bottom_center=0x7f0601bd;
		public static final int screen_chat_item_imageView_bottom_right=0x7f0601be;
		public static final int screen_network_textView_pcscf_port=0x7f06020f;
		public static final int screen_chat_item_linearLayout_right=0x7f0601bf;
		public static final int screen_network_linearLayout_network=0x7f060206;
		public static final int screen_chat_linearLayout_bottom=0x7f0601b1;
		public static final int screen_chat_linearLayout_middle=0x7f0601af;
		public static final int screen_network_checkBox_3g=0x7f060208;
		public static final int screen_network_linearLayout_ipversion=0x7f060209;
		public static final int screen_natt_radioGroup_stun =0x7f0601fe;
		public static final int screen_natt_radioButton_stun_disco =0x7f0601ff;
		public static final int screen_natt_radioButton_stun_set =0x7f060200;
		public static final int screen_natt_relativeLayout_stun_server =0x7f060201;
		public static final int screen_natt_editText_stun_server =0x7f060203;
		public static final int screen_natt_textView_stun_server =0x7f060202;
		public static final int screen_natt_textView_stun_port =0x7f060204;
		public static final int screen_natt_editText_stun_port =0x7f060205;
		public static final int screen_natt_checkBox_ice =0x7f0601fa;
		public static final int screen_natt_checkBox_stun =0x7f0601fc;
		public static final int screen_natt_checkBox_hack_aor =0x7f0601fb;
		public static final int screen_natt_relativeLayout_stun =0x7f0601fd;
		public static final int screen_network_checkBox_sigcomp = 0x7f060215;
		public static final int screen_network_spinner_transport = 0x7f060212;
		public static final int screen_network_radioButton_ipv4 = 0x7f06020b;
		public static final int screen_network_radioButton_ipv6 = 0x7f06020c;
		public static final int screen_network_textView_pcscf_host = 0x7f06020d;
		public static final int screen_network_textView_transport = 0x7f060211;
		public static final int screen_network_textView_pcscf_dicovery = 0x7f060213;
		public static final int screen_network_spinner_pcscf_discovery = 0x7f060214;
		public static final int screen_network_radioGroup_ipversion = 0x7f06020a;
		public static final int screen_general_checkBox_ffc=0x7f0601de;
		public static final int screen_general_checkBox_fullscreen=0x7f0601dd;
		public static final int screen_general_checkBox_interceptCall=0x7f0601dc;
		public static final int screen_chat_button_visio_call=0x7f0601ac;
		public static final int screen_chat_button_voice_call=0x7f0601ad;
		public static final int screen_chat_button_share_content=0x7f0601ae;
		public static final int screen_identity_editText_impu =0x7f0601e9;
		public static final int screen_identity_editText_password =0x7f0601ed;
		public static final int screen_identity_editText_realm =0x7f0601ef;
		public static final int screen_identity_textView_password =0x7f0601ec;
		public static final int screen_chat_linearLayout_top=0x7f0601ab;
		public static final int screen_qos_textView_vsize = 0x7f060217;
		public static final int screen_qos_Spinner_vsize = 0x7f060218;
		public static final int screen_qos_textView_media = 0x7f060216;
		public static final int screen_qos_checkBox_zeroArtifacts = 0x7f060219;
		public static final int screen_messaging_textView_psi = 0x7f0601f3;
		public static final int screen_messaging_checkBox_msrp_success = 0x7f0601f6;
		public static final int screen_messaging_checkBox_msrp_failure = 0x7f0601f7;
        public static final int img_picAvatar = 0x7f0600a1;
		public static final int tv_numNoti = 0x7f0600a2;
		public static final int messageContainer = 0x7f0600a0;
		public static final int scrollContainer = 0x7f06009f;
		public static final int btnLogin=0x7f060022;
		public static final int btnLogout=0x7f06001f;
		public static final int btnVoicecall=0x7f060020;
		public static final int btnVideocall=0x7f060021;
		public static final int main_linearLayout_principal=0x7f060023;
		public static final int tv_clear_all=0x7f06009d;
		public static final int img_picAvatar_group=0x7f0600a3;
		public static final int tv_numNoti_group=0x7f0600a4;
		public static final int messageContainer_group=0x7f0600a7;
		public static final int scrollContainer_group=0x7f0600a6;
		public static final int tvGroupName=0x7f0600a5;
		public static final int tracks=0x7f06017a;
		public static final int screen_qos_Spinner_precond_type=0x7f06021e;
		public static final int screen_qos_spinner_precond_strength=0x7f06021c;
		public static final int screen_qos_textView_refresher=0x7f060223;
		public static final int screen_qos_spinner_refresher=0x7f060224;
		public static final int screen_qos_textView_stimeout=0x7f060221;
		public static final int screen_qos_editText_stimeout=0x7f060222;
		public static final int screen_qos_relativeLayout_sessiontimers=0x7f060220;
		public static final int screen_qos_textView_precond_strength=0x7f06021b;
		public static final int screen_qos_textView_type=0x7f06021d;
		public static final int screen_qos_textView_preconditions=0x7f06021a;
		public static final int screen_security_spinner_srtp_modes=0x7f060227;
		public static final int screen_security_linearLayout_imsaka=0x7f060228;
		public static final int screen_security_textView_amf=0x7f060229;
		public static final int screen_security_editText_amf=0x7f06022a;
		public static final int screen_security_textView_opid=0x7f06022b;
		public static final int screen_security_editText_opid=0x7f06022c;
		public static final int screen_security_checkBox_tlsfiles=0x7f06022d;
		public static final int screen_security_linearLayout_tlsfiles=0x7f06022e;
		public static final int screen_security_textView_privatekey=0x7f06022f;
		public static final int screen_security_editText_private_key=0x7f060231;
		public static final int screen_security_imageButton_private_key=0x7f060232;
		public static final int screen_security_linearLayout_private_key=0x7f060230;
		public static final int screen_security_textView_public_key=0x7f060233;
		public static final int screen_security_editText_public_key=0x7f060235;
		public static final int screen_security_imageButton_public_key=0x7f060236;
		public static final int screen_security_linearLayout_public_key=0x7f060234;
		public static final int btnClose = 0x7f060091;
		public static final int screen_security_textView_ca = 0x7f060237;
		public static final int screen_security_linearLayout_ca = 0x7f060238;
		public static final int screen_security_editText_ca = 0x7f060239;
		public static final int screen_security_imageButton_ca = 0x7f06023a;
		public static final int holo_dark = 0x7f060008;
		public static final int holo_light = 0x7f060009;
		public static final int hybrid = 0x7f060007;
		public static final int none = 0x7f060004;
		public static final int normal = 0x7f060001;
		public static final int satellite = 0x7f060005;
		public static final int terrain = 0x7f060006;
		public static final int sandbox = 0x7f06000b;
		public static final int production = 0x7f06000a;
		public static final int strict_sandbox = 0x7f06000c;
		public static final int match_parent = 0x7f06000f;
		public static final int wrap_content = 0x7f060010;
		public static final int selectionDetails = 0x7f06000e;
		public static final int buyButton = 0x7f06000d;
		public static final int buy_now = 0x7f060012;
		public static final int buy_with_google = 0x7f060011;
		public static final int book_now = 0x7f060013;
		public static final int classic = 0x7f060014;
		public static final int grayscale = 0x7f060015;
		public static final int monochrome = 0x7f060016;
		public static final int left = 0x7f060018;
		public static final int right = 0x7f060017;
		public static final int middle = 0x7f060019;
		public static final int title = 0x7f06001d;
        public static final int peldanor_menu_content=0x7f060168;
        public static final int peldanor_menu_title=0x7f060167;
        public static final int peldanor_dialog=0x7f0600e5;
        public static final int peldanor_dialog_title=0x7f0600e7;
        public static final int btn_left=0x7f0600e6;
        public static final int peldanor_dialog_content=0x7f0600e9;
        public static final int btn_right=0x7f0600e8;
        public static final int auto = 0x7f060003;
        public static final int small = 0x7f060000;
        public static final int large = 0x7f060002;
        public static final int icon = 0x7f06001c;
        public static final int urlContainer = 0x7f06008e;
        public static final int urlField = 0x7f06008f;
        public static final int goButton = 0x7f060090;
        public static final int webView = 0x7f060092;
        public static final int relativeLayout1 = 0x7f06009a;
        public static final int etMsg = 0x7f06009e;
        public static final int button1 = 0x7f060082;
        public static final int textView1 = 0x7f06014d;
        public static final int com_facebook_picker_list_view = 0x7f0600b4;
        public static final int com_facebook_picker_activity_circle = 0x7f0600b5;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0600b6;
        public static final int com_facebook_picker_row_activity_circle = 0x7f0600b7;
        public static final int com_facebook_picker_checkbox = 0x7f0600b8;
        public static final int com_facebook_picker_image = 0x7f0600b9;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f0600ba;
        public static final int com_facebook_picker_title = 0x7f0600bb;
        public static final int com_facebook_picker_checkbox_stub = 0x7f0600bc;
        public static final int com_facebook_picker_list_section_header = 0x7f0600bd;
        public static final int com_facebook_picker_top_bar = 0x7f0600be;
        public static final int com_facebook_picker_done_button = 0x7f0600bf;
        public static final int com_facebook_picker_divider = 0x7f0600c0;
        public static final int com_facebook_picker_title_bar_stub = 0x7f0600c1;
        public static final int com_facebook_picker_title_bar = 0x7f0600c2;
        public static final int picker_subtitle = 0x7f0600c3;
        public static final int com_facebook_search_bar_view = 0x7f0600c4;
        public static final int com_facebook_picker_search_text = 0x7f0600c5;
        public static final int com_facebook_body_frame = 0x7f0600c6;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0600c7;
        public static final int com_facebook_button_xout = 0x7f0600c8;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0600c9;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0600ca;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0600cb;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0600cc;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f0600cd;
        public static final int custom_dialog_textView_title = 0x7f0600e1;
        public static final int custom_dialog_imageView_icon = 0x7f0600e2;
        public static final int custom_dialog_textView_msg = 0x7f0600e3;
        public static final int screen_messaging_textView_conf_factory = 0x7f0601f1;
        public static final int screen_messaging_editText_conf_fact = 0x7f0601f2;
        public static final int screen_messaging_editText_psi = 0x7f0601f4;
        public static final int screen_security_linearLayout_srtp = 0x7f060225;
        public static final int screen_security_textView_srtp_mode = 0x7f060226;
        public static final int screen_security_button_ipsec = 0x7f06023c;
        public static final int view_call_incall_audio_imageView_avatar = 0x7f0602a9;
        public static final int view_call_incall_audio_imageButton_hang = 0x7f0602aa;
        public static final int view_call_incall_audio_imageView_secure = 0x7f0602ab;
        public static final int view_call_incall_audio_imageButton_resume = 0x7f0602ac;
        public static final int view_call_incall_audio_textView_info = 0x7f0602ad;
        public static final int view_call_incall_audio_textView_remote = 0x7f0602ae;
        public static final int view_call_incall_audio_textView_duration = 0x7f0602af;
        public static final int view_call_incall_video_FrameLayout_remote_video = 0x7f0602b0;
        public static final int view_call_incall_video_imageView_secure = 0x7f0602b1;
        public static final int view_call_incall_video_FrameLayout_local_video = 0x7f0602b2;
        public static final int view_call_trying_imageView_avatar = 0x7f0602b3;
        public static final int view_call_trying_imageButton_hang = 0x7f0602b4;
        public static final int view_call_trying_imageButton_pick = 0x7f0602b5;
        public static final int view_call_trying_textView_remote = 0x7f0602b6;
        public static final int view_call_trying_textView_info = 0x7f0602b7;
        public static final int view_dialer_button_image_imageView = 0x7f0602b8;
        public static final int view_dialer_button_text_textView_num = 0x7f0602b9;
        public static final int view_dialer_button_text_textView_text = 0x7f0602ba;
        public static final int view_dialer_buttons_1 = 0x7f0602bb;
        public static final int view_dialer_buttons_2 = 0x7f0602bc;
        public static final int view_dialer_buttons_3 = 0x7f0602bd;
        public static final int view_dialer_buttons_4 = 0x7f0602be;
        public static final int view_dialer_buttons_5 = 0x7f0602bf;
        public static final int view_dialer_buttons_6 = 0x7f0602c0;
        public static final int view_dialer_buttons_7 = 0x7f0602c1;
        public static final int view_dialer_buttons_8 = 0x7f0602c2;
        public static final int view_dialer_buttons_9 = 0x7f0602c3;
        public static final int view_dialer_buttons_star = 0x7f0602c4;
        public static final int view_dialer_buttons_0 = 0x7f0602c5;
        public static final int view_dialer_buttons_sharp = 0x7f0602c6;
        public static final int view_list_header_title = 0x7f0602c7;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0c0000;

    }

    public static final class layout {
    	 public static final int action_item=0x7f030000;
        public static final int activity_main = 0x7f030002;
        public static final int chat=0x7f03000e;
        public static final int menu_layout=0x7f030042;
        public static final int popup_layout=0x7f030047;
        public static final int chat_group=0x7f030011;
        public static final int chat_frame_group=0x7f030010; 
        public static final int browser_main=0x7f03000a;  
        public static final int callcenter_main=0x7f03000c;
        public static final int dialog_call=0x7f03002a;
        public static final int chat_frame=0x7f03000f;
        public static final int dialog_message=0x7f03002e;
        public static final int activity_call_center=0x7f030001;
        public static final int quickaction=0x7f030049;
        public static final int com_facebook_friendpickerfragment=0x7f030014;
        public static final int com_facebook_login_activity_layout = 0x7f030015;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030016;
		public static final int com_facebook_picker_checkbox = 0x7f030017;
        public static final int com_facebook_picker_image = 0x7f030018;
        public static final int com_facebook_picker_list_row = 0x7f030019;
        public static final int com_facebook_picker_list_section_header = 0x7f03001a;
        public static final int com_facebook_picker_search_box = 0x7f03001b;
        public static final int com_facebook_picker_title_bar = 0x7f03001c;
        public static final int com_facebook_picker_title_bar_stub = 0x7f03001d;
        public static final int com_facebook_placepickerfragment = 0x7f03001e;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03001f;
        public static final int com_facebook_search_bar_layout = 0x7f030020;
        public static final int com_facebook_tooltip_bubble = 0x7f030021;
        public static final int com_facebook_usersettingsfragment = 0x7f030022;
		public static final int screen_home_item=0x7f03005d;
		public static final int screen_tab_online =0x7f03006f;
		public static final int screen_tab_info =0x7f03006c;
		public static final int screen_tab_dialer =0x7f030069;
		public static final int screen_tab_contacts_contact_item=0x7f030068;
		public static final int screen_tab_contacts=0x7f030067; 
		public static final int screen_tab_messages_item=0x7f03006e;
		public static final int screen_tab_messages=0x7f03006d;
		public static final int screen_tab_history_item_av=0x7f03006b;
		public static final int screen_tab_history=0x7f03006a;
		public static final int screen_identity=0x7f03005e;
    	public static final int screen_chat=0x7f030052;
    	public static final int screen_chat_item=0x7f030053;
    	public static final int screen_av=0x7f03004f;
    	public static final int screen_av_queue=0x7f030050;
    	public static final int screen_av_queue_item=0x7f030051;
    	public static final int view_list_header=0x7f030086;
    	public static final int screen_codecs=0x7f030056;
    	public static final int screen_codecs_item=0x7f030057;
    	public static final int screen_chat_queue_item=0x7f030055;
		public static final int screen_chat_queue=0x7f030054;
		public static final int screen_splash_callcenter=0x7f030066;	 
		public static final int screen_settings=0x7f030064;
		public static final int screen_settings_item=0x7f030065;
		public static final int view_call_incall_audio = 0x7f03007f;
		public static final int screen_filetrans_queue_item=0x7f030059;
		public static final int screen_filetrans_queue=0x7f030058;
		public static final int screen_filetrans_view=0x7f03005a;
		public static final int screen_general=0x7f03005b;
		public static final int view_dialer_buttons=0x7f030085;
		public static final int view_dialer_button_text=0x7f030084;
		public static final int view_dialer_button_image=0x7f030083;
		public static final int screen_messaging=0x7f03005f;
		public static final int view_call_incall_video=0x7f030080;
		public static final int screen_network=0x7f030061;
		public static final int screen_qos=0x7f030062;
		public static final int view_call_proxsensor=0x7f030081;
    	public static final int screen_natt=0x7f030060;
    	public static final int screen_home=0x7f03005c;
        public static final int view_call_trying=0x7f030082;
        public static final int screen_security=0x7f030063;
        public static final int custom_dialog = 0x7f030028;
    }

	public static final class menu {  
		public static final int call_center=0x7f0d0000;
        public static final int main=0x7f0d0001;
    }

    public static final class string {
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f080000;
        public static final int com_facebook_loginview_log_out_button=0x7f080001;
        public static final int com_facebook_loginview_log_in_button=0x7f080002;
        public static final int com_facebook_loginview_logged_in_as=0x7f080003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f080004;
        public static final int com_facebook_loginview_log_out_action=0x7f080005;
        public static final int com_facebook_loginview_cancel_action=0x7f080006;
        public static final int com_facebook_logo_content_description=0x7f080007;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f080008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f080009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f08000a;
        public static final int com_facebook_placepicker_subtitle_format=0x7f08000b;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f08000c;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f08000d;
        public static final int com_facebook_picker_done_button_text=0x7f08000e;
        public static final int com_facebook_choose_friends=0x7f08000f;
        public static final int com_facebook_nearby=0x7f080010;
        public static final int com_facebook_loading=0x7f080011;
        public static final int com_facebook_internet_permission_error_title=0x7f080012;
        public static final int com_facebook_internet_permission_error_message=0x7f080013;
        public static final int com_facebook_requesterror_web_login=0x7f080014;
        public static final int com_facebook_requesterror_relogin=0x7f080015;
        public static final int com_facebook_requesterror_password_changed=0x7f080016;
        public static final int com_facebook_requesterror_reconnect=0x7f080017;
        public static final int com_facebook_requesterror_permissions=0x7f080018;
        public static final int com_facebook_tooltip_default=0x7f080019;
        public static final int app_name_ngn=0x7f08001a;
        public static final int fenvavia_revision=0x7f08001b;
        public static final int app_name=0x7f08001c;
        public static final int action_settings=0x7f08001d;
        public static final int hello_world=0x7f08001e;
        public static final int spinner_ipversion=0x7f08001f;
        public static final int spinner_pcscf_discovery=0x7f080020;
        public static final int spinner_transport=0x7f080021;
        public static final int day_today=0x7f080022;
        public static final int day_yesterday=0x7f080023;
        public static final int copyright=0x7f080024;
        public static final int string_answer=0x7f080025;
        public static final int string_endcall=0x7f080026;
        public static final int string_speaker_on=0x7f080027;
        public static final int string_speaker_off=0x7f080028;
        public static final int string_mute_on=0x7f080029;
        public static final int string_mute_off=0x7f08002a;
        public static final int string_hold=0x7f08002b;
        public static final int string_resume=0x7f08002c;
        public static final int string_send_video=0x7f08002d;
        public static final int string_stop_video=0x7f08002e;
        public static final int string_switch_camera=0x7f08002f;
        public static final int string_call_terminated=0x7f080030;
        public static final int string_incall=0x7f080031;
        public static final int string_call_incoming=0x7f080032;
        public static final int string_call_outgoing=0x7f080033;
        public static final int string_call_cancelled=0x7f080034;
        public static final int login=0x7f080035;
        public static final int logout=0x7f080036;
        public static final int voice_call=0x7f080037;
        public static final int video_call=0x7f080038;
        public static final int auth_client_using_bad_version_title=0x7f080039;
        public static final int auth_client_needs_enabling_title=0x7f08003a;
        public static final int auth_client_needs_installation_title=0x7f08003b;
        public static final int auth_client_needs_update_title=0x7f08003c;
        public static final int auth_client_play_services_err_notification_msg=0x7f08003d;
        public static final int auth_client_requested_by_msg=0x7f08003e;
        public static final int common_google_play_services_notification_ticker=0x7f08003f;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f080040;
        public static final int common_google_play_services_notification_needs_update_title=0x7f080041;
        public static final int common_google_play_services_needs_enabling_title=0x7f080042;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f080043;
        public static final int common_google_play_services_install_title=0x7f080044;
        public static final int common_google_play_services_install_text_phone=0x7f080045;
        public static final int common_google_play_services_install_text_tablet=0x7f080046;
        public static final int common_google_play_services_install_button=0x7f080047;
        public static final int common_google_play_services_enable_title=0x7f080048;
        public static final int common_google_play_services_enable_text=0x7f080049;
        public static final int common_google_play_services_enable_button=0x7f08004a;
        public static final int common_google_play_services_update_title=0x7f08004b;
        public static final int common_google_play_services_update_text=0x7f08004c;
        public static final int common_google_play_services_network_error_title=0x7f08004d;
        public static final int common_google_play_services_network_error_text=0x7f08004e;
        public static final int common_google_play_services_invalid_account_title=0x7f08004f;
        public static final int common_google_play_services_invalid_account_text=0x7f080050;
        public static final int common_google_play_services_unknown_issue=0x7f080051;
        public static final int common_google_play_services_unsupported_title=0x7f080052;
        public static final int common_google_play_services_unsupported_text=0x7f080053;
        public static final int common_google_play_services_unsupported_date_text=0x7f080054;
        public static final int common_google_play_services_update_button=0x7f080055;
        public static final int common_signin_button_text=0x7f080056;
        public static final int common_signin_button_text_long=0x7f080057;
        public static final int wallet_buy_button_place_holder=0x7f080058;
        public static final int comment=0x7f080059;
        public static final int comment_btn=0x7f08005a;
        public static final int username=0x7f08005b;
        public static final int play_services_error=0x7f08005c;
        public static final int close=0x7f08005d;
        public static final int plus_example_deep_link_id=0x7f08005e;
        public static final int plus_example_deep_link_url=0x7f08005f;
        public static final int plus_generic_error=0x7f080060;
    }

    public static final class style {
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
        public static final int tooltip_bubble_text=0x7f0a0002;
        public static final int AppBaseTheme=0x7f0a0003;
        public static final int AppTheme=0x7f0a0004;
        public static final int Animations=0x7f0a0005;
        public static final int Animations_PopDownMenu=0x7f0a0006;
        public static final int Animations_PopDownMenu_Left=0x7f0a0007;
        public static final int Animations_PopDownMenu_Right=0x7f0a0008;
        public static final int Animations_PopDownMenu_Center=0x7f0a0009;
        public static final int Animations_PopUpMenu=0x7f0a000a;
        public static final int Animations_PopUpMenu_Left=0x7f0a000b;
        public static final int Animations_PopUpMenu_Right=0x7f0a000c;
        public static final int Animations_PopUpMenu_Center=0x7f0a000d;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f0a000e;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f0a000f;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f0a0010;
        public static final int WalletFragmentDefaultStyle=0x7f0a0011;
        public static final int MyCustomProgressStyle=0x7f0a0012;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0013;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a0014;
        public static final int AnimationChatDialog=0x7f0a0015;
        public static final int AnimationChatAvatar=0x7f0a0016;
    }

    public static final class styleable {
    /**
     * Attributes that can be used with a AdsAttrs.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #AdsAttrs_adSize com.telmero.peldanor.api.connection:adSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #AdsAttrs_adSizes com.telmero.peldanor.api.connection:adSizes}</code></td><td></td></tr>
     * <tr><td><code>{@link #AdsAttrs_adUnitId com.telmero.peldanor.api.connection:adUnitId}</code></td><td></td></tr>
     * </table>
     * @see #AdsAttrs_adSize
     * @see #AdsAttrs_adSizes
     * @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs={
		0x7f01001c, 0x7f01001d, 0x7f01001e
		};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#adSize}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
	public static final int AdsAttrs_adSize=0;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#adSizes}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
	public static final int AdsAttrs_adSizes=1;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#adUnitId}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
	public static final int AdsAttrs_adUnitId=2;
    public static final int[] CallCenter={
	            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
	            };
	    public static final int CallCenter_hangupId=0;
	    public static final int CallCenter_acceptCallId=1;
	    public static final int CallCenter_avatarId=2;
	    public static final int CallCenter_descriptionId=3;

    /**
     * Attributes that can be used with a FancyCoverFlow.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #FancyCoverFlow_actionDistance com.telmero.peldanor.api.connection:actionDistance}</code></td><td></td></tr>
     * <tr><td><code>{@link #FancyCoverFlow_maxRotation com.telmero.peldanor.api.connection:maxRotation}</code></td><td></td></tr>
     * <tr><td><code>{@link #FancyCoverFlow_scaleDownGravity com.telmero.peldanor.api.connection:scaleDownGravity}</code></td><td></td></tr>
     * <tr><td><code>{@link #FancyCoverFlow_unselectedAlpha com.telmero.peldanor.api.connection:unselectedAlpha}</code></td><td></td></tr>
     * <tr><td><code>{@link #FancyCoverFlow_unselectedSaturation com.telmero.peldanor.api.connection:unselectedSaturation}</code></td><td></td></tr>
     * <tr><td><code>{@link #FancyCoverFlow_unselectedScale com.telmero.peldanor.api.connection:unselectedScale}</code></td><td></td></tr>
     * </table>
     * @see #FancyCoverFlow_actionDistance
     * @see #FancyCoverFlow_maxRotation
     * @see #FancyCoverFlow_scaleDownGravity
     * @see #FancyCoverFlow_unselectedAlpha
     * @see #FancyCoverFlow_unselectedSaturation
     * @see #FancyCoverFlow_unselectedScale
     */
	public static final int[] FancyCoverFlow={
	    	0x7f010016, 0x7f010017, 0x7f010018,
			0x7f010019, 0x7f01001a, 0x7f01001b
	};
	public static final int FancyCoverFlow_unselectedAlpha=0;
	public static final int FancyCoverFlow_unselectedSaturation=1;
	public static final int FancyCoverFlow_unselectedScale=2;
	public static final int FancyCoverFlow_maxRotation=3;
	public static final int FancyCoverFlow_scaleDownGravity=4;
	public static final int FancyCoverFlow_actionDistance=5;

    public static final int[] MapAttrs={
			0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028, 0x7f010029, 0x7f01002a,
			0x7f01002b, 0x7f01002c
	};
    public static final int MapAttrs_mapType=0;
	public static final int MapAttrs_cameraBearing=1;
	public static final int MapAttrs_cameraTargetLat=2;
	public static final int MapAttrs_cameraTargetLng=3;
	public static final int MapAttrs_cameraTilt=4;
	public static final int MapAttrs_cameraZoom=5;
	public static final int MapAttrs_uiCompass=6;
	public static final int MapAttrs_uiRotateGestures=7;
	public static final int MapAttrs_uiScrollGestures=8;
	public static final int MapAttrs_uiTiltGestures=9;
	public static final int MapAttrs_uiZoomControls=10;
	public static final int MapAttrs_uiZoomGestures=11;
	public static final int MapAttrs_useViewLifecycle=12;
	public static final int MapAttrs_zOrderOnTop=13;
    /**
     * Attributes that can be used with a SlidingLayer.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SlidingLayer_closeOnTapEnabled com.telmero.peldanor.api.connection:closeOnTapEnabled}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlidingLayer_offsetWidth com.telmero.peldanor.api.connection:offsetWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlidingLayer_openOnTapEnabled com.telmero.peldanor.api.connection:openOnTapEnabled}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlidingLayer_shadowDrawable com.telmero.peldanor.api.connection:shadowDrawable}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlidingLayer_shadowWidth com.telmero.peldanor.api.connection:shadowWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlidingLayer_stickTo com.telmero.peldanor.api.connection:stickTo}</code></td><td></td></tr>
     * </table>
     * @see #SlidingLayer_closeOnTapEnabled
     * @see #SlidingLayer_offsetWidth
     * @see #SlidingLayer_openOnTapEnabled
     * @see #SlidingLayer_shadowDrawable
     * @see #SlidingLayer_shadowWidth
     * @see #SlidingLayer_stickTo
     */
    public static final int[] SlidingLayer={
			0x7f01003c, 0x7f01003d, 0x7f01003e,
			0x7f01003f, 0x7f010040, 0x7f010041
	};
    public static final int SlidingLayer_shadowDrawable=0;
    public static final int SlidingLayer_shadowWidth=1;
    public static final int SlidingLayer_closeOnTapEnabled=2;
    public static final int SlidingLayer_openOnTapEnabled=3;
    public static final int SlidingLayer_offsetWidth=4;
    public static final int SlidingLayer_stickTo=5;
    /**
     * Attributes that can be used with a WalletFragmentOptions.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_environment com.telmero.peldanor.api.connection:environment}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_fragmentMode com.telmero.peldanor.api.connection:fragmentMode}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle com.telmero.peldanor.api.connection:fragmentStyle}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_theme com.telmero.peldanor.api.connection:theme}</code></td><td></td></tr>
     * </table>
     * @see #WalletFragmentOptions_environment
     * @see #WalletFragmentOptions_fragmentMode
     * @see #WalletFragmentOptions_fragmentStyle
     * @see #WalletFragmentOptions_theme
     */
    public static final int[] WalletFragmentOptions={
			0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030
	};
    public static final int WalletFragmentOptions_theme=0;
    public static final int WalletFragmentOptions_environment=1;
    public static final int WalletFragmentOptions_fragmentStyle=2;
    public static final int WalletFragmentOptions_fragmentMode=3;
    /**
     * Attributes that can be used with a WalletFragmentStyle.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance com.telmero.peldanor.api.connection:buyButtonAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight com.telmero.peldanor.api.connection:buyButtonHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonText com.telmero.peldanor.api.connection:buyButtonText}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth com.telmero.peldanor.api.connection:buyButtonWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground com.telmero.peldanor.api.connection:maskedWalletDetailsBackground}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground com.telmero.peldanor.api.connection:maskedWalletDetailsButtonBackground}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance com.telmero.peldanor.api.connection:maskedWalletDetailsButtonTextAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance com.telmero.peldanor.api.connection:maskedWalletDetailsHeaderTextAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType com.telmero.peldanor.api.connection:maskedWalletDetailsLogoImageType}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor com.telmero.peldanor.api.connection:maskedWalletDetailsLogoTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance com.telmero.peldanor.api.connection:maskedWalletDetailsTextAppearance}</code></td><td></td></tr>
     * </table>
     * @see #WalletFragmentStyle_buyButtonAppearance
     * @see #WalletFragmentStyle_buyButtonHeight
     * @see #WalletFragmentStyle_buyButtonText
     * @see #WalletFragmentStyle_buyButtonWidth
     * @see #WalletFragmentStyle_maskedWalletDetailsBackground
     * @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
     * @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
     * @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
     * @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
     * @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
     * @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
     */
    public static final int[] WalletFragmentStyle={
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
			0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
			0x7f010039, 0x7f01003a, 0x7f01003b
	};
    public static final int WalletFragmentStyle_buyButtonHeight=0;
    public static final int WalletFragmentStyle_buyButtonWidth=1;
    public static final int WalletFragmentStyle_buyButtonText=2;
    public static final int WalletFragmentStyle_buyButtonAppearance=3;
    public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance=4;
    public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance=5;
    public static final int WalletFragmentStyle_maskedWalletDetailsBackground=6;
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance=7;
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground=8;
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor=9;
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType=10;
    /**
     * Attributes that can be used with a com_facebook_friend_picker_fragment.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com.telmero.peldanor.api.connection:multi_select}</code></td><td></td></tr>
     * </table>
     * @see #com_facebook_friend_picker_fragment_multi_select
     */
    public static final int[] com_facebook_friend_picker_fragment = {
			0x7f010007
	};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#multi_select}
     * attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
     */
    public static final int com_facebook_friend_picker_fragment_multi_select = 0;
    /**
     * Attributes that can be used with a com_facebook_login_view.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_facebook_login_view_confirm_logout com.telmero.peldanor.api.connection:confirm_logout}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com.telmero.peldanor.api.connection:fetch_user_info}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_login_view_login_text com.telmero.peldanor.api.connection:login_text}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_login_view_logout_text com.telmero.peldanor.api.connection:logout_text}</code></td><td></td></tr>
     * </table>
     * @see #com_facebook_login_view_confirm_logout
     * @see #com_facebook_login_view_fetch_user_info
     * @see #com_facebook_login_view_login_text
     * @see #com_facebook_login_view_logout_text
     */
    public static final int[] com_facebook_login_view = {
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
	};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#confirm_logout}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     */
    public static final int com_facebook_login_view_confirm_logout = 0;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#fetch_user_info}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     */
    public static final int com_facebook_login_view_fetch_user_info = 1;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#login_text}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     */
    public static final int com_facebook_login_view_login_text = 2;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#logout_text}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     */
    public static final int com_facebook_login_view_logout_text = 3;
    /**
     * Attributes that can be used with a com_facebook_picker_fragment.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com.telmero.peldanor.api.connection:done_button_background}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com.telmero.peldanor.api.connection:done_button_text}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com.telmero.peldanor.api.connection:extra_fields}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com.telmero.peldanor.api.connection:show_pictures}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com.telmero.peldanor.api.connection:show_title_bar}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com.telmero.peldanor.api.connection:title_bar_background}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_picker_fragment_title_text com.telmero.peldanor.api.connection:title_text}</code></td><td></td></tr>
     * </table>
     * @see #com_facebook_picker_fragment_done_button_background
     * @see #com_facebook_picker_fragment_done_button_text
     * @see #com_facebook_picker_fragment_extra_fields
     * @see #com_facebook_picker_fragment_show_pictures
     * @see #com_facebook_picker_fragment_show_title_bar
     * @see #com_facebook_picker_fragment_title_bar_background
     * @see #com_facebook_picker_fragment_title_text
     */
    public static final int[] com_facebook_picker_fragment = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006
	};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#done_button_background}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_done_button_background = 6;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#done_button_text}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_done_button_text = 4;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#extra_fields}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_extra_fields = 1;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#show_pictures}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_show_pictures = 0;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#show_title_bar}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_show_title_bar = 2;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#title_bar_background}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_title_bar_background = 5;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#title_text}
     * attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
     */
    public static final int com_facebook_picker_fragment_title_text = 3;
    /**
     * Attributes that can be used with a com_facebook_place_picker_fragment.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com.telmero.peldanor.api.connection:radius_in_meters}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com.telmero.peldanor.api.connection:results_limit}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com.telmero.peldanor.api.connection:search_text}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com.telmero.peldanor.api.connection:show_search_box}</code></td><td></td></tr>
     * </table>
     * @see #com_facebook_place_picker_fragment_radius_in_meters
     * @see #com_facebook_place_picker_fragment_results_limit
     * @see #com_facebook_place_picker_fragment_search_text
     * @see #com_facebook_place_picker_fragment_show_search_box
     */
    public static final int[] com_facebook_place_picker_fragment = {
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
	};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#radius_in_meters}
     * attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
     */
    public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#results_limit}
     * attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
     */
    public static final int com_facebook_place_picker_fragment_results_limit = 1;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#search_text}
     * attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
     */
    public static final int com_facebook_place_picker_fragment_search_text = 2;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#show_search_box}
     * attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
     */
    public static final int com_facebook_place_picker_fragment_show_search_box = 3;
    /**
     * Attributes that can be used with a com_facebook_profile_picture_view.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com.telmero.peldanor.api.connection:is_cropped}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com.telmero.peldanor.api.connection:preset_size}</code></td><td></td></tr>
     * </table>
     * @see #com_facebook_profile_picture_view_is_cropped
     * @see #com_facebook_profile_picture_view_preset_size
     */
    public static final int[] com_facebook_profile_picture_view = {
			0x7f010010, 0x7f010011
	};
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#is_cropped}
     * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
     */
    public static final int com_facebook_profile_picture_view_is_cropped = 1;
    /**
     * <p>This symbol is the offset where the {@link com.telmero.peldanor.api.connection.R.attr#preset_size}
     * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
     */
    public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
}
