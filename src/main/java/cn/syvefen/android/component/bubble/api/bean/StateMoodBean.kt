/*
 * Links one state tip to its nullable list of mood options.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class StateMoodBean : Serializable {
    var stateTip: String? = null
    var moodList: List<MoodBean>? = null
}
