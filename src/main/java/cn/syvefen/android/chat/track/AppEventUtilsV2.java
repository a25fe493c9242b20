/*
 * Sends analytics events through the RingAnalyticsV2 singleton. Each method builds a fresh HashMap
 * of parameters and passes it to onEvent with an event type ("pef", "clk" or "exp") and an event
 * name. The two "pef" events fill the map from their arguments, and the click and exposure events
 * send it empty. Names come either from the EventName constants or from inline literals, and only
 * trackPetsGameClick also forwards a page id and params.
 */
package cn.syvefen.android.chat.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class AppEventUtilsV2 {

    /**
     * Source retention means the annotation never reaches the class file; it serves only as a
     * holder for name constants, which are inlined into callers at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        public static final String ChatDetail_VoiceFileReplace = "ChatDetail_VoiceFileReplace";
        public static final String IM_SensitiveWord = "IM_SensitiveWord";
        public static final String MyRingCoin_ShareItem = "MyRingCoin_ShareItem";
    }

    /**
     * A HashMap accepts null values, so null arguments are sent as null entries rather than being
     * dropped.
     */
    public static void trackChatDetailVoiceFileReplace(String voiceUrl, String voiceSign, String voiceOriSign) {
        HashMap hashMap = new HashMap();
        hashMap.put("url", voiceUrl);
        hashMap.put("sign", voiceSign);
        hashMap.put("oriSign", voiceOriSign);
        RingAnalyticsV2.getInstance().onEvent("pef", EventName.ChatDetail_VoiceFileReplace, hashMap);
    }

    public static void trackChatDetail_AvatarTipClick() {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_AvatarTipClick", hashMap);
    }

    public static void trackChatDetail_PostTipClick() {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_PostTipClick", hashMap);
    }

    public static void trackChatList_RingMatchLinkExpo() {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatList_RingMatchLinkExpo", hashMap);
    }

    /**
     * The raw message text and target uid go into the event alongside the matched word and its
     * type.
     */
    public static void trackClickIM_SensitiveWord(String word, String type, String message, String tUid) {
        HashMap hashMap = new HashMap();
        hashMap.put("word", word);
        hashMap.put("type", type);
        hashMap.put("message", message);
        hashMap.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("pef", EventName.IM_SensitiveWord, hashMap);
    }

    public static void trackHomepageFollowClick() {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowButton", hashMap);
    }

    /**
     * iParamsPage must be non-null because id() and params() are read before the event is sent;
     * the extra map stays empty.
     */
    public static void trackPetsGameClick(IPageParams iParamsPage) {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_Epet", iParamsPage.id(), iParamsPage.params(), hashMap);
    }

    public static void trackPlantMain_AutoRingMatch() {
        HashMap hashMap = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_AutoRingMatch", hashMap);
    }
}
