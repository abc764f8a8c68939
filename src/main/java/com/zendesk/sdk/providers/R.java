package com.zendesk.sdk.providers;

public final class R
{
	private R() {}
	
	public static final class attr
	{
		public static final int alpha = 2130968633;
		public static final int font = 2130969177;
		public static final int fontProviderAuthority = 2130969179;
		public static final int fontProviderCerts = 2130969180;
		public static final int fontProviderFetchStrategy = 2130969182;
		public static final int fontProviderFetchTimeout = 2130969183;
		public static final int fontProviderPackage = 2130969184;
		public static final int fontProviderQuery = 2130969185;
		public static final int fontStyle = 2130969187;
		public static final int fontVariationSettings = 2130969188;
		public static final int fontWeight = 2130969189;
		public static final int ttcIndex = 2130970081;
	}
	
	public static final class color
	{
		public static final int notification_action_color_filter = 2131100494;
		public static final int notification_icon_bg_color = 2131100495;
		public static final int ripple_material_light = 2131100525;
		public static final int secondary_text_default_material_light = 2131100535;
	}
	
	public static final class dimen
	{
		public static final int compat_button_inset_horizontal_material = 2131165362;
		public static final int compat_button_inset_vertical_material = 2131165363;
		public static final int compat_button_padding_horizontal_material = 2131165364;
		public static final int compat_button_padding_vertical_material = 2131165365;
		public static final int compat_control_corner_material = 2131165366;
		public static final int compat_notification_large_icon_max_height = 2131165367;
		public static final int compat_notification_large_icon_max_width = 2131165368;
		public static final int notification_action_icon_size = 2131166227;
		public static final int notification_action_text_size = 2131166228;
		public static final int notification_big_circle_margin = 2131166229;
		public static final int notification_content_margin_start = 2131166230;
		public static final int notification_large_icon_height = 2131166231;
		public static final int notification_large_icon_width = 2131166232;
		public static final int notification_main_column_padding_top = 2131166233;
		public static final int notification_media_narrow_margin = 2131166234;
		public static final int notification_right_icon_size = 2131166235;
		public static final int notification_right_side_padding_top = 2131166236;
		public static final int notification_small_icon_background_padding = 2131166237;
		public static final int notification_small_icon_size_as_large = 2131166238;
		public static final int notification_subtext_size = 2131166239;
		public static final int notification_top_pad = 2131166240;
		public static final int notification_top_pad_large_text = 2131166241;
	}
	
	public static final class drawable
	{
		public static final int notification_action_background = 2131231397;
		public static final int notification_bg = 2131231398;
		public static final int notification_bg_low = 2131231399;
		public static final int notification_bg_low_normal = 2131231400;
		public static final int notification_bg_low_pressed = 2131231401;
		public static final int notification_bg_normal = 2131231402;
		public static final int notification_bg_normal_pressed = 2131231403;
		public static final int notification_icon_background = 2131231404;
		public static final int notification_template_icon_bg = 2131231406;
		public static final int notification_template_icon_low_bg = 2131231407;
		public static final int notification_tile_bg = 2131231408;
		public static final int notify_panel_notification_icon_bg = 2131231409;
	}
	
	public static final class id
	{
		public static final int action_container = 2131427435;
		public static final int action_divider = 2131427437;
		public static final int action_image = 2131427441;
		public static final int action_text = 2131427449;
		public static final int actions = 2131427450;
		public static final int async = 2131427601;
		public static final int blocking = 2131427655;
		public static final int chronometer = 2131427834;
		public static final int forever = 2131428301;
		public static final int icon = 2131428385;
		public static final int icon_group = 2131428392;
		public static final int info = 2131428406;
		public static final int italic = 2131428446;
		public static final int line1 = 2131428507;
		public static final int line3 = 2131428508;
		public static final int normal = 2131428741;
		public static final int notification_background = 2131428747;
		public static final int notification_main_column = 2131428748;
		public static final int notification_main_column_container = 2131428749;
		public static final int right_icon = 2131428989;
		public static final int right_side = 2131428990;
		public static final int tag_transition_group = 2131429414;
		public static final int tag_unhandled_key_event_manager = 2131429415;
		public static final int tag_unhandled_key_listeners = 2131429416;
		public static final int text = 2131429422;
		public static final int text2 = 2131429423;
		public static final int time = 2131429452;
		public static final int title = 2131429454;
	}
	
	public static final class integer
	{
		public static final int status_bar_notification_info_maxnum = 2131492955;
	}
	
	public static final class layout
	{
		public static final int notification_action = 2131624277;
		public static final int notification_action_tombstone = 2131624278;
		public static final int notification_template_custom_big = 2131624285;
		public static final int notification_template_icon_group = 2131624286;
		public static final int notification_template_part_chronometer = 2131624290;
		public static final int notification_template_part_time = 2131624291;
	}
	
	public static final class string
	{
		public static final int status_bar_notification_info_overflow = 2132019335;
	}
	
	public static final class style
	{
		public static final int TextAppearance_Compat_Notification = 2132083397;
		public static final int TextAppearance_Compat_Notification_Info = 2132083398;
		public static final int TextAppearance_Compat_Notification_Line2 = 2132083400;
		public static final int TextAppearance_Compat_Notification_Time = 2132083403;
		public static final int TextAppearance_Compat_Notification_Title = 2132083405;
		public static final int Widget_Compat_NotificationActionContainer = 2132083823;
		public static final int Widget_Compat_NotificationActionText = 2132083824;
	}
	
	public static final class styleable
	{
		public static final int ColorStateListItem_alpha = 3;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_lStar = 2;
		public static final int ColorStateListItem_lStar = 4;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFallbackQuery = 2;
		public static final int FontFamily_fontProviderFetchStrategy = 3;
		public static final int FontFamily_fontProviderFetchTimeout = 4;
		public static final int FontFamily_fontProviderPackage = 5;
		public static final int FontFamily_fontProviderQuery = 6;
		public static final int FontFamily_fontProviderSystemFontFamily = 7;
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968633, 2130969322};
		public static final int[] FontFamily = {2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
				2130969185, 2130969186};
		public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969177,
				2130969187, 2130969188, 2130969189, 2130970081};
		public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
				16843275, 16844048, 16844049, 16844050, 16844051};
		public static final int[] GradientColorItem = {16843173, 16844052};
	}
	
	public static final class xml
	{
		public static final int zendesk_user_attachments = 2132213764;
	}
}
