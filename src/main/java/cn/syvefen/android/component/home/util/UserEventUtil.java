/*
 * Builds analytics events for home-page actions and sends them through the RingAnalyticsV2
 * singleton. Each event is tagged as a click ("clk") or an exposure ("exp") under a fixed event
 * id. Most trackers start from getMemberMap, which records the user's membership level from
 * DataCenter and optionally a Meta flag, and then add their own keys before calling onEvent.
 * Page-scoped events pass the page id and params from IPageParams, while the SceneResult-based
 * events use the onEvent overload without page data. Nothing is kept between calls, because every
 * method builds a new map.
 */
package cn.syvefen.android.component.home.util;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.middle.scene.SceneResult;

import java.util.HashMap;
import java.util.Map;

public class UserEventUtil {
    /**
     * getMemberMap and trackClickHomePage_SetUp write this same key string as a literal, always
     * with the value "1".
     */
    public static final String KEY_META = "Meta";

    /**
     * Returns a new mutable map on each call, so a caller can add its own keys without affecting
     * other events. The raw Map return type lets callers assign it to Map<String, Object> through
     * an unchecked conversion.
     */
    public static Map getMemberMap(boolean isMeta) {
        Map<String, Object> maps = new HashMap<>();
        // VIP is checked first, so a user who is both VIP and holds a fly package reports 1. Only
        // a non-VIP with a fly package reports 2, and anyone else reports 0. Both flags are read
        // from DataCenter at the moment the event fires.
        maps.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2: 0);
        if (isMeta) {
            // When isMeta is false the key is left out rather than set to "0", so the payload then
            // carries only Member.
            maps.put("Meta", "1");
        }
        return maps;
    }

    /**
     * 主页-昵称编辑
     */
    public static void trackClickHomePage_NickNameUpdate(IPageParams pageParams,boolean isMeta) {
        // The Meta flag comes from the caller here, whereas the other getMemberMap users pass a
        // fixed true or false.
        Map<String, Object> maps = getMemberMap(isMeta);

        // pageParams is dereferenced directly, so a null argument throws NullPointerException
        // before anything is sent. The same holds for every method here that takes IPageParams.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_NickNameUpdate", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 主页-更换背景图
     */
    public static void trackClickHomePage_BackgroundPicUpdate(IPageParams pageParams) {
        // This tracker, like the background exposure and dialog trackers below, passes false, so
        // its payload holds only the Member key.
        Map<String, Object> maps = getMemberMap(false);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_BackgroundPicUpdate", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 主页-发Ta道具
     */
    public static void trackClickHomePage_SendTaProp(IPageParams pageParams) {
        // Uses an empty map, so this event (like SendMeProp) carries no membership level, only the
        // page id and params.
        Map<String, Object> maps = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SendTaProp", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 主页-发自己道具
     */
    public static void trackClickHomePage_SendMeProp(IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SendMeProp", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 会员
     */
    public static void trackClickHomePage_MFlyMember(IPageParams pageParams) {
        // The event id sent is "MFlyMember" rather than the method name. Meta is forced on, so the
        // payload is Member plus Meta "1".
        Map<String, Object> maps = getMemberMap(true);
        RingAnalyticsV2.getInstance().onEvent("clk", "MFlyMember", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * meta空间
     */
    public static void trackClickHomePage_MetaSpace(IPageParams pageParams) {
        // The space, stone and store trackers all force the Meta flag on, so they share the same
        // payload shape.
        Map<String, Object> maps = getMemberMap(true);
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_space", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * meta石
     */
    public static void trackClickHomePage_MetaStone(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(true);
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_stone", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * meta商店
     */
    public static void trackClickHomePage_MetaStore(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(true);

        RingAnalyticsV2.getInstance().onEvent("clk", "meta_store", pageParams.id(),
                pageParams.params(), maps);
    }

    public static void trackClickHomePage_MetaStore_clk(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(true);

        // The payload is identical to trackClickHomePage_MetaStore, so only the id "metastore_clk"
        // tells the two events apart.
        RingAnalyticsV2.getInstance().onEvent("clk", "metastore_clk", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * meta任务
     */
    public static void trackClickHomePage_MetaTask(IPageParams pageParams, int type) {
        Map<String, Object> maps = getMemberMap(true);
        // Type is added after the membership keys. For example, type 2 for a VIP user yields
        // {Member=1, Meta="1", Type=2}, sent as "Meta_Card".
        maps.put("Type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Card", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 创作者入口
     */
    public static void trackClickHomeTaMain_CreaterEnter(IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();

        // Reported as "HomeTaMain_CreatorEnter" with no extra keys.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTaMain_CreatorEnter", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 切换账号-点击切换
     */
    public static void trackClickSwitchAccount_Switch(String type, IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();
        // type is passed through as given; a null type is still stored, since HashMap accepts null
        // values.
        maps.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", "SwitchAccount_Switch", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 切换账号-点击删除
     */
    public static void trackClickSwitchAccount_Delete(String type, IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", "SwitchAccount_Delete", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 换肤无优惠
     */
    public static void trackExpHomePage_BackgroundNoFree(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        // Sent as an exposure ("exp") rather than a click. The Free and Zero exposure variants
        // below use the same Member-only payload.
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundNoFree", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击无优惠-跳转弹窗-先看一下
     */
    public static void trackClickBackgroundNoFree_ReturnSet(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundNoFree_ReturnSet", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击无优惠-跳转弹窗-使用特权
     */
    public static void trackClickBackgroundNoFree_UsePrivilege(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundNoFree_UsePrivilege", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 换肤免费
     */
    public static void trackExpHomePage_BackgroundFree(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundFree", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击免费-跳转弹窗-先看一下
     */
    public static void trackClickBackgroundFree_ReturnSet(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundFree_ReturnSet", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击免费-跳转弹窗-立即更换
     */
    public static void trackClickBackgroundFree_UpdateNow(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundFree_UpdateNow", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 换肤次数为零曝光
     */
    public static void trackExpHomePage_BackgroundZero(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundZero", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击--跳转弹窗--先看一下
     */
    public static void trackClickBackgroundZero_ReturnSet(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundZero_ReturnSet", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击--跳转弹窗--知道了
     */
    public static void trackClickBackgroundZero_Know(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundZero_Know", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 图片自动弹窗-不更换
     */
    public static void trackExpHomePage_BackgroundPicPopupN(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundPicPopupN", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 图片自动弹窗-更换
     */
    public static void trackExpHomePage_BackgroundPicPopupY(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundPicPopupY", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 换肤弹窗曝光
     */
    public static void trackExpHomePage_BackgroundPicPopup(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BackgroundPicPopup", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击换肤弹窗-立即更换
     */
    public static void trackClickBackgroundPic_UpdateNow(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundPic_UpdateNow", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击换肤弹窗-快速更换
     */
    public static void trackClickBackgroundPic_UpdateQuick(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundPic_UpdateQuick", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 点击换肤弹窗-普通更换
     */
    public static void trackClickBackgroundPic_UpdateNormal(IPageParams pageParams) {
        Map<String, Object> maps = getMemberMap(false);

        RingAnalyticsV2.getInstance().onEvent("clk", "BackgroundPic_UpdateNormal", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 主页-切换入口曝光
     */
    public static void trackExpoHomePage_SwitchExp(String isMassage, IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();
        // The caller's value goes in unchanged under the key "is_massage".
        maps.put("is_massage", isMassage);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_SwitchExp", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 主页-切换入口点击
     */
    public static void trackExpoHomePage_SwitchExp_Click(String isMassage, IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("is_massage", isMassage);

        // Despite the Expo prefix, this sends a click event "HomePage_SwitchClk" with the same
        // is_massage payload as the exposure above.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SwitchClk", pageParams.id(),
                pageParams.params(), maps);
    }

    /**
     * 设置红点曝光
     */
    public static void trackExpoHomePage_SetUp_RedDot_Expose(@Nullable SceneResult result) {
        // No page id or params are sent. The map holds reach_strategy_id only when a SceneResult
        // is supplied and is otherwise empty.
        Map<String, Object> maps = new HashMap<>();
        if (result != null) {
            maps.put("reach_strategy_id", result.getId());
        }

        // Uses the onEvent overload without page data, as the other SceneResult-based trackers do.
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_SetUp_RedDot_Expose", maps);
    }

    /**
     * 主页-点击设置
     */
    public static void trackClickHomePage_SetUp(@Nullable SceneResult result, boolean isMeta) {
        Map<String, Object> maps = new HashMap<>();
        if (result != null) {
            maps.put("reach_strategy_id", result.getId());
        }
        // The Meta flag is set by hand instead of through getMemberMap, so this click carries no
        // Member key.
        if (isMeta) {
            maps.put("Meta", "1");
        }

        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SetUp", maps);
    }

    /**
     * 主页弹窗曝光
     */
    public static void trackExpoHomePage_Popup_Expose(@Nullable SceneResult result) {
        Map<String, Object> maps = new HashMap<>();
        if (result != null) {
            maps.put("reach_strategy_id", result.getId());
        }

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_Popup_Expose", maps);
    }

    /**
     * 主页弹窗点击
     */
    public static void trackClickHomePage_Popup_Click(@Nullable SceneResult result) {
        Map<String, Object> maps = new HashMap<>();
        if (result != null) {
            maps.put("reach_strategy_id", result.getId());
        }

        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_Popup_Click", maps);
    }

    public static void trackExpoHomePage_SwitchPopupExp(String type, IPageParams pageParams) {
        Map<String, Object> maps = new HashMap<>();
        // Switch-popup exposure, carrying the caller's type under "type".
        maps.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_SwitchPopupExp", pageParams.id(),
                pageParams.params(), maps);
    }

    public static void trackExpogallary_entrance_notice() {
        HashMap<String, Object> map = new HashMap<>();
        // Takes no arguments and sends no page data, so the event carries only its id and an empty
        // map.
        RingAnalyticsV2.getInstance().onEvent("exp","gallary_entrance_notice",map);
    }
}
