/*
 * Component service contract for reading the Brarilio status and checking the match float. Both
 * init overloads do nothing by default.
 */
package cn.brarilio.android.lib

import android.content.Context
import cn.quarolor.android.component.IComponentService

interface IBrarilioService : IComponentService {
    /**
     * 获取当前状态
     * @return 当前 Brarilio 状态
     */
    fun getStatus(): Int

    fun init() {

    }

    override fun init(context: Context?) {

    }

    /**
     * 展示天堂鸟Gif浮窗
     */
    fun onHeavenShow() {

    }

    fun isMatchFloatShow(): Boolean

}
