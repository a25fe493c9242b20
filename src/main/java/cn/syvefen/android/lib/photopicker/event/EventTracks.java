/*
 * Reports user clicks in the picker, doodle, chat and publish screens to an analytics singleton.
 * Each static method builds a new parameter map, fills in at most two values from its arguments,
 * and sends the map as a click event under a fixed event name. Methods without arguments send an
 * empty map, and no state is kept between calls.
 */
package cn.syvefen.android.lib.photopicker.event;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class EventTracks {
    /**
     * 漫画发布埋点
     */
    public static void trackCameraComic_Publish(String text, String template) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("text", text);
        params.put("template", template);
        // The first argument, clk, is the event type that every method here uses; the second names
        // the event.
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraComic_Publish", params);
    }

    /**
     * 涂鸦保存埋点
     */
    public static void trackChatDetailDoodle_Save(String frame) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The caller's value is stored under frame. A null value is stored as it is, since HashMap
        // accepts null values.
        params.put("frame", frame);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetailDoodle_Save", params);
    }

    /**
     * 涂鸦发送埋点
     */
    public static void trackChatDetailDoodle_Send(String frame) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("frame", frame);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetailDoodle_Send", params);
    }

    public static void trackChatDetail_EmojiRecordDoodle() {
        HashMap<String,Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_EmojiRecordDoodle",params);
    }


    public static void trackChatDetail_EmojiSendDoodle() {
        HashMap<String,Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_EmojiSendDoodle",params);
    }

    public static void trackChatDetail_ImageVideoEdit(String targetId) {
        HashMap<String,Object> params=new HashMap();
        // The target id is sent under the key tUid, not under its parameter name.
        params.put("tUid",targetId);
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_ImageVideoEdit",params);
    }

    public static void trackChatDetail_Photo() {
        HashMap<String,Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_Photo",params);
    }

    public static void trackClickChatDetail_RecordDoodle(){
        HashMap<String,Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_RecordDoodle",params);

    }

    public static void trackClickPostPublish_RecordDoodle(){
        HashMap<String,Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_RecordDoodle",params);
    }

    /*
     * 涂鸦完成点击埋点
     */
    public static void trackDoodle_Complete(String postType){
        Map<String, Object> params = new HashMap();
        // The postType argument is sent under frame, the same key the doodle save and send events
        // use for their frame value.
        params.put("frame",postType);
        RingAnalyticsV2.getInstance().onEvent("clk","Doodle_Complete",params);
    }

    public static void trackPostPublishDoodle_Save(String frame) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("frame", frame);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublishDoodle_Save", params);
    }

    public static void trackPostPublish_EmojiRecordDoodle() {
        HashMap<String, Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_EmojiRecordDoodle",params);
    }

    public static void trackPostPublish_EmojiSelectDoodle() {
        HashMap<String, Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_EmojiSelectDoodle",params);
    }

    public static void trackPostPublish_ImageVideoEdit() {
        HashMap<String, Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_ImageVideoEdit",params);
    }

    public static void trackPostPublish_RecommendTagclick() {
        HashMap<String, Object> params=new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_RecommendTagclick",params);
    }

    public static void trackPublishRecordEmotion() {
        HashMap<String, Object> params=new HashMap();
        // The event name is PostPublish_RecordEmotion, which carries a PostPublish prefix that the
        // method name lacks.
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_RecordEmotion",params);
    }

    public static void trackPublishTakePhoto() {
        HashMap<String, Object> params=new HashMap();
        // Likewise reported under the name PostPublish_TakePhoto.
        RingAnalyticsV2.getInstance().onEvent("clk","PostPublish_TakePhoto",params);
    }
}
