package cn.melvono.lib.ring_entity.square

import com.quarolor.component.componentlib.service.publish.bean.SmpModel
import java.io.Serializable

/**
 * 跳转实体
 */
data class PostJumpModel(
    var icon: String? = null,
    var jumpUrl: String? = null,
    var desc: String? = null,
    var jumpType: Int = -1,
    var bizType: Int = 0,
    var iconModel: IconModel? = null,
    var smpModel: SmpModel? = null
) : Serializable
