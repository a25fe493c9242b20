/*
 * Callbacks reporting an indexed action change, a nullable current color, and a current index.
 */
package cn.quarolor.android.nawa.ui.listener

import cn.quarolor.android.nawa.model.AvatarBgColorMo

interface IAvatarSettingListener {

    fun onActionChange(index: Int, action: String)

    fun setCurrentColor(currentColor: AvatarBgColorMo?)

    fun setCurrentIndex(index: Int)

}
