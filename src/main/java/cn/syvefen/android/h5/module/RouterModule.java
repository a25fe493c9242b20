/*
 * Gives web pages navigation through the JS bridge, under the module name "router". It handles
 * going back, opening another web page, opening a native route, replacing the current page and
 * launching one of two external apps. Native routes pass through dealPushMessage, which picks
 * launch flags or a room-conflict check depending on what the route contains. navigateTo and
 * navigateToNative finish the hosting Activity after launching when the page sends canBack 1.
 * redirectTo always tries to finish it.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.URLUtil;
import cn.syvefen.lib.basic.utils.AppUtils;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "router")
public class RouterModule extends BridgeModule {

    /**
     * Routes that are null or empty are ignored.
     */
    private static void dealPushMessage(String route) {
        // 处理协议
        if (TextUtils.isEmpty(route)) {
            return;
        }
        // Home page routes use CLEAR_TOP with SINGLE_TOP, so an existing home instance is brought
        // forward instead of a new one being stacked. The navigation starts from the current top
        // Activity.
        if (route.contains("common/homepage")) {
            // 首页
            RingRouter.instance().build(route)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigate(AppListenerHelper.getTopActivity());
        } else if (route.contains("flutter/container")) {
            Map<String, Object> params = URLUtil.getUrlParams(route);
            // For the flutter container with this page id, navigation happens only when
            // MediaUtil.checkConflict returns false for the chat room, video party and werewolf
            // holders. Other page ids navigate directly.
            if (params.containsKey("flutterPageId") && params.get("flutterPageId").equals("page_ring_voice_card_square_detail")) {
                //处理房间冲突
                if (!MediaUtil.checkConflict(true,
                        new HolderType[]{HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf})) {
                    RingRouter.instance().build(route).navigate();
                }
            } else {
                RingRouter.instance().build(route).navigate();
            }
        } else {
            // 转发路由
            RingRouter.instance().build(route).navigate();
        }
    }

    /**
     * 返回页面
     */
    @JSMethod(alias = "navigateBack")
    public void navigateBack(BridgeWebView view, Map<String, Object> params, IDispatchCallBack function) throws IOException {
        view.post(() -> {
            try {
                // The current Activity is finished first. A delta that is missing or below 2 stops
                // there; a context that is not an Activity throws and is caught below.
                Activity activity = (Activity) BridgeUtils.getContext(view);
                activity.finish();
                double delta = ParamUtils.parseDouble(params, "delta");
                if (delta < 2) {
                    return;
                }
                // Finishes stack entries from index 0 while the index is below delta, skipping
                // nulls, the current Activity and ones already finishing. For example, delta 3
                // with stack [A, B, current, D] finishes A and B and leaves D.
                for (int i = 0; i < H5Helper.sH5ActStacks.size(); i++) {
                    if (i >= delta) {
                        break;
                    }
                    Activity act = H5Helper.sH5ActStacks.get(i);
                    if (act == null || act == activity) {
                        continue;
                    }
                    if (!act.isFinishing()) {
                        act.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 跳转到webh5
     */
    @JSMethod(alias = "navigateTo")
    public void navigateTo(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        ParamUtils.parseString(map, "url", function, url -> {
            // Sets a shared static flag before launching; nothing here sets it back.
            Const.isUseOriUrl = true;
            // A value of -1 means "opacity" was absent. Only a value that truncates to 0 makes the
            // new page transparent, so an opacity of 0.5 also becomes (int) 0 and adds pageAlpha
            // "0".
            int alpha = -1;
            if (map.containsKey("opacity")) {
                alpha = (int) ParamUtils.parseDouble(map, "opacity");
            }
            HashMap<String, String> h5InputParams = null;
            if (alpha == 0) {
                h5InputParams = new HashMap<>();
                h5InputParams.put("pageAlpha", "0");
            }

            String webKernel;
            // The web kernel defaults to "x5" only when the key is absent; if the key is present,
            // its value is used as read.
            if (map.containsKey("webKernel")) {
                webKernel = MapParamsUtils.getString(map, "webKernel");
            } else {
                webKernel = "x5";
            }
            boolean isHalf = MapParamsUtils.getBoolean(map, "halfWeb");
            // A half-height page also gets "heightRatio" copied as a string into the input params,
            // which are created here if opacity did not create them.
            if (isHalf) {
                String heightRatio = MapParamsUtils.getString(map, "heightRatio");
                if (h5InputParams == null) {
                    h5InputParams = new HashMap<>();
                }
                h5InputParams.put("heightRatio", heightRatio);
                H5HalfCommonActivity.launchActivity(url, h5InputParams, webKernel);
            } else {
                H5Activity.launch(url, h5InputParams, webKernel);
            }

            // Only a canBack of exactly 1 finishes the hosting page, and only when its context is
            // an Activity.
            double canBack = ParamUtils.parseDouble(map, "canBack");
            if (canBack == 1 && BridgeUtils.getContext(view) instanceof Activity) {
                ((Activity) BridgeUtils.getContext(view)).finish();
            }
        });
    }

    /**
     * 跳转到其他APP
     */
    @JSMethod(alias = "navigateToApp", sync = true)
    public String navigateToApp(BridgeWebView view, Map<String, Object> map) throws IOException {
        // Only "qq" and "weixin" launch anything; each passes a fixed package, activity and
        // failure string resource. The synchronous result is always "ok", whatever the platform.
        ParamUtils.parseString(map, "platform", s -> {
            if ("qq".equals(s)) {
                AppUtils.notifyApplication(BridgeUtils.getContext(view), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity", R.string.c_h5_room_invite_open_qq_failed);
            } else if ("weixin".equals(s)) {
                AppUtils.notifyApplication(BridgeUtils.getContext(view), "com.tencent.mm", "com.tencent.mm.ui.LauncherUI", R.string.c_h5_room_invite_open_wechat_failed);
            }
        });
        return "ok";
    }

    /**
     * 跳转到原生
     */
    @JSMethod(alias = "navigateToNative")
    public void navigateToNative(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        ParamUtils.parseString(map, "url", function, url -> dealPushMessage(url));
        // canBack is read at once, but the hosting Activity is finished 50 ms later, and only when
        // its context is an Activity.
        double canBack = ParamUtils.parseDouble(map, "canBack");
        view.postDelayed(() -> {
            if (canBack == 1 && BridgeUtils.getContext(view) instanceof Activity) {
                ((Activity) BridgeUtils.getContext(view)).finish();
            }
        }, 50);
    }

    /**
     * 关闭当前页
     */
    @JSMethod(alias = "redirectTo")
    public void redirectTo(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        ParamUtils.parseString(map, "url", function, url -> {
            try {
                String webKernel;
                if (map.containsKey("webKernel")) {
                    webKernel = MapParamsUtils.getString(map, "webKernel");
                } else {
                    webKernel = "x5";
                }
                // The new page opens without extra input params, and then the current Activity is
                // finished. An exception, such as a context that is not an Activity, is printed
                // and swallowed after the launch.
                H5Activity.launch(url, null, webKernel);
                ((Activity) BridgeUtils.getContext(view)).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
