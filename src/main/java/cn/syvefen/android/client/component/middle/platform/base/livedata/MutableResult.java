/*
 * Writable counterpart of Result: postValue and setValue are redeclared public and only call the
 * superclass, and both constructors pass straight through.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class MutableResult<T> extends Result<T> {

    @Override
    public void postValue(T t) {
        super.postValue(t);
    }

    @Override
    public void setValue(T t) {
        super.setValue(t);
    }

    public MutableResult() {
        super();
    }

    public MutableResult(T value) {
        super(value);
    }

    public static class Builder<T> {
        private boolean isAllowNullValue;

        public MutableResult<T> create() {
            MutableResult<T> result = new MutableResult<>();
            // create uses the no-value constructor, then copies the builder's flag into the
            // inherited isAllowNullValue field; the flag is false unless setAllowNullValue was
            // called.
            result.isAllowNullValue = isAllowNullValue;
            return result;
        }

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            isAllowNullValue = allowNullValue;
            return this;
        }
    }
}
