/*
 * Lets text-only messages be reported as exceptions.
 */
package cn.syvefen.lib.executors.utils

internal class InfoTrackedError(message: String) : Exception(message)
