/*
 * Exception whose message is the wrapped throwable's simple class name, a colon, then its message.
 */
package cn.syvefen.lib.abtest.exp

class ABException(throwable: Throwable):Exception("${throwable::class.java.simpleName}:${throwable.message}")
