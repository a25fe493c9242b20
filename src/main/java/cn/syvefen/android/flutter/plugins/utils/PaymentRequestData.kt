package cn.syvefen.android.flutter.plugins.utils

import java.io.Serializable

/**
 * Returned by makePayment: the chosen channel ("wechat_pay" or Alipay) and the json the pay SDK
 * is started with.
 */
class PaymentRequestData : Serializable {
    var payChannel: String? = null
    var bridgeJson: String? = null
}
