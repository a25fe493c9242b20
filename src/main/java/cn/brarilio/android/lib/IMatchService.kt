/*
 * Component service contract to start and stop auto match. Both init overloads do nothing by
 * default.
 */
package cn.brarilio.android.lib

import android.content.Context
import cn.quarolor.android.component.IComponentService

interface IMatchService : IComponentService{
    /**
     * 到自动匹配页面
     */
    fun autoMatch()

    /**
     * 停止自动匹配页面
     */
    fun cancelAutoMatch()

    fun init() {

    }

    override fun init(context: Context?) {

    }
}
