/*
 * Shared constants for the analytics module: SharedPreferences keys, the event name for page
 * views, and two source-only string annotations. The annotations list the allowed private
 * parameter keys and event types. RingAnalyticsV2 reads SP_SESSION_ID and SP_INIT_BG through
 * SpUtils. It uses the EventType values both as the table type of each event and as the categories
 * passed to reporting.
 */
package cn.syvefen.android.lib.analyticsV2;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Const {

    //进入app会话id保存
    public static final String SP_SESSION_ID = "RingAnalyticsV2_sid";
    /**
     * Holds the last value saved by updateAB; startHeartbeat treats exactly "a" as starting in
     * background.
     */
    public static final String SP_INIT_BG = "RingAnalyticsV2_init_bg";

    //私密参数
    public static final String SP_SEQ = "RingAnalyticsV2_seq";

    /**
     * Event name given to every page view from onPageStart and onPageEnd. For PV events whose name
     * is not blacklisted, isInBlackList checks the page id instead.
     */
    public static final String PV_ID = "PV_REPORT";

    /**
     * With source retention these lists only guide lint checks on annotated parameters; nothing is
     * enforced at runtime.
     */
    @StringDef({
            PrivateParams.SESSION_ID,
            PrivateParams.C_TIME,
            PrivateParams.PAGE_ID,
            PrivateParams.PAGE_PARAMS,
            PrivateParams.HOP_PAGE_ID,
            PrivateParams.HOP_PAGE_PARAMS,
            PrivateParams.REF_PAGE_ID,
            PrivateParams.REF_PAGE_PARAMS,
            PrivateParams.REF_C_TIME,
            PrivateParams.EVENT_ID,
            PrivateParams.EVENT_PARAMS,
            PrivateParams.TYPE,
            PrivateParams.USER_ID,
            PrivateParams.DB_ID,
            PrivateParams.LATITUDE,
            PrivateParams.LONGITUDE,
            PrivateParams.SEQ,
            PrivateParams.BG_TYPE,
            PrivateParams.BG_REASON,
            PrivateParams.COUNT,
            PrivateParams.NETWORK_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivateParams {
        //会话id
        String SESSION_ID = "sid";
        //埋点客户端生成的事件产生时间
        String C_TIME = "ctm";
        //当前页面ID
        String PAGE_ID = "paid";
        //当前页面参数
        String PAGE_PARAMS = "par";
        String HOP_PAGE_ID = "hoppaid";
        String HOP_PAGE_PARAMS = "hoppar";
        //上一页面ID
        String REF_PAGE_ID = "refpaid";
        //上一页面参数
        String REF_PAGE_PARAMS = "refpar";
        //上一页面的客户端生成的时间
        String REF_C_TIME = "refctm";
        //事件ID
        String EVENT_ID = "eid";
        //事件参数
        String EVENT_PARAMS = "epa";
        //埋点类型
        String TYPE = "typ";
        //用户id
        String USER_ID = "uid";
        //数据库存储id
        String DB_ID = "dbid";
        //纬度
        String LATITUDE = "lat";
        //经度
        String LONGITUDE = "lon";
        //每次会话的seq计数
        String SEQ = "seq";
        //后台类型
        String BG_TYPE = "bgt";
        //后台事件原因
        String BG_REASON = "bgr";
        //次数
        String COUNT = "cnt";
        //网络类型
        String NETWORK_TYPE = "ntyp";
    }

    /**
     * The heartbeat reports INDICATORS, PV and CLICK on every tick, EXPOSURE on every second tick
     * and COMMON on every fourth.
     */
    @StringDef({EventType.INDICATORS, EventType.PV, EventType.EXPOSURE, EventType.CLICK, EventType.COMMON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        //指标数据
        String INDICATORS = "pef";
        //PageView
        String PV = "pv";
        //曝光
        String EXPOSURE = "exp";
        //点击
        String CLICK = "clk";
        //普通事件
        String COMMON = "com";
    }

    //page view栈容量
    public static final int MAX_PAGE_CACHE_SIZE = 3;
}
