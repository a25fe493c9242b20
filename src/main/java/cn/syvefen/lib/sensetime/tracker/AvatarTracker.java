package cn.syvefen.lib.sensetime.tracker;

import java.util.HashMap;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;

/**
 * Click events of the avatar maker, by the page it was opened from.
 */
public class AvatarTracker {

    public static void trackCameraMainAvatar_CustomizeAvatar() {
        PlatformUBTRecorder.onClickEvent("CameraMainAvatar_CustomizeAvatar", new HashMap<>());
    }

    public static void trackVideoMatchChatAvatar_CustomizeAvatar() {
        PlatformUBTRecorder.onClickEvent("VideoMatchChatAvatar_CustomizeAvatar", new HashMap<>());
    }
}
