package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * 引擎初始化回调
 */
public interface IEngineInitCallback {
    /**
     * 引擎初始化完成
     */
    void onEngineInit();
}
