/*
 * Carries a theme match payload: collect progress, animation, mystery box name and hidden flag.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ThemeMatchNetBean : Serializable {
    var collectCount = 0
    var totalCount = 0;
    var animationUrl: String? = null
    var mysteryBoxName: String? = null
    var hidden = false

}
