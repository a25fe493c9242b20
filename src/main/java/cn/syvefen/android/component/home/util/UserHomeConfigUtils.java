/*
 * Reads the follow-guide timing from the SConfiger string under "otherHome_followGuide_time",
 * parsed as JSON. Each getter re-reads and re-parses that string on every call.
 */
package cn.syvefen.android.component.home.util;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.square.utils.ConvertUtil;

import org.json.JSONObject;

public class UserHomeConfigUtils {
    /**
     * 获取配置
     */
    private static String getUserHomeFollowGuideJson() {
        return SConfiger.getString("otherHome_followGuide_time", "");
    }

    /**
     * 获取隐藏时间
     */
    public static int getUserHomeFollowGuideHideTime() {
        JSONObject config = ConvertUtil.convertStrToJSONSafe(getUserHomeFollowGuideJson());
        int hide = 10;
        if (config != null) {
            hide = config.optInt("hidden", 10);
        }
        // If parsing gives null, or the key is missing or non-numeric, or the value is negative,
        // the default is used. For example, {"hidden":-3} gives 10 and {"hidden":4} gives 4.
        return hide >= 0 ? hide : 10;
    }

    /**
     * 获取显示时间
     */
    public static int getUserHomeFollowGuideShowTime() {
        JSONObject config = ConvertUtil.convertStrToJSONSafe(getUserHomeFollowGuideJson());
        int val = 15;
        if (config != null) {
            val = config.optInt("show", 15);
        }
        // Applies the same fallback rule with 15 as the default.
        return val >= 0 ? val : 15;
    }

}
