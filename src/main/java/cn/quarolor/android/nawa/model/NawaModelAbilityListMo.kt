/*
 * Adds a list of AI model abilities to a downloadable zip resource.
 */
package cn.quarolor.android.nawa.model

import cn.syvefen.media.entity.RingAiModel

/**
 * @Desc 单个模型能力的列表Mo
 */
class NawaModelAbilityListMo : NawaZipResMo() {
    var abilityList: List<RingAiModel>? = null
}
