/*
 * Declares a two-method callback that reports whether an operation succeeded or failed.
 */
package cn.syvefen.android.middle

interface FunctionCallback {
    fun success()

    fun fail()
}
