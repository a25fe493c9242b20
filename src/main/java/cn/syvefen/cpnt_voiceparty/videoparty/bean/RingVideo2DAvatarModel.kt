/*
 * Holds a 2D avatar's configuration as a mutable Serializable set of fields: resource URLs,
 * photo-taking rules, feature switches and a nested set of face-shaping values. Every field starts
 * at null, 0 or 0f, so an instance with nothing filled in is still usable. The switches are Int
 * codes rather than Boolean. The nested Beauty also implements Serializable, so it can travel with
 * the outer model through Java serialization.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideo2DAvatarModel : Serializable {
    /**
     * 2D多个后处理特效资源列表
     */
    var afterResourceUrlList: String? = null

    /**
     * 2D美颜资源列表
     */
    var beautyResourceUrlList: String? = null

    /**
     * 美型参数
     */
    var beauty: Beauty? = null

    /**
     * 是否可用
     */
    var isRing = 0

    /**
     * 是否展示升级
     */
    var showUpdate = 0

    /**
     * 封面和原点预览 1 封面 2原片 3封面+原片
     */
    var promptImgRule: String? = null

    /**
     * 提示规则
     */
    var prompt: String? = null

    /**
     * 照片标记 标记哪张照片 脸部区别
     */
    var pictureRestrict: List<String>? = null

    /**
     * 拍照规则提示语
     */
    var ruleTitle: String? = null

    /**
     * 语音url
     */
    var musicUrl: String? = null

    /**
     * 规则描述
     */
    var ruleDescribe: String? = null

    /**
     * 形象图标
     */
    var imageUrl: String? = null

    /**
     * Unlike its neighbours this URL has no comment; like imageUrl it starts as null.
     */
    var quickIconUrl: String? = null

    /**
     * 资源型类型 1-2D 2-3D
     */
    var bizType = 0

    /**
     * 拍照限制
     */
    var cameraRestrict = 0

    /**
     * 拍照类型 1- 仅限相册 2 - 相册 + 拍照 3 - 仅限拍照
     */
    var sourceType = 0

    /**
     * 是否开启自动旋转 0-否 1 -是
     */
    var enableAutoRotation = 0

    /**
     * 是否开启美颜
     */
    var enableBeauty = 0

    /**
     * 是否开启快速直接使用
     */
    var enableQuickApply = 0

    /**
     * 头像资源zip
     */
    var sourceUrl: String? = null

    /**
     * ringSource URL
     */
    var ringSourceUrl: String? = null

    /**
     * 关联微标签标识
     */
    var relatedTag: String? = null

    /**
     * 适用的场景
     */
    var scene: List<String>? = null

    /**
     * 美型视频参数
     */
    class Beauty : Serializable {
        /**
         * All fifteen intensities start at 0f. Nothing here clamps or checks their range, so any
         * float a caller stores is kept as given.
         */
        var intensityCanthus = 0f
        var intensityEyeSpace = 0f
        var eyeEnlarging = 0f
        var cheekThinning = 0f
        var intensityChin = 0f
        var intensityNose = 0f
        var cheekSmall = 0f
        var cheekNarrow = 0f
        var cheekV = 0f
        var intensityPhiltrum = 0f
        var intensityEyeRotate = 0f
        var intensityLongNose = 0f
        var intensitySmile = 0f
        var intensityMouth = 0f
        var intensityForehead = 0f
    }
}
