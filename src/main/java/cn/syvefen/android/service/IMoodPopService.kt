/*
 * Declares a resource-ready check and a call that shows the mood pop, reporting through a bridge
 * callback.
 */
package cn.syvefen.android.service

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.IComponentService

import com.talnodor.jsbridge.IDispatchCallBack

interface IMoodPopService : IComponentService {
    fun resourcesReady() : Boolean
    fun moodPop(fragmentManager: FragmentManager, callback: IDispatchCallBack)
}
