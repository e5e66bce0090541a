package com.getui.library;

public final class R {
    public R() {
    }

    public static final class attr {
        public static final int font = 2130903041;
        public static final int fontProviderAuthority = 2130903042;
        public static final int fontProviderCerts = 2130903043;
        public static final int fontProviderFetchStrategy = 2130903044;
        public static final int fontProviderFetchTimeout = 2130903045;
        public static final int fontProviderPackage = 2130903046;
        public static final int fontProviderQuery = 2130903047;
        public static final int fontStyle = 2130903048;
        public static final int fontWeight = 2130903049;

        public attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        public bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034167;
        public static final int notification_icon_bg_color = 2131034168;
        public static final int notification_material_background_media_default_color = 2131034169;
        public static final int primary_text_default_material_dark = 2131034170;
        public static final int ripple_material_light = 2131034171;
        public static final int secondary_text_default_material_dark = 2131034172;
        public static final int secondary_text_default_material_light = 2131034173;

        public color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099660;
        public static final int compat_button_inset_vertical_material = 2131099661;
        public static final int compat_button_padding_horizontal_material = 2131099662;
        public static final int compat_button_padding_vertical_material = 2131099663;
        public static final int compat_control_corner_material = 2131099664;
        public static final int notification_action_icon_size = 2131099665;
        public static final int notification_action_text_size = 2131099666;
        public static final int notification_big_circle_margin = 2131099667;
        public static final int notification_content_margin_start = 2131099668;
        public static final int notification_large_icon_height = 2131099669;
        public static final int notification_large_icon_width = 2131099670;
        public static final int notification_main_column_padding_top = 2131099671;
        public static final int notification_media_narrow_margin = 2131099672;
        public static final int notification_right_icon_size = 2131099673;
        public static final int notification_right_side_padding_top = 2131099674;
        public static final int notification_small_icon_background_padding = 2131099675;
        public static final int notification_small_icon_size_as_large = 2131099676;
        public static final int notification_subtext_size = 2131099677;
        public static final int notification_top_pad = 2131099678;
        public static final int notification_top_pad_large_text = 2131099679;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int mz_push_notification_small_icon = 2131165316;
        public static final int notification_action_background = 2131165317;
        public static final int notification_bg = 2131165318;
        public static final int notification_bg_low = 2131165319;
        public static final int notification_bg_low_normal = 2131165320;
        public static final int notification_bg_low_pressed = 2131165321;
        public static final int notification_bg_normal = 2131165322;
        public static final int notification_bg_normal_pressed = 2131165323;
        public static final int notification_icon_background = 2131165324;
        public static final int notification_template_icon_bg = 2131165325;
        public static final int notification_template_icon_low_bg = 2131165326;
        public static final int notification_tile_bg = 2131165327;
        public static final int notify_panel_notification_icon_bg = 2131165328;
        public static final int push = 2131165329;
        public static final int push_small = 2131165330;
        public static final int yw_1222_0335 = 2131165334;
        public static final int yw_1222_0335_mwua = 2131165335;

        public drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230720;
        public static final int action_container = 2131230721;
        public static final int action_divider = 2131230722;
        public static final int action_image = 2131230723;
        public static final int action_text = 2131230725;
        public static final int actions = 2131230726;
        public static final int async = 2131230727;
        public static final int blocking = 2131230728;
        public static final int cancel_action = 2131230733;
        public static final int chronometer = 2131230737;
        public static final int end_padder = 2131230811;
        public static final int forever = 2131230824;
        public static final int getui_big_bigtext_defaultView = 2131230828;
        public static final int getui_big_bigview_defaultView = 2131230829;
        public static final int getui_big_defaultView = 2131230830;
        public static final int getui_big_default_Content = 2131230831;
        public static final int getui_big_imageView_headsup = 2131230832;
        public static final int getui_big_imageView_headsup2 = 2131230833;
        public static final int getui_big_notification = 2131230834;
        public static final int getui_big_notification_content = 2131230835;
        public static final int getui_big_notification_date = 2131230836;
        public static final int getui_big_notification_icon = 2131230837;
        public static final int getui_big_notification_icon2 = 2131230838;
        public static final int getui_big_notification_title = 2131230839;
        public static final int getui_big_notification_title_center = 2131230840;
        public static final int getui_big_text_headsup = 2131230841;
        public static final int getui_bigview_banner = 2131230842;
        public static final int getui_bigview_expanded = 2131230843;
        public static final int getui_headsup_banner = 2131230844;
        public static final int getui_icon_headsup = 2131230845;
        public static final int getui_message_headsup = 2131230846;
        public static final int getui_notification_L = 2131230847;
        public static final int getui_notification_L_context = 2131230848;
        public static final int getui_notification_L_icon = 2131230849;
        public static final int getui_notification_L_line1 = 2131230850;
        public static final int getui_notification_L_line2 = 2131230851;
        public static final int getui_notification_L_line3 = 2131230852;
        public static final int getui_notification_L_right_icon = 2131230853;
        public static final int getui_notification_L_time = 2131230854;
        public static final int getui_notification__style2_title = 2131230855;
        public static final int getui_notification_bg = 2131230856;
        public static final int getui_notification_date = 2131230857;
        public static final int getui_notification_download_L = 2131230858;
        public static final int getui_notification_download_content = 2131230859;
        public static final int getui_notification_download_content_L = 2131230860;
        public static final int getui_notification_download_info_L = 2131230861;
        public static final int getui_notification_download_progressBar_L = 2131230862;
        public static final int getui_notification_download_progressbar = 2131230863;
        public static final int getui_notification_download_title_L = 2131230864;
        public static final int getui_notification_headsup = 2131230865;
        public static final int getui_notification_icon = 2131230866;
        public static final int getui_notification_icon2 = 2131230867;
        public static final int getui_notification_l_layout = 2131230868;
        public static final int getui_notification_style1 = 2131230869;
        public static final int getui_notification_style1_content = 2131230870;
        public static final int getui_notification_style1_title = 2131230871;
        public static final int getui_notification_style2 = 2131230872;
        public static final int getui_notification_style3 = 2131230873;
        public static final int getui_notification_style3_content = 2131230874;
        public static final int getui_notification_style4 = 2131230875;
        public static final int getui_notification_title_L = 2131230876;
        public static final int getui_root_view = 2131230877;
        public static final int getui_time_headsup = 2131230878;
        public static final int getui_title_headsup = 2131230879;
        public static final int icon = 2131230880;
        public static final int icon_group = 2131230881;
        public static final int info = 2131230901;
        public static final int italic = 2131230902;
        public static final int line1 = 2131230921;
        public static final int line3 = 2131230922;
        public static final int media_actions = 2131230935;
        public static final int normal = 2131230936;
        public static final int notification_background = 2131230937;
        public static final int notification_main_column = 2131230938;
        public static final int notification_main_column_container = 2131230939;
        public static final int push_big_bigtext_defaultView = 2131230941;
        public static final int push_big_bigview_defaultView = 2131230942;
        public static final int push_big_defaultView = 2131230943;
        public static final int push_big_notification = 2131230944;
        public static final int push_big_notification_content = 2131230945;
        public static final int push_big_notification_date = 2131230946;
        public static final int push_big_notification_icon = 2131230947;
        public static final int push_big_notification_icon2 = 2131230948;
        public static final int push_big_notification_title = 2131230949;
        public static final int push_big_pic_default_Content = 2131230950;
        public static final int push_big_text_notification_area = 2131230951;
        public static final int push_pure_bigview_banner = 2131230952;
        public static final int push_pure_bigview_expanded = 2131230953;
        public static final int right_icon = 2131230958;
        public static final int right_side = 2131230959;
        public static final int status_bar_latest_event_content = 2131230961;
        public static final int text = 2131230962;
        public static final int text2 = 2131230963;
        public static final int time = 2131230964;
        public static final int title = 2131230965;

        public id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296256;
        public static final int status_bar_notification_info_maxnum = 2131296257;

        public integer() {
        }
    }

    public static final class layout {
        public static final int getui_notification = 2131361833;
        public static final int notification_action = 2131361834;
        public static final int notification_action_tombstone = 2131361835;
        public static final int notification_media_action = 2131361836;
        public static final int notification_media_cancel_action = 2131361837;
        public static final int notification_template_big_media = 2131361838;
        public static final int notification_template_big_media_custom = 2131361839;
        public static final int notification_template_big_media_narrow = 2131361840;
        public static final int notification_template_big_media_narrow_custom = 2131361841;
        public static final int notification_template_custom_big = 2131361842;
        public static final int notification_template_icon_group = 2131361843;
        public static final int notification_template_lines_media = 2131361844;
        public static final int notification_template_media = 2131361845;
        public static final int notification_template_media_custom = 2131361846;
        public static final int notification_template_part_chronometer = 2131361847;
        public static final int notification_template_part_time = 2131361848;
        public static final int push_expandable_big_image_notification = 2131361849;
        public static final int push_expandable_big_text_notification = 2131361850;
        public static final int push_pure_pic_notification = 2131361851;

        public layout() {
        }
    }

    public static final class raw {
        public static final int keep = 2131558400;

        public raw() {
        }
    }

    public static final class string {
        public static final int add_tag = 2131623937;
        public static final int add_tag_error_black_list = 2131623938;
        public static final int add_tag_error_count = 2131623939;
        public static final int add_tag_error_exceed = 2131623940;
        public static final int add_tag_error_frequency = 2131623941;
        public static final int add_tag_error_not_online = 2131623942;
        public static final int add_tag_error_null = 2131623943;
        public static final int add_tag_error_repeat = 2131623944;
        public static final int add_tag_error_unbind = 2131623945;
        public static final int add_tag_success = 2131623946;
        public static final int add_tag_unknown_exception = 2131623947;
        public static final int app_name = 2131623948;
        public static final int appid = 2131623949;
        public static final int appkey = 2131623950;
        public static final int appsecret = 2131623951;
        public static final int begin = 2131623952;
        public static final int bind_alias = 2131623953;
        public static final int bind_alias_error_alias_invalid = 2131623954;
        public static final int bind_alias_error_cid_lost = 2131623955;
        public static final int bind_alias_error_connect_lost = 2131623956;
        public static final int bind_alias_error_frequency = 2131623957;
        public static final int bind_alias_error_param_error = 2131623958;
        public static final int bind_alias_error_request_filter = 2131623959;
        public static final int bind_alias_error_sn_invalid = 2131623960;
        public static final int bind_alias_success = 2131623961;
        public static final int bind_alias_unknown_exception = 2131623962;
        public static final int bindcell = 2131623963;
        public static final int cancel = 2131623964;
        public static final int clear = 2131624067;
        public static final int clientid = 2131624068;
        public static final int confirm = 2131624098;
        public static final int duration = 2131624100;
        public static final int enablelog = 2131624101;
        public static final int end = 2131624102;
        public static final int exit = 2131624105;
        public static final int getclientid = 2131624109;
        public static final int mastersecret = 2131624111;
        public static final int network_invalid = 2131624113;
        public static final int no_clientid = 2131624114;
        public static final int pmsg = 2131624115;
        public static final int psmsg = 2131624116;
        public static final int push_notification_msg_content = 2131624117;
        public static final int push_notification_msg_title = 2131624118;
        public static final int push_notification_title = 2131624119;
        public static final int push_transmission_data = 2131624120;
        public static final int send_msg = 2131624122;
        public static final int set_heartbeat = 2131624123;
        public static final int set_silenttime = 2131624124;
        public static final int show_cid = 2131624125;
        public static final int show_version = 2131624126;
        public static final int silentime = 2131624127;
        public static final int start = 2131624128;
        public static final int status_bar_notification_info_overflow = 2131624129;
        public static final int stop = 2131624130;
        public static final int transmit = 2131624131;
        public static final int unbind_alias = 2131624132;
        public static final int unbind_alias_error_alias_invalid = 2131624133;
        public static final int unbind_alias_error_cid_lost = 2131624134;
        public static final int unbind_alias_error_connect_lost = 2131624135;
        public static final int unbind_alias_error_frequency = 2131624136;
        public static final int unbind_alias_error_param_error = 2131624137;
        public static final int unbind_alias_error_request_filter = 2131624138;
        public static final int unbind_alias_error_sn_invalid = 2131624139;
        public static final int unbind_alias_success = 2131624140;
        public static final int unbind_alias_unknown_exception = 2131624141;
        public static final int version = 2131624142;

        public string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689480;
        public static final int TextAppearance_Compat_Notification_Info = 2131689481;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689482;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689483;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689484;
        public static final int TextAppearance_Compat_Notification_Media = 2131689485;
        public static final int TextAppearance_Compat_Notification_Time = 2131689486;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689487;
        public static final int TextAppearance_Compat_Notification_Title = 2131689488;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689489;
        public static final int Widget_Compat_NotificationActionContainer = 2131689492;
        public static final int Widget_Compat_NotificationActionText = 2131689493;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047};
        public static final int[] FontFamilyFont = new int[]{2130903041, 2130903048, 2130903049};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public styleable() {
        }
    }
}
