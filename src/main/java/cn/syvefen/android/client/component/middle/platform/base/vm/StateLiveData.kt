/*
 * LiveData of DataState whose helpers build a fresh state per call and post it, so they may be
 * called off the main thread.
 */
package cn.syvefen.android.client.component.middle.platform.base.vm

import androidx.lifecycle.LiveData

open class StateLiveData<T> : LiveData<DataState<T>>() {
    fun postError(code: Int ,message: String?, ext: Map<String, Any?>? = null){
        this.postValue(DataState<T>().error(RingThrowable(code, message), ext))
    }

    fun postSuccess(data: T, ext: Map<String, Any?>? = null){
        this.postValue(DataState<T>().success(data, ext))
    }
}
