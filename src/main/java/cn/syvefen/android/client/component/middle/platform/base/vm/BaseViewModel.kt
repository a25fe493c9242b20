/*
 * Base AndroidViewModel that collects RxJava subscriptions passed to register and disposes them in
 * onCleared, so that work stops when the owner is cleared; null disposables are ignored.
 */
package cn.syvefen.android.client.component.middle.platform.base.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()

    val context: Context get() = getApplication<Application>().applicationContext

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        disposables.clear()
    }

    fun register(disposable: Disposable?){
        disposable?.let { disposables.add(it) }
    }
}
