/*
 * Callback pair reporting success or failure, each with a generic value.
 */
package cn.syvefen.android.lib.common.callback;

public interface CallBackObject {
    public <T> void callSuc(T object);
    public <T> void callFailure(T value);
}
