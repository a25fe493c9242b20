/*
 * Maps names to int identifiers for dimension resources, so layout and drawing code can pass an
 * identifier and get the actual measurement from the resources at run time. It is a stateless
 * constant table, with no methods, no shared mutable data and no order between calls. Identifiers
 * increase with each name's position in character-code order. Within a name group they are mostly
 * consecutive, but the groups are separated by jumps, so neighbouring values say nothing about
 * each other.
 */
package com.belnonor.lightadapter;

/**
 * Final and never instantiated; it exists only to group the dimension constants under one name.
 */
public final class R$dimen {
    /**
     * Constant variables are inlined at compile time into any class that reads them, so
     * renumbering here needs every caller recompiled to take effect. The 78 abc_ entries from here
     * to abc_text_size_title_material_toolbar are consecutive: 2131165189 plus 77 gives
     * 2131165266.
     */
    public static final int abc_action_bar_content_inset_material = 2131165189;
    public static final int abc_action_bar_content_inset_with_nav = 2131165190;
    public static final int abc_action_bar_default_height_material = 2131165191;
    public static final int abc_action_bar_default_padding_end_material = 2131165192;
    public static final int abc_action_bar_default_padding_start_material = 2131165193;
    public static final int abc_action_bar_elevation_material = 2131165194;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165197;
    public static final int abc_action_bar_stacked_max_height = 2131165198;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165199;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165200;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165201;
    public static final int abc_action_button_min_height_material = 2131165202;
    public static final int abc_action_button_min_width_material = 2131165203;
    public static final int abc_action_button_min_width_overflow_material = 2131165204;
    public static final int abc_alert_dialog_button_bar_height = 2131165205;
    public static final int abc_alert_dialog_button_dimen = 2131165206;
    public static final int abc_button_inset_horizontal_material = 2131165207;
    public static final int abc_button_inset_vertical_material = 2131165208;
    public static final int abc_button_padding_horizontal_material = 2131165209;
    public static final int abc_button_padding_vertical_material = 2131165210;
    public static final int abc_cascading_menus_min_smallest_width = 2131165211;
    public static final int abc_config_prefDialogWidth = 2131165212;
    public static final int abc_control_corner_material = 2131165213;
    public static final int abc_control_inset_material = 2131165214;
    public static final int abc_control_padding_material = 2131165215;
    public static final int abc_dialog_corner_radius_material = 2131165216;
    public static final int abc_dialog_fixed_height_major = 2131165217;
    public static final int abc_dialog_fixed_height_minor = 2131165218;
    public static final int abc_dialog_fixed_width_major = 2131165219;
    public static final int abc_dialog_fixed_width_minor = 2131165220;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165221;
    public static final int abc_dialog_list_padding_top_no_title = 2131165222;
    public static final int abc_dialog_min_width_major = 2131165223;
    public static final int abc_dialog_min_width_minor = 2131165224;
    public static final int abc_dialog_padding_material = 2131165225;
    public static final int abc_dialog_padding_top_material = 2131165226;
    public static final int abc_dialog_title_divider_material = 2131165227;
    public static final int abc_disabled_alpha_material_dark = 2131165228;
    public static final int abc_disabled_alpha_material_light = 2131165229;
    public static final int abc_dropdownitem_icon_width = 2131165230;
    public static final int abc_dropdownitem_text_padding_left = 2131165231;
    public static final int abc_dropdownitem_text_padding_right = 2131165232;
    public static final int abc_edit_text_inset_bottom_material = 2131165233;
    public static final int abc_edit_text_inset_horizontal_material = 2131165234;
    public static final int abc_edit_text_inset_top_material = 2131165235;
    public static final int abc_floating_window_z = 2131165236;
    public static final int abc_list_item_height_large_material = 2131165237;
    public static final int abc_list_item_height_material = 2131165238;
    public static final int abc_list_item_height_small_material = 2131165239;
    public static final int abc_list_item_padding_horizontal_material = 2131165240;
    public static final int abc_panel_menu_list_width = 2131165241;
    public static final int abc_progress_bar_height_material = 2131165242;
    public static final int abc_search_view_preferred_height = 2131165243;
    public static final int abc_search_view_preferred_width = 2131165244;
    public static final int abc_seekbar_track_background_height_material = 2131165245;
    public static final int abc_seekbar_track_progress_height_material = 2131165246;
    public static final int abc_select_dialog_padding_start_material = 2131165247;
    public static final int abc_switch_padding = 2131165248;
    public static final int abc_text_size_body_1_material = 2131165249;
    public static final int abc_text_size_body_2_material = 2131165250;
    public static final int abc_text_size_button_material = 2131165251;
    public static final int abc_text_size_caption_material = 2131165252;
    public static final int abc_text_size_display_1_material = 2131165253;
    public static final int abc_text_size_display_2_material = 2131165254;
    public static final int abc_text_size_display_3_material = 2131165255;
    public static final int abc_text_size_display_4_material = 2131165256;
    public static final int abc_text_size_headline_material = 2131165257;
    public static final int abc_text_size_large_material = 2131165258;
    public static final int abc_text_size_medium_material = 2131165259;
    public static final int abc_text_size_menu_header_material = 2131165260;
    public static final int abc_text_size_menu_material = 2131165261;
    public static final int abc_text_size_small_material = 2131165262;
    public static final int abc_text_size_subhead_material = 2131165263;
    /**
     * Sorting is plain text comparison. subtitle_material_toolbar (2131165264) comes before
     * title_material (2131165265) because 's' precedes 't'. title_material comes before
     * title_material_toolbar (2131165266) because a name that is a prefix sorts ahead of any
     * longer name.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131165264;
    public static final int abc_text_size_title_material = 2131165265;
    public static final int abc_text_size_title_material_toolbar = 2131165266;
    /**
     * The compat_ group starts after a jump of 22, from 2131165266 to 2131165288. It then runs
     * consecutively for seven entries, ending at 2131165294.
     */
    public static final int compat_button_inset_horizontal_material = 2131165288;
    public static final int compat_button_inset_vertical_material = 2131165289;
    public static final int compat_button_padding_horizontal_material = 2131165290;
    public static final int compat_button_padding_vertical_material = 2131165291;
    public static final int compat_control_corner_material = 2131165292;
    public static final int compat_notification_large_icon_max_height = 2131165293;
    public static final int compat_notification_large_icon_max_width = 2131165294;
    /**
     * Values can be far apart between groups. disabled_alpha_material_dark at 2131165345 follows
     * compat_notification_large_icon_max_width at 2131165294, a step of 51, so no identifier can
     * be reconstructed from another.
     */
    public static final int disabled_alpha_material_dark = 2131165345;
    public static final int disabled_alpha_material_light = 2131165346;
    public static final int fastscroll_default_thickness = 2131165414;
    public static final int fastscroll_margin = 2131165415;
    public static final int fastscroll_minimum_range = 2131165416;
    public static final int highlight_alpha_material_colored = 2131165438;
    public static final int highlight_alpha_material_dark = 2131165439;
    public static final int highlight_alpha_material_light = 2131165440;
    public static final int hint_alpha_material_dark = 2131165441;
    public static final int hint_alpha_material_light = 2131165442;
    public static final int hint_pressed_alpha_material_dark = 2131165443;
    public static final int hint_pressed_alpha_material_light = 2131165444;
    /**
     * The three item_touch_helper_ entries are consecutive. max_drag_scroll_per_frame comes first,
     * and swipe_escape_max_velocity (2131165455) precedes swipe_escape_velocity (2131165456)
     * because 'm' sorts before 'v'.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165454;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165455;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165456;
    /**
     * The notification_ block holds 15 consecutive identifiers, 2131165644 through 2131165658, so
     * its last entry equals the first plus 14.
     */
    public static final int notification_action_icon_size = 2131165644;
    public static final int notification_action_text_size = 2131165645;
    public static final int notification_big_circle_margin = 2131165646;
    public static final int notification_content_margin_start = 2131165647;
    public static final int notification_large_icon_height = 2131165648;
    public static final int notification_large_icon_width = 2131165649;
    public static final int notification_main_column_padding_top = 2131165650;
    public static final int notification_media_narrow_margin = 2131165651;
    public static final int notification_right_icon_size = 2131165652;
    public static final int notification_right_side_padding_top = 2131165653;
    public static final int notification_small_icon_background_padding = 2131165654;
    public static final int notification_small_icon_size_as_large = 2131165655;
    public static final int notification_subtext_size = 2131165656;
    public static final int notification_top_pad = 2131165657;
    public static final int notification_top_pad_large_text = 2131165658;
    /**
     * Stands alone between the notification_ and tooltip_ groups. It is 73 above
     * notification_top_pad_large_text and 13 below tooltip_corner_radius, which shows how uneven
     * the spacing between groups is.
     */
    public static final int swipe_progress_bar_height = 2131165731;
    /**
     * The eight tooltip_ identifiers are consecutive from 2131165744 to 2131165751.
     * y_offset_non_touch precedes y_offset_touch because 'n' sorts before 't'.
     */
    public static final int tooltip_corner_radius = 2131165744;
    public static final int tooltip_horizontal_padding = 2131165745;
    public static final int tooltip_margin = 2131165746;
    public static final int tooltip_precise_anchor_extra_offset = 2131165747;
    public static final int tooltip_precise_anchor_threshold = 2131165748;
    public static final int tooltip_vertical_padding = 2131165749;
    public static final int tooltip_y_offset_non_touch = 2131165750;
    public static final int tooltip_y_offset_touch = 2131165751;

    /**
     * The private constructor blocks instantiation, in line with the class's role as a pure
     * constant holder.
     */
    private R$dimen() {
    }
}
