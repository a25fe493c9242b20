/*
 * Serializable window settings where full screen depends only on viewport being "cover".
 */
package cn.syvefen.android.miniprogram.api.model

import java.io.Serializable

class AppWindow : Serializable {

    var fullScreen: String? = null
    var viewport: String? = null

    fun showFullScreen() : Boolean {
        return viewport == "cover"
    }

}
