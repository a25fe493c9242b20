package cn.syvefen.android.square.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Click events of the topic ("精选话题") bar on a user's home page. Each is sent with the page's
 * id and params when the page has them.
 */
public class UserHomeEventUtils {

    private static void clickEvent(String eventName, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, pageParams.id(), pageParams.params(), params);
        }
    }

    // 主页设置精选话题
    public static void trackClickHomePage_SetDelicateTopic(IPageParams pageParams) {
        clickEvent("HomePage_SetDelicateTopic", pageParams);
    }

    // 主页切换精选话题
    public static void trackClickHomePage_SwitchDelicateTopic(IPageParams pageParams) {
        clickEvent("HomePage_SwitchDelicateTopic", pageParams);
    }

    // 主页添加精选话题
    public static void trackClickHomePage_AddDelicateTopic(IPageParams pageParams) {
        clickEvent("HomePage_AddDelicateTopic", pageParams);
    }

    // 主页删除精选话题
    public static void trackClickHomePage_DeleteDelicateTopic(IPageParams pageParams) {
        clickEvent("HomePage_DeleteDelicateTopic", pageParams);
    }
}
