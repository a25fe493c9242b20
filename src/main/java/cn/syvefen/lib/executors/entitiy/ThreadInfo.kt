/*
 * Value record pairing a thread name with one state character.
 */
package cn.syvefen.lib.executors.entitiy

data class ThreadInfo(val name: String, val state: Char)
