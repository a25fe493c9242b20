/*
 * Reports login and registration analytics events through the RingAnalyticsV2 singleton. Each
 * method builds a fresh parameter map and sends one named event. Data and SDK timing events use
 * the "pef" type; button taps use "clk" with an empty map. Null action strings are sent as empty
 * strings.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册事件埋点
 */
public class LoginEventUtilsV2 {

    /**
     * 登录数据获取
     */
    public static void trackLoginRegeister_LoginDataGet(String action){
        Map<String, Object> map  = new HashMap<String, Object>();
        // A null action is stored as "" so user_info always holds a string.
        map.put("user_info", action == null ? "" : action);
        RingAnalyticsV2.getInstance().onEvent("pef","LoginRegeister_LoginDataGet",map);
    }


    /**
     * SDK获取手机号码
     * @param requesttime 请求时间戳
     * @param returntime 返回时间戳
     * @param returncode 对应的 error code
     */
    public static void trackSDKReqMaskcode(long requesttime,long returntime,String returncode){
        Map<String, Object> map  = new HashMap<String, Object>();
        // Both timestamps are sent as given; returntime minus requesttime gives the SDK call's
        // duration.
        map.put("requesttime", requesttime);
        map.put("returntime", returntime);
        // returncode is passed through unchanged and may be null.
        map.put("returncode", returncode);
        RingAnalyticsV2.getInstance().onEvent("pef","LoginRegeister_SDKReqMaskcode",map);
    }


    /**
     * 登录数据处理
     */
    public static void trackLoginRegeister_LoginDataHandle(String action){
        Map<String, Object> map  = new HashMap<String, Object>();
        map.put("user_info", action == null ? "" : action);
        RingAnalyticsV2.getInstance().onEvent("pef","LoginRegeister_LoginDataHandle",map);
    }

    /**
     * SDK获取 token
     * @param requesttime 请求时间戳
     * @param returntime 返回时间戳
     * @param returncode 对应的 error code
     */
    public static void trackSDKReqTokencode(long requesttime,long returntime,String returncode){
        Map<String, Object> map  = new HashMap<String, Object>();
        map.put("requesttime", requesttime);
        map.put("returntime", returntime);
        map.put("returncode", returncode);
        // Same parameters as trackSDKReqMaskcode, reported under a separate event name for the
        // token request.
        RingAnalyticsV2.getInstance().onEvent("pef","LoginRegeister_SDKReqTokencode",map);
    }






    /**
     * 点击切换按钮
     */
    public static void trackAutoNumSwitch(){
        // Click events carry no parameters, so an empty map is sent.
        HashMap<String, Object> map  = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_AutoNumSwitch",map);
    }

    /**
     * 确定按钮
     */
    public static void trackAutoNumComfirm(){
        HashMap<String, Object> map  = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_AutoNumComfirm",map);
    }

    /**
     * 关闭按钮
     */
    public static void trackAutoNumClose(){
        HashMap<String, Object> map  = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_AutoNumClose",map);
    }

    /**
     * 新头像编辑
     */
    public static void trackLoginRegeister_NewAvatarEdit(){
        HashMap<String, Object> map  = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_NewAvatarEdit",map);
    }

}
