/*
 * Gives static entry points to IPayApi. Each method builds the service through ApiConstants.PAY,
 * calls one endpoint and routes the response to the caller's callback. Some methods add inputs the
 * endpoint expects, such as the payment mode from DataCenter or a store type chosen by build.
 * Others return before any request for visitors or empty input, and in that case the callback is
 * never invoked. getChatBubble alone goes through the cached subscription with a lifetime.
 */
package cn.syvefen.android.libpay.pay;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.libpay.pay.bean.AliPayCallBack;
import cn.syvefen.android.libpay.pay.bean.AliPayParam;
import cn.syvefen.android.libpay.pay.bean.AliPayPost;
import cn.syvefen.android.libpay.pay.bean.Bill;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.libpay.pay.bean.ChatBubbleUserBean;
import cn.syvefen.android.libpay.pay.bean.CoinRechargeState;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.libpay.pay.bean.Product;
import cn.syvefen.android.libpay.pay.bean.PromotionResource;
import cn.syvefen.android.net.RingNetCallback;

import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.lang.reflect.Type;
import java.util.List;

public class PayApiService {
    /**
     * 60 × 60 × 48 = 172,800, the number of seconds in 48 hours; passed to subscribeWithCache as
     * the chat-bubble cache lifetime.
     */
    private static final long outTime = 60 * 60 * 48;

    public static void getAliPay(AliPayPost post, IHttpCallback<AliPayCallBack> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getAliPay(post), callback);
    }

    public static void getOrderNo(int itemIdentity, String source, IHttpCallback<PayParam> callback) {
        // The payment mode is read from DataCenter at call time instead of coming from the caller,
        // unlike getOrderNoWeiChat and getOrderNoAli.
        int payType = DataCenter.getPaymentMode();
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getOrderNo(itemIdentity, payType, source), callback);
    }

    public static void getOrderNoForVip(String itemIdentity, String source, IHttpCallback<PayParam> callback) {
        int payType = DataCenter.getPaymentMode();
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getOrderNoForVip(itemIdentity, payType, source), callback);
    }

    public static void getOrderNoForVipB(String itemIdentity, String source, IHttpCallback<PayParam> callback) {
        int payType = DataCenter.getPaymentMode();
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getOrderNoForVipB(itemIdentity, payType, source), callback);
    }

    public static void getOrderNoWeiChat(int itemIdentity, int paymentMode, String source, String targetUserIdEcpt, IHttpCallback<PayParam> callback) {
        // Passes false as a third toSubscribe argument, as getOrderNoAli does; every other call
        // here uses the two-argument form.
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getOrderNoWeiChat(itemIdentity, paymentMode, source, targetUserIdEcpt), callback, false);
    }

    public static void getOrderNoAli(int itemIdentity, int paymentMode, String source, String targetUserIdEcpt, IHttpCallback<AliPayParam> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getOrderNoAli(itemIdentity, paymentMode, source, targetUserIdEcpt), callback, false);
    }

    public static void getPayResult(String orderNo, int payType, IHttpCallback<PayResult> callback) {
        // RingPay calls this for results outside the Alipay and Google Play paths, passing payType
        // 1.
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getPayResult(orderNo, payType), callback);
    }

    public static void confirmGooglePay(String orderNo, String googleReceiptSignature, String signatureData, IHttpCallback<PayResult> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .confirmGooglePay(orderNo, googleReceiptSignature, signatureData), callback);
    }

    public static void products(IHttpCallback<List<Product>> callback) {
        // The store type is "Google" on Google Play builds and "COMMON_STORE" otherwise, and
        // productType is always 1.
        String storeType = DataCenter.isGooglePlay() ? "Google" : "COMMON_STORE";
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .products(1, storeType), callback);
    }

    public static void getCoinRechargeBill(IHttpCallback<CoinRechargeState> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getCoinRechargeBill(), callback);
    }

    public static void getByCategory(String tab, String category, IHttpCallback<Category> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getByCategory(tab, category), callback);
    }

    public static void getByCategorys(String tab, String[] category, IHttpCallback<List<Category>> callback) {
        // Returns without calling the callback when the array is null or empty, so a caller
        // waiting on that callback receives nothing.
        if (category == null || category.length == 0) return;
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getByCategorys(tab, category), callback);
    }

    public static void contractInit(String itemIdentity, String source, IHttpCallback<PayWithholdParam> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .contractInit(itemIdentity, source), callback);
    }

    public static void ringCoin(IHttpCallback<Integer> callback) {
        // Visitors get neither a request nor a callback; getPromotionResource applies the same
        // guard.
        if(DataCenter.isVisitor()){
            return;
        }

        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .ringCoin(), callback);
    }

    public static void giftReminder(int type, IHttpCallback<String> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .giftReminder(type), callback);
    }

    public static void getPromotionResource(int type, IHttpCallback<PromotionResource> callback) {
        if(DataCenter.isVisitor()){
            return;        }
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getPromotionResource(type), callback);

    }

    public static void getChatBubble(RingNetCallback<ChatBubbleUserBean> callback) {
        // The anonymous TypeToken subclass captures ChatBubbleUserBean as a runtime Type, which is
        // handed to subscribeWithCache along with the Call and outTime.
        Type type = new TypeToken<ChatBubbleUserBean>() {
        }.getType();
        ApiConstants.PAY.subscribeWithCache(ApiConstants.PAY.service(IPayApi.class)
                .getChatBubble(), type, outTime, callback);
    }

    public static void getBills(int pageIndex, int pageSize, IHttpCallback<List<Bill>> callback) {
        // Paging values are passed to the server unchanged, with no range check here.
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class)
                .getBills(pageIndex, pageSize), callback);
    }
}
