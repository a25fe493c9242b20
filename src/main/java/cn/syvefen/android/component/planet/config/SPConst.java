/*
 * String key constants for planet matching settings: match filters, anonymous-mode rules, area,
 * city and city code for ring and voice matching, a click counter and a voice location guide flag.
 */
package cn.syvefen.android.component.planet.config;

public class SPConst {

    public static final String SP_PLANET_FILTER_PLANET = "sp_planet_filter_planet";
    public static final String SP_PLANET_FILTER_MATCH = "sp_planet_filter_match";
    public static final String SP_PLANET_FILTER_ANON = "sp_planet_filter_anon";
    /**
     * Its value does not follow the sp_planet_filter_ pattern of the keys above it; changing any
     * of these strings would leave values saved under the old key unread.
     */
    public static final String SP_PLANET_FILTER_PLANETB = "match_gender_planetb";

    public static final String SP_ANON_RULES = "SP_ANON_RULES";

    // 匹配区域编码
    public static final String SP_RING_MATCH_AREACODE = "sp_match_areaCode";
    // 语音匹配区域编码
    public static final String SP_VOICE_MATCH_AREACODE = "sp_voice_match_areaCode";
    // 匹配城市
    public static final String SP_RING_MATCH_CITY = "sp_match_city";
    // 语音匹配城市
    public static final String SP_VOICE_MATCH_CITY = "sp_voice_match_city";
    // 匹配城市编码
    public static final String SP_RING_MATCH_CITYCODE = "sp_match_cityCode";
    // 语音匹配城市编码
    public static final String SP_VOICE_MATCH_CITYCODE = "sp_voice_match_cityCode";

    public static final String SP_POKER_3_LABORATORY = "SP_POKER_3_LABORATORY";

    public static final String SP_RING_MATCH_CLICK_COUNT = "sp_ring_match_click_count";

    public static final String SP_VOICE_LOCATION_GUIDE = "sp_voice_location_guide";

}
