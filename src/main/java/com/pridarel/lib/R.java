package com.pridarel.lib;

public final class R {

    public static final class drawable {
        public static final int notification_action_background = 0x7f070085; // resourceId==0x7f070085
        public static final int notification_bg = 0x7f070086; // resourceId==0x7f070086
        public static final int notification_bg_low = 0x7f070087; // resourceId==0x7f070087
        public static final int notification_bg_low_normal = 0x7f070088; // resourceId==0x7f070088
        public static final int notification_bg_low_pressed = 0x7f070089; // resourceId==0x7f070089
        public static final int notification_bg_normal = 0x7f07008a; // resourceId==0x7f07008a
        public static final int notification_bg_normal_pressed = 0x7f07008b; // resourceId==0x7f07008b
        public static final int notification_icon_background = 0x7f07008c; // resourceId==0x7f07008c
        public static final int notification_template_icon_bg = 0x7f07008d; // resourceId==0x7f07008d
        public static final int notification_template_icon_low_bg = 0x7f07008e; // resourceId==0x7f07008e
        public static final int notification_tile_bg = 0x7f07008f; // resourceId==0x7f07008f
        public static final int notify_panel_notification_icon_bg = 0x7f070090; // resourceId==0x7f070090
        public static final int yw_1222_0335 = 0x7f070096; // resourceId==0x7f070096
        public static final int yw_1222_0335_mwua = 0x7f070097; // resourceId==0x7f070097
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[] { 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007 };
        public static final int FontFamily_fontProviderAuthority = 0; // index==0
        public static final int FontFamily_fontProviderCerts = 1; // index==1
        public static final int FontFamily_fontProviderFetchStrategy = 2; // index==2
        public static final int FontFamily_fontProviderFetchTimeout = 3; // index==3
        public static final int FontFamily_fontProviderPackage = 4; // index==4
        public static final int FontFamily_fontProviderQuery = 5; // index==5
        public static final int[] FontFamilyFont = new int[] { 0x7f030001, 0x7f030008, 0x7f030009 };
        public static final int FontFamilyFont_font = 0; // index==0
        public static final int FontFamilyFont_fontStyle = 1; // index==1
        public static final int FontFamilyFont_fontWeight = 2; // index==2
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0f0008; // resourceId==0x7f0f0008
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0009; // resourceId==0x7f0f0009
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f000a; // resourceId==0x7f0f000a
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f000b; // resourceId==0x7f0f000b
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f000c; // resourceId==0x7f0f000c
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0f000d; // resourceId==0x7f0f000d
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f000e; // resourceId==0x7f0f000e
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f000f; // resourceId==0x7f0f000f
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0010; // resourceId==0x7f0f0010
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f0011; // resourceId==0x7f0f0011
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0014; // resourceId==0x7f0f0014
        public static final int Widget_Compat_NotificationActionText = 0x7f0f0015; // resourceId==0x7f0f0015
    }

    public static final class string {
        public static final int app_name = 0x7f0e000c; // resourceId==0x7f0e000c
        public static final int status_bar_notification_info_overflow = 0x7f0e00c1; // resourceId==0x7f0e00c1
    }

    public static final class layout {
        public static final int notification_action = 0x7f0a002a; // resourceId==0x7f0a002a
        public static final int notification_action_tombstone = 0x7f0a002b; // resourceId==0x7f0a002b
        public static final int notification_media_action = 0x7f0a002c; // resourceId==0x7f0a002c
        public static final int notification_media_cancel_action = 0x7f0a002d; // resourceId==0x7f0a002d
        public static final int notification_template_big_media = 0x7f0a002e; // resourceId==0x7f0a002e
        public static final int notification_template_big_media_custom = 0x7f0a002f; // resourceId==0x7f0a002f
        public static final int notification_template_big_media_narrow = 0x7f0a0030; // resourceId==0x7f0a0030
        public static final int notification_template_big_media_narrow_custom = 0x7f0a0031; // resourceId==0x7f0a0031
        public static final int notification_template_custom_big = 0x7f0a0032; // resourceId==0x7f0a0032
        public static final int notification_template_icon_group = 0x7f0a0033; // resourceId==0x7f0a0033
        public static final int notification_template_lines_media = 0x7f0a0034; // resourceId==0x7f0a0034
        public static final int notification_template_media = 0x7f0a0035; // resourceId==0x7f0a0035
        public static final int notification_template_media_custom = 0x7f0a0036; // resourceId==0x7f0a0036
        public static final int notification_template_part_chronometer = 0x7f0a0037; // resourceId==0x7f0a0037
        public static final int notification_template_part_time = 0x7f0a0038; // resourceId==0x7f0a0038
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090000; // resourceId==0x7f090000
        public static final int status_bar_notification_info_maxnum = 0x7f090001; // resourceId==0x7f090001
    }

    public static final class id {
        public static final int action0 = 0x7f080000; // resourceId==0x7f080000
        public static final int action_container = 0x7f080001; // resourceId==0x7f080001
        public static final int action_divider = 0x7f080002; // resourceId==0x7f080002
        public static final int action_image = 0x7f080003; // resourceId==0x7f080003
        public static final int action_text = 0x7f080005; // resourceId==0x7f080005
        public static final int actions = 0x7f080006; // resourceId==0x7f080006
        public static final int async = 0x7f080007; // resourceId==0x7f080007
        public static final int blocking = 0x7f080008; // resourceId==0x7f080008
        public static final int cancel_action = 0x7f08000d; // resourceId==0x7f08000d
        public static final int chronometer = 0x7f080011; // resourceId==0x7f080011
        public static final int end_padder = 0x7f08005b; // resourceId==0x7f08005b
        public static final int forever = 0x7f080068; // resourceId==0x7f080068
        public static final int icon = 0x7f0800a0; // resourceId==0x7f0800a0
        public static final int icon_group = 0x7f0800a1; // resourceId==0x7f0800a1
        public static final int info = 0x7f0800b5; // resourceId==0x7f0800b5
        public static final int italic = 0x7f0800b6; // resourceId==0x7f0800b6
        public static final int line1 = 0x7f0800c9; // resourceId==0x7f0800c9
        public static final int line3 = 0x7f0800ca; // resourceId==0x7f0800ca
        public static final int media_actions = 0x7f0800d7; // resourceId==0x7f0800d7
        public static final int normal = 0x7f0800d8; // resourceId==0x7f0800d8
        public static final int notification_background = 0x7f0800d9; // resourceId==0x7f0800d9
        public static final int notification_main_column = 0x7f0800da; // resourceId==0x7f0800da
        public static final int notification_main_column_container = 0x7f0800db; // resourceId==0x7f0800db
        public static final int right_icon = 0x7f0800ee; // resourceId==0x7f0800ee
        public static final int right_side = 0x7f0800ef; // resourceId==0x7f0800ef
        public static final int status_bar_latest_event_content = 0x7f0800f1; // resourceId==0x7f0800f1
        public static final int text = 0x7f0800f2; // resourceId==0x7f0800f2
        public static final int text2 = 0x7f0800f3; // resourceId==0x7f0800f3
        public static final int time = 0x7f0800f4; // resourceId==0x7f0800f4
        public static final int title = 0x7f0800f5; // resourceId==0x7f0800f5
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f06000c; // resourceId==0x7f06000c
        public static final int compat_button_inset_vertical_material = 0x7f06000d; // resourceId==0x7f06000d
        public static final int compat_button_padding_horizontal_material = 0x7f06000e; // resourceId==0x7f06000e
        public static final int compat_button_padding_vertical_material = 0x7f06000f; // resourceId==0x7f06000f
        public static final int compat_control_corner_material = 0x7f060010; // resourceId==0x7f060010
        public static final int notification_action_icon_size = 0x7f060011; // resourceId==0x7f060011
        public static final int notification_action_text_size = 0x7f060012; // resourceId==0x7f060012
        public static final int notification_big_circle_margin = 0x7f060013; // resourceId==0x7f060013
        public static final int notification_content_margin_start = 0x7f060014; // resourceId==0x7f060014
        public static final int notification_large_icon_height = 0x7f060015; // resourceId==0x7f060015
        public static final int notification_large_icon_width = 0x7f060016; // resourceId==0x7f060016
        public static final int notification_main_column_padding_top = 0x7f060017; // resourceId==0x7f060017
        public static final int notification_media_narrow_margin = 0x7f060018; // resourceId==0x7f060018
        public static final int notification_right_icon_size = 0x7f060019; // resourceId==0x7f060019
        public static final int notification_right_side_padding_top = 0x7f06001a; // resourceId==0x7f06001a
        public static final int notification_small_icon_background_padding = 0x7f06001b; // resourceId==0x7f06001b
        public static final int notification_small_icon_size_as_large = 0x7f06001c; // resourceId==0x7f06001c
        public static final int notification_subtext_size = 0x7f06001d; // resourceId==0x7f06001d
        public static final int notification_top_pad = 0x7f06001e; // resourceId==0x7f06001e
        public static final int notification_top_pad_large_text = 0x7f06001f; // resourceId==0x7f06001f
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f050037; // resourceId==0x7f050037
        public static final int notification_icon_bg_color = 0x7f050038; // resourceId==0x7f050038
        public static final int notification_material_background_media_default_color = 0x7f050039; // resourceId==0x7f050039
        public static final int primary_text_default_material_dark = 0x7f05003a; // resourceId==0x7f05003a
        public static final int ripple_material_light = 0x7f05003b; // resourceId==0x7f05003b
        public static final int secondary_text_default_material_dark = 0x7f05003c; // resourceId==0x7f05003c
        public static final int secondary_text_default_material_light = 0x7f05003d; // resourceId==0x7f05003d
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000; // resourceId==0x7f040000
    }

    public static final class attr {
        public static final int font = 0x7f030001; // resourceId==0x7f030001
        public static final int fontProviderAuthority = 0x7f030002; // resourceId==0x7f030002
        public static final int fontProviderCerts = 0x7f030003; // resourceId==0x7f030003
        public static final int fontProviderFetchStrategy = 0x7f030004; // resourceId==0x7f030004
        public static final int fontProviderFetchTimeout = 0x7f030005; // resourceId==0x7f030005
        public static final int fontProviderPackage = 0x7f030006; // resourceId==0x7f030006
        public static final int fontProviderQuery = 0x7f030007; // resourceId==0x7f030007
        public static final int fontStyle = 0x7f030008; // resourceId==0x7f030008
        public static final int fontWeight = 0x7f030009; // resourceId==0x7f030009
    }

}
