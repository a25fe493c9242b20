package cn.quarolor.android.nawa.response

import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import java.io.Serializable

/**
 * 变脸 捏脸 的响应类
 */
class BundleIDResponse : Serializable {

    /**
     * 捏脸类
     */
    var facepupInfos: List<AspectParamMo>? = null
    /**
     * 变脸类
     */
    var bundleInfos: List<AspectPropMo>? = null
}
