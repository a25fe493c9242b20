/*
 * Pairs an emoji string with a tip text, both nullable.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class MoodBean : Serializable {

    var emoji: String? = null
    var tip: String? = null
}
