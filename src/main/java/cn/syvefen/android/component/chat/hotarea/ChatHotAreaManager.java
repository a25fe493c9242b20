/*
 * Keeps one chat-bar bubble view visible at a time, picked by priority number, with the others
 * waiting in a shared static queue. addCompontent ignores a request for the view already showing,
 * queues the new bubble and possibly the shown one, then calls execute(). execute() hides the
 * current view, polls the smallest number and shows it. Removing the current bubble by name
 * promotes the next one, while clear() only drops the state and changes no visibility.
 */
package cn.syvefen.android.component.chat.hotarea;

import android.text.TextUtils;
import android.view.View;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * 聊天栏气泡，优先级管理
 *
 */
public class ChatHotAreaManager {

    /**
     * Min-heap ordered by priority number, created on the first add and set to null by clear(); it
     * holds waiting bubbles, not the shown one.
     */
    private static PriorityQueue<HotAreaComponent> componentQueue;
    /**
     * The bubble execute() last made visible; it is null before any show, after clear(), and after
     * the last bubble is removed.
     */
    private static HotAreaComponent currentComponent;

    public static void addCompontent(HotAreaComponent component) {
        if (component == null) {
            return;
        }
        if (componentQueue == null) {
            // Capacity 3 is only the starting size; PriorityQueue grows as more bubbles are added.
            componentQueue = new PriorityQueue<>(3, new Comparator<HotAreaComponent>() {
                @Override
                public int compare(HotAreaComponent o1, HotAreaComponent o2) {
                    // Ascending order puts the smallest number at the head, e.g. priorities 3 and
                    // 1 poll as 1 then 3.
                    return o1.priority - o2.priority;
                }
            });
        }

        // 重复请求
        if (currentComponent != null
            && currentComponent.viewRef != null
            && component.viewRef != null
            && currentComponent.viewRef.get() != null
            && currentComponent.viewRef.get() == component.viewRef.get()
            && currentComponent.viewRef.get().getVisibility() == View.VISIBLE) {
            // 如果已经在引导中，就不在加入任务队列
            return;
        }

        // A shown bubble with a different priority number is put back in the queue with the new
        // one, so the smaller number is shown and the other can return after it ends; one with the
        // same number is hidden and dropped by execute(), so the new one replaces it.
        if (currentComponent != null) {
            // E.g. current 2, new 1: both are queued, and execute() hides 2, polls 1 and shows it,
            // leaving 2 waiting at the head.
            if (currentComponent.priority > component.priority) {
                componentQueue.add(component);
                componentQueue.add(currentComponent);
                execute();
            } else {
                componentQueue.add(component);
                if (currentComponent.priority < component.priority) {
                    componentQueue.add(currentComponent);
                }
                execute();
            }
        } else {
            componentQueue.add(component);
            execute();
        }
    }

    public static void clear() {
        if (currentComponent != null) {
            currentComponent = null;
        }
        if (componentQueue != null) {
            componentQueue.clear();
            componentQueue = null;
        }
    }

    // 执行
    public static void execute() {
        // A null or empty queue leaves the current bubble shown and unchanged.
        if (componentQueue != null && componentQueue.size() > 0) {
            if (currentComponent != null && currentComponent.viewRef != null && currentComponent.viewRef.get() != null) {
                currentComponent.viewRef.get().setVisibility(View.GONE);
            }
            currentComponent = componentQueue.poll();
            if (currentComponent != null && currentComponent.viewRef != null && currentComponent.viewRef.get() != null) {
                currentComponent.viewRef.get().setVisibility(View.VISIBLE);
            }
        }
    }

    private static void removeCompontent(HotAreaComponent component) {
        if (componentQueue == null) {
            return;
        }
        if (component != null && component.viewRef != null && component.viewRef.get() != null) {
            component.viewRef.get().setVisibility(View.GONE);
        }
        // Current is then nulled so execute() hides nothing more and shows the next queued bubble,
        // if there is one.
        componentQueue.remove(component);
        currentComponent = null;
        execute();
    }

    /**
     * 通过当前HotArea Name移除指定气泡
     */
    public static void removeCompontentByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (currentComponent != null && name.equals(currentComponent.name)) {
            removeCompontent(currentComponent);
            return;
        }
        if (componentQueue == null || componentQueue.size() <= 0) {
            return;
        }

        // The array copy is in heap order, not priority order; only the first name match found is
        // removed, and the shown bubble stays as it is.
        int nitSize = componentQueue.size();
        HotAreaComponent components[] = new HotAreaComponent[nitSize];
        componentQueue.toArray(components);
        HotAreaComponent needRemove = null;
        for (int i = 0; i < nitSize; i++) {
            HotAreaComponent c = components[i];
            if (c != null && name.equals(c.name)) {
                needRemove = c;
                break;
            }
        }
        if(needRemove != null){
            componentQueue.remove(needRemove);
        }

    }

}
