/*
 * Callable that also carries IQueuePriority's priority and sequence values.
 */
package cn.syvefen.lib.executors.run.task

import java.util.concurrent.Callable

interface IQueuePriorityCallable<V> : Callable<V>, IQueuePriority
