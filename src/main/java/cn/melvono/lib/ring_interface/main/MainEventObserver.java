package cn.melvono.lib.ring_interface.main;

import java.util.Map;

/**
 * 对应观察者模式中的 Observe 观察者
 *
 */
public interface MainEventObserver {
    /**
     * 通知当前观察者主页发生的全局事件
     *
     * @param events 传递给当前观察者的event
     */
    void mainEventsNotify(Map<String, Object> events);
}
