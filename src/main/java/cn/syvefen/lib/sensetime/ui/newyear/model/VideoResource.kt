/*
 * Holds, as one mutable Serializable object, the file paths, snapshot lists, camera configs and
 * avatar data for one video resource, with a progress number and two flags.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import cn.syvefen.android.avatar.attribute.CameraConfig
import com.quarolor.pta.entity.AvatarPTA
import java.io.Serializable

class VideoResource : Serializable {
    var templatePath: String? = null
    var templateBgmPath: String? = null//带背景音的路径
    var bsBundlePath: String? = null//背景
    var percent = 0
    var isExist = false
    var bsAudioPath: String? = null//音频
    var lightPath //补光地址
            : String? = null
    var snapshotActionPaths: List<String>? = null//动作图片
    var snapshotBackgroundPaths: List<String>? = null//背景图片
    var snapshotCameraConfigs: List<CameraConfig>? = null
    /**
     * Java serialization of this object includes this field, so a non-null value must itself be
     * serializable.
     */
    var avatarPTA: AvatarPTA? = null
    var endingPicture: String? = null//封面图
    var endingAudio: String? = null//封面音频
    var videoActionPath: String? = null //视频动作贴纸路径
    var videoActionBackgroundPath: String? = null //视频动作贴纸背景路径
    var actionUrl = ""
    //截图时渲染到三维空间的位图
    var renderSnapshot: String? = null//缩略图
    var dataLegally = true //数据是否合法
}
