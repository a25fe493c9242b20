/*
 * Fetches the list of meta-human templates and saves a chosen template by id, publishing each
 * server result to its own LiveData on the main thread. Both calls register their disposable with
 * the base view model. An error publishes null, so observers cannot tell a failure from a null
 * body.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.syvefen.android.lib.common.bean.RxViewModel

import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

class MetaHumanSelectViewModel(application: Application) : RxViewModel(application) {

    val templateListLiveData = MutableLiveData<java.util.ArrayList<MetaHumanTemplateMo>?>()

    val saveLiveData = MutableLiveData<SaveTemplateResultMo?>()

    fun initParams(intent: Intent) {
    }

    fun loadData() {
        // The list is published as returned, including an empty list.
        val disposable = MetaPlazaApiService.metaQueryTemplate()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<java.util.ArrayList<MetaHumanTemplateMo>>() {
                override fun error(code: Int, msg: String?) {
                    templateListLiveData.value = null
                }

                override fun success(t: java.util.ArrayList<MetaHumanTemplateMo>?) {
                    templateListLiveData.value = t
                }
            })
        register(disposable)
    }

    /**
     * Each call starts a new request, so repeated saves may publish results in whatever order
     * responses arrive.
     */
    fun saveHuman(templateId: String) {
        val disposable = MetaPlazaApiService.metaSaveHuman(templateId)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<SaveTemplateResultMo>() {
                override fun error(code: Int, msg: String?) {
                    saveLiveData.value = null
                }

                override fun success(t: SaveTemplateResultMo?) {
                    saveLiveData.value = t
                }
            })
        register(disposable)
    }

}
