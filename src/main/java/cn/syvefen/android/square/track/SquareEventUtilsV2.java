package cn.syvefen.android.square.track;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.util.HashMap;
import java.util.Map;

/**
 * Square analytics that carry a post: the valid-watch exposure of a post in a list, and the quick
 * emoji click of the comment box.
 */
public class SquareEventUtilsV2 {

    /**
     * Sent under the caller's event name once a post has been on screen long enough; vTime is the
     * time it was seen, in ms.
     */
    public static void trackExpo_Postvaildwatch(Post post, String eventName, String pId, String algExt, String vTime, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("vTime", vTime);
        if (post != null) {
            params.put("tuid", "" + post.authorIdEcpt);
            params.put("post_type", post.trackType());
        }
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("exp", eventName, iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", eventName, params);
        }
    }

    // 评论框快捷表情点击
    public static void trackClickClickQucikEmoji(String emoji) {
        Map<String, Object> params = new HashMap<>();
        params.put("emoji", emoji);
        RingAnalyticsV2.getInstance().onEvent("clk", "ClickQucikEmoji", params);
    }
}
