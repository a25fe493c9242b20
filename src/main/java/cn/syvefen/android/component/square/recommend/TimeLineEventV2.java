/*
 * Static helpers that report recommend-square user actions to RingAnalyticsV2. Each helper builds
 * a new HashMap of event fields and passes it to onEvent with an event type of "clk" or "exp".
 * Three of the four helpers also forward the page id and page params read from the given
 * IPageParams.
 */
package cn.syvefen.android.component.square.recommend;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class TimeLineEventV2 {

    //popup  推荐广场关注按钮
    public static void trackClickRecommendSquare_PostFollow(String pId, String algExt) {
        // Only this helper uses the onEvent overload without page id or page params, so the event
        // carries just pId and algExt.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("algExt", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostFollow", params);
    }

    //运营位 点击
    public static void trackClickRecommendSquare_Choicenesstag(String pId, String algExt, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("algExt", algExt);
        // iPageParams is read here with no null check, so callers must pass a non-null one.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "RecommendSquare_Choicenesstag", iPageParams.id(), iPageParams.params(), params);
    }
    //点击提醒
    public static void trackClickRecommendSquare_REcremindClk(String action, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "RecommendSquare_REcremindClk", iPageParams.id(), iPageParams.params(), params);
    }

    //提醒曝光
    public static void trackExpoRecommendSquare_REcremindExpo(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The map stays empty, so this exposure event is identified only by its name and the page
        // context.
        RingAnalyticsV2.getInstance().onEvent("exp",
                "RecommendSquare_REcremindExpo", iPageParams.id(), iPageParams.params(), params);
    }

}
