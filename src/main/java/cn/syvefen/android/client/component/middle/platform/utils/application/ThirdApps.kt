/*
 * Holds a map type label and back-button entries keyed by URI scheme.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import androidx.annotation.Keep

@Keep
data class ThirdApps(var map_type : String,
                     var scheme_map: HashMap<String,AppBackInf>?)
