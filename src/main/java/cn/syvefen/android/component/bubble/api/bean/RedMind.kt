/*
 * Serializable holder for the showRed flag, which stays false until set.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class RedMind : Serializable {

    var showRed: Boolean = false
}
