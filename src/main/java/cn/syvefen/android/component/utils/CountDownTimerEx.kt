/*
 * Runs a one-second count-up as a coroutine Job. Values are produced on the IO dispatcher, while
 * ticks and the finish callback run on the Main dispatcher. The returned Job can be cancelled to
 * stop the count.
 */
package cn.syvefen.android.component.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 倒计时
 * @param total 需要倒计时的总秒数
 * @param onTick 每次倒计时回调
 * @param onFinish 结束倒计时回调
 */
fun countDownCoroutinesUp(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope = GlobalScope
): Job {
    return flow {
        //设置初次回调值
        var count: Int = 0
        // For total 3 it emits 0, 1, 2 and 3, each followed by a one-second delay, then breaks
        // after 3. A negative total emits nothing and finishes at once.
        while (count <= total) {
            emit(count)
            delay(1000)
            if (count == total) {
                break
            }
            count++
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion { if (it == null) onFinish.invoke() }
        .catch { onFinish.invoke() }
        .onEach { onTick.invoke(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}
