/*
 * Serializable settings bundle of color and action lists, tags, and a pay switch that defaults to
 * true.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable
import java.util.ArrayList

data class AvatarSettingMo(
    /**
     * app 动态表情素材颜色
     */
    var colorList: ArrayList<AvatarBgColorMo>? = null,
    var actionList: ArrayList<AvatarActionMo>? = null,
    var paySwitch: Boolean = true,
    var tagList: ArrayList<String>? = null
) : Serializable
