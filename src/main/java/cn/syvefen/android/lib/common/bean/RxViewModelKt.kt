/*
 * Registers a Disposable with a RxViewModel; a null on either side does nothing.
 */
@file:JvmName("RxViewModelKt")

package cn.syvefen.android.lib.common.bean

import io.reactivex.disposables.Disposable

fun Disposable?.bindLifecycle(model: RxViewModel?){
    if (this!=null && model != null) {
        model.register(this)
    }

}
