package cn.syvefen.android.square.publish.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

/**
 * The publish screen's click events: the photo picker's events (inherited from the picker's
 * EventTracks) plus the two of the vote publish flow.
 */
public class EventTracks extends cn.syvefen.android.lib.photopicker.event.EventTracks {

    // 投票发布选择图片
    public static void trackPostPublish_SelectPic() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_SelectPic", params);
    }

    // 投票发布点击图片按钮
    public static void trackClickPostPublish_PhotoIcon_clk() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_PhotoIcon", params);
    }
}
