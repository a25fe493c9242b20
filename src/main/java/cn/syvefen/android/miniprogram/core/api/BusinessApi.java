/*
 * Bridges mini-program business actions (payment, membership subscription, identity verification
 * and a question cache) to the host app. Each action stores the caller's CompletionHandler in a
 * field and opens a transparent "/miniProgram/web" page whose base URL depends on the stored
 * environment type. The outcome arrives later on the default EventBus, where the subscriber
 * methods answer the stored handlers. The constructor registers with the bus and unRegisterBus
 * must be called to undo it, otherwise the bus keeps this instance alive.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.utils.MeasureRouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务小程序处理类
 */
public class BusinessApi {
    private final Context context;

    public BusinessApi(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }


    /**
     * The environment comes from SKV key "BuildConfig_ENV_TYPE": 3 picks the test host, 1 the
     * pre-release host, and 0, a missing key or any other value picks production.
     */
    private String getDomain() {
        int env= SKV.single().getInt("BuildConfig_ENV_TYPE",0);
        switch (env) {
            case 3:
                return "http://test-app.example/";
            case 1:
                return "http://pre-app.example/";
            default:
                return "https://app.example/";
        }

    }

    @JavascriptInterface
    public void getQuestionCache(Object o, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) o;
        // The argument is ignored; the handler is passed on and answered by MeasureRouterUtils.
        MeasureRouterUtils.getQuestionCache(handler);
    }

    /**
     * Kept until a pay-result event arrives; it is not cleared after being answered, so a later
     * event reaches it again.
     */
    private CompletionHandler actionPayHandler;

    /**
     * 去付款
     */
    @JavascriptInterface
    public void action_business_toPay(Object object, CompletionHandler handler) {

        try {
            actionPayHandler = handler;
            // Clearing the subscription handler ensures a pay result answers only the call that
            // opened the checkout.
            subscribeHandler = null;
            // Parsed from toString rather than cast; on malformed input the error is printed and
            // no page opens, though actionPayHandler stays set.
            JSONObject jsonObject = new JSONObject(object.toString());
            String sourceCode = jsonObject.optString("sourceCode");
            String domain = getDomain();
            // For sourceCode "abc" the URL is the domain + "account/#/checkout?sourceCode=abc"; a
            // missing code yields an empty value.
            RingRouter.instance().build("/miniProgram/web").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("url", domain + "account/#/checkout?" + "sourceCode=" + sourceCode).withBoolean("transparent", true).navigate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private CompletionHandler subscribeHandler;

    /**
     * 会员开通
     */
    @JavascriptInterface
    public void action_business_vip_subscribe(Object object, CompletionHandler handler) {
        subscribeHandler = handler;
        // Mirrors toPay: only the most recent of the two flows receives the next pay-result event.
        actionPayHandler = null;
        String domain = getDomain();
        JSONObject jsonObject = (JSONObject) object;
        String sourceCode = jsonObject.optString("sourceCode");
        String scene = jsonObject.optString("scene");
        // scene and sourceCode are inserted as-is, and are empty strings when absent.
        RingRouter.instance().build("/miniProgram/web").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("url", domain + "account/#/vip/subscribe?scene=" + scene + "&sourceCode=" + sourceCode).withBoolean("transparent", true).navigate();
    }


    private CompletionHandler authHandler;

    /**
     * 初基中台界面唤起
     */
    @JavascriptInterface
    public void action_business_toAuthentication(Object object, CompletionHandler handler) {
        // Not cleared by the pay or subscribe flows; answered only by the authentication result
        // event.
        authHandler = handler;
        String domain = getDomain();
        JSONObject jsonObject = (JSONObject) object;
        String sceneType = jsonObject.optString("sceneType");
        String source = jsonObject.optString("source");
        Navigator navigator = RingRouter.instance().build("/miniProgram/web").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "0", "1" and "2" choose the phone, face and liveness entry pages; any other sceneType
        // navigates without a url extra.
        switch (sceneType) {
            case "0":
                navigator.withString("url", domain + "account/#/phonethree/entry" + "?source=" + source);
                break;
            case "1":
                navigator.withString("url", domain + "account/#/faceid/entry" + "?source=" + source);
                break;
            case "2":
                navigator.withString("url", domain + "account/#/living/entry" + "?source=" + source);
                break;
        }
        navigator.withBoolean("transparent", true).navigate();
    }

    private boolean hasResult = false;

    @Subscribe
    public void onPayResultCallBack(EventMessage event) {
        // Action 1001 or 1009 counts as success and completes whichever pay or subscribe handler
        // is set; any other action fails them.
        if (event.action == 1001 || event.action == 1009) {
            if (subscribeHandler != null) {
                subscribeHandler.complete();
            }
            if (actionPayHandler != null) {
                actionPayHandler.complete();
            }
        } else {
            if (actionPayHandler != null) {
                actionPayHandler.fail();
            }
            if (subscribeHandler != null) {
                subscribeHandler.fail();
            }
        }
    }

    @Subscribe
    public void result(BridgeWebViewBean event) {
        try {
            if ("action_authentication_result".equals(event.action)) {
                if (TextUtils.isEmpty(event.args)) {
                    if (authHandler != null) {
                        authHandler.fail();
                    }
                    return;
                }
                JSONObject jsonObject = new JSONObject(event.args);
                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    if (authHandler != null) {
                        authHandler.complete(event.args);
                    }
                } else {
                    if (authHandler != null) {
                        authHandler.fail(event.args);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called when this object is discarded; the constructor's registration otherwise keeps
     * it receiving events.
     */
    public void unRegisterBus() {
        EventBus.getDefault().unregister(this);
    }
}
