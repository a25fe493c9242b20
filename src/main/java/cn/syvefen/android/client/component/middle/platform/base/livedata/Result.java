/*
 * Thin subclass of ProtectedUnPeekLiveData whose two constructors delegate, starting either empty
 * or with an initial value.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class Result<T> extends ProtectedUnPeekLiveData<T> {

    public Result() {
        super();
    }

    public Result(T value) {
        super(value);
    }
}
