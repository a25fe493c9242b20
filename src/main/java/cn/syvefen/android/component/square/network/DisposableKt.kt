/*
 * Registers a disposable with a CompositeDisposable, and a null container makes the call a no-op.
 */
@file:JvmName("DisposableKt")

package cn.syvefen.android.component.square.network

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable?) {
    compositeDisposable?.add(this)
}
