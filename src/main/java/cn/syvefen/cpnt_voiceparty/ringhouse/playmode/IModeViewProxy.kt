/*
 * Contract for mode view holders: each one supplies its root view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.view.View

interface IModeViewProxy {


    fun getModeRootView(): View
}
