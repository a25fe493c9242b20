package cn.syvefen.sl_cv_core.bridge;

/**
 * oepnGl生命周期
 */
public interface ICVRenderLifeCall {
    /**
     * gl onsurfaceCreated调用
     */
    void init();

    /**
     * 绘制帧
     */
    int onDrawFrame(final int texture, final int width, final int height, final int rotate, final int frameIndex);

    /**
     * 反初始化
     */
    void destroy();
}
