/*
 * Declares the love-bell service: a visibility flag, a settings dialog, a music-state setter,
 * per-activity page exclusion and dismissal.
 */
package cn.melvono.lib.ring_interface.planet

import android.app.Activity
import android.content.Context
import cn.quarolor.android.component.IComponentService

interface LoveBellService : IComponentService {

    val isShow : Boolean

    fun showLoveBellSettingDialog(context: Context?)

    fun setOriMusicState(state: String?)

    fun excludePage(activity: Activity)

    fun dismiss()
}
