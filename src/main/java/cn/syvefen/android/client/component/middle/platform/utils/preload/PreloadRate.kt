/*
 * One flowControlRate config entry that pairs an hour of day with a rate.
 */
package cn.syvefen.android.client.component.middle.platform.utils.preload

import java.io.Serializable

class PreloadRate: Serializable {
    var time: Int? = null
    var rate: Int? = null
}
