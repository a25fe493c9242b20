/*
 * Sends camera screen click events to RingAnalyticsV2 as "clk" events, each with a map of extra
 * fields and no page id or page parameters.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class CameraEventUtils {
    /**
     * 相机底部卡片按钮点击
     */
    public static void trackClickCameraCardBtnClk() {
        Map<String, Object> map = new HashMap<>();
        // An empty map still goes to onEvent, so the event carries only its name.
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_card_btn_clk", map);
    }

    /**
     * 相机类型点击
     */
    public static void trackClickCameraRecordType(String type) {
        Map<String, Object> map = new HashMap<>();
        // The record type string goes under type as passed, with no check of its value.
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_record_type", map);
    }

    /**
     * 相机点击美颜
     */
    public static void trackClickCameraSelectedBeauty(String beautyid) {
        Map<String, Object> map = new HashMap<>();
        // Beauty and filter selections both use the item_id key; the event name tells them apart.
        map.put("item_id", beautyid);
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_selected_beauty", map);
    }

    /**
     * 相机底部点击滤镜
     */
    public static void trackClickCameraSelectedFilter(String filterid) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", filterid);
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_selected_filter", map);
    }

    /**
     * 相机前后摄像头切换
     */
    public static void trackClickCameraSwitchCameraBtnClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_switchCameraBtn_click", map);
    }

    /**
     * 相机点击闪光灯
     */
    public static void trackClickCameraFlashlightBtnClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_flashlightBtn_click", map);
    }

    /**
     * 相机点击卡片
     */
    public static void trackClickCameraCardSelected(String item) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", item);
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_card_selected", map);
    }

    /**
     * Sent when recording finishes, with the filter id, selected item and duration, all as
     * strings.
     */
    public static void trackClickCameraRecordFinish(String filtersId,String item,String recordTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("filter_id", filtersId);
        map.put("item_id", item);
        // Duration is sent as the string the caller passes, so its unit and format come from the
        // caller.
        map.put("duration", recordTime);
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_record_finish", map);
    }
}
