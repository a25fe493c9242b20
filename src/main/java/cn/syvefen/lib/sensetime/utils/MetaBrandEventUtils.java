/*
 * Brand-store events built the same way as the avatar store events. Each call builds a fresh map
 * and uses the three-argument onEvent, which takes no page id or params.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class MetaBrandEventUtils {

    /**
     * 保存接口
     */
    public static void metaBrandSave(int isnew, int body, int bottom, int cnt_back, int cnt_forward, int cnt_switch, int cnt_icon) {
        // Same key mapping as MetaBodyEventUtils.metastoreSaveSuccess: body to head_items, bottom
        // to clothes_items, cnt_switch to tab_times and cnt_icon to items_times.
        Map<String, Object> map = new HashMap<>();
        map.put("is_new", isnew);
        map.put("head_items", body);
        map.put("clothes_items", bottom);
        map.put("back_times", cnt_back);
        map.put("forward_times", cnt_forward);
        map.put("tab_times", cnt_switch);
        map.put("items_times", cnt_icon);
        RingAnalyticsV2.getInstance().onEvent("clk", "metabrand_save", map);
    }

    /**
     * 购买接口
     */
    public static void metaBrandBuy(int count, int amount, int[] items, boolean isMainPage) {
        // items is stored as the array object itself, and isMainPage as a Boolean under is_new.
        Map<String, Object> map = new HashMap<>();
        map.put("pay_items", count);
        map.put("total_pay", amount);
        map.put("pay_items_detail", items);
        map.put("is_new", isMainPage);
        RingAnalyticsV2.getInstance().onEvent("clk", "metabrand_buy", map);
    }

    /**
     * 元宇宙购买弹窗出现
     */
    public static void metaBrandShow() {
        HashMap<String, Object> map = new HashMap<>();
        // The only "exp" event in this file; the other four use "clk".
        RingAnalyticsV2.getInstance().onEvent("exp", "metabrand_show", map);
    }

    /**
     * 元宇宙购买弹窗-金石购买
     */
    public static void metaBrandStoneClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metabrand_stone_click", map);
    }

    /**
     * 元宇宙购买弹窗-选择充值-确认充值
     */
    public static void metaBrandMoneyClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metabrand_money_click", map);
    }
}
