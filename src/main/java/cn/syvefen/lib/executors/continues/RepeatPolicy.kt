/*
 * Sealed root of repeat policies: CreateNewPolicy, DiscardOldPolicy and DiscardPolicy.
 */
package cn.syvefen.lib.executors.continues

sealed class RepeatPolicy
