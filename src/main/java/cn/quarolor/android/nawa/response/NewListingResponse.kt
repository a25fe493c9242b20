/*
 * Serializable pair of nullable latest-time strings, one for face pinching and one for dress
 * changes.
 */
package cn.quarolor.android.nawa.response

import java.io.Serializable

class NewListingResponse : Serializable {

    //最新捏脸最新时间
    var pinchFacesLatestTime: String? = null

    //最新换装最新时间
    var changeDressLatestTime: String? = null
}
