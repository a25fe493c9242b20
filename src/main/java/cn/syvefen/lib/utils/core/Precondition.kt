package cn.syvefen.lib.utils.core

/**
 * All not null.
 *
 * @param params the params
 * @return the boolean
 */
fun checkAllNotNull(vararg params: Any?): Boolean {
    // Returns true for an empty argument list.
    if (params.any { param -> null == param }) return false // 有参数为null----> 否定
    return true //params没有null参数（空），则返回true（通畅）
}


/**
 * 带有函数执行的选着器
 *
 * @param isTrue the boolean
 * @param T the return type
 * @param p1 the fun while true
 * @param p2 the fun while false
 * @return the result of the invoked fun
 */
inline fun <T> select(isTrue: Boolean, p1: () -> T, p2: () -> T): T {
    // Only the chosen lambda is invoked, so the other branch's side effects never happen.
    return if (isTrue) {
        p1()
    } else {
        p2()
    }
}


/**
 * 带有返回参数的选着器
 *
 * @param isTrue the boolean
 * @param R the return type
 * @param p1 the true value
 * @param p2 the false value
 * @return the selected value
 */
inline fun <R> select(isTrue: Boolean, p1: R, p2: R):R{
    // Both values are already evaluated before the call; use the lambda overload to defer work.
    return if (isTrue) p1 else p2
}
