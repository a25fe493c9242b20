/*
 * Holds named int constants, one per string entry, that other code reads by field name instead of
 * by literal. Most fields are initialized with literals, listed in ascending character-code order
 * of their names, and their values rise strictly in that same order, so a field's position tells
 * you the relative size of its value. The last five fields are blank finals filled in by the
 * static initializer. That makes them ordinary static reads rather than inlined constants, and
 * reading one triggers class initialization if it has not already happened. No code outside the
 * class can create an instance, so every access goes through the class name.
 */
package com.example.zxing;

/**
 * Final with only static members, so it cannot be subclassed, and callers refer to fields as
 * R$string.name.
 */
public final class R$string {
    /**
     * Fields initialized with a literal are constant variables: the compiler copies each value
     * into every class that reads it, so changing a number here does not affect already compiled
     * callers until they are recompiled. This first run of 27 names takes the 27 consecutive
     * values 2131886083 through 2131886109 with no holes.
     */
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * From here the values keep rising but stop being consecutive: 2131886109 is followed by
     * 2131886117, a step of 8, so no code should derive a neighbouring identifier by adding or
     * subtracting 1.
     */
    public static final int add_character_tags = 2131886117;
    public static final int agree_only = 2131886185;
    public static final int app_name = 2131886207;
    public static final int app_picker_name = 2131886209;
    public static final int appbar_scrolling_view_behavior = 2131886213;
    /**
     * The seven avatar_ names are consecutive again, from 2131886223 to 2131886229, so runs of
     * adjacent values sit between larger jumps.
     */
    public static final int avatar_friend = 2131886223;
    public static final int avatar_group = 2131886224;
    public static final int avatar_in_wolf = 2131886225;
    public static final int avatar_love_bell = 2131886226;
    public static final int avatar_match = 2131886227;
    public static final int avatar_planet = 2131886228;
    public static final int avatar_video_match = 2131886229;
    public static final int bookmark_picker_name = 2131886338;
    public static final int bottom_sheet_behavior = 2131886339;
    /**
     * The button_ run climbs by one from 2131886349 to 2131886357, then skips to 2131886360 at
     * button_open_browser. The value 2131886359 inside that hole is the one the static initializer
     * later gives button_ok, whose name sorts between button_mms and button_open_browser.
     */
    public static final int button_add_calendar = 2131886349;
    public static final int button_add_contact = 2131886350;
    public static final int button_book_search = 2131886351;
    public static final int button_cancel = 2131886352;
    public static final int button_custom_product_search = 2131886353;
    public static final int button_dial = 2131886354;
    public static final int button_email = 2131886355;
    public static final int button_get_directions = 2131886356;
    public static final int button_mms = 2131886357;
    public static final int button_open_browser = 2131886360;
    public static final int button_product_search = 2131886361;
    public static final int button_search_book_contents = 2131886362;
    public static final int button_share_app = 2131886363;
    public static final int button_share_bookmark = 2131886364;
    public static final int button_share_by_email = 2131886365;
    public static final int button_share_by_sms = 2131886366;
    public static final int button_share_clipboard = 2131886367;
    public static final int button_share_contact = 2131886368;
    public static final int button_show_map = 2131886369;
    public static final int button_sms = 2131886370;
    public static final int button_web_search = 2131886371;
    public static final int button_wifi = 2131886372;
    /**
     * The step from 2131886372 to 2131887845 is 1473, the widest in the class. Sorted order is
     * therefore the only relationship between neighbouring values that holds throughout.
     */
    public static final int cancel_follow_suc = 2131887845;
    public static final int change_head = 2131887872;
    public static final int character_counter_content_description = 2131887873;
    public static final int character_counter_overflowed_content_description = 2131887874;
    public static final int character_counter_pattern = 2131887875;
    public static final int chat_secret_only = 2131887884;
    public static final int chip_text = 2131887888;
    public static final int choose_emotion = 2131887892;
    public static final int clear_text_end_icon_content_description = 2131887897;
    public static final int collect_me = 2131887908;
    public static final int colligate = 2131887909;
    public static final int comment_only = 2131887912;
    public static final int complete_only = 2131887916;
    public static final int complete_only_pro = 2131887917;
    public static final int confirm_exit = 2131887921;
    public static final int confirm_only = 2131887925;
    /**
     * The six contents_ fields take the six consecutive values 2131887934 to 2131887939.
     */
    public static final int contents_contact = 2131887934;
    public static final int contents_email = 2131887935;
    public static final int contents_location = 2131887936;
    public static final int contents_phone = 2131887937;
    public static final int contents_sms = 2131887938;
    public static final int contents_text = 2131887939;
    public static final int count_moment = 2131887944;
    public static final int create = 2131887951;
    public static final int day_me = 2131887967;
    public static final int disagree_only = 2131888045;
    public static final int error_icon_content_description = 2131888267;
    public static final int exposed_dropdown_menu_content_description = 2131888280;
    public static final int fab_transformation_scrim_behavior = 2131888316;
    public static final int fab_transformation_sheet_behavior = 2131888317;
    public static final int failed_only = 2131888355;
    public static final int focus_tip1 = 2131888531;
    public static final int follow_back = 2131888534;
    public static final int follow_failed = 2131888535;
    public static final int follow_msg = 2131888536;
    public static final int follow_suc = 2131888537;
    public static final int followed_msg = 2131888539;
    public static final int free_talk = 2131888547;
    public static final int has_delete_drag = 2131888598;
    public static final int has_delete_drag_aera = 2131888599;
    public static final int has_nodelete = 2131888601;
    public static final int has_noticed = 2131888602;
    public static final int hide_bottom_view_on_scroll_behavior = 2131888609;
    public static final int history_clear_one_history_text = 2131888612;
    public static final int history_clear_text = 2131888613;
    public static final int history_email_title = 2131888614;
    public static final int history_empty = 2131888615;
    public static final int history_empty_detail = 2131888616;
    public static final int history_send = 2131888617;
    public static final int history_title = 2131888618;
    public static final int hotest_me = 2131888633;
    public static final int i_want_directly_invite = 2131888641;
    public static final int icon_content_description = 2131888642;
    public static final int ijkplayer_dummy = 2131888646;
    public static final int im_create_room = 2131888647;
    public static final int im_room_party = 2131888650;
    public static final int invite_friends_play_title = 2131888668;
    public static final int invite_only = 2131888669;
    public static final int item_view_role_description = 2131888674;
    public static final int loveyou_always = 2131888852;
    public static final int loveyou_hotline = 2131888853;
    public static final int loveyou_tip1 = 2131888854;
    public static final int main_home_visible = 2131888861;
    public static final int material_slider_range_end = 2131888884;
    public static final int material_slider_range_start = 2131888885;
    public static final int menu_encode_mecard = 2131888895;
    public static final int menu_encode_vcard = 2131888896;
    public static final int menu_help = 2131888897;
    public static final int menu_history = 2131888898;
    public static final int menu_settings = 2131888899;
    public static final int menu_share = 2131888900;
    public static final int message_password_tip = 2131888905;
    public static final int mine_emotion = 2131888907;
    public static final int mine_tuya_emotion = 2131888910;
    public static final int modify_birthday = 2131888913;
    public static final int modify_gender = 2131888914;
    public static final int modify_only = 2131888915;
    public static final int moment_me = 2131888918;
    public static final int msg_alert = 2131888923;
    public static final int msg_bulk_mode_scanned = 2131888925;
    /**
     * msg_default_format through msg_invalid_value take 2131888931 to 2131888942, twelve
     * consecutive values for twelve fields.
     */
    public static final int msg_default_format = 2131888931;
    public static final int msg_default_meta = 2131888932;
    public static final int msg_default_mms_subject = 2131888933;
    public static final int msg_default_status = 2131888934;
    public static final int msg_default_time = 2131888935;
    public static final int msg_default_type = 2131888936;
    public static final int msg_encode_contents_failed = 2131888937;
    public static final int msg_error = 2131888938;
    public static final int msg_google_books = 2131888939;
    public static final int msg_google_product = 2131888940;
    public static final int msg_intent_failed = 2131888941;
    public static final int msg_invalid_value = 2131888942;
    public static final int msg_redirect = 2131888949;
    /**
     * Order compares names character by character, so trailing digits are compared as text.
     * msg_remind1 (2131888952) comes before msg_remind10 (2131888953) because it is a shorter
     * prefix. msg_remind10 is still lower than msg_remind2 (2131888957) because the character 1
     * precedes 2.
     */
    public static final int msg_remind = 2131888951;
    public static final int msg_remind1 = 2131888952;
    public static final int msg_remind10 = 2131888953;
    public static final int msg_remind11 = 2131888954;
    public static final int msg_remind13 = 2131888955;
    public static final int msg_remind14 = 2131888956;
    public static final int msg_remind2 = 2131888957;
    public static final int msg_remind3 = 2131888958;
    public static final int msg_remind4 = 2131888959;
    public static final int msg_remind5 = 2131888960;
    public static final int msg_remind6 = 2131888961;
    public static final int msg_remind7 = 2131888962;
    public static final int msg_remind8 = 2131888963;
    public static final int msg_remind9 = 2131888964;
    public static final int msg_sbc_book_not_searchable = 2131888965;
    public static final int msg_sbc_failed = 2131888966;
    public static final int msg_sbc_no_page_returned = 2131888967;
    public static final int msg_sbc_page = 2131888968;
    public static final int msg_sbc_results = 2131888969;
    public static final int msg_sbc_searching_book = 2131888970;
    public static final int msg_sbc_snippet_unavailable = 2131888971;
    public static final int msg_share_explanation = 2131888972;
    public static final int msg_share_text = 2131888973;
    public static final int msg_sure = 2131888974;
    public static final int msg_unmount_usb = 2131888976;
    /**
     * The 35 mtrl_ names fill the 35 consecutive values 2131888977 through 2131889011 without a
     * gap.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888977;
    public static final int mtrl_chip_close_icon_content_description = 2131888978;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131888979;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131888980;
    public static final int mtrl_picker_a11y_next_month = 2131888981;
    public static final int mtrl_picker_a11y_prev_month = 2131888982;
    public static final int mtrl_picker_announce_current_selection = 2131888983;
    public static final int mtrl_picker_cancel = 2131888984;
    public static final int mtrl_picker_confirm = 2131888985;
    public static final int mtrl_picker_date_header_selected = 2131888986;
    public static final int mtrl_picker_date_header_title = 2131888987;
    public static final int mtrl_picker_date_header_unselected = 2131888988;
    public static final int mtrl_picker_day_of_week_column_header = 2131888989;
    public static final int mtrl_picker_invalid_format = 2131888990;
    public static final int mtrl_picker_invalid_format_example = 2131888991;
    public static final int mtrl_picker_invalid_format_use = 2131888992;
    public static final int mtrl_picker_invalid_range = 2131888993;
    public static final int mtrl_picker_navigate_to_year_description = 2131888994;
    public static final int mtrl_picker_out_of_range = 2131888995;
    public static final int mtrl_picker_range_header_only_end_selected = 2131888996;
    public static final int mtrl_picker_range_header_only_start_selected = 2131888997;
    public static final int mtrl_picker_range_header_selected = 2131888998;
    public static final int mtrl_picker_range_header_title = 2131888999;
    public static final int mtrl_picker_range_header_unselected = 2131889000;
    public static final int mtrl_picker_save = 2131889001;
    public static final int mtrl_picker_text_input_date_hint = 2131889002;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131889003;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131889004;
    public static final int mtrl_picker_text_input_day_abbr = 2131889005;
    public static final int mtrl_picker_text_input_month_abbr = 2131889006;
    public static final int mtrl_picker_text_input_year_abbr = 2131889007;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131889008;
    public static final int mtrl_picker_toggle_to_day_selection = 2131889009;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131889010;
    public static final int mtrl_picker_toggle_to_year_selection = 2131889011;
    public static final int myself_visible = 2131889015;
    public static final int netconnect_fail = 2131889022;
    public static final int newest_me = 2131889027;
    public static final int no_more = 2131889035;
    public static final int not_show_address = 2131889043;
    public static final int password_toggle_content_description = 2131889094;
    public static final int path_password_eye = 2131889095;
    public static final int path_password_eye_mask_strike_through = 2131889096;
    public static final int path_password_eye_mask_visible = 2131889097;
    public static final int path_password_strike_through = 2131889098;
    public static final int planet_belong_me = 2131889135;
    public static final int planet_belong_other = 2131889136;
    public static final int planet_confirm = 2131889137;
    public static final int planet_no = 2131889143;
    public static final int planet_ok = 2131889144;
    /**
     * planet_remind follows the same text ordering: planet_remind10 (2131889149) and
     * planet_remind11 (2131889150) sit between planet_remind1 (2131889148) and planet_remind2
     * (2131889151).
     */
    public static final int planet_remind = 2131889147;
    public static final int planet_remind1 = 2131889148;
    public static final int planet_remind10 = 2131889149;
    public static final int planet_remind11 = 2131889150;
    public static final int planet_remind2 = 2131889151;
    public static final int planet_remind3 = 2131889152;
    public static final int planet_remind4 = 2131889153;
    public static final int planet_remind5 = 2131889154;
    public static final int planet_remind6 = 2131889155;
    public static final int planet_remind7 = 2131889156;
    public static final int planet_remind8 = 2131889157;
    public static final int planet_remind9 = 2131889158;
    public static final int planet_use = 2131889159;
    public static final int plant_music_advice_tip = 2131889161;
    public static final int plant_music_advice_title = 2131889162;
    public static final int please_at_least_select_forty = 2131889163;
    /**
     * The preferences_ block is 39 names on the 39 consecutive values 2131889397 to 2131889435.
     */
    public static final int preferences_actions_title = 2131889397;
    public static final int preferences_auto_focus_title = 2131889398;
    public static final int preferences_auto_open_web_title = 2131889399;
    public static final int preferences_bulk_mode_summary = 2131889400;
    public static final int preferences_bulk_mode_title = 2131889401;
    public static final int preferences_copy_to_clipboard_title = 2131889402;
    public static final int preferences_custom_product_search_summary = 2131889403;
    public static final int preferences_custom_product_search_title = 2131889404;
    /**
     * Character codes decide order here: the digit 1 precedes uppercase letters. So the two _1D_
     * titles (2131889405, 2131889406) come before preferences_decode_Aztec_title (2131889407),
     * which in turn precedes _Data_Matrix, _PDF417 and _QR.
     */
    public static final int preferences_decode_1D_industrial_title = 2131889405;
    public static final int preferences_decode_1D_product_title = 2131889406;
    public static final int preferences_decode_Aztec_title = 2131889407;
    public static final int preferences_decode_Data_Matrix_title = 2131889408;
    public static final int preferences_decode_PDF417_title = 2131889409;
    public static final int preferences_decode_QR_title = 2131889410;
    public static final int preferences_device_bug_workarounds_title = 2131889411;
    public static final int preferences_disable_barcode_scene_mode_title = 2131889412;
    public static final int preferences_disable_continuous_focus_summary = 2131889413;
    public static final int preferences_disable_continuous_focus_title = 2131889414;
    public static final int preferences_disable_exposure_title = 2131889415;
    public static final int preferences_disable_metering_title = 2131889416;
    public static final int preferences_front_light_auto = 2131889417;
    public static final int preferences_front_light_off = 2131889418;
    public static final int preferences_front_light_on = 2131889419;
    public static final int preferences_front_light_summary = 2131889420;
    public static final int preferences_front_light_title = 2131889421;
    public static final int preferences_general_title = 2131889422;
    public static final int preferences_invert_scan_summary = 2131889423;
    public static final int preferences_invert_scan_title = 2131889424;
    public static final int preferences_name = 2131889425;
    public static final int preferences_orientation_title = 2131889426;
    public static final int preferences_play_beep_title = 2131889427;
    public static final int preferences_remember_duplicates_summary = 2131889428;
    public static final int preferences_remember_duplicates_title = 2131889429;
    public static final int preferences_result_title = 2131889430;
    public static final int preferences_scanning_title = 2131889431;
    public static final int preferences_search_country = 2131889432;
    public static final int preferences_supplemental_summary = 2131889433;
    public static final int preferences_supplemental_title = 2131889434;
    public static final int preferences_vibrate_title = 2131889435;
    public static final int random_match = 2131889471;
    public static final int readed_with_miss = 2131889473;
    public static final int remind = 2131889485;
    public static final int remind1 = 2131889486;
    public static final int remind2 = 2131889487;
    public static final int remind3 = 2131889488;
    public static final int remind4 = 2131889489;
    public static final int result_address_book = 2131889504;
    public static final int result_calendar = 2131889505;
    public static final int result_email_address = 2131889506;
    public static final int result_geo = 2131889507;
    public static final int result_isbn = 2131889508;
    public static final int result_product = 2131889510;
    public static final int result_sms = 2131889511;
    public static final int result_tel = 2131889512;
    public static final int result_text = 2131889513;
    public static final int result_uri = 2131889514;
    public static final int result_wifi = 2131889515;
    public static final int room_invite_tab_friends = 2131889539;
    public static final int room_invite_tab_recent = 2131889540;
    public static final int room_invite_tab_wechat = 2131889541;
    public static final int sbc_name = 2131889552;
    public static final int search_menu_title = 2131889562;
    public static final int send_to_ringer = 2131889586;
    public static final int setting_me = 2131889609;
    /**
     * The first differing character decides placement, c before k, so the uppercase letters later
     * in sp_checkNotificationPermission do not move it. Its value 2131889670 stays below
     * sp_keyboard_height at 2131889688.
     */
    public static final int sp_checkNotificationPermission = 2131889670;
    public static final int sp_keyboard_height = 2131889688;
    public static final int square_album = 2131889751;
    public static final int square_cancel = 2131889752;
    public static final int square_choose = 2131889758;
    public static final int square_confirm1 = 2131889759;
    public static final int square_defriend_failed = 2131889760;
    public static final int square_delete = 2131889763;
    public static final int square_download = 2131889765;
    public static final int square_exit_kcrul = 2131889767;
    public static final int square_exit_qq = 2131889768;
    public static final int square_feedback = 2131889769;
    public static final int square_inform_alert2 = 2131889775;
    public static final int square_inform_alert3 = 2131889776;
    public static final int square_inform_alert4 = 2131889777;
    public static final int square_inform_alert5 = 2131889778;
    public static final int square_inform_alert6 = 2131889779;
    public static final int square_konw = 2131889780;
    public static final int square_praise = 2131889790;
    public static final int square_remind5 = 2131889798;
    public static final int square_share = 2131889821;
    public static final int square_singer = 2131889822;
    public static final int square_store = 2131889823;
    public static final int square_update_version = 2131889830;
    public static final int square_visible = 2131889832;
    /**
     * The 17 srl_ names use the consecutive values 2131889836 to 2131889852, with footer entries
     * before header entries as their names sort.
     */
    public static final int srl_component_falsify = 2131889836;
    public static final int srl_content_empty = 2131889837;
    public static final int srl_footer_failed = 2131889838;
    public static final int srl_footer_finish = 2131889839;
    public static final int srl_footer_loading = 2131889840;
    public static final int srl_footer_nothing = 2131889841;
    public static final int srl_footer_pulling = 2131889842;
    public static final int srl_footer_refreshing = 2131889843;
    public static final int srl_footer_release = 2131889844;
    public static final int srl_header_failed = 2131889845;
    public static final int srl_header_finish = 2131889846;
    public static final int srl_header_loading = 2131889847;
    public static final int srl_header_pulling = 2131889848;
    public static final int srl_header_refreshing = 2131889849;
    public static final int srl_header_release = 2131889850;
    public static final int srl_header_secondary = 2131889851;
    public static final int srl_header_update = 2131889852;
    public static final int status_bar_notification_info_overflow = 2131889857;
    /**
     * Underscore (code 95) sorts before lowercase a (code 97), so str_tip_network_error at
     * 2131890024 precedes strange_visible at 2131890025. This value also follows a gap of 167
     * after 2131889857.
     */
    public static final int str_tip_network_error = 2131890024;
    public static final int strange_visible = 2131890025;
    public static final int strange_visible_only = 2131890026;
    /**
     * string_cancel follows strange_visible_only because i sorts after a at the fourth character,
     * giving 2131890027 after 2131890026.
     */
    public static final int string_cancel = 2131890027;
    public static final int super_star_identification = 2131890081;
    public static final int super_star_identification_tips = 2131890082;
    public static final int super_star_setting = 2131890084;
    public static final int super_understand = 2131890085;
    public static final int tip_my_qr_code = 2131890218;
    public static final int tip_tips = 2131890220;
    public static final int together_create = 2131890258;
    public static final int video_invite_tab_wechat = 2131890317;
    public static final int viewfinderview_status_text1 = 2131890326;
    public static final int viewfinderview_status_text2 = 2131890327;
    public static final int where_you = 2131890339;
    public static final int widget_mate_tips = 2131890341;
    public static final int wifi_changing_network = 2131890342;
    public static final int you_have_already_in_room = 2131890366;
    /**
     * These five fields have no initializer, so they are blank finals rather than constant
     * variables. Reads of them are not copied into callers but go to this class at run time. They
     * also cannot be used as switch case labels or annotation element values, both of which
     * require constant expressions. They are declared after the sorted block, out of name order.
     */
    public static final int msg_camera_framework_bug;
    public static final int ring_app_name;
    /**
     * tip_flash_on is declared before tip_flash_off but gets the larger value, 2131890214 against
     * 2131890213. Their values follow name order, where off sorts before on, not declaration
     * order.
     */
    public static final int tip_flash_on;
    public static final int tip_flash_off;
    public static final int button_ok;

    static {
        // 2131888926 lies between msg_bulk_mode_scanned (2131888925) and msg_default_format
        // (2131888931), exactly where this name sorts. The ascending numbering therefore covers
        // these late fields too.
        msg_camera_framework_bug = 2131888926;
        // 2131889518 falls after result_wifi (2131889515) and before room_invite_tab_friends
        // (2131889539), matching ring_app_name sorting between those two names.
        ring_app_name = 2131889518;
        tip_flash_on = 2131890214;
        tip_flash_off = 2131890213;
        // 2131886359 fills the hole just below button_open_browser (2131886360) in the button_
        // run.
        button_ok = 2131886359;
    }

    /**
     * Private and empty, so nothing outside the class can create an instance and no member depends
     * on instance state.
     */
    private R$string() {}
}
