/*
 * Serializable holder for a device's nullable brand and model strings.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

class MobileDeviceInfo : Serializable {
    /**
     * 手机品牌
     */
    var deviceBrand: String? = null

    /**
     * 手机型号
     */
    var deviceModel: String? = null
}
