/*
 * Builds events for avatar customisation, store and payment actions and passes them to the
 * RingAnalyticsV2 singleton. Each method creates a fresh map from its arguments. It then calls the
 * five-argument onEvent with an event type, a fixed event name, the page id and params taken from
 * the caller's IPageParams, and that map. The two ConfirmShow methods use type "exp" and all
 * others use "clk". No state is kept between calls. A null pageParams throws NullPointerException
 * before onEvent is reached.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class MetaBodyEventUtils {


    /**
     * “个人中心-每日卡片区-数字人-去定制”按钮点击
     * 个人中心-拍摄页-数字人-去定制”按钮点击
     */
    public static void trackclick3DAvatarChangepfpBtn(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        // Sent with an empty map, so the only context is the page id and params from pageParams.
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_3D_ChangePFP_BTN", pageParams.id(), pageParams.params(), map);
    }


    /**
     * 数字人定制成功
     *
     * @param type     定制入口 1-拍摄页 2-个人中心
     * @param edit     点击编辑 ：0-无 1-点击定制数字人，2-点击编辑数字人
     * @param sex      性别：0-女 1-男
     */
    public static void metaNewSuccess(IPageParams pageParams, int type, int edit, int sex) {
        Map<String, Object> map = new HashMap<>();
        // type is always recorded, but edit only when type is 1 or 2. For example, type 3 with
        // edit 1 sends only type and sex.
        map.put("type",type);
        if( type == 1 || type == 2){
            map.put("edit",edit);
        }
        map.put("sex", sex);
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_new_success", pageParams.id(), pageParams.params(), map);
    }

    /**
     * 数字人转3D
     *
     * @param sex      性别：0-女 1-男
     */
    public static void metaPtoa(IPageParams pageParams, int sex) {
        Map<String, Object> map = new HashMap<>();
        // sex is stored as a boxed Integer with no range check, so values other than 0 or 1 pass
        // through unchanged.
        map.put("sex", sex);
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_ptoa", pageParams.id(), pageParams.params(), map);
    }


    /**
     * PTA支付-购买意向率
     */
    public static void metapayBuyIntent(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        // The payment intent events carry nothing beyond the page context.
        RingAnalyticsV2.getInstance().onEvent("clk", "metapay_buy_intent", pageParams.id(), pageParams.params(), map);
    }
    /**
     * PTA支付-离开前购买意向
     */
    public static void meteapayRechargeRingbIntent(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "meteapay_recharge_ringb_intent", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-金石购买
     */
    public static void metapayStoneConfirmClick(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metapay_stone_confirm_click", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-金石-确认购买数
     */
    public static void metapayStoneConfirmShow(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses type "exp" rather than "clk", as metapayRingbConfirmShow does.
        RingAnalyticsV2.getInstance().onEvent("exp", "metapay_stone_confirm_show", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-选择充值-确认充值数
     */
    public static void metapayRingbConfirmShow(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "metapay_ringb_confirm_show", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-选择充值-确认充值
     */
    public static void metapayRingbConfirmClick(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metapay_ringb_confirm_click", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-支付方式切换
     */
    public static void metapayMethodSwitchClick(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metapay_method_switch_click", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-购买弹窗-支付
     */
    public static void metapayGoBuyClick(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metapay_go_buy_click", pageParams.id(), pageParams.params(), map);
    }
    /**
     * 3D形象-分享
     */
    public static void metadressShareClk(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Metadress_share_clk", pageParams.id(), pageParams.params(), map);
    }

    /**
     * PTA保存接口
     */
    public static void metastoreSaveSuccess(IPageParams pageParams, int isnew, int body, int bottom, int cnt_back, int cnt_forward, int cnt_switch, int cnt_icon) {
        Map<String, Object> map = new HashMap<>();
        // Key names differ from parameter names: body goes to head_items, bottom to clothes_items,
        // cnt_switch to tab_times and cnt_icon to items_times. Every value is a boxed Integer.
        map.put("is_new", isnew);
        map.put("head_items", body);
        map.put("clothes_items", bottom);
        map.put("back_times", cnt_back);
        map.put("forward_times", cnt_forward);
        map.put("tab_times", cnt_switch);
        map.put("items_times", cnt_icon);
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_save_success", pageParams.id(), pageParams.params(), map);
    }

    /**
     * PC 3Dhead元宇宙支付
     */
    public static void metastoreBuySuccess(IPageParams pageParams, int count, int amount, int[] items, boolean isMainPage) {
        Map<String, Object> map = new HashMap<>();
        // items goes into the map as the int array object itself, not expanded per element. The
        // boolean isMainPage is stored under is_new.
        map.put("pay_items", count);
        map.put("total_pay", amount);
        map.put("pay_items_detail", items);
        map.put("is_new", isMainPage);
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_buy_success", pageParams.id(), pageParams.params(), map);
    }

    /**
     * PC 3Dhead元宇宙购买弹窗-金石购买
     */
    public static void metastoreStoneClick(IPageParams pageParams) {
        // The store popup clicks send empty maps, like the metapay clicks above.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_stone_click", pageParams.id(), pageParams.params(), map);
    }

    /**
     * PC 3Dhead元宇宙购买弹窗-选择充值-确认充值
     */
    public static void metastoreMoneyClick(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_money_click", pageParams.id(), pageParams.params(), map);
    }

    /**
     * PC 3D形象元宇宙dress保存
     */
    public static void metastore3DheadSave(IPageParams pageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_3Dhead_save", pageParams.id(), pageParams.params(), map);
    }
}
