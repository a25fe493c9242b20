/*
 * Serializable bubble status with camera parameters, a main action URL and optional sub-models,
 * plus download state held in the body.
 */
package cn.quarolor.android.nawa.model

import cn.syvefen.android.avatar.attribute.CameraConfig
import java.io.Serializable

data class MetaBubbleStatusMo(
    var categoryName: String = "",
    var statusId: Long = 0,
    var statusName: String = "",
    var statusPicture: String = "",

    var cameraParam: String? = "",//相机参数
    var mainModelActionUrl: String = "",//主动作下载链接
    var subModelList: ArrayList<MetaBubbleStatusActionMo>? = null,
) : Serializable {
    /**
     * Body properties such as cameraConfig and percent are left out of the generated equals,
     * hashCode and copy.
     */
    var cameraConfig: CameraConfig? = null
    var isExist: Boolean? = null
    var percent = 0//下载进度
    var mainModelActionPath: String = ""//下载目录路径
}
