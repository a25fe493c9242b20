/*
 * Marker interface with no members, implemented by the factory's non-blocking thread class.
 */
package cn.syvefen.lib.executors.run.base

internal interface NonBlockingThread
