/*
 * Serializable holder of an action code, a visibility flag and a selection count.
 */
package cn.syvefen.android.component.chat.event

import java.io.Serializable

class MultiSelectBarEvent(var action: Int) : Serializable {
    var show = false

    var selectSize = 0


}
