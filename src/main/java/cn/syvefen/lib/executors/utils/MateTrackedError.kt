/*
 * An exception type that requires both a message and a non-null cause.
 */
package cn.syvefen.lib.executors.utils

class MateTrackedError(
         message: String, cause: Throwable
) : Exception(message, cause)
