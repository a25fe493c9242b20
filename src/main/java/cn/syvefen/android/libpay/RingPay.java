/*
 * Wraps the shared PayClient for one Activity. The constructor registers a single PayListener, and
 * the launch methods (pay, payPpPlugin, aliPay, payBusiness, payWechatPreentrust) start a payment
 * through that client. Results come back through the listener. An Alipay result (payType 1) is
 * judged on the device from its resultStatus and then reported to the server. Any other result is
 * confirmed with the server: through confirmGooglePay on Google Play builds, otherwise through
 * getPayResult, using the order number kept in payParam. Outcomes dismiss the shared
 * LoadingDialog, show a toast and post an EventMessage code through MartianEvent. payParam is the
 * only state carried from launch to callback, so the launch that sets it must come before the
 * server check.
 */
package cn.syvefen.android.libpay;

import android.app.Activity;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.AliPayCallBack;
import cn.syvefen.android.libpay.pay.bean.AliPayPost;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.pay.PayClient;
import cn.syvefen.android.pay.PayListener;
import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.android.pay.bean.WxPayReq;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.pay.bean.WxWithholdPayReq;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class RingPay {
    public static final int PAY_TYPE_WEICHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    private Activity activity;
    /**
     * Shared client from PayClient.getInstance(); init attaches this object's listener to it
     * through newBuilder.
     */
    private PayClient payClient;
    /**
     * Order data from the latest pay or payPpPlugin call. The listener reads orderNo from it for
     * the server check, and getOrderNo returns it. It is null until one of those two methods runs.
     */
    private PayParam payParam;

    /**
     * Starts as PAY_TYPE_WEICHAT (1) unless the two-argument constructor or setPaymentMode sets
     * another value.
     */
    private int paymentMode = PAY_TYPE_WEICHAT;

    /**
     * Keeps the default payment mode; the Activity given here is the one handed to PayClient in
     * init.
     */
    public RingPay(Activity activity) {
        this.activity = activity;
        init();
    }

    public RingPay(Activity activity, int paymentMode){
        this.paymentMode = paymentMode;
        this.activity = activity;
        init();
    }

    /**
     * Both constructors end with this call because activity must already be set and the listener
     * must be in place before any launch method runs.
     */
    private void init() {
        payClient = PayClient.getInstance();
        payClient.newBuilder(activity, new PayListener() {
            @Override
            public void onSuccess(PayResult getPayResult) {
                SLogKt.SLogApi.e("payResult","success : " + GsonTool.entityToJson(getPayResult));

                // payType 1: 支付宝
                if (getPayResult.payType == 1) {
                    // A result with no resultStatus key skips the whole block and reaches the
                    // return: no toast, no event and no dialog dismissal.
                    if (getPayResult.result.containsKey("resultStatus")) {
                        String resultStatus = getPayResult.result.get("resultStatus");
                        LoadingDialog.getInstance().dismiss();
                        // The constant is on the left of equals, so a null status falls to the
                        // final else. 9000 posts event 1009 and then reports the result string to
                        // the server. 6001 and 4000 post 1002. Any other status posts no event at
                        // all.
                        if("9000".equals(resultStatus)){
                            ToastUtils.show("恭喜，支付成功了");
                            MartianEvent.post(new EventMessage(1009));
                            // 支付宝回调服务端
                            PayApiService.getAliPay(new AliPayPost(getPayResult.result.get("result")), new SimpleHttpCallback<AliPayCallBack>() {
                                @Override
                                public void onError(int code, String message) {
                                    super.onError(code,message);
                                    SWarner.warnForNet(code, 100103002, "支付宝支付服务端校验失败: " + message);
                                }

                                @Override
                                public void onNext(AliPayCallBack t) {
                                    // The success toast and event 1009 were already sent before
                                    // this request, so a server refusal only shows a retry toast,
                                    // and onError only logs.
                                    if (!t.success) {
                                        ToastUtils.show("魂淡君开了点小差，请稍后重试");
                                    }
                                }
                            });
                        }else if ("6001".equals(resultStatus)){
                            ToastUtils.show("你取消支付了");
                            MartianEvent.post(new EventMessage(1002));
                            SLogKt.SLogApi.writeClientError("支付","支付宝支付",100103003,"取消支付");
                        } else if ("4000".equals(resultStatus)){
                            ToastUtils.show("抱歉，支付失败了");
                            MartianEvent.post(new EventMessage(1002));
                            SLogKt.SLogApi.writeClientError("支付","支付宝支付",100103001,"支付失败");
                        } else {
                            ToastUtils.show("魂淡君开了点小差，请稍后重试");
                            SLogKt.SLogApi.writeClientError("支付","支付宝支付",100103004,"支付失败: " + resultStatus);
                        }
                    }
                    // Alipay results end here and never reach the order check below, so this
                    // branch does not read payParam.
                    return;
                }

                // One callback serves both the Google Play confirmation and the generic order
                // check. It captures getPayResult so that onError can log the channel and onNext
                // can consume the purchases.
                SimpleHttpCallback callback = new SimpleHttpCallback<cn.syvefen.android.libpay.pay.bean.PayResult>() {

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code,message);
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.show("抱歉，支付失败了");
                        MartianEvent.post(new EventMessage(1002));
                        if (DataCenter.isGooglePlay()) {
                            SWarner.warnForNet(code, 100104002, "服务端校验失败: " + message + " payChannel: " + getPayResult.payType);
                        } else {
                            SWarner.warnForNet(code, 100102002, "服务端校验失败: " + message + " payChannel: " + getPayResult.payType);
                        }
                    }

                    @Override
                    public void onNext(cn.syvefen.android.libpay.pay.bean.PayResult payResult) {
                        // Only a non-null result with isValid set counts as paid; a null body goes
                        // down the failure branch instead of throwing.
                        if (payResult != null && payResult.isValid) {
                            // Purchases are consumed only on this path, after the server has
                            // accepted the result.
                            payClient.consumeAsync(getPayResult.purchases);
                            LoadingDialog.getInstance().dismiss();
                            ToastUtils.show("恭喜，支付成功了");
                            // Unlike the other events posted here, 1001 carries the server's
                            // PayResult as its payload.
                            MartianEvent.post(new EventMessage(1001, payResult));
                        } else {
                            LoadingDialog.getInstance().dismiss();
                            ToastUtils.show("抱歉，支付失败了");
                            MartianEvent.post(new EventMessage(1002));
                            SLogKt.SLogApi.e("payResult","failed isgoogle = " + DataCenter.isGooglePlay());
                        }
                    }
                };

                if (DataCenter.isGooglePlay()) {
                    // With no purchase there is nothing to confirm. The code posts 1002 and
                    // returns without dismissing the loading dialog or showing a toast.
                    if (ListUtils.isEmpty(getPayResult.purchases)) {
                        MartianEvent.post(new EventMessage(1002));
                        return;
                    }
                    // Depends on pay or payPpPlugin having set payParam first; only the first
                    // purchase is sent, and its signature and original JSON fill the receipt-signature and
                    // signature-data fields in that order.
                    PayApiService.confirmGooglePay(payParam.orderNo, getPayResult.purchases.get(0).getSignature(),
                            getPayResult.purchases.get(0).getOriginalJson(), callback);
                } else {
                    // Results other than Google Play are checked by order number, with payment
                    // mode 1 passed as a constant.
                    PayApiService.getPayResult(payParam.orderNo, 1, callback);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Handles failures that PayClient reports itself, before any server call. It posts
                // 1002 and logs under a Google or WeChat label, chosen by
                // DataCenter.isGooglePlay().
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show("抱歉，支付失败了");
                MartianEvent.post(new EventMessage(1002));
                if (DataCenter.isGooglePlay()) {
                    SLogKt.SLogApi.writeClientError("支付","Google支付",100104001,"系统返回支付失败 code = " + code + " msg = " + message);
                } else {
                    SLogKt.SLogApi.writeClientError("支付","微信支付",100102001,"系统返回支付失败 code = " + code + " msg = " + message);
                }
            }

            @Override
            public void onCancel() {
                // A cancel here posts 1003, whereas an Alipay cancel (status 6001) is handled in
                // onSuccess and posts 1002.
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show("你取消支付了");
                MartianEvent.post(new EventMessage(1003));
                if (DataCenter.isGooglePlay()) {
                    SLogKt.SLogApi.writeClientError("支付","Google支付",100104003,"取消支付");
                } else {
                    SLogKt.SLogApi.writeClientError("支付","微信支付",100102003,"取消支付");
                }
            }
        });
    }

    /**
     * Leaves payParam untouched. The listener's Alipay branch never reads it, as long as the
     * result carries payType 1.
     */
    public void aliPay(final String orderString) {
        payClient.payAlipay(orderString);
    }

    /**
     * Needs pay or payPpPlugin to have run first; until then payParam is null and this call throws
     * NullPointerException.
     */
    public String getOrderNo() {
        return payParam.orderNo;
    }

    /**
     * 调起微信支付 初始化参数, 并发起支付
     */
    public void pay(PayParam wxPayParam) {
        // Stored before launching so the listener can look up orderNo when the result arrives.
        this.payParam = wxPayParam;
        if (DataCenter.isGooglePlay()) {
            // On Google Play builds the product named by identity is bought as an "inapp" item,
            // with orderNo passed along; the WeChat fields are not used.
            payClient.payGoogle("inapp", payParam.identity, payParam.orderNo);
        } else {
            // Copies the seven WeChat request fields one for one from the given PayParam.
            WxPayReq entity = new WxPayReq();
            entity.appid = wxPayParam.appid;
            entity.partnerid = wxPayParam.partnerid;
            entity.prepayid = wxPayParam.prepayid;
            entity.noncestr = wxPayParam.noncestr;
            entity.timestamp = wxPayParam.timestamp;
            entity.packageValue = wxPayParam.packageValue;
            entity.sign = wxPayParam.sign;
            payClient.payWechat(entity);
        }
        // Event 1004 is posted for either store right after the launch call, before any result has
        // arrived.
        MartianEvent.post(1004);
    }

    /**
     * 拉起微信支付签约页面
     */
    public void payBusiness(PayWithholdParam payParam) {
        // Copies eleven fields into the withhold request. The parameter payParam shadows the field
        // of the same name, so the stored order is left as it was.
        WxWithholdPayReq wxWithholdPayReq = new WxWithholdPayReq();
        wxWithholdPayReq.appID = payParam.appID;
        wxWithholdPayReq.mchID = payParam.mchID;
        wxWithholdPayReq.planId = payParam.planId;
        wxWithholdPayReq.contractCode = payParam.contractCode;
        wxWithholdPayReq.contractDisplayAccount = payParam.contractDisplayAccount;
        wxWithholdPayReq.notifyURL = payParam.notifyURL;
        wxWithholdPayReq.version = payParam.version;
        wxWithholdPayReq.sign = payParam.sign;
        wxWithholdPayReq.timestamp = payParam.timestamp;
        wxWithholdPayReq.requestSerial = payParam.requestSerial;
        wxWithholdPayReq.returnApp = payParam.returnApp;

        payClient.payWechatWithhold(wxWithholdPayReq);
    }

    /**
     * 拉起微信支付预扣契约页面
     */
    public void payWechatPreentrust(WxPreentrustPayReq wxPreentrustPayReq) {
        // Forwards the request as given and leaves payParam unchanged.
        payClient.payWechatPreentrust(wxPreentrustPayReq);
    }

    /**
     * 拉起插件支付
     *
     * @param orderNo      订单号
     * @param pluginId     id
     * @param pluginParams 参数
     */
    public void payPpPlugin(String orderNo, String pluginId, String pluginParams) {
        // A fresh PayParam holding only orderNo replaces any earlier one, so the listener's server
        // check uses this plugin order.
        payParam = new PayParam();
        payParam.orderNo = orderNo;
        payClient.payPpPlugin(pluginId, pluginParams);
    }

    public void setPaymentMode(int paymentMode){
        this.paymentMode = paymentMode;
    }
}
