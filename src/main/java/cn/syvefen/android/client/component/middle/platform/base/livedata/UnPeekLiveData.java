/*
 * Publicly writable live data built directly on ProtectedUnPeekLiveData, with postValue and
 * setValue redeclared as public methods that only delegate to the superclass. Its Builder makes an
 * empty instance through the no-argument constructor and copies its allowNull flag onto it.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    @Override
    public void postValue(T t) {
        super.postValue(t);
    }

    @Override
    public void setValue(T t) {
        super.setValue(t);
    }

    public UnPeekLiveData() {
        super();
    }

    public UnPeekLiveData(T defaultValue) {
        super(defaultValue);
    }

    public static class Builder<T> {
        private boolean isAllowNullValue;

        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> data = new UnPeekLiveData<>();
            data.isAllowNullValue = isAllowNullValue;
            return data;
        }

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            isAllowNullValue = allowNullValue;
            return this;
        }
    }
}
