/*
 * Serializable pay channel entry with code, display name and icon.
 */
package cn.syvefen.android.flutter.plugins.utils

import java.io.Serializable

class PaymentChannel: Serializable {
    var payChannel: String = ""
    var payChannelName: String = ""
    var payChannelIcon: String = ""
}
