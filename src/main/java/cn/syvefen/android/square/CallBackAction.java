package cn.syvefen.android.square;

/**
 * T lets each caller choose the type of the success result.
 */
public interface CallBackAction {
    /**
     * 操作完成后的回调
     *
     * @param success
     * @param mes
     */
    <T> void actionFinish(T success, String mes);
}
