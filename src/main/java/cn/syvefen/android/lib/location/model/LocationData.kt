/*
 * Holds a coordinate pair as strings, plus optional region fields that start empty, and is
 * Serializable. The no-arg constructor builds the "0","0" placeholder that isSuccess treats as no
 * fix.
 */
package cn.syvefen.android.lib.location.model

import android.text.TextUtils
import java.io.Serializable

data class LocationData(
    var latitude: String,
    var longitude: String
): Serializable{
    companion object {
        const val LOCATION_WHERE_OUT_CN = 0
        const val LOCATION_WHERE_IN_CN = 1
        const val LOCATION_WHERE_UNKNOW = 2
    }
    var city: String = ""
    var province: String = ""
    var country: String = ""
    var adCode: String = ""
    var cityCode: String = ""
    var districtName: String = ""
    var locationWhere = LOCATION_WHERE_UNKNOW

    constructor() : this("0", "0")

    /**
     * The check compares text, not numbers, so "0.0" passes while "0" fails; an empty string also
     * fails.
     */
    val isSuccess get() = latitude != "0" && longitude != "0" && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)

    /**
     * Text that does not parse as a number yields 0.0 instead of throwing.
     */
    val doubleLatitude get() = runCatching {
        latitude.toDouble()
    }.getOrDefault(0.0)
    val doubleLongitude get() = runCatching {
        longitude.toDouble()
    }.getOrDefault(0.0)
}
