/*
 * Sends analytics events for card purchases, voice calls, audio/video connection, secondary pushes
 * and sensitive-word hits through the RingAnalyticsV2 singleton. Each method builds a fresh
 * HashMap from its arguments and passes it with a type code and a fixed event name, keeping no
 * state between calls. Voice-call and sensitive-word events use type "pef", exposures "exp" and
 * clicks "clk". The nested EventName interface gathers event-name strings, several equal to those
 * in AppEventUtils.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * tack v2版本 研发埋点
 *
 */
public class AppEventUtilsV2 {
	/**
	 * The members are implicitly static final String constants; SOURCE retention only keeps the
	 * annotation out of class files.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface EventName{
		String IM_SensitiveWord = "IM_SensitiveWord";
		String PlantMain_SuperiorBuyUse = "PlantMain_SuperiorBuyUse";
		String PlantMain_SuperiorBuyUseLayer = "PlantMain_SuperiorBuyUseLayer";
		String LovingBellMain_Exit = "LovingBellMain_Exit";
		String LovingBellMainPopWatch = "LovingBellMain_PopWatch";

		String HomePage_LabelUpdatePopup = "HomePage_LabelUpdatePopup";
		String HomePageLabelMain_TabClick = "HomePageLabelMain_TabClick";
		String HomePage_LabelUpdateClick = "HomePage_LabelUpdateClick";
		String HomePage_LabelAddClick = "HomePage_LabelAddClick";
		String HomePage_RemindLabelPopup = "HomePage_RemindLabelPopup";
		String HomePage_RemindLabelClick = "HomePage_RemindLabelClick";

		String VoiceCall_StartEnter = "VoiceCall_StartEnter";
		String VoiceCall_EnterSuccess = "VoiceCall_EnterSuccess";
		String VoiceCall_StartRecord = "VoiceCall_StartRecord";
		String ChatMediaStartCallConnected = "ChatMediaStartCallConnected";
		String app_StoreScorePopup = "App_StoreScorePopup";//好评弹窗展示
		String app_StoreScoreSubmit = "App_StoreScoreSubmit";//去应用商店好评弹窗点击去商店点评
		String app_StoreScoreFeedbackPopup = "App_StoreScoreFeedbackPopup";//有意见弹窗展示
		String app_StoreScoreFeedbackLater = "App_StoreScoreFeedbackLater";//有意见弹窗
		String app_StoreScoreFeedbackSpeak = "App_StoreScoreFeedbackSpeak";//有意见弹窗
		String app_StoreScoreCancel = "App_StoreScoreCancel";//取消
		String Online_Call_Public = "Online_Call_Public";	// 高频场景 => 公共信息

		String LoveBellFirstPopup = "LoveBellFirstPopup";
		String LoveBellFirstMatchClick = "LoveBellFirstMatchClick";
		String LoveBellFirstVideoClick = "LoveBellFirstVideoClick";
		String LoveBellFirstCloseClick = "LoveBellFirstCloseClick";
		String LoveBellFirstCloseFunctionClick = "LoveBellFirstCloseFunctionClick";

		String PlantMain_LocationAllowClick = "PlantMain_LocationAllowClick";
		String PlantMain_LocationPopup = "PlantMain_LocationPopup";
		String PlantMain_LocationCloseClick = "PlantMain_LocationCloseClick";

	}
	/**
	 * 购买按钮点击
	 */
	public static void trackBuyCard(String cardId,String cardType) {
		// cardType is sent under "type" and cardId under "cardid", the same pair the layer
		// exposure event below sends.
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("type",cardType);
		h5TrackProperties.put("cardid",cardId);
		RingAnalyticsV2.getInstance().onEvent("clk", "PlantMain_SuperiorBuyUse", h5TrackProperties);
	}

	/**
	 * 购买弹层曝光
	 */
	public static void trackPopCard(String cardId,String cardType) {
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("type",cardType);
		h5TrackProperties.put("cardid",cardId);
		RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_SuperiorBuyUseLayer", h5TrackProperties);
	}

	/**
	 * 语音通话-开始进入
	 */
	public static void trackVoiceCallStartEnter(String tUid){
		// The three voice-call methods send the same "tUid" property with type "pef", differing
		// only in event name.
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("tUid", tUid);
		RingAnalyticsV2.getInstance().onEvent("pef", "VoiceCall_StartEnter", h5TrackProperties);
	}
	/**
	 * 语音通话-进入成功
	 */
	public static void trackVoiceCallEnterSuccess(String tUid){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("tUid", tUid);
		RingAnalyticsV2.getInstance().onEvent("pef", "VoiceCall_EnterSuccess", h5TrackProperties);
	}
	/**
	 * 语音通话-开始录音
	 */
	public static void trackVoiceCallStartRecord(String tUid){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("tUid", tUid);
		RingAnalyticsV2.getInstance().onEvent("pef", "VoiceCall_StartRecord", h5TrackProperties);
	}

	/**
	 * 音视频通话接通
	 */
	public static void trackChatMediaStartCallConnected(int type,String channelType,String toUid,String channelId){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		// type is boxed to an Integer, the only non-String property value in this class.
		h5TrackProperties.put("type", type);
		h5TrackProperties.put("channelType", channelType);
		h5TrackProperties.put("toUid", toUid);
		h5TrackProperties.put("channelId", channelId);
		RingAnalyticsV2.getInstance().onEvent("clk", "ChatMediaStartCallConnected", h5TrackProperties);
	}

	/**
	 * [点击]二次push的点击
	 */
	public static void trackClickApp_SecPushMessageClick(String trackId){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		h5TrackProperties.put("trackId", trackId);
		// Uses the five-argument onEvent with a null page id and params, unlike the other methods
		// here, which use the three-argument form.
		RingAnalyticsV2.getInstance().onEvent("clk", "App_SecPushMessageClick", null, null, h5TrackProperties);
	}
	/**
	 * [活跃]二次push的弹落
	 */
	public static void trackExpoApp_SecPushMsgArrive(String trackId){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		// The id goes under "trakId", matching the push arrival event in AppEventUtils, while the
		// secondary click above uses "trackId".
		h5TrackProperties.put("trakId", trackId);
		RingAnalyticsV2.getInstance().onEvent("exp", "App_SecPushMsgArrive", h5TrackProperties);
	}

	/**
	 * IM敏感词
	 */
	public static void trackClickIM_SensitiveWord(String word, String type, String message, String tUid){
		// All four arguments are put as given; HashMap accepts null values, so a null argument
		// becomes a null property.
		Map<String, Object> properties = new HashMap<>();
		properties.put("word", word);
		properties.put("type", type);
		properties.put("message", message);
		properties.put("tUid", tUid);
		RingAnalyticsV2.getInstance().onEvent("pef", "IM_SensitiveWord", properties);
	}

}
