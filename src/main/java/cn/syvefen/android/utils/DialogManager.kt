/*
 * Tracks open dialogs by DialogType code and posts a DialogEmptyEvent once the list becomes empty.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.client.component.middle.platform.event.DialogEmptyEvent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

object DialogManager {
    /**
     * Duplicates are allowed, so each add needs its own matching remove.
     */
    val dialogs: MutableList<Int> by lazy { mutableListOf<Int>() }

    fun addDialog(@DialogType dialogType: Int) {
        dialogs.add(dialogType)
    }

    /**
     * 移除弹框
     */
    fun removeDialog(@DialogType dialogType: Int) {
        // Removes by value, one occurrence per call. The event below fires whenever the list is
        // empty afterwards, even if this type was never added.
        dialogs.remove(dialogType)
        "removeDialog=${dialogs.size}".logD("removeDialog")
        if (dialogs.isEmpty()) {
            MartianEvent.post(DialogEmptyEvent())
        }
    }

}
