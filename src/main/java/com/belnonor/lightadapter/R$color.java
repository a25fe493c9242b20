/*
 * Holds named int constants, one per color resource, so code can refer to a color by identifier
 * and get the actual color from a resource lookup at run time. The class has only static constants
 * and a private constructor. It keeps no state and needs no call order, and callers read the
 * fields directly. The names appear sorted by character code and the values rise in that same
 * order, so a new entry's position in the list predicts where its number falls.
 */
package com.belnonor.lightadapter;

/**
 * Final, with every field static, so it serves only as a namespace of constants and cannot be
 * extended to add or override any of them.
 */
public final class R$color {
    /**
     * Each value is a constant variable, so the compiler copies the number into every class that
     * reads it. Changing a number here does not reach callers that are already compiled until they
     * are rebuilt. The first 25 abc_ entries are consecutive, from 2131099649 here up to
     * 2131099673 for abc_tint_switch_track.
     */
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
     * Numbering is not contiguous across name groups. accent_material_light is 2131099675 but this
     * entry is 2131099679, so an identifier cannot be derived by adding an offset to a neighbour's
     * value.
     */
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int background_floating_material_dark = 2131099692;
    public static final int background_floating_material_light = 2131099693;
    public static final int background_material_dark = 2131099694;
    public static final int background_material_light = 2131099695;
    public static final int bright_foreground_disabled_material_dark = 2131099718;
    public static final int bright_foreground_disabled_material_light = 2131099719;
    public static final int bright_foreground_inverse_material_dark = 2131099720;
    public static final int bright_foreground_inverse_material_light = 2131099721;
    public static final int bright_foreground_material_dark = 2131099722;
    public static final int bright_foreground_material_light = 2131099723;
    public static final int button_material_dark = 2131099726;
    public static final int button_material_light = 2131099727;
    /**
     * Ordering is by character code, not case-insensitive. colorPrimary comes before color_1
     * because 'P' (0x50) sorts below '_' (0x5F), and its value 2131099927 is lower than 2131099958
     * to match.
     */
    public static final int colorPrimary = 2131099927;
    /**
     * Numeric suffixes sort as text, so color_10 through color_17 sit between color_1 and color_2
     * and take the next identifiers, 2131099959 to 2131099966. color_2 then jumps to 2131099973.
     */
    public static final int color_1 = 2131099958;
    public static final int color_10 = 2131099959;
    public static final int color_11 = 2131099960;
    public static final int color_12 = 2131099961;
    public static final int color_13 = 2131099962;
    public static final int color_14 = 2131099963;
    public static final int color_15 = 2131099964;
    public static final int color_16 = 2131099965;
    public static final int color_17 = 2131099966;
    public static final int color_2 = 2131099973;
    public static final int color_23 = 2131099978;
    public static final int color_3 = 2131099993;
    public static final int color_4 = 2131100012;
    public static final int color_5 = 2131100021;
    public static final int color_6 = 2131100025;
    public static final int color_7 = 2131100032;
    public static final int color_8 = 2131100039;
    public static final int color_9 = 2131100043;
    public static final int dim_foreground_disabled_material_dark = 2131100220;
    public static final int dim_foreground_disabled_material_light = 2131100221;
    public static final int dim_foreground_material_dark = 2131100222;
    public static final int dim_foreground_material_light = 2131100223;
    public static final int error_color_material_dark = 2131100270;
    public static final int error_color_material_light = 2131100271;
    public static final int foreground_material_dark = 2131100276;
    public static final int foreground_material_light = 2131100277;
    public static final int highlighted_text_material_dark = 2131100297;
    public static final int highlighted_text_material_light = 2131100298;
    /**
     * The material_ palette entries run consecutively from 2131100332 to 2131100343. grey_50 comes
     * after grey_300 and before grey_600 because the character '5' sorts between '3' and '6'.
     */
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
    public static final int notification_action_color_filter = 2131100420;
    public static final int notification_icon_bg_color = 2131100421;
    public static final int primary_dark_material_dark = 2131100443;
    public static final int primary_dark_material_light = 2131100444;
    public static final int primary_material_dark = 2131100445;
    public static final int primary_material_light = 2131100446;
    public static final int primary_text_default_material_dark = 2131100447;
    public static final int primary_text_default_material_light = 2131100448;
    public static final int primary_text_disabled_material_dark = 2131100449;
    public static final int primary_text_disabled_material_light = 2131100450;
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
    /**
     * textBlack falls after the switch_ entries and before tooltip_ ('e' sorts before 'o'), so its
     * value 2131100542 lies between 2131100533 and 2131100558.
     */
    public static final int textBlack = 2131100542;
    public static final int tooltip_background_dark = 2131100558;
    public static final int tooltip_background_light = 2131100559;

    /**
     * Private, so the class cannot be instantiated; the constants are read through the class name
     * and no instance is ever needed.
     */
    private R$color() {
    }
}
