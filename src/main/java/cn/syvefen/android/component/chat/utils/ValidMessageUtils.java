/*
 * Classifies chat messages for a social score using their chat message type.
 * isSocialScoreFirstInValid is true for any type other than 1. isSocialScoreInValid is true for
 * types 1, 2, 4, 5 and 8. It is also true for type 35 JSON messages whose messageType is on a
 * whitelist, read from the config center on first use.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

public class ValidMessageUtils {

    /**
     * Used when the config center gives no whitelist or an empty one.
     */
    private static String[] mDefaultSocialScoreMsgWhiteList = new String[]{"sochat_vibrate_words", "poke_it", "clapping_head", "water_gun", "cat_paw"};
    /**
     * Null means the whitelist has not been loaded yet. Once it is set, this code never reloads
     * it.
     */
    private static String[] mSocialScoreMsgWhiteList = null;

    public static boolean isSocialScoreFirstInValid(ImMessage msg) {
        // A null message or a null chat message gives false.
        return msg != null && msg.getChatMessage() != null && msg.getChatMessage().getMsgType() != 1;
    }

    public static boolean isSocialScoreInValid(ImMessage msg) {
        if (msg != null && msg.getChatMessage() != null) {
            int msgType = msg.getChatMessage().getMsgType();
            if (msgType == 1 || msgType == 2 || msgType == 4 || msgType == 5 || msgType == 8) {
                return true;
            }
            if (msgType == 35) {
                // For type 35 the content is cast to JsonMsg; a null content gives false.
                JsonMsg jsonMsg = (JsonMsg) msg.getChatMessage().getMsgContent();
                if (jsonMsg != null) {
                    if (mSocialScoreMsgWhiteList == null) {
                        mSocialScoreMsgWhiteList = RingConfigCenter.INSTANCE.getStringArray("socialScoreMsgWhiteList");
                        // A missing or empty config array falls back to the default list.
                        if (mSocialScoreMsgWhiteList == null || mSocialScoreMsgWhiteList.length <= 0) {
                            mSocialScoreMsgWhiteList = mDefaultSocialScoreMsgWhiteList;
                        }
                    }
                    for (String messageType : mSocialScoreMsgWhiteList) {
                        // Empty whitelist entries are ignored, so they match nothing.
                        if (!TextUtils.isEmpty(messageType) && messageType.equals(jsonMsg.messageType)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }
}
