/*
 * Null-tolerant collection helpers: emptiness and size checks, in-place conditional removal
 * through the iterator, and order-independent equality with a list.
 */
@file:JvmName("ListExtKt")

package cn.syvefen.lib.utils.ext

val <T> List<T>.safeSize: Int
    get() {
        return if (isEmpty()) {
            0
        } else {
            size
        }
    }

/**
 * 删除所有满足条件的集合元素
 * @return 有元素被删除则返回true，否则返回false
 */
inline fun <T> MutableCollection<T>?.removeAllIf(condition: (T) -> Boolean): Boolean {
    // A null or empty collection returns false without calling condition.
    if (isNullOrEmpty()) return false
    var removeHappened = false
    // Removing through the iterator keeps the scan valid while elements disappear; every match is
    // removed, not just the first.
    with(this!!.iterator()) {
        while (hasNext()) {
            if (condition(this.next())) {
                remove()
                removeHappened = true
            }
        }
    }
    return removeHappened
}

/**
 * 删除第一个满足条件的集合元素，且只执行一次删除
 * @return 有元素被删除则返回true，否则返回false
 */
inline fun <T> MutableCollection<T>?.removeFirstIf(condition: (T) -> Boolean): Boolean {
    if (isNullOrEmpty()) return false
    with(this!!.iterator()) {
        while (hasNext()) {
            // Returns at the first match, so later matches stay in the collection.
            if (condition(this.next())) {
                remove()
                return true
            }
        }
    }
    return false
}

fun <T> Collection<T>?.isEmpty(): Boolean {
    return this == null || isEmpty()
}

fun <T> Collection<T>?.isNotEmpty(): Boolean {
    return this != null && !isEmpty()
}

/**
 * Compares the two as multisets: for [1,1,2] and [1,2,2], 1 occurs twice versus once, so the
 * result is false; order is ignored.
 */
fun <T> Collection<T>.isEquals(target: List<T>?): Boolean {
    return target != null && target.size == size && target.all { t -> count { it == t } == target.count { it == t } }
}
