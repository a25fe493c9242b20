package project.android.fastimage.input.interfaces;

/**
 * 文件名字 IFastImageCamera
 */
/**
 *  FastImageCamera输入接口定义文件
 */
public interface IFastImageCamera {
    /**
     * 启动摄像头
     */
    void onResume();
    /**
     * 暂停摄像头
     */
    void onPause();
    /**
     * 设置外部监听输入事件
     */
    void setFastImageCameraListener(IFastImageCameraLisener inputListener);

    /**
     * 自定义输入分辨率
     * @param width 宽
     * @param height 高
     * @param newfps 帧率
     */
    void setFixedCameraPreview(int width, int height, int newfps);
    /**
     * 切换摄像头
     */
    void changeCameraPos();
    /**
     * 设置对焦
     * @param x 横向
     * @param y 纵向
     * @param preViewWidth 设置预览宽度
     */
    void setTouchedFocus(float x, float y, float preViewWidth);
    /**
     * 是否开启自动对焦
     */
    void enableAutoFocus(boolean enable);
    /**
     * 设置闪光灯模式<br>
     * 设置闪光灯
     *
     * @return 是否设置成功
     */
    boolean setFlashModel(int model);
    /**
     * 拍照
     */
    void snapPicture(IPictureDataListener listener);
    /**
     * 开启预览
     */
    void startPreview();
    /**
     * 停止预览
     */
    void stopPreview();


    /**
     * 设置输出帧率
     */
    void setFrameRate(float frameRate);

    /**
     *
     * 顺时针旋转1/4 * n圈
     */
    void rotateClockwise90Degrees(int n);

    void delayFrames(int frames);

    /**
     * 设置输出画幅
     */
    void setOutputRatio(int ratio);

    /**
     * 设置输出分辨率
     * @param width 宽度
     * @param height 高度
     */
    void setOutputSize(int width,int height);
}
