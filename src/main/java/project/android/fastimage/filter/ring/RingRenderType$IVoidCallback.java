package project.android.fastimage.filter.ring;

/**
 * 带一个暴露的 execute 方法的 Void 回调接口
 */
public interface RingRenderType$IVoidCallback {
    /**
     * 执行回调方法
     */
    void execute(); // 这个 execute 方法是暴露出来的
}
