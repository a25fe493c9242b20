/*
 * Routes payments from one shared client to the WeChat open SDK, the Alipay PayTask, Google Play
 * billing and the UnifyPay plugin, and reports outcomes to a single PayListener. newBuilder must
 * run first: it stores the Activity weakly and sets the listener that every pay method and result
 * handler uses. The WeChat methods build one IWXAPI from the application context on first use and
 * reuse it. A plugin WeChat payment is started by payPpPlugin, which sets isPPPluginWeixinPay, and
 * is finished later by handlePayPpPluginResult, which consumes that flag. Error codes used: -1 no
 * Activity, -2 empty parameter, -3 exception while reading a result, -4 failure code from the
 * plugin.
 */
package cn.syvefen.android.pay;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;


import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.android.pay.bean.WxPayReq;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.pay.bean.WxWithholdPayReq;
import cn.syvefen.android.pay.google.GooglePlayClient;
import cn.syvefen.android.pay.google.PayHelper;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.Purchase;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayClient {

    /**
     * Set when a plugin request goes out on the "wx" channel and cleared when its result is
     * handled; while false, "wx" results are dropped, so each such request is reported at most
     * once.
     */
    public boolean isPPPluginWeixinPay = false;

    /**
     * Held weakly so this process-wide singleton does not keep a finished Activity alive; once it
     * is collected, the pay methods stop with an error instead of using it.
     */
    private WeakReference<Activity> activity;

    private GooglePlayClient googlePlayClient;

    private PayListener payListener;

    /**
     * Created on the first WeChat request and then shared by all three WeChat methods.
     */
    private IWXAPI iwxapi;

    private static class SingletonHolder {
        private static PayClient instance = new PayClient();
    }

    public static PayClient getInstance() {
        return SingletonHolder.instance;
    }

    private PayClient (){

    }

    /**
     * Must be called before any pay method. Each call replaces both the Activity and the listener,
     * so the latest caller receives all later callbacks, including results of requests started
     * earlier.
     */
    public void newBuilder(Activity activity,PayListener payListener){
        this.activity = new WeakReference<>(activity);
        this.payListener = payListener;
    }

    public synchronized void payWechat(WxPayReq payReq){

        // Reports -1 and sends nothing when newBuilder was never called or the Activity has been
        // collected.
        if (null == activity || null == activity.get()){
            payListener.onError(-1,"activity is null");
            return;
        }

        if (iwxapi == null){
            iwxapi = WXAPIFactory.createWXAPI(activity.get().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        }

        // Copies the server-issued order fields one to one into the SDK request; WxPayReq.orderNo
        // is not sent. No listener callback follows sendReq in this method.
        PayReq req = new PayReq();
        req.appId = payReq.appid;
        req.partnerId = payReq.partnerid;
        req.prepayId = payReq.prepayid;
        req.nonceStr = payReq.noncestr;
        req.timeStamp = payReq.timestamp;
        req.packageValue = payReq.packageValue;
        req.sign = payReq.sign;

        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);

    }

    /**
     * 微信 --> 预约签约
     */
    public synchronized void payWechatPreentrust(WxPreentrustPayReq wxPreentrustReq){
        if (null == activity || null == activity.get()){
            payListener.onError(-1,"activity is null");
            return;
        }

        if (iwxapi == null){
            iwxapi = WXAPIFactory.createWXAPI(activity.get().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        }

        // Opens a business web view request whose query carries only the pre-entrust id.
        WXOpenBusinessWebview.Req weixinReq = new WXOpenBusinessWebview.Req();
        weixinReq.businessType = 12;
        HashMap<String, String> queryInfoMap = new HashMap();
        queryInfoMap.put("pre_entrustweb_id", wxPreentrustReq.preEntrustwebId);
        weixinReq.queryInfo = queryInfoMap;

        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(weixinReq);
    }

    /**
     * 微信 --> 代扣签约
     */
    public synchronized void payWechatWithhold(WxWithholdPayReq wxWithholdReq){
        if (null == activity || null == activity.get()){
            payListener.onError(-1,"activity is null");
            return;
        }

        if (iwxapi == null){
            iwxapi = WXAPIFactory.createWXAPI(activity.get().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        }

        // Same request type as payWechatPreentrust, but the query carries the signed withhold
        // contract fields, each under its snake_case key.
        WXOpenBusinessWebview.Req weixinReq = new WXOpenBusinessWebview.Req();
        weixinReq.businessType = 12;
        HashMap<String, String> queryInfoMap = new HashMap();
        queryInfoMap.put("appid", wxWithholdReq.appID);
        queryInfoMap.put("contract_code", wxWithholdReq.contractCode);
        queryInfoMap.put("contract_display_account", wxWithholdReq.contractDisplayAccount);
        queryInfoMap.put("mch_id", wxWithholdReq.mchID);
        queryInfoMap.put("notify_url", wxWithholdReq.notifyURL);
        queryInfoMap.put("plan_id", wxWithholdReq.planId);
        queryInfoMap.put("request_serial", wxWithholdReq.requestSerial);
        queryInfoMap.put("return_app", wxWithholdReq.returnApp);
        queryInfoMap.put("timestamp", wxWithholdReq.timestamp);
        queryInfoMap.put("version", wxWithholdReq.version);
        queryInfoMap.put("sign", wxWithholdReq.sign);
        weixinReq.queryInfo = queryInfoMap;

        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(weixinReq);
    }

    public synchronized void payAlipay(final String orderInfo){

        if (null == activity || null == activity.get()){
            payListener.onError(-1,"activity is null");
            return;
        }

        // PayTask.payV2 blocks until the user finishes, so it runs on a new thread. As a result
        // onSuccess is called on that worker thread, and it receives the raw result map whatever
        // its status, leaving the listener to inspect it.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The Activity may be collected between scheduling and running; in that case the
                // thread ends without any callback.
                if(activity.get() == null){
                    return;
                }
                PayTask payTask = new PayTask(activity.get());
                Map<String, String> result = payTask.payV2(orderInfo, true);
                payListener.onSuccess(new PayResult(result));

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public synchronized void payGoogle(String inappKey,String inappId,String orderId){

        // A missing Activity or an empty inappId returns without any listener call.
        if (null == activity || null == activity.get()){
            return;
        }

        if(TextUtils.isEmpty(inappId)){
            return;
        }

        // A new Google Play client is built for each purchase and is given the current listener.
        googlePlayClient = PayHelper.INSTANCE.createClient(activity.get(), payListener);
        googlePlayClient.pay(inappId,orderId);
    }

    public synchronized void payPpPlugin(String channel,String content){
        // Parameters are checked before the Activity, so empty input reports -2 even when no
        // Activity is set.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(content)){
            payListener.onError(-2,"param is null");
            return;
        }
        if (null == activity || null == activity.get()){
            payListener.onError(-1,"activity is null");
            return;
        }

        UnifyPayRequest request = new UnifyPayRequest();
        // "wx" maps to channel "01" and "ali" maps to "04"; any other channel leaves payChannel
        // unset and still sends the request.
        if ("wx".equals(channel)) {
            request.payChannel = "01";

            isPPPluginWeixinPay = true;

        } else if ("ali".equals(channel)) {
            request.payChannel = "04";
        }
        request.payData = content;
        UnifyPayPlugin.getInstance(activity.get()).sendPayRequest(request);

    }

    /**
     * For "wx", plugin results arrive as a JSON string; for "ali", they arrive as errCode and
     * errStr query parameters of data. Example: "wx" with {"errCode":"1000"} leads to onCancel. An
     * unknown channel leaves resultCode empty and ends in onError(-4, " ").
     */
    public synchronized void handlePayPpPluginResult(String channel, String result, Uri data) {
        try {
            String resultCode="";
            String resultStr="";
            int payType=0;
            if("wx".equals(channel)){
                // A "wx" result with no pending plugin WeChat request is dropped. The flag is
                // cleared before parsing, so a malformed result is not handled twice.
                if(!isPPPluginWeixinPay){
                    return;
                }
                isPPPluginWeixinPay =false;
                JSONObject jsonObject = new JSONObject(result);
                resultCode = jsonObject.optString("errCode");
                resultStr = jsonObject.optString("errStr");
                payType = PayResult.PPPLUGIN_WEIXIN;
            }else if("ali".equals(channel)){
                // A null data throws here, and the catch reports it as -3.
                resultCode=data.getQueryParameter("errCode");
                resultStr=data.getQueryParameter("errStr");
                payType = PayResult.PPPLUGIN_ALIPAY;
            }
            if(this.payListener == null){
                return;
            }
            // "0000" is reported as success carrying only the pay type, "1000" as cancel, and any
            // other code as -4 with the code and text joined by a space.
            if ("0000".equals(resultCode)) {
                this.payListener.onSuccess(new PayResult(payType));
            } else if ("1000".equals(resultCode)) {
                this.payListener.onCancel();
            } else {
                this.payListener.onError(-4, resultCode + " " + resultStr);
            }
        } catch (Exception e) {
            // Any parse or lookup failure becomes error -3 with the exception text, but only if a
            // listener is set.
            e.printStackTrace();
            if (this.payListener != null) {
                this.payListener.onError(-3, "result is exception : " + e.toString());
            }
        }
    }

    public PayListener getPayListener(){
        return payListener;
    }

    /**
     * Passes purchases to GooglePlayClient's shared consume routine; a null list is ignored and an
     * empty one is passed on.
     */
    public synchronized void consumeAsync(List<Purchase> purchases){

        if(purchases==null){
            return;
        }

        GooglePlayClient.Companion.consumePurchasesAsync(purchases);

    }

}
