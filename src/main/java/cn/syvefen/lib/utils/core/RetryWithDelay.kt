package cn.syvefen.lib.utils.core

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Description:
 * 重试次数+延时+条件为一体
 * maxRetries 最大重试次数
 * retryDelayMillis 重试延时
 * predicate 重试条件 比如 捕获指定的异常进行重试
 */
class RetryWithDelay
/**
 * @param maxRetries       最大重试次数
 * @param retryDelayMillis 重试延时
 * @param predicate        重试条件
 */
internal constructor(
        private val maxRetries: Int,
        private val retryDelayMillis: Int,
        private val predicate: (Throwable) -> Boolean
) : Function<Observable<out Throwable>, Observable<*>> {
    // The count is kept per instance and never reset, so one instance shared across subscriptions
    // shares its retry budget.
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts
                .flatMap { throwable -> //这里需要判断条件
                    when {
                        throwable == null -> Observable.error<Any>(Exception("UnknownExp"))
                        predicate(throwable) -> when {
                            // The pre-increment counts this attempt. Example: with maxRetries 3,
                            // errors 1 to 3 retry after the delay and error 4 is rethrown, giving
                            // 3 retries.
                            ++retryCount <= maxRetries -> Observable
                                    .timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                            else -> Observable.error(throwable)//如果超出最大重试次数也抛出异常
                        }
                        else -> Observable.error<Any>(throwable)
                    }
                }
    }
}
