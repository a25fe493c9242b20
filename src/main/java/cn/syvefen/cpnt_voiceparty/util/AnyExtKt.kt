/*
 * Helpers for thread switching, delayed or background work, and reading or writing ValueAnimator's
 * private static sDurationScale through reflection. runDelay and runInBg schedule a Single on
 * LightExecutor or MainThreadScheduler and drop the returned subscription. runInMain runs a block
 * at once when called on the main looper, and otherwise posts it to the UI handler. The
 * duration-scale helpers log failures under "giftStorm" and do not rethrow, and the reader falls
 * back to 1.0.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Looper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.executors.LightExecutor
import app.rx.MainThreadScheduler
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

@SuppressLint("SoonBlockedPrivateApi")
internal fun Any.getDurationScaleDefault(): Float {
    return try {
        val field = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        field.isAccessible = true

        // A null receiver reads the static field.
        field.getFloat(null)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogApi.d("giftStorm", e.message)
        // Any failure, such as a missing or inaccessible field, returns 1.0 in place of the real
        // value.
        1.0F
    }
}


fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

fun HashMap<String, Any>.putIfNonNull(key: String, value: Any?) {
    value?.let { put(key, it) }
}

@SuppressLint("CheckResult")
fun runDelay(delayTime: Long = 100, needUIThread: Boolean? = null, block: () -> Unit) {
    // The scheduler is chosen in this order: true gives the main thread, false gives computation,
    // and null follows the caller. For example, a call with null from a worker thread runs the
    // block on computation after 100 ms.
    val scheduler = needUIThread?.let {
        if (it) {
            MainThreadScheduler.mainThread()
        } else {
            LightExecutor.computation()
        }
    } ?: if (isMainThread()) {
        MainThreadScheduler.mainThread()
    } else {
        LightExecutor.computation()
    }
    Single.timer(delayTime, TimeUnit.MILLISECONDS)
        .observeOn(scheduler)
        .subscribe { _ -> block() }
}

@SuppressLint("CheckResult")
fun <T> runInBg(
    block: () -> T,
    scheduler: Scheduler = LightExecutor.io(),
    success: (T) -> Unit = {},
    error: () -> Unit = {}
) {
    // block runs on scheduler (io by default), and its result is delivered to success on the main
    // thread. Any exception calls error with no details.
    Single.fromCallable { block() }
        .subscribeOn(scheduler)
        .observeOn(MainThreadScheduler.mainThread())
        .subscribe({ block ->
            success(block)
        }, {
            error()
        })
}

fun <T> runInBg(block: () -> T) {
    runInBg(block, LightExecutor.io(), {}, {})
}

/**
 * On the main thread the block runs before this returns; from any other thread it runs later,
 * asynchronously.
 */
fun runInMain(block: () -> Unit) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        LightExecutor.getUIHandler().post {
            block()
        }
    } else {
        block()
    }
}

@SuppressLint("SoonBlockedPrivateApi")
internal fun Any.setDurationScaleDefault() {
    return try {
        val field = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        field.isAccessible = true
        // Sets the global animation duration scale back to 1.0 for every ValueAnimator in the
        // process.
        field.setFloat(null, 1.0F)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogApi.d("giftStorm", e.message)
    }
}

@SuppressLint("SoonBlockedPrivateApi")
internal fun Any.setDurationScaleDefault(s: Float) {
    return try {
        val field = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        field.isAccessible = true
        field.setFloat(null, s)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogApi.d("giftStorm", e.message)
    }
}
