/*
 * Sets up push delivery for the app process and forwards push tokens to a single PushInitListener.
 * getInstance returns a lazily created singleton, and setABGetter must be called before init,
 * which reads it. Only when isMain is true, init registers a broadcast receiver for GET_TOKEN,
 * starts GeTuiPushHelper, may start JPush depending on a value from mABGetter, then picks the
 * static pushType from device checks. Tokens arrive through that receiver or, for HONOR, through
 * initHonor's callback, and reach onInitComplete with a channel number; the channel-specific
 * helpers act only when pushType matches.
 */
package cn.syvefen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.callback.PushABGetter;
import cn.syvefen.android.callback.PushInitListener;
import cn.syvefen.android.callback.TransMsgReceiveListener;
import cn.syvefen.android.getuipush.GeTuiPushHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.utils.LogUtil;
import cn.syvefen.android.utils.OSUtils;

import com.getui.gs.sdk.GsManager;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.dim.DimManager;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;

/**
 * 推送管理器
 *
 */
public class PushManager {

    // 当前推送通道，取值见 PushType
    public static int pushType;

    public static final String GET_TOKEN_ACTION = "GET_TOKEN";
    public boolean isMain;
    private PushABGetter mABGetter;
    private PushInitListener pushInitListener;
    private TransMsgReceiveListener transMsgReceiveListener;

    private PushManager() {
    }

    /**
     * The holder class is initialised on the first call, so the JVM's class initialisation creates
     * the instance lazily and only once.
     */
    public static PushManager getInstance() {
        return SingleTonHolder.instance;
    }

    private static class SingleTonHolder {
        static PushManager instance = new PushManager();
    }

    private void initHonor(Context context) {
        HonorPushClient.getInstance().init(context, true);
        // Called only after init has set pushType to HONOR, so a successful token is forwarded
        // with that channel; a failure is only logged and reported as an analytics event carrying
        // the error code and message.
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onFailure(int i, String s) {
                //token申请失败
                LogUtil.log("荣耀 token error = " + i + " ：" + s);
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("errorCode", i);
                eventMap.put("errorMsg", s);
                RingAnalyticsV2.getInstance().onEvent("pef", "hornorpush_init_failed", eventMap);
            }

            @Override
            public void onSuccess(String s) {
                //token申请成功
                LogUtil.log("收到荣耀 token");
                LogUtil.logLocal("收到荣耀 token: " + s + ", pushType=" + pushType);
                if (pushInitListener != null) {
                    pushInitListener.onInitComplete(s, pushType);
                }
            }

        });
    }

    private void initTokenReceiver(Context context) {
        //动态注册广播
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                BaseBundle extras = intent.getExtras();

                if (extras == null) {
                    return;
                }

                // Stays empty if the lookup throws, which TextUtils.isEmpty below treats like a
                // missing token.
                String token = "";
                try {
                    token = extras.getString("token");
                } catch (NullPointerException e) {
                    SLogKt.SLogApi.e("PushManager", e.toString());
                    e.printStackTrace();
                }

                // Vendor tokens are forwarded with the current pushType, except for GETUI, whose
                // token comes as cid below, and HONOR, whose token comes from initHonor. A
                // broadcast arriving before init chooses the type sees the earlier value,
                // initially 0 (GETUI), and is skipped.
                if (!TextUtils.isEmpty(token) && pushInitListener != null && pushType != PushType.GETUI && pushType != PushType.HONOR) {
                    LogUtil.log("收到厂商token");
                    LogUtil.logLocal("收到厂商token: " + token + ", pushType=" + pushType);
                    pushInitListener.onInitComplete(token, pushType);
                }
                String cId = "";
                try {
                    cId = extras.getString("cid");
                } catch (NullPointerException e) {
                    SLogKt.SLogApi.e("PushManager", e.toString());
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(cId) && pushInitListener != null) {
                    LogUtil.log("收到个推token");
                    LogUtil.logLocal("收到个推token: " + cId + ", pushType=" + pushType);
                    // A cid is forwarded with channel 0, which equals PushType.GETUI, whatever
                    // pushType currently holds.
                    pushInitListener.onInitComplete(cId, 0);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GET_TOKEN_ACTION);
        // From TIRAMISU on, the receiver is registered as not exported, so other apps cannot
        // deliver GET_TOKEN to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void init(Context context, PushInitListener pushInitListener, boolean isMain) {
        this.isMain = isMain;
        if (isMain) {
            LogUtil.log("push init");
            GtcProvider.setContext(context);
            DimManager.getInstance().setAppListAndDeviceIdsCallable(true, false);
            this.pushInitListener = pushInitListener;
            initTokenReceiver(context);
            GeTuiPushHelper.init(context);
            // A value of "a" starts JPush directly, "d" and "e" first switch on testThirdMode or
            // testFourMode, and any other value skips it; an exception here, including one from
            // mABGetter, is printed and init carries on.
            try {
                if ("a".equals(mABGetter.getAB("211034"))) {
                    JPushInterface.init(context);
                } else if ("d".equals(mABGetter.getAB("211034"))) {
                    JCoreInterface.testThirdMode(context, true);
                    JPushInterface.init(context);
                } else if ("e".equals(mABGetter.getAB("211034"))) {
                    JCoreInterface.testFourMode(context, true);
                    JPushInterface.init(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first check that passes wins, so the order sets priority; MEIZU also needs key
            // 211503 to read "a", and a device passing none falls back to GETUI. Only the HONOR
            // branch starts a client here.
            if (OSUtils.isSupportOppoPush(context)) {
                pushType = PushType.OPPO;
            } else if (OSUtils.isSupportVivoPush(context)) {
                pushType = PushType.VIVO;
            } else if (OSUtils.isSupportHonorPush(context)) {
                pushType = PushType.HONOR;
                initHonor(context);
            } else if (OSUtils.isEmui()) {
                pushType = PushType.HUAWEI;
            } else if (OSUtils.isMIUI()) {
                pushType = PushType.XIAOMI;
            } else if ("a".equals(mABGetter.getAB("211503")) && OSUtils.isMeizu()) {
                pushType = PushType.MEIZU;
            } else {
                pushType = PushType.GETUI;
            }
        }
    }

    public String getGtcid(Context context) {
        return GsManager.getInstance().getGtcid(context);
    }

    public void initGsido(Context context) {
        GsManager.getInstance().init(context);
    }

    /**
     * Dropping the listener makes the receiver and the Honor callback ignore later tokens, since
     * both check it for null; the receiver stays registered.
     */
    public void destory() {
        this.pushInitListener = null;

    }

    public PushInitListener getPushInitListener() {
        return pushInitListener;
    }

    public TransMsgReceiveListener getTransMsgReceiveListener() {
        return transMsgReceiveListener;
    }

    public void oppoRequestNotificationPermission() {
        // Before init, pushType is 0 (GETUI), so this method and setMiUserAccount do nothing.
        if (pushType == PushType.OPPO) {
            HeytapPushManager.requestNotificationPermission();
        }
    }

    public void setABGetter(PushABGetter ABGetter) {
        mABGetter = ABGetter;
    }

    public void setMiUserAccount(Context context, String ecptId) {
        if (pushType == PushType.XIAOMI) {
            MiPushClient.setUserAccount(context, ecptId, null);
        }
    }

    public void setTransMsgReceiveListener(TransMsgReceiveListener transMsgReceiveListener) {
        this.transMsgReceiveListener = transMsgReceiveListener;
    }

    public static String getArtifactId() {
        return "pushsdk";
    }
}
