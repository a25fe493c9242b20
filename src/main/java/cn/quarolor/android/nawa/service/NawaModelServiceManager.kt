/*
 * Singleton that maps ability keys to NawaModelService instances and offers Rx streams to check
 * and load them. The server's model list is requested once, using the CPU name, SDK version and UI
 * version, and then kept in modelList. On that first request, local files the server no longer
 * lists are deleted in the background. Services are created on demand and cached in serviceMap, so
 * every caller asking for a key shares one service and its load state. The check methods run check
 * on unfinished services and call loadFinish on those returning 3, and loadNawaModel runs load on
 * every requested service.
 */
package cn.quarolor.android.nawa.service

import android.annotation.SuppressLint
import android.os.Build

import cn.daldedex.android.config.SConfiger
import cn.belrador.android.utils.MateDeviceInfoUtil
import cn.quarolor.android.nawa.model.NawaModelAbilityListMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.media.entity.RingAiModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

import java.io.File

import app.schedulers.RxSchedulers2

object NawaModelServiceManager {

    /**
     * Null until a request returns a non-empty list; nothing here clears it afterwards, so later
     * calls never hit the network.
     */
    private var modelList: List<RingAiModel>? = null
    /**
     * Entries are only added, never removed, so a service and its state live as long as this
     * object.
     */
    private val serviceMap = HashMap<String, NawaModelService>()

    /**
     * 检查异步模型的加载状态，同步修正本地与服务器的状态不同的值
     */
    @Synchronized
    fun checkLoadStatus(abilityTypeList: List<String>): Flowable<List<NawaModelService>> {
        // @Synchronized only covers building the Flowable; the doOnNext work runs later, when
        // someone subscribes.
        return getNawaModelServiceList(abilityTypeList)
            .doOnNext {
                it.forEach { service ->
                    if (!service.isLoadFinish) {
                        val status = service.check()
                        if (status == 3) {
                            service.loadFinish()
                        }
                    }
                }
            }
    }

    /**
     * 检查模型的加载状态，同步修正本地与服务器的状态不同的值
     */
    @Synchronized
    fun checkLoadStatusAny(abilityTypeList: List<String>): Flowable<Boolean> {
        // Emits true only when every service was already finished or now checks as 3. If no
        // requested key matches a server entry, the list is empty and the result is still true.
        return getNawaModelServiceList(abilityTypeList)
            .map {
                var finish = true
                it.forEach { service ->
                    if (!service.isLoadFinish) {
                        val status = service.check()
                        if (status == 3) {
                            service.loadFinish()
                        }else{
                            finish = false
                        }
                    }
                }
                return@map finish
            }
    }

    /**
     * 如果模型相关标签没有相关模型信息，需要先请求接口拿到信息再组装此次请求的模型列表
     */
    @Synchronized
    fun getNawaModelServiceList(
        abilityTypeList: List<String>
    ): Flowable<List<NawaModelService>> {
        if (modelList.isNullOrEmpty()) {
            return Flowable.just(abilityTypeList)
                .flatMap {
                    val cpuName = MateDeviceInfoUtil.getCpuName()
                    val sdkVersion = Build.VERSION.SDK_INT.toString()
                    val uiVersion = MateDeviceInfoUtil.getUiVersion()
                    // Device details are passed to modeList, and the Observable is turned into a
                    // Flowable that buffers items on backpressure.
                    NawaApiService.modeList(cpuName, sdkVersion, uiVersion).toFlowable(
                        BackpressureStrategy.BUFFER)
                }
                .map {
                    val result = it.data
                    val abilityList = result?.abilityList
                    // A null or empty list becomes an IllegalArgumentException downstream, and
                    // modelList stays null, so the next call asks the server again.
                    if (!abilityList.isNullOrEmpty()) {
                        // Cleanup starts before the list is cached and runs on its own in the
                        // background; this stream does not wait for it.
                        historyModelClean(abilityList)//本地模型的清理
                        modelList = abilityList
                        return@map abilityList
                    } else {
                        throw IllegalArgumentException("未返回需要模型列表")
                    }
                }
                .flatMap {
                    // Requested keys that the server list lacks are dropped here without an error.
                    Flowable.just(getNawaModelServiceList(abilityTypeList, it))
                }
        } else {
            return Flowable.just(abilityTypeList)
                .flatMap {
                    Flowable.just(getNawaModelServiceList(abilityTypeList,modelList!!))
                }
        }

    }

    /**
     * 是不是全部下载完毕
     */
    @Synchronized
    fun isLoadFinish(abilityTypeList: List<String>): Flowable<Boolean> {

        // Only reads the flags and never runs check. An empty service list gives true.
        return getNawaModelServiceList(abilityTypeList)
            .map {
                var loadFinish = true
                it?.forEach { service ->
                    if (!service.isLoadFinish) {
                        loadFinish = false
                    }
                }
                loadFinish
            }

    }

    /**
     * 是不是全部下载完毕
     */
    @Synchronized
    fun isLocalLoadFinish(abilityTypeList: List<String>): Boolean {
        // No network is used. Unlike isLoadFinish, an empty list gives false, and a key with no
        // service yet counts as unfinished.
        if(abilityTypeList.isEmpty()){
            return false
        }

        var loadFinish = true
        abilityTypeList.forEach { ability ->
            val service = serviceMap[ability]
            if(service == null || !service.isLoadFinish){
                loadFinish = false
            }
        }
        return loadFinish
    }

    /**
     * 加载标签对应的模型
     */
    @Synchronized
    fun loadNawaModel(abilityTypeList: List<String>): Flowable<List<RingAiModel>> {
        // Each load observes on the io scheduler and flatMap merges them, so the loads can overlap
        // and the models arrive in completion order, not request order. toList waits for all of
        // them, and a single failure fails the whole result.
        return getNawaModelServiceList(abilityTypeList)
            .flatMap {
                Flowable.fromIterable(it)
            }
            .flatMap { service ->
                service.load()
            }
            .toList()
            .flatMapPublisher {
                // Turns the single collected list back into a Flowable with one item.
                return@flatMapPublisher Flowable.just(it)
            }

    }

    @Synchronized
    fun serviceLoadFinish(serviceList: List<NawaModelService>): Boolean {
        if (serviceList.isEmpty()) {
            return false
        }
        serviceList.forEach {
            if (!it.isLoadFinish) {
                return false
            }
        }
        return true
    }

    /**
     * 检查模型加载状态，本地已下载完毕的直接切换为加载完成
     */
    fun serviceLoadStatus(abilityTypeList: List<String>): Flowable<Boolean> {
        // Same promotion as checkLoadStatusAny, but an empty service list gives false, and
        // building the stream is not synchronized.
        return getNawaModelServiceList(abilityTypeList)
            .flatMap { serviceList ->
                var loadFinish = false
                if (!serviceList.isNullOrEmpty()) {
                    loadFinish = true
                    serviceList.forEach { service ->
                        if (!service.isLoadFinish) {
                            val status = service.check()
                            if (status == 3) {
                                service.loadFinish()
                            } else {
                                loadFinish = false
                            }
                        }
                    }
                }
                Flowable.just(loadFinish)
            }
    }

    /**
     * 根据模型信息组装此次请求的模型服务列表，已创建的服务直接复用
     */
    @Synchronized
    private fun getNawaModelServiceList(
        abilityTypeList: List<String>,
        modelAbilityList: List<RingAiModel>,
    ): List<NawaModelService> {
        // Keeps the order of abilityTypeList and reuses cached services. Keys with no server entry
        // are skipped.
        val temp = mutableListOf<NawaModelService>()

        abilityTypeList.forEach { ability ->
            var service = serviceMap[ability]
            if (service == null) {
                // If several server entries share a key, each one replaces the service before it
                // in serviceMap, and the last match is kept.
                modelAbilityList.forEach { serverAbility ->
                    if (ability == serverAbility.abilityKey) {
                        service = NawaModelService(serverAbility)
                        serviceMap[ability] = service!!
                    }
                }
            }

            service?.let {
                temp.add(it)
            }
        }

        return temp
    }

    @SuppressLint("CheckResult")
    private fun historyModelClean(list: List<RingAiModel>){
        // Cleanup is on unless the configuration turns it off; the default is true.
        if(!SConfiger.getBoolean("historyModelDelEnable", true)){
            return
        }
        // Runs on the io scheduler, and the empty error handler swallows any failure, including
        // file errors.
        Observable.just(list)
            .doOnNext {
                val dirPath = NawaResourceUtil.getAvatarModelDir()
                list.forEach { model ->
                    if(model.models.isEmpty()){
                        return@forEach
                    }
                    val modelNameList = mutableListOf<String>()
                    model.models.forEach { modelInfo->
                        modelNameList.add(modelInfo.modelName)
                    }
                    val filePath = dirPath + model.abilityKey + File.separator
                    val file = File(filePath)
                    // Skips any ability key whose folder would resolve outside the model
                    // directory.
                    if(!file.canonicalPath.startsWith(File(dirPath).canonicalPath + File.separator)){
                        return@forEach
                    }
                    if(file.exists()){
                        val modelList = file.listFiles()
                        if(modelList.isNullOrEmpty()){
                            return@forEach
                        }
                        modelList.forEach {
                            // Deletes top-level entries whose names are not listed: with a.bin and
                            // b.bin on disk and only a.bin listed, b.bin is removed. File.delete
                            // fails on a non-empty directory, so such folders stay.
                            if(!modelNameList.contains(it.name)){
                                if(it.exists()){
                                    it.delete()
                                }
                            }
                        }
                    }

                }
            }
            .subscribeOn(RxSchedulers2.io())
            .subscribe({},{})
    }

}
