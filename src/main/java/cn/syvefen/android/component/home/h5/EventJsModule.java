/*
 * Registers an H5 bridge module named "event" whose methods page script calls by alias. Each
 * method receives the web view, the call arguments and a dispatch callback. Two methods hop onto
 * the web view's thread via post before acting. goToFollowList keeps the page's callback in a
 * static field and opens the follow list flagged as coming from H5. toPlantTest chooses its action
 * from an experiment value.
 */
package cn.syvefen.android.component.home.h5;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.event.MeRedDotChangeEvent;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.util.HashMap;
import java.util.Map;

import app.jsbridge.BridgeModule;

/**
 * 事件
 */

@JSMoudle(name = "event")
public class EventJsModule extends BridgeModule {
    /**
     * The field is static, so it outlives the bridge call and is shared by all module instances.
     * Each goToFollowList call replaces it.
     */
    public static IDispatchCallBack followListFuntion;

    @JSMethod(alias = "clearMeetRedPoint")
    public void clearMeetRedPoint(final BridgeWebView webView, HashMap<String, Object> object,final IDispatchCallBack function) {
        // Runs through webView.post, so the red-dot event is posted from the web view's message
        // queue rather than the bridge's calling thread.
        webView.post(() -> MartianEvent.post(new MeRedDotChangeEvent(false)));
    }

    @JSMethod(alias = "goToFollowList")
    public void goToFollowList(final BridgeWebView webView, Map<String, Object> args, IDispatchCallBack function) {
        webView.post(() -> {
        // The callback is stored before routing, so it is already set when the follow screen
        // starts. It stays set even when routing fails.
        EventJsModule.followListFuntion = function;
        try {
            RingRouter.instance().route("/user/FollowActivity")
                .withBoolean("isFromH5", true)
                .navigate();
        } catch (Exception e) {
            // Routing exceptions are only logged, and the H5 caller gets no error reply here.
            SLogKt.SLogApi.e("个人模块 EventJsModule", "goToFollowList  Exception:" + e.getMessage());
        }
    });
    }

    @JSMethod(alias="toPlantTest")
    public void toPlantTest(final BridgeWebView webView,Map<String, Object> args, IDispatchCallBack function){
        // Reads experiment "1180" as a char. The value 'b' loads mini app 27, passing the current
        // user id and the stored night-mode flag.
        char c = ExpCompact.getValue("1180",char.class);
        if(c=='b'){
            SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), 27, SPUtils.getBoolean("sp_night_mode"), null);
        }else {
            MartianApp.getInstance().getTopActivity();
        }
    }
}
