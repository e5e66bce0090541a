package com.zendera.chat;

public final class R {
    public static final class anim {
        public static final int chatfrom_remove_anim = 2130771968;
        public static final int chatto_remove_anim = 2130771969;
    }
    public static final class attr {
        public static final int duration_max = 2130903040;
        public static final int iconLeft = 2130903050;
        public static final int iconMargin = 2130903051;
        public static final int iconRight = 2130903052;
        public static final int iconSize = 2130903053;
        public static final int iconSrc = 2130903054;
    }
    public static final class color {
        public static final int chat_from_content=2131034123;
        public static final int chat_kefutextcolor = 2131034129;
        public static final int chat_background=2131034113;
        public static final int chat_bottom_background=2131034115;
        public static final int chat_bottom_background1=2131034116;
        public static final int chat_photo_color=2131034146;
        public static final int chat_send_photo_color=2131034151;
        public static final int chat_button_color=2131034117;
        public static final int chat_black=2131034114;
        public static final int chat_white=2131034158;
        public static final int chat_title_background=2131034155;
        public static final int chat_devide_line=2131034120;
        public static final int chat_chat_item_bg=2131034118;
        public static final int chat_framLayout=2131034122;
        public static final int chat_select_holit=2131034150;
        public static final int chat_evaluate_background=2131034121;
        public static final int chat_red=2131034148;
        public static final int chat_gold=2131034124;
        public static final int chat_xian=2131034159;
        public static final int chat_gongneng=2131034125;
        public static final int chat_gray=2131034126;
        public static final int chat_gray_font=2131034127;
        public static final int chat_pingjia=2131034147;
        public static final int chat_kefutext=2131034128;
        public static final int chat_robot_ubb=2131034149;
        /**
         * The Chat network unuse color
         */
        public static final int chat_network_unuse_color = 2131034145;
        public static final int chat_setting_mLable_background=2131034153;
        public static final int chat_list_selector = 2131034143;
        public static final int dialog=2131034161;

        public static final int chat_transparent=2131034157;
        public static final int chat_top_bg_color=2131034156;
        public static final int chat_slidemenu_bg = 2131034154;
        public static final int chat_setting_item_text = 2131034152;
        public static final int chat_list_item_bg_normal = 2131034141;
        public static final int chat_departure=2131034119;
        public static final int chat_list_item_bg_pressed = 2131034142;
        public static final int chat_left_drawer_user_name = 2131034140;

        public static final int chat_network_unuse = 2131034144;
        public static final int chat_left_drawer_item_text_pressed = 2131034134;
        public static final int chat_left_drawer_item_bg_normal = 2131034130;
        public static final int chat_left_drawer_item_text_normal = 2131034133;
        public static final int chat_left_drawer_item_bg_pressed = 2131034131;
        public static final int chat_left_drawer_item_line = 2131034132;
        public static final int chat_left_drawer_offline_line = 2131034139;
        public static final int chat_left_drawer_offline_hint = 2131034138;
        public static final int chat_left_drawer_no_login_tip_text = 2131034137;
        public static final int chat_left_drawer_item_text_tip = 2131034135;
        public static final int chat_left_drawer_night_mode_text = 2131034136;

    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int chat_activity_horizontal_margin = 2131099650;
        public static final int chat_activity_vertical_margin = 2131099651;
    }
    public static final class drawable {
        public static final int chat_user_head= 2131165237;
        public static final int chat_kefu_head= 2131165207;
        public static final int chat_popmenu_bg_shape=2131165232;
        public static final int chat_v_anim1=2131165238;
        public static final int chat_v_anim2=2131165239;
        public static final int chat_v_anim3=2131165240;
        public static final int chat_v_anim4=2131165241;
        public static final int chat_v_anim5=2131165242;
        public static final int chat_v_anim6=2131165243;
        public static final int chat_voice1=2131165245;
        public static final int chat_voice_to_short=2131165246;
        public static final int chat_video_img=2131165244;
        public static final int chatv7=2131165257;
        public static final int chat_cancel=2131165193;
        public static final int chat_send =2131165234;
        public static final int chat_shanchu=2131165235;
        public static final int chat_xiangce1=2131165248;
        public static final int chat_adj=2131165185;
        public static final int chat_jiahao=2131165205;
        public static final int chat_jiantou1=2131165206;
        public static final int chat_fasong=2131165199;
        public static final int chat_dianhu1=2131165196;
        public static final int chat_biaoqing=2131165187;
        public static final int chat_keyboard1=2131165208;
        public static final int chat_login_point = 2131165222;
        public static final int chat_play=2131165229;
        public static final int chat_loading=2131165209;
        public static final int chat_et_normal = 2131165198;
        public static final int chat_loading_01=2131165210;
        public static final int chat_loading_02=2131165211;
        public static final int chat_loading_03=2131165212;
        public static final int chat_loading_04=2131165213;
        public static final int chat_loading_05=2131165214;
        public static final int chat_loading_06=2131165215;
        public static final int chat_loading_07=2131165216;
        public static final int chat_loading_08=2131165217;
        public static final int chat_loading_09=2131165218;
        public static final int chat_loading_10=2131165219;
        public static final int chat_loading_11=2131165220;
        public static final int chat_loading_12=2131165221;
        public static final int chat_time = 2131165236;
        public static final int chat_pause= 2131165228;
        public static final int chat_button_rigist= 2131165191;
        public static final int chat_button_submit= 2131165192;
        public static final int chat_play_to_anim=2131165231;
        public static final int chat_dots = 2131165197;
        public static final int chat_play_from_anim=2131165230;
        public static final int dialogbackground= 2131165315;
        public static final int chat_wwwww=2131165247;
        public static final int chatv1= 2131165251;
        public static final int chatv2= 2131165252;
        public static final int chatv3= 2131165253;
        public static final int chatv4= 2131165254;
        public static final int chatv5= 2131165255;
        public static final int chatv6= 2131165256;
        public static final int chatwarning=2131165258;
        public static final int chatkongxinxingxing35=2131165249;
        public static final int chatshixinxingxing36=2131165250;
        public static final int chat_button_regist_click= 2131165190;
        public static final int chat_ic_photo=2131165204;
        public static final int chat_circle_shape= 2131165194;
        public static final int chat_dialog_loading_bg = 2131165195;
        public static final int chat_mmmm=2131165224;
        public static final int chat_recorder=2131165233;
        public static final int chat_manyidu=2131165223;
        public static final int chat_paizhao=2131165227;
        public static final int chat_ic_camera=2131165200;
        public static final int chat_ic_flash_off=2131165202;
        public static final int chat_ic_flash_on=2131165203;
        public static final int chat_ic_flash_auto=2131165201;

        public static final int chat_btn_recorder_normal = 2131165188;
        public static final int chat_btn_recorder_recording = 2131165189;
        public static final int chat_online_dotsselect=2131165225;
        public static final int chat_online_dotsunselect=2131165226;
        public static final int chat_back2 = 2131165186;

    }
    public static final class id {
        public static final int action_settings = 2131230724;
        public static final int chat_face_container = 2131230736;

        public static final int image_switch = 2131230900;
        public static final int image_photo=2131230899;
        public static final int capture_layout = 2131230734;
        public static final int image_flash = 2131230898;
        public static final int bt_cancel= 2131230729;
        public static final int video_preview = 2131230985;
        public static final int ll_bottom = 2131230925;
        public static final int id_recorder_button = 2131230889;
        public static final int iv_jiahao= 2131230908;
        public static final int et_chat= 2131230812;
        public static final int iv_voice= 2131230918;
        public static final int bt_send_photo= 2131230731;
        public static final int bt_send_photo1= 2131230732;
        public static final int line= 2131230920;

        public static final int iv_fasong= 2131230906;

        public static final int fl_bottom = 2131230823;
        public static final int drop_down_head= 2131230810;
        public static final int iv_phone = 2131230910;
        public static final int id_recorder_dialog_icon= 2131230890;

        public static final int jcameraview = 2131230919;
        public static final int id_recorder_dialog_voice=2131230892;
        public static final int id_recorder_dialog_label= 2131230891;
        public static final int ll_biaoqing = 2131230924;
        public static final int iv_keyboard=2131230909;
        public static final int iv_biaoqing= 2131230905;
        public static final int tv_dian = 2131230967;
        public static final int evaluate_view_finish=2131230817;
        public static final int tv_title = 2131230977;
        public static final int ll_Title = 2131230923;
        public static final int pb_small=2131230940;
        public static final int tv_send_photo_title=2131230973;
        public static final int chart_face_gv = 2131230735;
        public static final int evaluate_text=2131230815;
        public static final int ll_gongneng=2131230927;
        public static final int lv_content = 2131230933;

        public static final int evaluate_view = 2131230816;
        public static final int et_yijian=2131230813;
        public static final int bt_commit=2131230730;

        public static final int iv_back= 2131230904;
        public static final int tv_head=2131230969;
        public static final int loading= 2131230932;
        public static final int iv_all= 2131230903;
        public static final int iv_imageView= 2131230907;
        public static final int fouce_view = 2131230825;

        public static final int face_img = 2131230820;
        public static final int face_text = 2131230821;
        public static final int face_viewpager = 2131230822;
        public static final int face_dot = 2131230818;
        public static final int face_dots_container=2131230819;

        public static final int rg_buttons_bottom = 2131230957;
        public static final int rb_xiangCe = 2131230956;
        public static final int rb_manYiDu = 2131230954;
        public static final int rb_paiZhao = 2131230955;
        public static final int videoView = 2131230984;
        public static final int tv_to_content=2131230978;
        public static final int tv_from_content=2131230968;
        public static final int tv_no=2131230970;
        public static final int tv_yes = 2131230979;
        public static final int iv_user_image=2131230917;
        public static final int iv_server_image=2131230916;
        public static final int tv_robot_title=2131230972;
        public static final int ll_network_unuse=2131230928;
        public static final int tv_dialog_title=2131230966;
        public static final int tv_time_to=2131230976;
        public static final int tv_time_from=2131230975;
        public static final int tv_server_name=2131230974;
        public static final int lv_robot = 2131230934;
        public static final int evaluateView = 2131230814;
        public static final int id_recoder_time_from=2131230887;
        public static final int id_recoder_lenght_from=2131230885;
        public static final int id_recoder_anim_from=2131230883;
        public static final int id_recoder_time_to=2131230888;
        public static final int id_recoder_lenght_to=2131230886;
        public static final int id_recoder_anim_to=2131230884;
        public static final int image4=2131230896;
        public static final int image5=2131230897;
        public static final int image3=2131230895;
        public static final int image2=2131230894;
        public static final int image1=2131230893;
        public static final int tv_no_know = 2131230971;
        public static final int iv_photo_back=2131230911;
        public static final int ll_bottom_shield = 2131230926;
        public static final int ll_send_photo_title=2131230931;
        public static final int ll_send_photo_bottom=2131230930;
        public static final int ll_parent=2131230929;
        public static final int iv_send_ptoto1=2131230915;
        public static final int iv_send_photo_back1= 2131230913;
        public static final int iv_send_ptoto=2131230914;
        public static final int iv_send_photo_back=2131230912;

    }
    public static final class layout {
        public static final int chat_activity_album=2131361792;
        public static final int chat_activity_camera=2131361793;
        public static final int chat_activity_image=2131361794;
        public static final int chat_activity_main=2131361795;
        public static final int chat_activity_play_video=2131361796;
        public static final int chat_activity_video=2131361797;

        public static final int chat_all_item2 = 2131361798;
        public static final int chat_back_dialog=2131361799;
        public static final int chat_camera_view=2131361800;
        public static final int chat_dialog_recorder=2131361801;
        public static final int chat_dot_image=2131361802;
        public static final int chat_dropdown_lv_head=2131361803;
        public static final int chat_evaluate1=2131361804;
        public static final int chat_evaluate2=2131361805;
        public static final int chat_evaluate_finish_item=2131361806;
        public static final int chat_evaluate_item=2131361807;
        public static final int chat_face_container = 2131361808;
        public static final int chat_face_image=2131361810;
        public static final int chat_face_gridview=2131361809;
        public static final int chat_include = 2131361811;
        public static final int chat_robot_item=2131361812;
    }
    public static final class menu {
        public static final int album=2131427328;
        public static final int image=2131427329;
        public static final int main=2131427330;
        public static final int select_picture=2131427331;
        public static final int send_photo=2131427332;
        public static final int tv12=2131427333;
        public static final int yu_yin=2131427334;
    }
    public static final class style {
        public static final int ChatAlertDialog=2131689474;
        public static final int ChatAppBaseTheme=2131689475;
        public static final int ChatAppTheme=2131689476;
        public static final int ChatAudioDialog=2131689477;
        public static final int MyDialog=2131689479;
        public static final int AppBaseTheme=2131689472;
    }
    public static final class string {

        public static final int chat_kefu=2131623998;
        public static final int chat_lianjiekefu=2131623999;
        public static final int chat_yes=2131624065;
        public static final int chat_edittext_notice_0=2131623983;
        public static final int chat_send=2131624038;
        public static final int chat_one=2131624011;
        public static final int chat_two=2131624061;
        public static final int chat_three=2131624051;
        public static final int chat_four=2131623993;
        public static final int chat_five=2131623991;
        public static final int chat_six=2131624043;
        public static final int chat_seven=2131624041;
        public static final int chat_eight=2131623984;
        public static final int chat_copy=2131623969;
        public static final int chat_delete=2131623970;
        public static final int chat_manyidu=2131624007;
        public static final int chat_paizhao=2131624025;
        public static final int chat_zhaopian=2131624066;
        public static final int chat_doug_title=2131623982;
        public static final int chat_doug_1=2131623971;
        public static final int chat_doug_2=2131623974;
        public static final int chat_doug_3=2131623975;
        public static final int chat_doug_4=2131623976;
        public static final int chat_doug_5=2131623977;
        public static final int chat_doug_6=2131623978;
        public static final int chat_doug_7=2131623979;
        public static final int chat_doug_8=2131623980;
        public static final int chat_doug_9=2131623981;
        public static final int chat_doug_10=2131623972;
        public static final int chat_doug_11=2131623973;

        public static final int chat_hint=2131623997;
        public static final int chat_evaluate_title=2131623989;
        public static final int chat_evaluate_text=2131623988;
        public static final int chat_evaluate_cancel=2131623986;
        public static final int chat_evaluate_submit=2131623987;
        public static final int chat_hello_world = 2131623996;
        public static final int chat_str_recorder_normal=2131624046;
        public static final int chat_str_recorder_recording=2131624047;
        public static final int chat_str_recorder_want_cancel=2131624048;
        public static final int chat_str_recorder_cancel_send=2131624045;
        public static final int chat_back_title=2131623966;
        public static final int action_settings = 2131623936;
        public static final int chat_title_name=2131624060;
        public static final int chat_title_activity_image=2131624055;
        public static final int chat_title_activity_select_picture=2131624057;
        public static final int chat_title_activity_album=2131624054;
        public static final int chat_title_activity_play_video=2131624056;
        public static final int chat_title_activity_video=2131624059;
        public static final int chat_title_activity_send_photo = 2131624058;
        public static final int chat_find_login_pwd = 2131623990;
        public static final int chat_handbag_pwd = 2131623995;
        public static final int chat_button = 2131623967;
        public static final int chat_reputation_problem = 2131624033;
        public static final int chat_reputation_hava = 2131624031;
        public static final int chat_reputation_have_1 = 2131624032;
        public static final int chat_reputation_big = 2131624028;
        public static final int chat_reputation_big_1 = 2131624029;
        public static final int chat_reputation_big_2 = 2131624030;
        public static final int chat_recharge_problem = 2131624027;
        public static final int chat_other_1 = 2131624013;
        public static final int chat_other_2 = 2131624014;
        public static final int chat_other_3 = 2131624015;
        public static final int chat_other_4 = 2131624016;
        public static final int chat_other_5 = 2131624017;
        public static final int chat_other_6 = 2131624018;
        public static final int chat_other_7 = 2131624019;
        public static final int chat_other_problem_1 = 2131624020;
        public static final int chat_other_problem_2 = 2131624021;
        public static final int chat_other_problem_4_1 = 2131624022;
        public static final int chat_other_problem_4_2 = 2131624023;
        public static final int chat_other_problem_6_1 = 2131624024;
        public static final int chat_send1 = 2131624039;
        public static final int chat_nigth = 2131624009;
        public static final int chat_network_text = 2131624008;
        public static final int chat_weixin_binding = 2131624063;
        public static final int chat_weixin_red_packet = 2131624064;
        public static final int chat_content_description = 2131623968;
        public static final int chat_time = 2131624053;
        public static final int chat_picture = 2131624026;
        public static final int chat_magic_1 = 2131624004;
        public static final int chat_magic_2 = 2131624005;
        public static final int chat_magic_3 = 2131624006;
        public static final int chat_luxiang = 2131624003;
        public static final int chat_four_little=2131623994;
        public static final int chat_five_little=2131623992;
        public static final int chat_six_little=2131624044;
        public static final int chat_nine_little=2131624010;
        public static final int chat_one_little=2131624012;
        public static final int chat_robot_title=2131624036;
        public static final int chat_robot_know=2131624034;
        public static final int chat_robot_no=2131624035;
        public static final int chat_robot_yes=2131624037;
        public static final int chat_send_photo=2131624040;
        public static final int chat_look = 2131624000;
        public static final int chat_look_video=2131624002;
        public static final int chat_look_photo = 2131624001;
        public static final int chat_app_name=2131623965;
        public static final int chat_ten=2131624049;
        public static final int chat_ten_little=2131624050;
        public static final int chat_eight_little=2131623985;
        public static final int chat_seven_little=2131624042;
        public static final int chat_three_little=2131624052;
        public static final int chat_two_little=2131624062;

    }
    /**
     * 可自定义控件属性
     */
    public static final class styleable {
        public static final int[] JCameraView = { 0x7f030000, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000e };

        public static final int JCameraView_duration_max = 0;

        public static final int JCameraView_iconLeft = 1;

        public static final int JCameraView_iconMargin = 2;

        public static final int JCameraView_iconRight = 3;

        public static final int JCameraView_iconSize = 4;

        public static final int JCameraView_iconSrc = 5;



    }
}
