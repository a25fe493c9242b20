/*
 * Sends click events from the 3D avatar create and edit screens to RingAnalyticsV2, each as a
 * "clk" event with the page id and page parameters from IPageParams plus a small map of extra
 * fields. Most methods put one value under "tab_id"; the save method instead picks one of three
 * event names.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 构造参体事件触发
 *
 *
 */
public class AvatarEventUtils {
    /**
     * 选择tab点击
     *
     * @param type
     * @param params 页面参数
     */
    public static void trackClickcreate_3D_tab_click(String type, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab_id", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "create_3D_tab_click", params.id(), params.params(), map);
    }

    /**
     *  选择特征点击
     *
     * @param feature
     * @param params
     */
    public static void trackClickcreate_3D_item_click(String feature, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        // The feature value is sent under the tab_id key, the same key the tab and color events
        // use.
        map.put("tab_id", feature);
        RingAnalyticsV2.getInstance().onEvent("clk", "create_3D_item_click", params.id(), params.params(), map);
    }

    /**
     *  选择预设点击
     *
     * @param type
     * @param params
     */
    public static void trackClickcreate_3D_color_click(String type, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab_id", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "create_3D_color_click", params.id(), params.params(), map);
    }

    /**
     * 保存点击
     *
     * @param params
     * @param isEdit
     * @param edit
     */
    public static void trackClickcreate_3D_save_click(IPageParams params, boolean isEdit, int edit) {
        Map<String, Object> map = new HashMap<>();
        // A non-edit save sends create_3D_save_click with an empty map; edit saves branch on
        // whether MuCameraTool reports the AI camera.
        if (isEdit) {
            if (MuCameraTool.Companion.isAICamera()) {
                map.put("edit", edit);
                // The ternary repeats the isAICamera check made just above, which chose this
                // branch.
                String from = MuCameraTool.Companion.isAICamera() ? "Ai_face_success_show" : "";
                map.put("from", from);
                // type is 1 when MuCameraTool reports a new user and 2 otherwise.
                int type = MuCameraTool.Companion.isNewUser() ? 1 : 2;
                map.put("type", type);
                //Avatar_edit_save_click
                RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_edit_save_click", params.id(), params.params(), map);
            } else {
                // Outside the AI camera path only the edit value is attached, without from or
                // type.
                map.put("edit", edit);
                //3Davatar_edit_save_click
                RingAnalyticsV2.getInstance().onEvent("clk", "3Davatar_edit_save_click", params.id(), params.params(), map);
            }
        } else {
            //create_3D_save_click
            RingAnalyticsV2.getInstance().onEvent("clk", "create_3D_save_click", params.id(), params.params(), map);
        }
    }


    /**
     * 默认预设点击
     *
     * @param params
     */
    public static void trackClickcreate_3D_default_click(IPageParams params) {
        // No extra fields; only the page id and page parameters go with the event.
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "create_3D_default_click", params.id(), params.params(), map);
    }
}
