package cn.syvefen.lib.executors.run.base

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the pools' thread factories: a ThreadFactory that is itself the counter numbering the
 * threads it creates.
 */
abstract class AbstractThreadFactory : AtomicInteger(), ThreadFactory {
    // Kotlin sees Number's byteValue/shortValue as abstract: they follow the counter's value.
    override fun toByte(): Byte = toInt().toByte()
    override fun toShort(): Short = toInt().toShort()
}
