/*
 * Declares the Retrofit endpoints of the payment service, covering order creation and checks,
 * purchase confirmation, listings, bills and account balances. Every response is wrapped in
 * HttpResult. All methods return RxJava Observables except getChatBubble, which returns a Call
 * that PayApiService hands to its caching subscriber. Paths are relative, so the base URL comes
 * from whatever builds the service, here ApiConstants.PAY.
 */
package cn.syvefen.android.libpay.pay;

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
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPayApi {

    /**
     * Sends the AliPayPost as the request body, and the explicit Content-Type header marks that
     * body as JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/alipay/app-callback")
    Observable<HttpResult<AliPayCallBack>> getAliPay(@Body AliPayPost post);

    /**
     * getOrderNo, getOrderNoForVip, getOrderNoAli and getOrderNoWeiChat all hit this same path.
     * They differ only in the type of itemIdentity, the extra targetUserIdEcpt query, and whether
     * the response parses as PayParam or AliPayParam.
     */
    @GET("order/android/get-order-no")
    Observable<HttpResult<PayParam>> getOrderNo(@Query("itemIdentity") int itemIdentity,
                                       @Query("paymentMode") int paymentMode,
                                       @Query("SourceCode") String sourceCode);

    @GET("order/android/get-order-no")
    Observable<HttpResult<PayParam>> getOrderNoForVip(@Query("itemIdentity") String itemIdentity,
                                             @Query("paymentMode") int paymentMode,
                                             @Query("SourceCode") String sourceCode);

    /**
     * Takes the same three query parameters as getOrderNoForVip but calls the contractorder path
     * instead.
     */
    @GET("order/android/contractorder")
    Observable<HttpResult<PayParam>> getOrderNoForVipB(@Query("itemIdentity") String itemIdentity,
                                              @Query("paymentMode") int paymentMode,
                                              @Query("SourceCode") String sourceCode);

    @GET("order/android/get-order-no")
    Observable<HttpResult<AliPayParam>> getOrderNoAli(@Query("itemIdentity") int itemIdentity,
                                             @Query("paymentMode") int paymentMode,
                                             @Query("SourceCode") String sourceCode,
                                             @Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("order/android/get-order-no")
    Observable<HttpResult<PayParam>> getOrderNoWeiChat(@Query("itemIdentity") int itemIdentity,
                                              @Query("paymentMode") int paymentMode,
                                              @Query("SourceCode") String sourceCode,
                                              @Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * A POST with no body: orderNo and paymentMode travel in the query string.
     */
    @POST("order/android/check")
    Observable<HttpResult<PayResult>> getPayResult(@Query("orderNo") String orderNo,
                                          @Query("paymentMode") int paymentMode);

    /**
     * Form-encoded, so the three values are sent as fields in the request body rather than in the
     * query string.
     */
    @FormUrlEncoded
    @POST("order/confirmGooglePay")
    Observable<HttpResult<PayResult>> confirmGooglePay(@Field("orderNo") String orderNo,
                                              @Field("googleReceiptSignature") String googleReceiptSignature,
                                              @Field("signatureData") String signatureData);

    @GET("product/list")
    Observable<HttpResult<List<Product>>> products(@Query("productType") int productType,
                                          @Query("storeType") String storeType);

    @GET("bill/ring-coin/recharge/state")
    Observable<HttpResult<CoinRechargeState>> getCoinRechargeBill();

    @GET("bill/get-all")
    Observable<HttpResult<List<Bill>>> getBills(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("commodity/get-by-category")
    Observable<HttpResult<Category>> getByCategory(@Query("tob") String tob, @Query("secondType") String secondType);


    /**
     * Retrofit expands the array into one secondTypes query parameter per element. PayApiService
     * never sends an empty array because it returns early in that case.
     */
    @GET("commodity/get-by-categories")
    Observable<HttpResult<List<Category>>> getByCategorys(@Query("tob") String tob, @Query("secondTypes") String[] secondType);

    /**
     * Returns the withhold parameters that RingPay.payBusiness copies into a WeChat signing
     * request.
     */
    @GET("subscription/contract/init")
    Observable<HttpResult<PayWithholdParam>> contractInit(@Query("itemIdentity") String itemIdentity, @Query("SourceCode") String sourceCode);

    @GET("ring-coin/total")
    Observable<HttpResult<Integer>> ringCoin();

    @GET("commodity/new/gift/reminder")
    Observable<HttpResult<String>> giftReminder(@Query("type") int type);

    /**
     * The Java parameter is named id, but it is sent as the type query parameter.
     */
    @GET("commodity/get/promotion/resource")
    Observable<HttpResult<PromotionResource>> getPromotionResource(@Query("type") int id);

    /**
     * Unlike the other methods this returns a Call. PayApiService passes it to subscribeWithCache
     * along with a cache lifetime.
     */
    @GET("privilege/bubble/status")
    Call<HttpResult<ChatBubbleUserBean>> getChatBubble();
}
