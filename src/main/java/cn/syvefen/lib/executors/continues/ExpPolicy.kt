/*
 * Sealed root of exception policies, so a when over cases such as StopExpPolicy, KeepGoExpPolicy
 * and GoExpPolicy can be exhaustive.
 */
package cn.syvefen.lib.executors.continues

sealed class ExpPolicy
