package cn.quarolor.android.component.combine;

import java.util.Set;

/**
 * A Initialization Task with different stages.
 */
public interface InitTask {

    /**
     * the key or name of the task.
     * <p>
     * 任务的名称，用以确定依赖
     */
    String getName();

    /**
     * the dependency tasks of the current task,
     * which is depends on the result is returned by those dependencies tasks.
     * <p>
     * 任务所前置依赖的任务
     */
    Set<InitTask> getDependencyTasks();

    /**
     * Holds raw dependency markers passed to dependsOn, which may name tasks that are not yet
     * defined, unlike getDependencyTasks.
     */
    Set<Object> getDependsOn();

    /**
     * set the dependency of current task which must depends on.
     * <p>
     * 设置依赖的任务，可以为未定义的任务对象
     */
    InitTask dependsOn(Object... dependency);

    /**
     * 启动注册回调
     */
    void onConfigure();

    /**
     * it will be invoked when the dependency task was finished. <br><br>
     * 依赖完成后回调
     */
    void onDependency();

    /**
     * it will be invoked when the dispatcher task was executes this task.
     * <p>
     * 调用此方法，进行任务的执行。
     */
    void onExecute();
}
