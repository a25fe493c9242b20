package cn.syvefen.android.flutter.plugins.utils

import java.io.Serializable

/**
 * Recharge channels returned by getRechargeTypeList; the payment dialog lists allTypes.
 */
class BrarilioPayChannel : Serializable {
    var allTypes: MutableList<AllType>? = null
}
