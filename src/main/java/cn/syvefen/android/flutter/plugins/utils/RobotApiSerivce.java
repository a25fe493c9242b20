/*
 * Static entry points for payment requests: each builds a Retrofit call from the IPayApi service
 * on ApiConstants.PAY and passes it with the caller's callback to toSubscribe. Results reach the
 * caller only through that callback, so these methods return nothing.
 */
package cn.syvefen.android.flutter.plugins.utils;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class RobotApiSerivce {

    /**
     * 获取支付通道
     */
    public static void getPaymentChannel(final SimpleHttpCallback<List<PaymentChannel>> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class).getPaymentChannel(), callback);
    }

    //获取支付方式列表
    public static void getRechargeTypeList(final SimpleHttpCallback<BrarilioPayChannel> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class).getRechargeTypeList(), callback);
    }

    /**
     * 生成启动payment的实体类
     *
     * @param productSPUId  商品ID
     * @param promotionType 商品下单类型
     * @param channel       支付通道
     */
    public static void makePayment(final String productSPUId, final String promotionType, final String channel,
                                   final SimpleHttpCallback<PaymentRequestData> callback) {
        // The three arguments are passed unchanged to IPayApi.makePayment.
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IPayApi.class).makePayment(productSPUId, promotionType, channel), callback);
    }
}
