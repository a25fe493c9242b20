/*
 * A LightBaseThreadFactory with no additions, keeping its defaults: priority 4, blocking,
 * non-daemon.
 */
package cn.syvefen.lib.executors.run.base

class LightThreadFactory(
    prefix: String,
    priority: Int = 4,
    nonBlocking: Boolean = false,
    isDaemon: Boolean = false
) : LightBaseThreadFactory(prefix, priority, nonBlocking, isDaemon)
