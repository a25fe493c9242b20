/*
 * A one-method callback that hands a value of type T to its receiver.
 */
package cn.syvefen.android.component.bell;

public interface TypeCallBack<T> {
    /**callback*/
    void invoke(T data);
}
