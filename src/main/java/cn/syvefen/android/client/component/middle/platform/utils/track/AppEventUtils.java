/*
 * Records analytics events for push notifications, home-page label screens, the globe shake and
 * location prompts. Push and permission events go through PlatformUBTRecorder as a type, an event
 * name and alternating key-value arguments. The label and location events go through the
 * RingAnalyticsV2 singleton with a property map. Push methods substitute "-100" when a track id is
 * null or empty or when JSON building fails, so those events always carry a value. The nested
 * EventName interface gathers event-name constants, while the methods pass their event names as
 * literals.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.PermissionUtils;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.LocationCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**tack研发埋点
 *
 */
public class AppEventUtils {

	private static long loveUuid;
	/**
	 * The interface's members are implicitly static final String constants; SOURCE retention keeps
	 * the annotation itself out of class files.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface EventName{
		String event_planet_loveringcard_switch = "event_planet_loveringball";
		String event_planet_loveringcard = "event_planet_loveringcard";
		String event_planet_voicematch_success = "event_planet_voicematch_success";
		String event_planet_voicematchcard = "event_planet_voicematchcard";
		String event_planet_birthdaymatchcard = "event_planet_birthdaymatchcard";
		String event_planet_funtestcard = "event_planet_funtestcard";

		String event_user_call_phone_start = "event_user_call_phone_start";
		String event_user_call_phone = "event_user_call_phone";

		String event_planet_filterbutton = "event_planet_filterbutton";
		String event_planet_testbutton = "event_planet_testbutton";
		String EVENT_CLICK_LOVE_GUIDE = "action_click_love_guide";
		String event_planet_name_click = "event_planet_name_click";

		String event_notification_click = "event_notification_click";
		String event_app_push_switch_status = "event_app_push_switch_status";// APP推送通知权限状态

		String HomePage_LabelUpdatePopup = "HomePage_LabelUpdatePopup";
		String HomePageLabelMain_TabClick = "HomePageLabelMain_TabClick";
		String HomePage_LabelUpdateClick = "HomePage_LabelUpdateClick";
		String HomePage_LabelAddClick = "HomePage_LabelAddClick";
		String HomePage_RemindLabelPopup = "HomePage_RemindLabelPopup";
		String HomePage_RemindLabelClick = "HomePage_RemindLabelClick";


		String PlantMain_LocationPopup = "PlantMain_LocationPopup";
		String PlantMain_LocationAllowClick = "PlantMain_LocationAllowClick";
		String PlantMain_LocationCloseClick = "PlantMain_LocationCloseClick";

	}

	/**
	 * Builds {"trackId":...} when the push carries a non-empty trackId extra, otherwise
	 * {"pushType":"chat"}; any exception, including one from a null pushMsg, yields "-100".
	 */
	public static String getChatTrackId(PushMsg pushMsg) {
		try {
			JSONObject trackJson = new JSONObject();
			if(!TextUtils.isEmpty(pushMsg.getExt("trackId"))){
				trackJson.put("trackId", pushMsg.getExt("trackId"));
			}else{
				trackJson.put("pushType", "chat");

			}

			return trackJson.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return "-100";
	}
	/**
	 * Always gives the no-trackId form, {"pushType":"chat"}, unless building the JSON throws.
	 */
	public static String getChatTrackId() {
		try {
			JSONObject trackJson = new JSONObject();
			trackJson.put("pushType", "chat");

			return trackJson.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return "-100";
	}

	/**
	 * App推送通知权限状态
	 *
	 */
	public static void trackAppPushSwitchStatus() {
		// Each permission state is reported as "1" when granted and "0" otherwise, starting from
		// "0".
		String push_mode = "0";
		if (PermissionUtils.isNotificationEnable(MartianApp.getInstance())){
			push_mode = "1";
		}

		String position_mode = "0";
		// Location counts as on only when hasAllPermissions passes for the whole
		// LocationCallback.PERMISSIONS set.
		if (Permissions.hasAllPermissions(MartianApp.getInstance(), LocationCallback.PERMISSIONS)){
			position_mode = "1";
		}

		// After the type and event name, the arguments alternate key and value: two pairs here.
		PlatformUBTRecorder.onEvent("exp", "App_SwitchStatus",
				"push_mode", push_mode,
				"positon_mode", position_mode);
	}

	/**
	 * 消息推送-送达
	 */
	public static void trackNotificationArrive(String trakId) {
		// A null or empty id becomes "-100", the same placeholder getChatTrackId returns on
		// failure; the arrival event sends it under the key "trakId".
		String traId = "-100";
		if(!EmptyUtils.textIsEmpty(trakId)){
			traId = trakId;
		}
		PlatformUBTRecorder.onEvent("exp", "App_PushMsgArrive", "trakId", traId);
	}

	/**
	 * 消息推送-点击
	 */
	public static void trackNotificationClick(String trackId) {
		// Same fallback as arrival, but the click event uses the key "trackId".
		String traId = "-100";
		if(!EmptyUtils.textIsEmpty(trackId)){
			traId = trackId;
		}
		PlatformUBTRecorder.onEvent("clk", "App_PushMessageClick", "trackId", traId);
	}

	public static void trackClickHomePageLabelMain_CompleteClick(IPageParams iPageParams){
		/**
		 * 	完成按钮点击
		 */
		Map<String, Object> h5TrackProperties = new HashMap<>();
		// With no page params the event goes out without a page id; otherwise the page's id() and
		// params() are passed alongside the empty map.
		if(iPageParams==null){
			RingAnalyticsV2.getInstance().onEvent("clk", "HomePageLabelMain_CompleteClick", h5TrackProperties);
		}else {
			RingAnalyticsV2.getInstance().onEvent("clk", "HomePageLabelMain_CompleteClick", iPageParams.id(),iPageParams.params(), h5TrackProperties);
		}
	}
	public static void trackClickHomePage_LabelUpdateClick(){
		/**
		 * 	个人页标签更新框点击
		 */
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LabelUpdateClick", h5TrackProperties);
	}

	public static void trackClickHomePage_LabelAddClick(String tab){
		/**
		 * 	添加标签入口点击
		 */
		Map<String, Object> h5TrackProperties = new HashMap<>();
		// The tab argument is sent under the "type" key.
		h5TrackProperties.put("type",tab);
		RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LabelAddClick", h5TrackProperties);
	}

	/**
	 * 	标签tab点击
	 */
	public static void trackClickHomePageLabelMain_TabClick(String id){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		// Here the id argument is sent under the "tab" key.
		h5TrackProperties.put("tab",id);
		RingAnalyticsV2.getInstance().onEvent("clk", "HomePageLabelMain_TabClick", h5TrackProperties);
	}

	/**
	 * 	个人页标签更新框曝光
	 */
	public static void trackExpoHomePage_LabelUpdatePopup(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_LabelUpdatePopup", h5TrackProperties);
	}

	/**
	 * 提醒写标签点击
	 */
	public static void trackClickHomePage_RemindLabelClick(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_RemindLabelClick", h5TrackProperties);
	}
	public static void trackExpoHomePage_RemindLabelPopup(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_RemindLabelPopup", h5TrackProperties);
	}

	/**
	 * The methods from here on each send one fixed event name with an empty map, differing only in
	 * type "exp" or "clk".
	 */
	public static void trackExpoPlantMain_GlobeShake(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_GlobeShake", h5TrackProperties);
	}

	public static void trackClickPlantMain_LocationAllowClick(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "PlantMain_LocationAllowClick", h5TrackProperties);
	}

	public static void trackExpoPlantMain_LocationPopup(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_LocationPopup", h5TrackProperties);
	}

	public static void trackClickPlantMain_LocationCloseClick(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("clk", "PlantMain_LocationCloseClick", h5TrackProperties);
	}

	public static void trackExpoPlantMain_ShakeExp(){
		Map<String, Object> h5TrackProperties = new HashMap<>();
		RingAnalyticsV2.getInstance().onEvent("exp", "PlantMain_ShakeExp", h5TrackProperties);
	}
}
