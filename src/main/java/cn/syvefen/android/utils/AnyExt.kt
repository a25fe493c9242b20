/*
 * Binds an Observable to an Android lifecycle whether or not one is available, and in both cases
 * yields an AutoDispose ObservableSubscribeProxy, so call sites look the same. With an owner,
 * AutoDispose disposes subscriptions made through the proxy when the lifecycle reaches the
 * matching end event. With a null owner, each proxy method forwards straight to the Observable and
 * nothing is disposed automatically.
 */
package cn.syvefen.android.utils

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.TestObserver

fun <T> Observable<T>.autoBindLifecycle(owner: LifecycleOwner?): ObservableSubscribeProxy<T> {
    return if (owner == null) {
        // 没有生命周期时直接委托给原始 Observable
        val observable = this
        // Each override forwards to the Observable method of the same shape, so a null owner gives
        // plain RxJava behaviour. Callers must then dispose the returned Disposable themselves.
        object : ObservableSubscribeProxy<T> {
            override fun subscribe(): Disposable = observable.subscribe()

            override fun <E : Observer<in T>> subscribeWith(observer: E): E =
                observable.subscribeWith(observer)

            override fun test(): TestObserver<T> = observable.test()

            override fun subscribe(onNext: Consumer<in T>?): Disposable = observable.subscribe(onNext)

            override fun test(dispose: Boolean): TestObserver<T> = observable.test(dispose)

            override fun subscribe(
                onNext: Consumer<in T>?,
                onError: Consumer<in Throwable>?
            ): Disposable = observable.subscribe(onNext, onError)

            override fun subscribe(
                onNext: Consumer<in T>?,
                onError: Consumer<in Throwable>?,
                onComplete: Action?
            ): Disposable = observable.subscribe(onNext, onError, onComplete)

            override fun subscribe(
                onNext: Consumer<in T>?,
                onError: Consumer<in Throwable>?,
                onComplete: Action?,
                onSubscribe: Consumer<in Disposable>?
            ): Disposable = observable.subscribe(onNext, onError, onComplete, onSubscribe)

            override fun subscribe(observer: Observer<in T>) {
                observable.subscribe(observer)
            }
        }
    } else {
        // A scope provider is built from the owner on each call. For example, a subscription made
        // in onStart is disposed at onStop.
        this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
    }
}
