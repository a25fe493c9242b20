/*
 * Sends fixed click ("clk") and exposure ("exp") analytics events for home-page entries through
 * the shared RingAnalyticsV2 instance. Every method builds an empty map and passes only an event
 * type and a hard-coded event name, so no caller data reaches the event. To add an event, copy one
 * method and change the type or name string.
 */
package cn.syvefen.android.component.home.tracker;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

/**
 * Stateless holder of static helpers; nothing needs to be created or initialised before calling
 * them.
 */
public class HomeEventUtils {

    /**
     * HomePage_PostLabel
     */
    public static void trackHomePage_PostLabel(){
        // The map stays empty. onEvent still receives a map object rather than null, and the event
        // name alone identifies what was clicked.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","HomePage_PostLabel",map);
    }

    /**
     * 主页--avatar商城入口clk
     * 主页==>【HomePage_AvatarShop】
     */
    public static void trackHomePage_AvatarShop() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_AvatarShop", map);
    }
    /**
     * nftclk
     * 【nft_clk】
     */
    public static void nftClk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "nft_clk", map);
    }

    /**
     * 进入数字身份avatar
     * 【Historicalavatar_clk】
     */
    public static void historicalAvatarClk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Historicalavatar_clk", map);
    }
    /**
     * Nawa房间的点击事件埋点
     * Nawaroom_clk
     */
    public static void nawaRoomClk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Nawaroom_clk", map);
    }

    /**
     * Same pattern as the other click helpers: type "clk" with no parameters; the name string is
     * sent exactly as written.
     */
    public static void newGexingMallClk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "NewGexingMall_clk", map);
    }

    public static void replaceGuardClk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Replaceguard_clk", map);
    }

    /**
     * SR_Exp
     */
    public static void trackExpoSR_Exp(){
        // A capacity of 1 only sizes the HashMap; it is never filled, so the call sends no
        // parameters.
        HashMap<String, Object> map = new HashMap<>(1);
        RingAnalyticsV2.getInstance().onEvent("exp","SR_Exp",map);
    }

    /**
     * SR_Clk
     */
    public static void trackClickSR_Clk(){
        HashMap<String, Object> map = new HashMap<>(1);
        RingAnalyticsV2.getInstance().onEvent("clk","SR_Clk",map);
    }

    /**
     * Community_HomeExp
     */
    public static void trackCommunity_HomeExp(){
        // The "exp" type marks this as an exposure, while the method below sends "clk" for the
        // same page area.
        HashMap<String, Object> map = new HashMap<>(1);
        RingAnalyticsV2.getInstance().onEvent("exp","Community_HomeExp",map);
    }

    /**
     * Community_HomeClk
     */
    public static void trackCommunity_HomeClk(){
        HashMap<String, Object> map = new HashMap<>(1);
        RingAnalyticsV2.getInstance().onEvent("clk","Community_HomeClk",map);
    }

}
