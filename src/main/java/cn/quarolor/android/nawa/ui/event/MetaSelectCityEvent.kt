/*
 * Event carrying a chosen POI. The POI may be null, which is also its default.
 */
package cn.quarolor.android.nawa.ui.event

import cn.syvefen.android.lib.common.location.bean.Poi
import java.io.Serializable

data class MetaSelectCityEvent(
    var poiInfo: Poi? = null
) : Serializable
