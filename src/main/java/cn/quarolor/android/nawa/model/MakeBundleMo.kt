package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * 制作包裹Mo
 */
class MakeBundleMo : Serializable {

    var title: String? = null

    /** The category's type key (AbsAvatarMakeFragment.getAvatarType(type: String?) looks a category up by it). */
    var type: String? = null

    /**
     * 微信图片、相册、摸一摸
     */
    var dataType = 0

    /**
     * 0：模式，1：编辑模式
     */
    var componentType = 0

    /**
     * Defaults to 1, not 0, unlike the other flags here.
     */
    var isRing = 1
    /**
     * All lists are nullable, so readers must treat null as empty.
     */
    var facepupInfos: MutableList<AspectParamMo>? = null
    var bundleInfos // 头部数据
            : MutableList<AspectPropMo>? = null
    var headAvatars // 形象库
            : List<AspectPropMo>? = null
    var dressUpInfos // 身体
            : MutableList<AspectBodyMo>? = null
    var colors: MutableList<AspectColorMo?>? = null
    /**
     * A plain flag that this class never sets itself; callers must reset it to refetch.
     */
    var hasRequest = false
}
