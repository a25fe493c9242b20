package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * 城市信息
 */
class GeoPositionInfo : Serializable {

    // 城市编码
    var cityCode: String? = null

    // 城市名称
    var cityName: String? = null

    // 经纬度
    var position: String? = null

}
