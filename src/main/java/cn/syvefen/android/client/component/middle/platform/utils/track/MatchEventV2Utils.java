/*
 * Reports voice-match and talk-match analytics events through the RingAnalyticsV2 singleton. Each
 * method builds a new property map and sends it under one fixed event name, keeping no state
 * between calls. Card events come in three families, for the tag square, search results and map
 * square. Each family has an exposure, a close and a match-now method. Talk-match buttons send
 * empty maps, while the exit and chat-end events carry a tUid.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 匹配事件
 *
 */
public class MatchEventV2Utils {

	private static final String TAG = "MatchEventV2Utils";

	/**
	 * 	通话发送消息
	 */
	public static void trackClickTalkMatch_CallSendNews() {
		// Type "pef" with no properties, so only the event name distinguishes the action.
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("pef", "TalkMatch_CallSendNews", h5TrackProperties);
	}







	/**
	 * The exit event pairs tUid with channelId and is sent as type "pef".
	 */
	public static void trackVoiceMatch_tUidExitChat(String tUid,String channelId) {
		Map<String, Object> properties = new HashMap<>();
		properties.put("tUid", tUid);
		properties.put("channelId", channelId);
		RingAnalyticsV2.getInstance().onEvent("pef", "VoiceMatch_tUidExitChat", properties);
	}

	/**
	 * start_ts is passed as the caller's string, unchanged; this chat-end event is sent as an
	 * exposure under a PlantMain name.
	 */
	public static void trackVoiceMatchChatEnd(String tUid,String start_ts){
		Map<String, Object> properties = new HashMap<>();
		properties.put("tUid", tUid);
		properties.put("start_ts", start_ts);
		RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_VoiceMatchChatEnd", properties);
	}

	/**
	 * 语音匹配标签
	 */
	public static void trackTagCardMatchExpo(String cmd){
		// The cmd argument is stored under "cardid", the key all nine card methods in this class
		// use.
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("exp", "TagSquare_CardMatchExpo", properties);
	}
	/**
	 * Close and match-now are clicks, while the card display is an exposure.
	 */
	public static void trackTagCardMatchClose(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CardMatchClose", properties);
	}
	public static void trackTagCardMatchNow(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CardMatchNow", properties);
	}

	/**
	 * 语音匹配搜索列表
	 */
	public static void trackSearchCardMatchExpo(String cmd){
		// The search-result methods mirror the tag-square ones, with only the SearchRessultSquare
		// prefix differing.
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("exp", "SearchRessultSquare_CardMatchExpo", properties);
	}
	public static void trackSearchCardMatchClose(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "SearchRessultSquare_CardMatchClose", properties);
	}
	public static void trackSearchCardMatchNow(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "SearchRessultSquare_CardMatchNow", properties);
	}
	/**
	 * 语音匹配附近的人
	 */
	public static void trackMapCardMatchExpo(String cmd){
		// The map-square methods follow the same exposure, close and match-now pattern with the
		// MapSquare prefix.
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("exp", "MapSquare_CardMatchExpo", properties);
	}
	public static void trackMapCardMatchClose(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_CardMatchClose", properties);
	}
	public static void trackMapCardMatchNow(String cmd){
		Map<String, Object> properties = new HashMap<>();
		properties.put("cardid", cmd);
		RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_CardMatchNow", properties);
	}

	/**
	 * 	去开口点击
	 */
	public static void trackClickTalkMatch_TalkClick() {
		// This method and every talk-match method after it send an empty map with type "clk".
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_TalkClick", h5TrackProperties);
	}



	/**
	 * 	去多聊
	 */
	public static void trackClickTalkMatch_FreeTalkClick() {
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_FreeTalkClick", h5TrackProperties);
	}
	/**
	 * 	去聊上次点击
	 */
	public static void trackClickTalkMatch_LastTalkClick() {
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_LastTalkClick", h5TrackProperties);
	}


	/**
	 * 	再匹配点击
	 */
	public static void trackClickTalkMatch_MatchAgainClick() {
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_MatchAgainClick", h5TrackProperties);
	}


	/**
	 * 	现在匹配点击
	 */
	public static void trackClickTalkMatch_MatchNowClick() {
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_MatchNowClick", h5TrackProperties);
	}

	/**
	 * 	返回开口点击
	 */
	public static void trackClickTalkMatch_ReturnTalkClick() {
		// The return-to-talk click closes the talk-match set and carries no properties.
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "TalkMatch_ReturnTalkClick", h5TrackProperties);
	}
}
