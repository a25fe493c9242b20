/*
 * Singleton analytics tracker that turns app and page events into JSON tables and hands them to
 * StrategyFactory for storage and upload. initialize must run first: it stores app metadata and
 * builds the StrategyFactory with a key from native code. In the main process it also starts a
 * five-second heartbeat and tracks foreground state. Most event methods do nothing outside the
 * main process; otherwise they move to a worker thread, drop blacklisted names, assemble the JSON
 * through ParamsUtils and call waitInitOrProcessTable. Before initialization, tables wait in
 * unInitCache on the UI thread; afterwards they are either uploaded at once or buffered in cache,
 * which insertDB writes in batches.
 */
package cn.syvefen.android.lib.analyticsV2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.lib.analyticsV2.business.base.BaseTable;
import cn.syvefen.android.lib.callback.AnalyticsEventCallBack;
import cn.syvefen.android.lib.utils.AppFrontBackHelper;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.android.lib.utils.ParamsUtils;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.android.lib.utils.SpUtils;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.schedulers.RxSchedulers2;

import org.json.JSONObject;

public class RingAnalyticsV2 {

    static {
        // Loads the native library that implements getDESV2Key.
        System.loadLibrary("ring-analytics");
    }

    private RingAnalyticsV2() {
    }

    public static RingAnalyticsV2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class creates the instance on the first getInstance call, relying on class
     * initialization to do it only once.
     */
    private static class SingletonHolder {
        static RingAnalyticsV2 instance = new RingAnalyticsV2();
    }

    public String appName;
    public String appID;
    public String appVersion;
    public String appVersionCode;
    public String deviceId;
    public String channel;
    private Context context;
    public boolean isDebug;
    //是否为我们app主进程
    private boolean isMainProcess;

    private StrategyFactory strategyFactory;

    /**
     * Decides whether heartbeats are sent while in background, and supplies the reason sent with
     * them.
     */
    private AnalyticsEventCallBack heartBeatSwichCallBack;

    /**
     * Written into the uid field of tables queued before initialization when they are replayed, so
     * it should be set before initialize to reach them.
     */
    private String uid = "";
    /**
     * Set once by initialize; until then, waitInitOrProcessTable queues tables instead of
     * processing them.
     */
    private boolean isInited = false;

    /**
     * Tables waiting for the next insertDB; processTable adds to it and insertDB drains it as a
     * whole.
     */
    private List<BaseTable> cache = new ArrayList<>();
    /**
     * Added to and cleared only inside runOnUiThread posts.
     */
    private List<BaseTable> unInitCache = new ArrayList<>();

    /**
     * Called with each table just before it is uploaded or buffered.
     */
    private Consumer<BaseTable> mEventCallBack;
    /**
     * Event names and page ids to drop; it stays null, and so filters nothing, until SConfiger
     * delivers the list.
     */
    private ArrayList<String> blackList = null;

    /**
     * 初始化
     *
     * @param appID          服务id
     * @param appName        服务名称
     * @param appVersion     版本名称
     * @param appVersionCode 版本号
     * @param deviceId       设备id
     * @param channel        渠道id
     * @param isDebug        是否打印日志
     */
    public void initialize(Context mContext, String appID, String appName, String appVersion, String appVersionCode,
                           String deviceId, String channel, boolean isDebug, boolean isMainProcess) {
        context = mContext;
        this.appID = appID;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.deviceId = deviceId;
        this.channel = channel;
        this.isDebug = isDebug;
        this.isMainProcess = isMainProcess;
        // The StrategyFactory gets a key from native code for this appID; heartbeat reports and
        // insertDB depend on it.
        strategyFactory = new StrategyFactory(context, appID, isDebug, getDESV2Key(appID));
        // SpUtils must be ready before startHeartbeat, which reads SP_INIT_BG.
        SpUtils.init(context, isMainProcess);
        if (isMainProcess) {
            //启动心跳循环
            startHeartbeat();
            // Foreground tracking needs an Application; with any other context, background keeps
            // the value startHeartbeat loaded.
            if (context instanceof Application) {
                //注册切前后台通知
                AppFrontBackHelper helper = new AppFrontBackHelper();
                helper.register((Application) context, new AppFrontBackHelper.OnAppStatusListener() {
                    @Override
                    public void onFront() {
                        background = false;
                    }

                    @Override
                    public void onBack() {
                        background = true;
                    }
                });
            }
        }
        // The flag is set before the replay so that processTablesAfterInit sees the module as
        // initialized.
        isInited = true;
        processTablesAfterInit();
        //设置黑名单
        SConfiger.getList("eventid_black_list", String.class, new Function1<ArrayList<String>, Unit>() {
            @Override
            public Unit invoke(ArrayList<String> strings) {
                blackList = strings;
                return null;
            }
        });
    }

    /**
     * 获取由native层提供的des秘钥
     *
     * @param app_id 应用id
     */
    private native String getDESV2Key(String app_id);

    /**
     * 是否在黑名单中
     */
    private boolean isInBlackList(String eventId, String pageId, String eventType) {
        // Callers pass the event name as eventId and the event type as eventType, and an empty
        // name or a missing list means no filtering. For a PV named PV_REPORT that is not itself
        // listed, the page id decides, falling back to the cached current page when none was
        // given.
        if (blackList != null && !blackList.isEmpty() && !TextUtils.isEmpty(eventId)) {
            if (blackList.contains(eventId)) {
                return true;
            }
            //pv事件id 可能为空，判断页面id
            if (Const.EventType.PV.equals(eventType)) {
                if (pageId == null) {
                    pageId = ParamsUtils.getCurrentCachePageId();
                }
                return blackList.contains(pageId);
            }
        }
        return false;
    }

    /**
     * 事件埋点回调
     */
    public void setOnEventStore(Consumer<BaseTable> mEventCallBack) {
        this.mEventCallBack = mEventCallBack;
    }

    public Context getContext() {
        return context;
    }

    //判断是否初始化
    private boolean isInit() {
        return isInited;
    }

    private boolean background;

    public void onAppStart() {
        if (!isMainProcess) {
            return;
        }
        try {
            HashMap<String, Object> paramsMap = new HashMap<>();
            if (context != null) {
                // Each start increments the stored session counter, for example 4 becomes 5,
                // before the startup event is logged.
                SpUtils.putLong(Const.SP_SESSION_ID, SpUtils.getLong(Const.SP_SESSION_ID) + 1);
            }
            //启动
            onEvent(Const.EventType.EXPOSURE, "App_StartUp", paramsMap);
        } catch (Exception e) {
        }
    }

    public void onAppWakeUp() {
        if (!isMainProcess) {
            return;
        }
        try {
            // Takes the same exposure path as startup but leaves the session counter unchanged.
            HashMap<String, Object> paramsMap = new HashMap<>();
            //唤醒
            onEvent(Const.EventType.EXPOSURE, "App_WakeUp", paramsMap);
        } catch (Exception e) {
        }
    }

    /**
     * 心跳循环,默认5s发一次，可以发app的各种状态
     */
    private void startHeartbeat() {
        // Only the exact value "a" saved by updateAB starts the loop in background; an empty or
        // any other value means foreground. The value is read once here, so later updates take
        // effect at the next initialization.
        background = "a".equals(SpUtils.getString(Const.SP_INIT_BG, ""));
        LogUtil.logLocal("开启心跳循环，默认在：" + (background ? "后台" : "前台"));
        Scheduler workScheduler = RxSchedulers2.workScheduler();
        // The first tick comes after one second and then every five seconds; ticks that arrive
        // while one is still running are dropped rather than queued.
        Flowable.interval(1, 5, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(workScheduler)
                .observeOn(RxSchedulers2.workScheduler())
                .doOnNext(aLong -> {
                    // In foreground the heartbeat is always sent; in background only when the
                    // callback allows it. bgt is 1 for background and 0 for foreground.
                    boolean enable = background;
                    //前台时总是发送，后台时由回调决定
                    if (!enable || (heartBeatSwichCallBack != null && heartBeatSwichCallBack
                            .heartBeatInBackground())) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put(Const.PrivateParams.BG_TYPE, background ? 1 : 0);
                        if (heartBeatSwichCallBack != null && heartBeatSwichCallBack.heartBeatInBackgroundSource() != null) {
                            paramsMap.put(Const.PrivateParams.BG_REASON, heartBeatSwichCallBack
                                    .heartBeatInBackgroundSource());
                        }
                        onEvent(Const.EventType.INDICATORS, "App_HeartBeat", paramsMap);
                    }
                    //强制flush数据
                    insertDB();
                    if (strategyFactory == null) {
                        return;
                    }
                    // Ticks are counted from 1. Tick 1 reports CLICK, INDICATORS and PV, tick 2
                    // adds EXPOSURE, and tick 4 adds COMMON as well. So COMMON goes out every 20
                    // s, EXPOSURE every 10 s and the rest every 5 s.
                    int f5ms = (int) (aLong + 1);
                    if (f5ms % 4 == 0) {
                        strategyFactory.report(Const.EventType.COMMON, Const.EventType.EXPOSURE, Const
                                .EventType.CLICK, Const.EventType.INDICATORS, Const.EventType.PV);
                    } else if (f5ms % 2 == 0) {
                        strategyFactory.report(Const.EventType.EXPOSURE, Const.EventType.CLICK, Const
                                .EventType.INDICATORS, Const.EventType.PV);
                    } else {
                        strategyFactory.report(Const.EventType.CLICK, Const.EventType.INDICATORS, Const
                                .EventType.PV);
                    }
                })
                .subscribe();
    }

    /******** 网络数据及相关信息刷新开始 ********/

    public void updateAB(ABResult result) {

        // Runs on a worker thread and saves the value of entry 210227 under SP_INIT_BG. An absent
        // or empty entry clears it, while a null result or config map leaves it unchanged.
        RxUtils.runThread(unused -> {
            if (result != null && result.cnf != null) {
                ABValue abValue = result.cnf.get("210227");
                if (abValue != null && !TextUtils.isEmpty(abValue.val)) {
                    LogUtil.logLocal("拿到 210227：" + abValue.val);
                    SpUtils.putString(Const.SP_INIT_BG, abValue.val);
                } else {
                    LogUtil.logLocal("拿到 210227：清除");
                    SpUtils.putString(Const.SP_INIT_BG, "");
                }
            }
        });
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /******** 网络数据及相关信息刷新结束********/

    /**
     * event事件
     *
     * @param eventID 事件ID
     * @param name    事件name
     * @param map     事件参数
     */
    public void onEvent(String eventID, String name, Map<String, Object> map) {
        onEvent(eventID, name, null, null, map);
    }

    /**
     * event事件
     *
     * @param eventID   事件ID
     * @param name      事件name
     * @param pageId    关联页面ID，主要供点击，曝光使用
     * @param pageParam 关联页面参数，主要供点击，曝光使用
     * @param map       事件参数
     */
    public void onEvent(String eventID, String name, String pageId, Map<String, Object> pageParam, Map<String, Object> map) {
        // A null map becomes an empty one, so the event is still recorded with an empty epa.
        Map<String, Object> paramsMap;
        if (map == null) {
            paramsMap = new HashMap<>();
        } else {
            paramsMap = map;
        }
        JSONObject jsonObject = new JSONObject(paramsMap);
        onEvent(eventID, name, pageId, pageParam, jsonObject);
    }

    /**
     * event事件
     *
     * @param eventID   事件ID
     * @param name      事件name
     * @param jsonEpa   事件参数
     */
    public void onEvent(String eventID, String name, JSONObject jsonEpa) {
        onEvent(eventID, name, null, null, jsonEpa);
    }

    /**
     * event事件
     *
     * @param eventID   事件ID
     * @param name      事件name
     * @param pageId    关联页面ID，主要供点击，曝光使用
     * @param pageParam 关联页面参数，主要供点击，曝光使用
     * @param jsonEpa   事件参数
     */
    private void onEvent(String eventID, String name, String pageId, Map<String, Object> pageParam, JSONObject jsonEpa) {
        // Outside the main process, every onEvent overload, and the page and lifecycle methods
        // built on it, record nothing.
        if (!isMainProcess) {
            return;
        }
        // The rest runs inside RxUtils.runThread; an empty name or null params drops the event
        // there.
        RxUtils.runThread(unused -> {
            if (TextUtils.isEmpty(name) || jsonEpa == null) {
                return;
            }
            // The name is checked as the event id and eventID as the event type.
            if (isInBlackList(name, pageId, eventID)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // An exception in any step below is swallowed, and the partly built object is still
            // stored.
            try {
                //心跳携带默认信息
                if ("App_HeartBeat".equals(name)) {
                    ParamsUtils.appendPageId(jsonObject);
                }
                if (!"App_HeartBeat".equals(name)) {
                    //格式化PV数据
                    ParamsUtils.formatPVParams(jsonObject, jsonEpa, pageId, pageParam);
                }
                //添加额外参数
                ParamsUtils.appendPrivateParams(context, name, eventID, jsonObject);
                //事件参数的value进行String转义
                ParamsUtils.value2String(jsonEpa);
                //以事件参数名Epa
                jsonObject.put(Const.PrivateParams.EVENT_PARAMS, jsonEpa);
            } catch (Exception e) {
            }
            //单条数据处理
            waitInitOrProcessTable(new BaseTable(eventID, jsonObject), false);
        });
    }

    /**
     * Differs from onEvent: it skips page formatting, and it sets forceUpload so that after
     * initialization the table is sent on its own instead of buffered. The blacklist checks only
     * the name, because the page id and type are passed empty.
     */
    public void onEventAndUpload(String eventID, String name, JSONObject jsonEpa) {
        RxUtils.runThread(unused -> {
            if (TextUtils.isEmpty(name) || jsonEpa == null) {
                return;
            }
            if (isInBlackList(name, "", "")) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                //添加额外参数
                ParamsUtils.appendPrivateParams(context, name, eventID, jsonObject);
                //事件参数的value进行String转义
                ParamsUtils.value2String(jsonEpa);
                //以事件参数名Epa
                jsonObject.put(Const.PrivateParams.EVENT_PARAMS, jsonEpa);
            } catch (Exception e) {
            }
            //单条数据直接上传
            waitInitOrProcessTable(new BaseTable(eventID, jsonObject), true);
        });
    }

    /**
     * pageview PV方式，页面统计埋点请在进入顶页时调用此方法
     */
    public void onPageStart(IPageParams pageParam) {
        if (!isMainProcess) {
            return;
        }
        RxUtils.runThread(unused -> {
            if (pageParam == null || TextUtils.isEmpty(pageParam.id())) {
                return;
            }
            // The page view is skipped when checkPvEqual returns true.
            if (ParamsUtils.checkPvEqual(pageParam)) {
                return;
            }
            Map<String, Object> paramsMap = ParamsUtils.formatREFPVParams(pageParam);
            try {
                // onEvent posts to the worker thread again, so the PV is recorded after this block
                // returns.
                onEvent(Const.EventType.PV, Const.PV_ID, new JSONObject(paramsMap));
            } catch (Exception e) {
            }
        });

    }

    /**
     * pageview PV方式，顶页回到前台时调用此方法
     */
    public void onPageEnd(IPageParams pageParam) {
        if (!isMainProcess) {
            return;
        }
        RxUtils.runThread(unused -> {
            if (pageParam == null || TextUtils.isEmpty(pageParam.id())) {
                return;
            }
            //onPageEnd不去重
            Map<String, Object> paramsMap = ParamsUtils.formatREFPVParams(pageParam);
            try {
                onEvent(Const.EventType.PV, Const.PV_ID, new JSONObject(paramsMap));
            } catch (Exception e) {
            }
        });

    }

    /**
     * 切后台记录事件
     */
    public void onAppBackGround() {
        if (!isMainProcess) {
            return;
        }
        try {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The background indicator is queued through onEvent, then a flush of the buffer is
            // requested.
            onEvent(Const.EventType.INDICATORS, "PV_BACKGROUND", paramsMap);
            insertDB();
        } catch (Exception e) {
        }
    }

    /**
     * 获取缓存的页面参数
     */
    public Map<String, Map<String, Object>> getCachedPageMap() {
        return ParamsUtils.getCachedPageMap();
    }

    /**
     * 存储已缓存的数据库
     */
    public void insertDB() {
        // Takes a snapshot of the buffer and clears it, then hands the copy to StrategyFactory, so
        // tables added afterwards wait for the next flush.
        RxUtils.runThread(unused -> {
            if (cache != null && cache.size() > 0) {
                BaseTable[] cacheArray = cache.toArray(new BaseTable[0]);
                cache.clear();
                strategyFactory.inserts(cacheArray);
            }
        });

    }

    /**
     * 设置心跳回调
     */
    public void setHeartBeatSwichCallBack(AnalyticsEventCallBack heartBeatSwichCallBack) {
        this.heartBeatSwichCallBack = heartBeatSwichCallBack;
    }


    /**
     * 没写入数据库之前，处理事件回调与缓存
     */
    private void processTable(BaseTable baseTable, boolean forceUpload) {
        // The event callback sees every table, including forced uploads, before it reaches
        // StrategyFactory.
        if (mEventCallBack != null) {
            mEventCallBack.accept(baseTable);
        }
        if (forceUpload) {
            List<BaseTable> uploadList = new ArrayList<>();
            uploadList.add(baseTable);
            strategyFactory.reportData(uploadList);
        } else {
            cache.add(baseTable);
            // Outside debug, the ninth buffered table returns here and the tenth triggers
            // insertDB; in debug every table is flushed at once.
            int length = cache.size();
            // 非debug时满10条数据写一次DB
            if (!isDebug && length < 10) {
                return;
            } else {
                insertDB();
            }
        }
    }

    /**
     * 初始化完成后，处理初始化前缓存的数据
     */
    private void processTablesAfterInit() {
        // The replay happens on the UI thread because unInitCache is only changed there. Each
        // table goes back to a worker thread with the current uid added and its saved forceUpload
        // flag.
        if (isInit() && !unInitCache.isEmpty()) {
            RxUtils.runOnUiThread(unused -> {
                for (BaseTable baseTable : unInitCache) {
                    RxUtils.runThread(ignored -> {
                        try {
                            //补写入uid
                            baseTable.jsonData.put(Const.PrivateParams.USER_ID, uid);
                        } catch (Exception e) {
                        }
                        //组装数据
                        BaseTable table = new BaseTable(baseTable.type, baseTable.jsonData);
                        processTable(table, baseTable.forceUpload);
                    });
                }
                // The cache is cleared after every table has been posted, so a later call finds
                // nothing left to replay.
                unInitCache.clear();
            });
        }
    }

    /**
     * 等待初始化或者处理单条数据
     */
    private void waitInitOrProcessTable(BaseTable baseTable, boolean forceUpload) {
        //未初始化，在主线程管理
        if (!isInit()) {
            // forceUpload is stored on the table because the replay later reads it from there.
            RxUtils.runOnUiThread(unused -> {
                baseTable.forceUpload = forceUpload;
                unInitCache.add(baseTable);
            });
        } else {
            //初始化后执行处理后续
            processTablesAfterInit();
            processTable(baseTable, forceUpload);
        }
    }

}
