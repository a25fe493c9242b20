/*
 * Runnable that also carries IQueuePriority's priority and sequence values.
 */
package cn.syvefen.lib.executors.run.task

interface IQueuePriorityRunnable : Runnable, IQueuePriority
