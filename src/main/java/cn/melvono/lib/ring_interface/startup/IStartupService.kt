/*
 * Component service contract exposing the current main tab index, the main fragment list and two
 * boolean state queries.
 */
package cn.melvono.lib.ring_interface.startup

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.IComponentService

interface IStartupService: IComponentService {

    fun getCurrentMainTab(): Int

    fun isStageHistoryEmpty(): Boolean

    fun getMainFragments(): ArrayList<Fragment>

    fun isHeavenRunning(): Boolean
}
