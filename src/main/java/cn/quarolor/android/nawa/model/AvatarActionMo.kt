/*
 * Serializable action entry; constructor fields describe it, body fields hold local path, progress
 * and selection state.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class AvatarActionMo(
    /*动作路径*/
    var actionUrl : String = "",
    /*动作图片*/
    var actionImgUrl: String = "",
    /*动作名称*/
    var actionName : String ="",
    /*标签路径*/
    var tagUrl:String? = null,
) : Serializable {
    override fun toString(): String {
        return "AvatarActionMo(actionUrl=$actionUrl, actionImgUrl=$actionImgUrl, actionName=$actionName, tagUrl=$tagUrl)"
    }
    /** 本地路径 */
    var filePath  = ""

    var percent: Int = 0

    var isSelected: Boolean = false

    var isExist = false

}
