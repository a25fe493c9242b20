/*
 * Remembers a match mode per key in SPUtils for at most one day. putMatchMode saves the mode with
 * the current time as JSON. getLimitMatchInfo reads it back and deletes it once more than 24 hours
 * old. Keys are prefixed with the encrypted user id and DataBaseName.DbMatchMode, so each user's
 * entries stay separate.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.LimitMatchInfo;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.util.HashMap;

public class MatchModeUtils {

    private static final String TAG = "MatchModeUtils";
    public static boolean isFromMsg;

    /**
     * 读取记录的匹配模式，超过一天后失效。
     */
    public static String getLimitMatchInfo(String personToPerson) {
        try {
            // The key must be built exactly as in putMatchMode for the saved entry to be found.
            String value = SPUtils.getString(DataCenter.getUserIdEcpt() + DataBaseName.DbMatchMode + personToPerson);
            LimitMatchInfo lock = JsonUtils.fromJson(value, LimitMatchInfo.class);
            HashMap person = JsonUtils.fromJson(value, HashMap.class);
            if (lock == null) {
                // No stored entry, or text that does not parse, reads as OTHER.
                return MATCHMODE.OTHER;
            } else {
                // 1000*60*60*24 = 86,400,000 ms; for example, an entry saved 25 hours ago is
                // deleted and OTHER is returned.
                if (System.currentTimeMillis() - lock.getTime() > 1000 * 60 * 60 * 24) {
                    SPUtils.remove(DataCenter.getUserIdEcpt() + DataBaseName.DbMatchMode + personToPerson);
                    return MATCHMODE.OTHER;
                }
                return lock.getMatchMode();
            }

        } catch (Exception e) {
            // Any failure while reading or parsing also reads as OTHER.
            return MATCHMODE.OTHER;
        }
    }


    /**
     * 匹配模式
     */
    public @interface MATCHMODE {
        /**
         * Used as the "no recorded mode" answer by getLimitMatchInfo.
         */
        String OTHER = "10000";
        String CALL_MATCH = "10";
        String LOVEBELL = "9";
        String CARDMATCH = "8";
        String NORMALMATCH = "7";
        String PLANET = "2";
        String GROUP_CHAT = "3";
        String PLANET_CARD = "12";
        String FACE_MATCH = "11";
        String ACTIVITY_MATCH = "13";
        String MASKED_MATCH = "14";
    }

    // 给个key 记录下匹配模式。
    public static void putMatchMode(String key, String value){
        // An empty or null key stores nothing.
        if(TextUtils.isEmpty(key)){
            return;
        }
        String json = JsonUtils.toJson(new LimitMatchInfo(value,System.currentTimeMillis()));
        SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.DbMatchMode + key, json);
    }

}
