/*
 * Register and unregister contract that AutoRegister calls from lifecycle events.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

public interface IRegisterable<T> {

    void register(T t);

    void unregister(T t);
}
