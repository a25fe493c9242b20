package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.lib.sensetime.bean.RingAvatarData
import java.io.Serializable

/**
 * Serializable with its RingAvatarData params, so RingAvatarData must also be serializable or
 * writing this model fails.
 */
class RingVideo3DAvatarModel : Serializable {
    var userId = 0L

    /**
     * 头像参数 传给sensetime sdk json对象
     */
    var params: RingAvatarData? = null

    /**
     * 头像Zip 资源文件
     */
    var resourceUrl: String? = null

    /**
     * 头像图标url
     */
    var imageUrl: String? = null

    /**
     * clientId  0.2+  1.2x
     */
    var clientId = 0

    /**
     * 当前版本
     */
    var avatarVersion = 0

    /**
     * 形象状态 0未创建  1已上传 创建中  2已更新 创建完成（UI不需要给出区分）
     */
    var status = 0


    /**
     * Int flag as in the 2D model; 0 is the default when the field is absent.
     */
    var isRing = 0
}
