/*
 * Serializable holder for a single flag, showEnter, which is false by default.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class BubblingEnter : Serializable {

    var showEnter: Boolean = false
}
