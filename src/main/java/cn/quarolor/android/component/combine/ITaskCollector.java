package cn.quarolor.android.component.combine;

import java.util.List;

/**
 * A Initialization Task Collector that the initialization of the current application tasks
 * could come from different components in each module, this Interface is a concrete task
 * collector that will aggregate the initialization tasks from different components.
 */
public interface ITaskCollector {

    /**
     * gather the initialization tasks.
     *
     * @return the gathered tasks
     */
    List<InitTask> gatherTasks();
}
