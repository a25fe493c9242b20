package cn.syvefen.lib.executors.test

import androidx.annotation.Nullable

import cn.syvefen.lib.executors.entitiy.RunInfo

/**
 * 线程测试监听
 */
abstract class TestTaskListener {

        /**
         * 当线程任务完成时，记录当前线程的执行信息
         * @see RunInfo
         */
        open fun onTaskRecord(runInfo: RunInfo) {}

        /**
         * 当线程任务执行到的实际耗时超过监控线程任务耗时的时回调
         */
        open fun onTaskCostHeavy(taskName: String?, costTime: Long) {}

        /**
         * 线程任务创建到执行的时长回调
         */
        open fun onTaskCreateToExecuteTime(@Nullable taskName: String?, waitTime: Long) {}

        /**
         * 线程任务溢出时，在线程任务被添加时触发的任务队列的当前长度回调
         */
        open fun onTaskOverFlow(queueSize: Int) {}
}
