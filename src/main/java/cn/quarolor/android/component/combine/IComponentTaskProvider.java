package cn.quarolor.android.component.combine;

import java.util.List;

/**
 * 组件任务提供者，若组件化开发，一个独立组件需要提供任务时，需实现此接口。
 */
public interface IComponentTaskProvider {

    /**
     * Provides the task that this component would use.
     *
     * @return a non-empty list of tasks that this component would use. Returning
     * <code>null</code> or an empty list means this component has no task to contributed.
     */
    List<InitTask> getComponentTasks();
}
