package cn.syvefen.android.nawa.service

import cn.quarolor.android.component.IComponentService
import cn.syvefen.media.entity.RingAiModel
import io.reactivex.Flowable

/**
 * description : 模型加载服务
 */
interface INawaModelLoadService : IComponentService {
    /**
     * 检测能力包下模型能力是否已经加载完
     * @param abilityTypeList 能力包包名
     * @return 是否加载完成
     */
    fun isLoadFinish(abilityTypeList: List<String>): Flowable<Boolean>

    /**
     * 检测能力包下模型能力的加载状态
     * @param abilityTypeList 能力包包名
     * @return 加载状态
     */
    fun checkLoadStatus(abilityTypeList: List<String>): Flowable<Boolean>

    /**
     * 加载能力包下的模型
     * @param abilityTypeList 能力包包名
     * @return 可用模型对象
     */
    fun loadModel(abilityTypeList: List<String>): Flowable<List<RingAiModel>>
}
