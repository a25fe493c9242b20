package project.android.fastimage.filter.ring;

/**
 * 带一个泛型参数的回调接口
 */
public  interface RingRenderType$ITypedCallback<T> {
    /**
     * 执行回调方法
     */
    void execute(T result);
}
