/*
 * Wraps any throwable as a RuntimeException that keeps only its class name and message, as text.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash

class RingIgnoreException(throwable: Throwable) :
    RuntimeException(throwable.javaClass.name + ":" + throwable.message)
