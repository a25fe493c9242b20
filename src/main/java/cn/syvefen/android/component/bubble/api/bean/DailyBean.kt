/*
 * Holds a nullable list of states plus a separate default state.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class DailyBean : Serializable {
    var list: List<StateBean>? = null
    var defaultState: StateBean? = null
}
