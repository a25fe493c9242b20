/*
 * Serializable model of a New Year result that holds head and body avatar data, template and
 * action URLs, action and pose background lists, and progress and legality flags.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import java.io.Serializable

data class NewYearResultMo(
    var headAvatarModel: RingCustomAvatarData? = null,
    var bodyAvatarModel: RingCustomAvatarData? = null,
    var videoTemplateUrl: String = "",
    var actionUrl: String = "",
    var actionList: List<NewYearAction>? = null,
    var poseBgList: List<String>? = null,
    var staBgUrl: String = ""
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString leave these fields
     * out.
     */
    var percent = 0
    var isExist: Boolean? = null
    var metaHumanMo: MetaHumanMo? = null
    var dataLegally: Boolean = true
}
