/*
 * Reports whether the base models a sticker depends on are ready, and loads them. The dependency
 * names come from the sticker's first bundle path through getDependBaseResource. checkBaseExist
 * and loadBaseResource both turn that set into a list and pass it to the model service manager,
 * one to query status and one to load.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.quarolor.android.nawa.service.NawaModelServiceManager
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.bean.StickerParams
import cn.syvefen.lib.sensetime.utils.StickerTools
import cn.syvefen.media.RingRenderModelUtils
import cn.syvefen.media.entity.RingAiModel
import io.reactivex.Flowable

class StickerBaseResourceService {

    companion object {
        /**
         * 判断资源文件是否存在(resource.bundle)
         */
        fun checkBaseExist(data: StickerParams): Flowable<Boolean> {
            return Flowable.just(data)
                .flatMap {
                    // A null dependency set becomes an empty list, so the manager is still queried
                    // for a sticker with no bundle path.
                    val needs = getDependBaseResource(it)
                    val needList = arrayListOf<String>()
                    needs?.let { need ->
                        needList.addAll(need)
                    }
                    NawaModelServiceManager.checkLoadStatus(needList)
                }.map {
                    // An empty status result counts as ready; otherwise the answer comes from
                    // serviceLoadFinish.
                    if (it.isEmpty()) {
                        return@map true
                    }
                    return@map NawaModelServiceManager.serviceLoadFinish(it)
                }
        }

        /**
         * 获取贴纸所依赖的基础资源
         */
        fun getDependBaseResource(data: StickerParams): MutableSet<String>? {
            // Only the first path is read; with no paths the result is null rather than an empty
            // set.
            val paths: List<String> = StickerTools.getBundlePathExcludeZip(data)
            if (!ListUtils.isEmpty(paths)) {
                //从resource.bundle中获取所依赖的基础资源
                return RingRenderModelUtils.getModelNameNeeded(paths[0])
            }
            return null
        }

        /**
         * 加载模型
         */
        @Synchronized
        fun loadBaseResource(data: StickerParams): Flowable<List<RingAiModel>> {
            return Flowable.just(data).map {
                // Reads the outer data, the same value the map receives; a sticker without
                // dependencies passes an empty list to the loader.
                val needs = getDependBaseResource(data)
                val needList = arrayListOf<String>()
                needs?.let { need ->
                    needList.addAll(need)
                }
                return@map needList
            }
                .flatMap { needs ->
                    return@flatMap NawaModelServiceManager.loadNawaModel(needs)
                }
        }

    }
}
