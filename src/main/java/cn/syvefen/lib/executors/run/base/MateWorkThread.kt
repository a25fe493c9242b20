/*
 * Marker interface with no members, implemented by both of LightBaseThreadFactory's thread
 * classes.
 */
package cn.syvefen.lib.executors.run.base

internal interface MateWorkThread
