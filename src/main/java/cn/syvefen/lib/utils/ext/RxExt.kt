package cn.syvefen.lib.utils.ext

import android.view.View
import com.google.common.base.Optional
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Keeps the present values and unwraps them. */
fun <T : Any> Observable<Optional<T>>.filterAndGet(): Observable<T> =
    filter { it.isPresent }.map { it.get() }

/** Subscribes with next; an error is thrown on instead of being swallowed. */
fun <T> Observable<T>.subscribeWithCrash(next: (T) -> Unit): Disposable =
    subscribeWith(CrashOnErrorObserver(next))

fun <T> ObservableSubscribeProxy<T>.subscribeWithCrash(next: (T) -> Unit): Disposable =
    subscribeWith(CrashOnErrorObserver(next))

/**
 * The view's clicks, at most one per windowMillis. The view's click listener is set when this is
 * subscribed, on the caller's thread, so a listener the caller sets afterwards replaces it.
 */
fun View.throttleClicks(windowMillis: Long): Observable<Unit> =
    Observable.create<Unit> { emitter ->
        setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }.throttleFirst(windowMillis, TimeUnit.MILLISECONDS)
