/*
 * Registers with PushManager and reports push tokens to the server through BaseApiService.imInfo.
 * PushManager hands each token to the listener, which stores it in companyToken or getuiToken by
 * push type and reports it at once. reportImInfo can later re-send both stored tokens with a new
 * login state. setNotifySettingType separately writes three notification preference flags.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import android.content.Context;
import android.os.Build;

import cn.syvefen.android.PushManager;
import cn.syvefen.android.callback.PushABGetter;
import cn.syvefen.android.callback.PushInitListener;
import cn.syvefen.android.client.component.middle.platform.base.BaseApiService;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.utils.LogUtil;
import cn.syvefen.lib.abtest.ExpCompact;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {

    public static String getuiToken;
    public static String companyToken;

    /**
     * Maps the PushManager push type to the device label sent with each report; type 0 uses the
     * phone's Build.BRAND, and types outside 0 to 6 give null.
     */
    public static Map<Integer, String> deviceTypeMap = new HashMap<>();

    static {
        deviceTypeMap.put(0, Build.BRAND);
        deviceTypeMap.put(1, "Oppo");
        deviceTypeMap.put(2, "vivo_push");
        deviceTypeMap.put(3, "huawei_push");
        deviceTypeMap.put(4, "xiaomi_push");
        deviceTypeMap.put(5, "honor_push");
        deviceTypeMap.put(6, "flyme_push");
    }

    public static void init(Context context, boolean isMainProcess) {
        // The AB getter is set before init, so it is already in place while init runs.
        PushManager.getInstance().setABGetter(abGetter);
        PushManager.getInstance().init(context, listener, isMainProcess);
    }

    private static final PushInitListener listener = (token, pushType) -> {
        if (StringUtils.isEmpty(token)) {
            return;
        }

        // A user counts as logged in only when logged in with a complete profile; the request
        // carries this as 1 or 0.
        boolean isLogin = DataCenter.isLogin() && !DataCenter.isUserInfoNotComplete();

        // A positive push type marks a vendor channel token; zero or below is stored as the getui
        // token.
        if (pushType > 0) {
            companyToken = token;
            reportCompany(isLogin);
        } else {
            getuiToken = token;
            reportGetui(isLogin);
        }
    };


    private static final PushABGetter abGetter = key -> ExpCompact.getValue(key, String.class);

    /**
     * 厂商push token 上报
     *
     * @param isLogin 用户是否已登录且信息完善
     */
    public static void reportCompany(boolean isLogin) {
        // Skipped when no token is stored or no vendor channel is active; for example, pushType 3
        // reports channel company with label huawei_push.
        if (StringUtils.isEmpty(companyToken) || PushManager.pushType <= 0) {
            return;
        }
        LogUtil.log("上报token type: " + deviceTypeMap.get(PushManager.pushType));
        BaseApiService.imInfo(companyToken, "company", deviceTypeMap.get(PushManager.pushType), isLogin ? 1 : 0, netCallback);
    }

    /**
     * 个推push token 上报
     *
     * @param isLogin 用户是否已登录且信息完善
     */
    public static void reportGetui(boolean isLogin) {
        if (StringUtils.isEmpty(getuiToken)) {
            return;
        }
        LogUtil.log("上报token type: 个推");
        // The label still follows PushManager.pushType, so with type 0 the phone brand is sent
        // alongside the getui token.
        BaseApiService.imInfo(getuiToken, "getui", deviceTypeMap.get(PushManager.pushType), isLogin ? 1 : 0, netCallback);
    }

    /**
     * Each report returns early without its token, so calling this before any token arrives sends
     * nothing.
     */
    public static void reportImInfo(boolean isLogin) {
        reportCompany(isLogin);
        reportGetui(isLogin);
    }

    private static final RingNetCallback<Object> netCallback = new RingNetCallback<Object>() {
        @Override
        public void onError(int errCode, String msg) {
            super.onError(errCode, msg);
            LogUtil.log("push token 上报失败，msg=" + msg);
        }

        @Override
        public void onNext(Object o) {
            LogUtil.log("push token 上报成功");
        }
    };

    public static void setNotifySettingType(int notifyType) {
        // Each case turns one of the three flags off and the other two on: 1 turns off
        // ALL_RECEIVE, 2 BELL_AND_CHAT, 3 CHAT_ONLY; any other value writes nothing.
        switch (notifyType) {
            case 1:
                SPFUtil.putNotifyOpenState("BELL_AND_CHAT", 1);
                SPFUtil.putNotifyOpenState("CHAT_ONLY", 1);
                SPFUtil.putNotifyOpenState("ALL_RECEIVE", 0);
                break;
            case 2:
                SPFUtil.putNotifyOpenState("BELL_AND_CHAT", 0);
                SPFUtil.putNotifyOpenState("CHAT_ONLY", 1);
                SPFUtil.putNotifyOpenState("ALL_RECEIVE", 1);
                break;
            case 3:
                SPFUtil.putNotifyOpenState("BELL_AND_CHAT", 1);
                SPFUtil.putNotifyOpenState("CHAT_ONLY", 0);
                SPFUtil.putNotifyOpenState("ALL_RECEIVE", 1);
                break;
        }
    }
}
