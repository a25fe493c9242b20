/*
 * Component service interface that exposes two boolean status queries to other components.
 */
package cn.syvefen.android.component.planet.lovematch.service

import cn.quarolor.android.component.IComponentService

interface LuckyBagService : IComponentService {

    fun isVideoMatchAlive(): Boolean

    fun isLoveBellOpening(): Boolean
}
