package cn.syvefen.lib.sensetime.ubt;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;

/**
 * Click events of the camera main page (CameraMain_**): what was shot and with which sticker,
 * filter, clock-in title, makeup and avatar. An empty value is sent as "-100".
 */
public class MultiMediaBizUBTEvents {

    /**
     * Shooting started. type: 0 photo, 1 video, 2 GIF. The avatar (of whatever bean the screen
     * holds) is named by its id, avatarId.
     */
    public static void mobCameraMainRecord(int type, String stickerId, String filter, String clock,
                                           String makeup, String avatarId, Object avatar) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        params.put("clock", value(clock));
        params.put("mogul", value(makeup));
        params.put("camera_3d_avatar_id", value(avatarId));
        PlatformUBTRecorder.onClickEvent("CameraMain_Record", params);
    }

    public static void mobCameraMainReReord() {
        PlatformUBTRecorder.onClickEvent("CameraMain_ReRecord", new HashMap<>());
    }

    public static void mobCameraMainSubmit(String stickerId, String filter) {
        Map<String, Object> params = new HashMap<>();
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        PlatformUBTRecorder.onClickEvent("CameraMain_Submit", params);
    }

    /** Submit with where the picture goes: fromGroupChat "1" for a group chat else "0", and its type. */
    public static void mobCameraMainSubmit2(String stickerId, String filter, String fromGroupChat, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        params.put("from_group_chat", value(fromGroupChat));
        params.put("type", value(type));
        PlatformUBTRecorder.onClickEvent("CameraMain_Submit", params);
    }

    public static void mobCameraMainDownload(String stickerId, String filter) {
        Map<String, Object> params = new HashMap<>();
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        PlatformUBTRecorder.onClickEvent("CameraMain_Download", params);
    }

    /**
     * Download with where the picture came from: fromGroupChat "1" from a group chat else "0", type
     * "Image" or "Expression".
     */
    public static void mobCameraMainDownload2(String stickerId, String filter, String fromGroupChat, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        params.put("from_group_chat", value(fromGroupChat));
        params.put("type", value(type));
        PlatformUBTRecorder.onClickEvent("CameraMain_Download", params);
    }

    public static void mobCameraMainSendtoRinger(int type, String stickerId, String filter, String clock,
                                                 String editPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("sticker_id", value(stickerId));
        params.put("filter", value(filter));
        params.put("clock", value(clock));
        params.put("edit_path", value(editPath));
        PlatformUBTRecorder.onClickEvent("CameraMain_SendtoRinger", params);
    }

    private static String value(String value) {
        return TextUtils.isEmpty(value) ? "-100" : value;
    }
}
