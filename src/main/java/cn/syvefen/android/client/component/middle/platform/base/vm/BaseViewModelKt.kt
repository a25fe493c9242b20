/*
 * Extension that hands a Disposable to a model's register; a null receiver or model does nothing.
 */
@file:JvmName("BaseViewModelKt")

package cn.syvefen.android.client.component.middle.platform.base.vm

import io.reactivex.disposables.Disposable

fun Disposable?.bindLifecycle(model: BaseViewModel?) {
    if (this == null || model == null) return
    model.register(this)
}
