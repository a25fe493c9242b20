/*
 * Serializable mutable bean carrying a component's type, color, title, prop bundle and face
 * parameters; every field starts at zero or null except isRing, which starts at 1.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * @description: NawaResourceInfoMo中的bundleInfo对应的实体
 */
class AvatarBundleMo : Serializable {
    var componentType = 0

    // 性别及素材包组合的组件，也即dataType#componentType
    var dataType = 0
    var color: AspectColorMo? = null
    var title: String? = null

    // 捏脸部件的素材包，可与下面的colors组合(colors[componentType])生成捏脸的绘制资源
    var bundleInfo: AspectPropMo? = null

    //捏脸的参数（如部件滑动条等）
    var facepupInfo: AspectParamMo? = null

    //应用场景   0 默认  1 戒指   2婚戒
    var isRing = 1

}
