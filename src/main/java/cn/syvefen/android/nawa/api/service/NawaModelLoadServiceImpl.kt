/*
 * Routed implementation of INawaModelLoadService that passes each ability-type list straight to
 * NawaModelServiceManager and returns its Flowable unchanged. init does nothing, so the other
 * calls need no setup first.
 */
package cn.syvefen.android.nawa.api.service

import android.content.Context
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.service.NawaModelServiceManager
import cn.syvefen.android.nawa.service.INawaModelLoadService
import cn.syvefen.media.entity.RingAiModel
import io.reactivex.Flowable

@Router(path = "/middle/nawa")
class NawaModelLoadServiceImpl : INawaModelLoadService {
    override fun init(context: Context?) {

    }

    override fun loadModel(abilityTypeList: List<String>): Flowable<List<RingAiModel>> {
        return NawaModelServiceManager.loadNawaModel(abilityTypeList)
    }

    override fun checkLoadStatus(abilityTypeList: List<String>): Flowable<Boolean> {
        // Uses the manager's "Any" status check, which is a different call from the one
        // isLoadFinish uses.
        return NawaModelServiceManager.checkLoadStatusAny(abilityTypeList)
    }

    override fun isLoadFinish(abilityTypeList: List<String>): Flowable<Boolean> {
        return NawaModelServiceManager.isLoadFinish(abilityTypeList)
    }
}
