/*
 * Serializable response that maps integer tab keys to latest-time strings; the map itself is
 * nullable.
 */
package cn.quarolor.android.nawa.response

import java.io.Serializable

class TabNewListingResponse : Serializable {

    //各tab最新时间
    var tabLatestTime: Map<Int, String>? = null

}
