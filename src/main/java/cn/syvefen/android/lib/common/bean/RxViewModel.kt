/*
 * ViewModel that collects Rx subscriptions passed to register and disposes them all when the
 * ViewModel is cleared; it also exposes the application context.
 */
package cn.syvefen.android.lib.common.bean

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class RxViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    public val context: Context
        get() = getApplication<Application>().applicationContext

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        disposables.clear()
    }

    /**
     * Null is ignored; after onCleared the composite is disposed, so anything added later is
     * disposed at once.
     */
    fun register(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

}
