/*
 * Holds a fixed table of named color ids as public static final int fields in a final class that
 * cannot be instantiated, so callers only ever read a field such as R$color.black and pass the
 * number on. Most fields carry their value in the declaration and are compile-time constants,
 * which the Java compiler copies into each class that reads them. The five declared without a
 * value get theirs in the static initializer, so reads of those go through this class and trigger
 * its initialization. No field is written after class initialization, so that one-time
 * initialization is the only state or call order involved.
 */
package com.example.zxing;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for the static fields. Every value in it is distinct: counting both the
 * declared numbers and the five assigned in the static block, no two names share an id. A reverse
 * lookup from an id to a field name here is therefore unambiguous.
 */
public final class R$color {
    /**
     * This is the smallest id in the class, 2131099648. From here down to widget_masking each
     * value is strictly greater than the one before, so declaration order is also numeric order.
     * In that ordering the capital-W name comes ahead of every lowercase one.
     */
    public static final int WidgetMateTheme_colorRed = 2131099648;
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    /**
     * Ids are not contiguous: accent_material_light is 2131099675 and this one is 2131099679, a
     * step of 4 rather than 1. Never compute an id by adding an offset to a neighbouring field;
     * read the field by name.
     */
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int app_publish_img_vote_operate_item_btn_bg = 2131099681;
    public static final int app_publish_vote_operate_item_bg_normal = 2131099682;
    public static final int app_publish_vote_operate_item_bg_progress_enable = 2131099683;
    public static final int app_publish_vote_operate_item_bg_progress_not_enabled = 2131099684;
    public static final int app_publish_vote_operate_item_border_bg = 2131099685;
    public static final int background_floating_material_dark = 2131099692;
    public static final int background_floating_material_light = 2131099693;
    public static final int background_material_dark = 2131099694;
    public static final int background_material_light = 2131099695;
    public static final int black = 2131099707;
    public static final int bright_foreground_disabled_material_dark = 2131099718;
    public static final int bright_foreground_disabled_material_light = 2131099719;
    public static final int bright_foreground_inverse_material_dark = 2131099720;
    public static final int bright_foreground_inverse_material_light = 2131099721;
    public static final int bright_foreground_material_dark = 2131099722;
    public static final int bright_foreground_material_light = 2131099723;
    public static final int button_material_dark = 2131099726;
    public static final int button_material_light = 2131099727;
    /**
     * This is the largest step in the ascending run: button_material_light is 2131099727 and this
     * is 2131099905, 178 apart. It is another reason a stretch of neighbouring fields can't be
     * treated as a numeric range.
     */
    public static final int cardview_dark_background = 2131099905;
    public static final int cardview_light_background = 2131099906;
    public static final int cardview_shadow_end_color = 2131099907;
    public static final int cardview_shadow_start_color = 2131099908;
    public static final int cc_color_5 = 2131099909;
    public static final int checkbox_themeable_attribute_color = 2131099914;
    public static final int coin_center_guide = 2131099917;
    public static final int colorAccent = 2131099923;
    public static final int colorPrimary = 2131099927;
    public static final int colorPrimaryDark = 2131099928;
    public static final int colorWhite = 2131099930;
    /**
     * The color_ names are ordered character by character, not by the numeric value of their
     * suffixes. color_01 (2131099932) precedes color_010 (2131099933), color_019 precedes
     * color_02, and color_1 through color_9 form a separate run starting at 2131099958. A new name
     * has to follow this ordering if the values are to stay ascending.
     */
    public static final int color_01 = 2131099932;
    public static final int color_010 = 2131099933;
    public static final int color_011 = 2131099934;
    public static final int color_012 = 2131099935;
    public static final int color_013 = 2131099936;
    public static final int color_014 = 2131099937;
    public static final int color_015 = 2131099938;
    public static final int color_016 = 2131099939;
    public static final int color_019 = 2131099940;
    public static final int color_02 = 2131099941;
    public static final int color_020 = 2131099942;
    public static final int color_021 = 2131099943;
    public static final int color_022 = 2131099944;
    public static final int color_023 = 2131099945;
    public static final int color_024 = 2131099946;
    public static final int color_025 = 2131099947;
    public static final int color_03 = 2131099948;
    public static final int color_04 = 2131099949;
    public static final int color_05 = 2131099950;
    public static final int color_06 = 2131099951;
    public static final int color_07 = 2131099952;
    public static final int color_08 = 2131099953;
    public static final int color_09 = 2131099954;
    public static final int color_09_extend_01 = 2131099955;
    public static final int color_09_extend_02 = 2131099956;
    public static final int color_1 = 2131099958;
    public static final int color_10 = 2131099959;
    public static final int color_11 = 2131099960;
    public static final int color_12 = 2131099961;
    public static final int color_13 = 2131099962;
    public static final int color_14 = 2131099963;
    public static final int color_15 = 2131099964;
    public static final int color_16 = 2131099965;
    public static final int color_17 = 2131099966;
    public static final int color_18 = 2131099967;
    public static final int color_19 = 2131099968;
    /**
     * Letters sort after digits in this ordering, so color_1aff36a0 at 2131099972 follows color_19
     * at 2131099968 rather than sitting near color_1.
     */
    public static final int color_1aff36a0 = 2131099972;
    public static final int color_2 = 2131099973;
    public static final int color_20 = 2131099974;
    public static final int color_21 = 2131099976;
    public static final int color_22 = 2131099977;
    public static final int color_23 = 2131099978;
    public static final int color_24 = 2131099979;
    public static final int color_25 = 2131099980;
    public static final int color_26 = 2131099984;
    public static final int color_27 = 2131099986;
    public static final int color_28 = 2131099987;
    public static final int color_282828 = 2131099988;
    public static final int color_29 = 2131099990;
    /**
     * An underscore sorts after every digit, which is why color_2_b3 (2131099991) comes after
     * color_29 (2131099990) instead of next to color_2 (2131099973).
     */
    public static final int color_2_b3 = 2131099991;
    public static final int color_3 = 2131099993;
    public static final int color_30 = 2131099994;
    public static final int color_31 = 2131099995;
    public static final int color_32 = 2131099996;
    public static final int color_4 = 2131100012;
    public static final int color_474747 = 2131100018;
    /**
     * Uppercase letters also sort after digits, so color_4D000000 (2131100019) follows
     * color_474747 (2131100018).
     */
    public static final int color_4D000000 = 2131100019;
    public static final int color_5 = 2131100021;
    public static final int color_6 = 2131100025;
    public static final int color_61EF4C = 2131100026;
    public static final int color_66000000 = 2131100027;
    public static final int color_686881 = 2131100030;
    public static final int color_7 = 2131100032;
    public static final int color_70282828 = 2131100033;
    public static final int color_770000 = 2131100036;
    public static final int color_8 = 2131100039;
    public static final int color_80FFFFFF = 2131100041;
    public static final int color_888888 = 2131100042;
    public static final int color_9 = 2131100043;
    public static final int color_94C4C1 = 2131100046;
    public static final int color_9E5CFB = 2131100048;
    public static final int color_F2C058 = 2131100053;
    public static final int color_FC4F76 = 2131100055;
    public static final int color_FE6063 = 2131100056;
    public static final int color_FEEF51 = 2131100057;
    public static final int color_FF7400 = 2131100059;
    public static final int color_FF9A21 = 2131100061;
    /**
     * color_FF9A21 and color_FF9A22 differ by one character yet have separate ids, 2131100061 and
     * 2131100062. A caller that picks the wrong name silently gets the other id, not an error.
     */
    public static final int color_FF9A22 = 2131100062;
    public static final int color_FFE9FAFA = 2131100064;
    public static final int color_answer = 2131100067;
    public static final int color_answer_bg_end = 2131100068;
    public static final int color_answer_bg_outside = 2131100069;
    public static final int color_answer_bg_start = 2131100070;
    public static final int color_answer_des = 2131100071;
    public static final int color_at_disable = 2131100072;
    public static final int color_bababa = 2131100073;
    public static final int color_bbbbbb = 2131100074;
    public static final int color_cc000000 = 2131100081;
    public static final int color_common_bg = 2131100083;
    public static final int color_common_text_first_level = 2131100084;
    public static final int color_common_text_second_level = 2131100085;
    public static final int color_common_text_third_level = 2131100086;
    public static final int color_ededed = 2131100091;
    public static final int color_f7f7f7 = 2131100093;
    public static final int color_fafafa = 2131100094;
    public static final int color_ff36a0 = 2131100096;
    public static final int color_ff7f22 = 2131100099;
    public static final int color_ffffff = 2131100103;
    public static final int color_gravity_tag = 2131100107;
    public static final int color_music_story_type = 2131100113;
    public static final int color_progress = 2131100119;
    /**
     * color_s03 (2131100125) precedes color_s_00 (2131100131) because a digit sorts before an
     * underscore. The color_sNN and color_s_NN families are separate names with separate ids:
     * color_s03 is 2131100125 while color_s_03 is 2131100139.
     */
    public static final int color_s03 = 2131100125;
    public static final int color_s04 = 2131100126;
    public static final int color_s06 = 2131100128;
    public static final int color_s_00 = 2131100131;
    public static final int color_s_01 = 2131100132;
    /**
     * Suffixed variants sit immediately after their base name: color_s_01 is 2131100132, this
     * press variant 2131100134, and color_s_02 2131100135.
     */
    public static final int color_s_01_press = 2131100134;
    public static final int color_s_02 = 2131100135;
    public static final int color_s_02_trans50 = 2131100138;
    public static final int color_s_03 = 2131100139;
    public static final int color_s_04 = 2131100140;
    public static final int color_s_05 = 2131100141;
    public static final int color_s_06 = 2131100142;
    public static final int color_s_07 = 2131100143;
    public static final int color_s_08 = 2131100145;
    public static final int color_s_09 = 2131100146;
    public static final int color_s_10 = 2131100147;
    public static final int color_s_11 = 2131100148;
    public static final int color_s_11_alpha20 = 2131100149;
    public static final int color_s_12 = 2131100150;
    public static final int color_s_13 = 2131100151;
    public static final int color_s_14 = 2131100152;
    public static final int color_s_15 = 2131100153;
    public static final int color_s_16 = 2131100154;
    public static final int color_s_17 = 2131100155;
    public static final int color_s_18 = 2131100156;
    public static final int color_s_19 = 2131100157;
    public static final int color_s_20 = 2131100158;
    public static final int color_s_21 = 2131100159;
    public static final int color_s_22 = 2131100160;
    public static final int color_s_23 = 2131100161;
    public static final int color_s_24 = 2131100162;
    public static final int color_s_25 = 2131100163;
    public static final int color_title_text = 2131100166;
    public static final int color_toolBar = 2131100167;
    public static final int color_view_common_bg = 2131100170;
    public static final int color_what_like = 2131100171;
    public static final int common_list_div = 2131100174;
    public static final int contents_text = 2131100176;
    public static final int cover_black = 2131100177;
    public static final int design_bottom_navigation_shadow_color = 2131100179;
    public static final int design_box_stroke_color = 2131100180;
    public static final int design_dark_default_color_background = 2131100181;
    public static final int design_dark_default_color_error = 2131100182;
    public static final int design_dark_default_color_on_background = 2131100183;
    public static final int design_dark_default_color_on_error = 2131100184;
    public static final int design_dark_default_color_on_primary = 2131100185;
    public static final int design_dark_default_color_on_secondary = 2131100186;
    public static final int design_dark_default_color_on_surface = 2131100187;
    /**
     * Each design_dark_default_ id is exactly 13 below its design_default_ counterpart, for
     * example primary at 2131100188 here and 2131100201 below. That holds only while both blocks
     * list the same 13 suffixes in the same order, so no code should derive one id from the other.
     */
    public static final int design_dark_default_color_primary = 2131100188;
    public static final int design_dark_default_color_primary_dark = 2131100189;
    public static final int design_dark_default_color_primary_variant = 2131100190;
    public static final int design_dark_default_color_secondary = 2131100191;
    public static final int design_dark_default_color_secondary_variant = 2131100192;
    public static final int design_dark_default_color_surface = 2131100193;
    public static final int design_default_color_background = 2131100194;
    public static final int design_default_color_error = 2131100195;
    public static final int design_default_color_on_background = 2131100196;
    public static final int design_default_color_on_error = 2131100197;
    public static final int design_default_color_on_primary = 2131100198;
    public static final int design_default_color_on_secondary = 2131100199;
    public static final int design_default_color_on_surface = 2131100200;
    public static final int design_default_color_primary = 2131100201;
    public static final int design_default_color_primary_dark = 2131100202;
    public static final int design_default_color_primary_variant = 2131100203;
    public static final int design_default_color_secondary = 2131100204;
    public static final int design_default_color_secondary_variant = 2131100205;
    public static final int design_default_color_surface = 2131100206;
    public static final int design_error = 2131100207;
    public static final int design_fab_shadow_end_color = 2131100208;
    public static final int design_fab_shadow_mid_color = 2131100209;
    public static final int design_fab_shadow_start_color = 2131100210;
    public static final int design_fab_stroke_end_inner_color = 2131100211;
    public static final int design_fab_stroke_end_outer_color = 2131100212;
    public static final int design_fab_stroke_top_inner_color = 2131100213;
    public static final int design_fab_stroke_top_outer_color = 2131100214;
    public static final int design_icon_tint = 2131100215;
    public static final int design_snackbar_background_color = 2131100216;
    public static final int dim_foreground_disabled_material_dark = 2131100220;
    public static final int dim_foreground_disabled_material_light = 2131100221;
    public static final int dim_foreground_material_dark = 2131100222;
    public static final int dim_foreground_material_light = 2131100223;
    public static final int disable_view_at = 2131100225;
    /**
     * Another wide gap: disable_view_at is 2131100225 and encode_view is 2131100269, 44 apart,
     * with error_color_material_dark following at 2131100270.
     */
    public static final int encode_view = 2131100269;
    public static final int error_color_material_dark = 2131100270;
    public static final int error_color_material_light = 2131100271;
    public static final int foreground_material_dark = 2131100276;
    public static final int foreground_material_light = 2131100277;
    public static final int highlighted_text_material_dark = 2131100297;
    public static final int highlighted_text_material_light = 2131100298;
    public static final int main_color_79CDF9 = 2131100328;
    public static final int material_blue_grey_800 = 2131100332;
    public static final int material_blue_grey_900 = 2131100333;
    public static final int material_blue_grey_950 = 2131100334;
    public static final int material_deep_teal_200 = 2131100335;
    public static final int material_deep_teal_500 = 2131100336;
    public static final int material_grey_100 = 2131100337;
    public static final int material_grey_300 = 2131100338;
    public static final int material_grey_50 = 2131100339;
    public static final int material_grey_600 = 2131100340;
    public static final int material_grey_800 = 2131100341;
    public static final int material_grey_850 = 2131100342;
    public static final int material_grey_900 = 2131100343;
    public static final int material_on_background_disabled = 2131100344;
    public static final int material_on_background_emphasis_high_type = 2131100345;
    public static final int material_on_background_emphasis_medium = 2131100346;
    public static final int material_on_primary_disabled = 2131100347;
    public static final int material_on_primary_emphasis_high_type = 2131100348;
    public static final int material_on_primary_emphasis_medium = 2131100349;
    public static final int material_on_surface_disabled = 2131100350;
    public static final int material_on_surface_emphasis_high_type = 2131100351;
    public static final int material_on_surface_emphasis_medium = 2131100352;
    public static final int material_on_surface_stroke = 2131100353;
    public static final int material_slider_active_tick_marks_color = 2131100354;
    public static final int material_slider_active_track_color = 2131100355;
    public static final int material_slider_halo_color = 2131100356;
    public static final int material_slider_inactive_tick_marks_color = 2131100357;
    public static final int material_slider_inactive_track_color = 2131100358;
    public static final int material_slider_thumb_color = 2131100359;
    /**
     * The mtrl_ entries run without a gap from 2131100364 to 2131100414, but the next field,
     * notification_action_color_filter, jumps to 2131100420. Even a long unbroken stretch doesn't
     * guarantee the next name is one higher.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100364;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100365;
    public static final int mtrl_bottom_nav_item_tint = 2131100366;
    public static final int mtrl_bottom_nav_ripple_color = 2131100367;
    public static final int mtrl_btn_bg_color_selector = 2131100368;
    public static final int mtrl_btn_ripple_color = 2131100369;
    public static final int mtrl_btn_stroke_color_selector = 2131100370;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100371;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100372;
    public static final int mtrl_btn_text_color_disabled = 2131100373;
    public static final int mtrl_btn_text_color_selector = 2131100374;
    public static final int mtrl_btn_transparent_bg_color = 2131100375;
    public static final int mtrl_calendar_item_stroke_color = 2131100376;
    public static final int mtrl_calendar_selected_range = 2131100377;
    public static final int mtrl_card_view_foreground = 2131100378;
    public static final int mtrl_card_view_ripple = 2131100379;
    public static final int mtrl_chip_background_color = 2131100380;
    public static final int mtrl_chip_close_icon_tint = 2131100381;
    public static final int mtrl_chip_ripple_color = 2131100382;
    public static final int mtrl_chip_surface_color = 2131100383;
    public static final int mtrl_chip_text_color = 2131100384;
    public static final int mtrl_choice_chip_background_color = 2131100385;
    public static final int mtrl_choice_chip_ripple_color = 2131100386;
    public static final int mtrl_choice_chip_text_color = 2131100387;
    public static final int mtrl_error = 2131100388;
    public static final int mtrl_fab_bg_color_selector = 2131100389;
    public static final int mtrl_fab_icon_text_color_selector = 2131100390;
    public static final int mtrl_fab_ripple_color = 2131100391;
    public static final int mtrl_filled_background_color = 2131100392;
    public static final int mtrl_filled_icon_tint = 2131100393;
    public static final int mtrl_filled_stroke_color = 2131100394;
    public static final int mtrl_indicator_text_color = 2131100395;
    public static final int mtrl_navigation_item_background_color = 2131100396;
    public static final int mtrl_navigation_item_icon_tint = 2131100397;
    public static final int mtrl_navigation_item_text_color = 2131100398;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100399;
    public static final int mtrl_outlined_icon_tint = 2131100400;
    public static final int mtrl_outlined_stroke_color = 2131100401;
    public static final int mtrl_popupmenu_overlay_color = 2131100402;
    public static final int mtrl_scrim_color = 2131100403;
    public static final int mtrl_tabs_colored_ripple_color = 2131100404;
    public static final int mtrl_tabs_icon_color_selector = 2131100405;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100406;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100407;
    public static final int mtrl_tabs_ripple_color = 2131100408;
    public static final int mtrl_text_btn_text_color_selector = 2131100409;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100410;
    public static final int mtrl_textinput_disabled_color = 2131100411;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100412;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100413;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100414;
    public static final int notification_action_color_filter = 2131100420;
    public static final int notification_icon_bg_color = 2131100421;
    public static final int percent50translucentBlack = 2131100429;
    public static final int primary_dark_material_dark = 2131100443;
    public static final int primary_dark_material_light = 2131100444;
    public static final int primary_material_dark = 2131100445;
    public static final int primary_material_light = 2131100446;
    public static final int primary_text_default_material_dark = 2131100447;
    public static final int primary_text_default_material_light = 2131100448;
    public static final int primary_text_disabled_material_dark = 2131100449;
    public static final int primary_text_disabled_material_light = 2131100450;
    public static final int radiobutton_themeable_attribute_color = 2131100473;
    public static final int result_minor_text = 2131100486;
    public static final int ripple_material_dark = 2131100492;
    public static final int ripple_material_light = 2131100493;
    public static final int secondary_text_default_material_dark = 2131100496;
    public static final int secondary_text_default_material_light = 2131100497;
    public static final int secondary_text_disabled_material_dark = 2131100498;
    public static final int secondary_text_disabled_material_light = 2131100499;
    public static final int switch_thumb_disabled_material_dark = 2131100528;
    public static final int switch_thumb_disabled_material_light = 2131100529;
    public static final int switch_thumb_material_dark = 2131100530;
    public static final int switch_thumb_material_light = 2131100531;
    public static final int switch_thumb_normal_material_dark = 2131100532;
    public static final int switch_thumb_normal_material_light = 2131100533;
    public static final int test_mtrl_calendar_day = 2131100540;
    public static final int test_mtrl_calendar_day_selected = 2131100541;
    public static final int text_primary_second_dark = 2131100550;
    public static final int tooltip_background_dark = 2131100558;
    public static final int tooltip_background_light = 2131100559;
    public static final int transparent = 2131100565;
    public static final int user_home_action_bg = 2131100594;
    public static final int user_home_item_action_text = 2131100595;
    public static final int white = 2131100602;
    /**
     * widgetTheme_ names precede widget_bottom_sheet_dialog_button because an uppercase T sorts
     * before an underscore. That family runs from 2131100606 to 2131100615, with
     * widget_bottom_sheet_dialog_button at 2131100616.
     */
    public static final int widgetTheme_colorBlack_alpha_80 = 2131100606;
    public static final int widgetTheme_colorBlack_alpha_90 = 2131100607;
    public static final int widgetTheme_colorNaviBlue = 2131100608;
    public static final int widgetTheme_colorNaviBlue_alpha_80 = 2131100609;
    public static final int widgetTheme_colorRed_alpha_90 = 2131100610;
    public static final int widgetTheme_colorText_layer_dark = 2131100611;
    public static final int widgetTheme_colorText_layer_light = 2131100612;
    public static final int widgetTheme_colorWhitePatch1_alpha = 2131100613;
    public static final int widgetTheme_colorWhitePatch1_alpha_90 = 2131100614;
    public static final int widgetTheme_colorWhite_alpha_90 = 2131100615;
    public static final int widget_bottom_sheet_dialog_button = 2131100616;
    /**
     * This is the last field of the ascending run and, at 2131100617, the largest id in the class.
     * The fields after it do not continue the sequence.
     */
    public static final int widget_masking = 2131100617;
    /**
     * Declared without an initializer, so this is a blank final and not a compile-time constant.
     * It receives 2131100440 in the static block, and each read is a runtime access to this class
     * rather than a number copied into the caller. It also cannot serve as a switch case label,
     * which Java restricts to constant expressions.
     */
    public static final int possible_result_points;
    /**
     * Unlike its neighbours this field has an initializer and is a compile-time constant, so
     * classes compiled against it hold 2131100489 directly and don't see a later change until they
     * are recompiled. Its value, like result_text's 2131100490, falls between result_minor_text
     * (2131100486) and ripple_material_dark (2131100492), so placed in the run above the numbers
     * would still ascend.
     */
    public static final int result_points = 2131100489;
    public static final int result_text = 2131100490;
    /**
     * This is also a blank final. Its id 2131100491 directly follows result_text, so
     * result_points, result_text and result_view are three consecutive ids even though only the
     * first two are constants.
     */
    public static final int result_view;
    public static final int status_text;
    /**
     * This and viewfinder_mask receive the consecutive ids 2131100597 and 2131100598, which fall
     * between user_home_item_action_text (2131100595) and white (2131100602).
     */
    public static final int viewfinder_laser;
    public static final int viewfinder_mask;

    // Assigned at class init so these ids are not inlined as compile-time constants.
    static {
        // Java requires each blank static final to be assigned exactly once before class
        // initialization completes, so removing any of these five assignments, or adding a second
        // one, fails to compile. The block runs once, when the class is first initialized. Reading
        // any of these five fields triggers that, but reading a constant field such as black does
        // not.
        possible_result_points = 2131100440;
        result_view = 2131100491;
        status_text = 2131100523;
        viewfinder_laser = 2131100597;
        viewfinder_mask = 2131100598;
    }

    /**
     * Private and empty, so the class is used only through its static fields and nothing in it
     * creates an instance.
     */
    private R$color() {
    }
}
