package cn.syvefen.android.client.component.middle.platform.api;

/**
 * 简单的网络请求回调，用于直接设置数据结果从而无需差异化处理的情况
 */
public interface NetCallback {

    /**
     * 网络请求的回调
     *
     * @param isSuccess 是否成功
     */
    void onCallback(boolean isSuccess);
}
