/*
 * Parsed from the prepay bridge JSON; appRequestParam feeds the Alipay call.
 */
package cn.syvefen.android.flutter.plugins.utils

import java.io.Serializable

class BridgeJson : Serializable {
    var orderNo: String = ""
    var appRequestParam: String = ""
}
