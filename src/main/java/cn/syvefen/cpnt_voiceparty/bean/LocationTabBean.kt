/*
 * Pairs a tab's shown label, empty by default, with optional location data.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.lib.location.model.LocationData
import java.io.Serializable

class LocationTabBean : Serializable {
    var showTabName: String = ""
    var locationData: LocationData? = null
}
