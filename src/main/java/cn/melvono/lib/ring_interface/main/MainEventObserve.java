package cn.melvono.lib.ring_interface.main;

/**
 * 对应观察者模式中的 Subject 观察者的主题
 * 注册所有的观察者到列表中
 *
 */
public interface MainEventObserve {
    /**
     * 注册一个观察者
     */
    void registerObserver(MainEventObserver observer);

    /**
     * 删除一个观察者
     */
    void unRegisterObserver(MainEventObserver observer);

}
