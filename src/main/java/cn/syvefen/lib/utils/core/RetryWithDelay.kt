package cn.syvefen.lib.utils.core

import io.reactivex.e_2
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
) : Function<e_2<out Throwable>, e_2<*>> {
    // The count is kept per instance and never reset, so one instance shared across subscriptions
    // shares its retry budget.
    private var retryCount: Int = 0

    override fun apply(attempts: e_2<out Throwable>): e_2<*> {
        return attempts
                .flatMap { throwable -> //这里需要判断条件
                    when {
                        throwable == null -> e_2.error<Any>(Exception("UnknownExp"))
                        predicate(throwable) -> when {
                            // The pre-increment counts this attempt. Example: with maxRetries 3,
                            // errors 1 and 2 retry after the delay and error 3 is rethrown, giving
                            // 2 retries.
                            ++retryCount < maxRetries -> e_2
                                    .timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                            else -> e_2.error(throwable)//如果超出最大重试次数也抛出异常
                        }
                        else -> e_2.error<Any>(throwable)
                    }
                }
    }
}
