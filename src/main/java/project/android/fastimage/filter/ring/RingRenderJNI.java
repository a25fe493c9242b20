package project.android.fastimage.filter.ring;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.renderbridge.HandlerCallback;
import cn.syvefen.android.renderbridge.Message;
import cn.syvefen.android.renderbridge.RenderBridge;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.media.RingRenderEngine;
import cn.syvefen.media.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazy singleton over the same libslresdk library as RingAvatarRenderJNI. getInstance also
 * performs one-time log and model setup.
 */
public class RingRenderJNI {
    private static RingRenderJNI instance;
    private static boolean logInitialized;
    private static boolean modelsInitialized;

    /**
     * A call with no instance does nothing. Otherwise it frees the native library state and clears
     * the instance. It resets logInitialized so the next getInstance sets up logging again.
     * modelsInitialized stays true, so model settings and the handler are not applied again.
     */
    public static void release() {
        if (instance == null) {
            return;
        }
        instance.destroyLib();
        logInitialized = false;
        instance = null;
    }


    /**
     * Loads from soDirPath when it is set, and otherwise by library name. Loading the same library
     * a second time from the same class loader is a no-op in the JVM.
     */
    private RingRenderJNI() {
        if (TextUtils.isEmpty(RingRenderEngine.soDirPath)) {
            System.loadLibrary("slresdk");
        } else {
            String soPath = RingRenderEngine.soDirPath + File.separator + "libslresdk.so";
            System.load(soPath);
        }
    }

    /**
     * Lazy creation without locking, so concurrent first calls could each build an instance. Log
     * and model setup run on the call that finds its flag cleared.
     */
    public static RingRenderJNI getInstance() {
        if (instance == null) {
            instance = new RingRenderJNI();
        }
        if (!logInitialized) {
            // If the log config is empty or fails to parse, no callback is set, but the flag is
            // still marked done, so setup is not retried until release.
            String configValueJsonString = ExpCompact.getValue("210517",String.class);
            if (!TextUtils.isEmpty(configValueJsonString)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                try {
                    LogConfig logConfig = gson.fromJson(configValueJsonString, LogConfig.class);
                    // A JSON string with no level field leaves level at its default of 0.
                    instance.setLogCallback(logConfig.level, new RingRenderLogCallback() {
                        @Override
                        public void onLogCallback(String tag, int level, String log) {
                            // Empty log lines are dropped. Each tag is prefixed with "SLRE_".
                            if (!TextUtils.isEmpty(log)) {
                                SLogKt.SLogApi.d("SLRE_" + tag, log);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This is set outside the try block, so a parse failure is not retried on the next
            // call.
            logInitialized = true;
        }
        if (!modelsInitialized) {
            String config = ExpCompact.getValue("210912",String.class);
            if (!TextUtils.isEmpty(config)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                try {
                    // Gson parses this into a raw HashMap. Values that are JSON booleans come back
                    // as Boolean, and entries with null values are skipped below.
                    Map<String, Boolean> modelsEncrypted = gson.fromJson(config, HashMap.class);
                    for (String name : modelsEncrypted.keySet()) {
                        if (!TextUtils.isEmpty(name)) {
                            Boolean encrypted = modelsEncrypted.get(name);
                            if (encrypted != null) {
                                // Names and values are passed to native code one by one. If an
                                // exception occurs partway through, the entries already sent stay
                                // applied.
                                instance.setAIEnableModelEclipse(name, encrypted);
                            }
                        }
                    }
                    // The handler is registered only after every map entry has been applied, and
                    // only when the config is present and parses.
                    RenderBridge.getInstance().registerHandler("AIKit_ModelEclipse", new HandlerCallback() {
                                @Override
                                public void handleMessage(String method, Message message) {
                                    try {
                                        // The message bytes are decoded with the platform default
                                        // charset.
                                        String content = new String(message.data);
                                        com.google.gson.Gson gson = new com.google.gson.Gson();
                                        Map<String, Object> map = gson.fromJson(content, HashMap.class);
                                        // The CPU value is added to the parsed map before the
                                        // event is reported. A malformed payload is caught here
                                        // and nothing is reported.
                                        map.put("CPU", CommonUtils.getCPU());
                                        RingAnalyticsV2.getInstance().onEvent("pef", "RingML_AIModelTime", map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Marked done even when the config is empty or fails to parse, and release does not
            // clear it, so this block runs at most once per process.
            modelsInitialized = true;
        }
        return instance;
    }

    /**
     * /// @brief 设置设备性能等级
     *
     * @param value RingPhonePerformance 的值
     */
    public native int setPhonePerformance(int value);

    /**
     * /// @brief 调整视频帧率
     */
    public native void setVideoFps(int fps);

    /**
     * /// @brief 查询一组功能(需要AI模型能力)所需要的前置AI能力要求
     */
    public native String[] queryDetectRequirements(int[] requirementTypes, int typeCount);

    /**
     * /// @brief 设置调试信息等级
     * @param [in] level   调试信息等级
     */
    public native void setDebugMode(int level);

    /**
     * /// @brief 设置是否开启AR模式
     */
    public native int setARModeEnable(boolean enable);

    /**
     * /// @brief 进行拍照
     */
    public native int takePhotoBegin(int[] dstFormatAndRes, int fileType, RingRenderType.IVoidCallback callBack);

    /**
     * 设置 Common Effect Handle
     */
    public native void setCurrent3DEffectHandle(int effectHandle);

    /**
     * /// @brief 获取 Common Effect Handle
     */
    public native int getCurrent3DEffectHandle();

    /**
     * /// @brief 从完整的Bundle中创建一个特效或者动画素材
     *
     * @param type 类型
     * @param name 名称
     * @param path Bundle路径
     */
    public native int addItem(int type, String name, String path);

    /**
     * /// @brief 移除一个item对应的Bundle
     */
    public native int removeItem(int type, String name);

    /**
     * /// @brief 替换一个item Bundle
     */
    public native int replaceItem(int type, String name, String path);

    /**
     * /// @brief 从文件夹中创建一个特效
     *
     * @param url 文件夹路径
     */
    public native int itemWithContentsOfFolder(String url);

    /**
     * /// @brief 获取Bundle的设置参数数值
     *
     * @param equalName 参数名称
     * @param value     参数返回值
     */
    public native int itemGetParamfv(int itemId, String equalName, float[] value, int valueLen);

    /**
     * /// @brief 设置Bundle的设置参数数值,例如美妆的强度
     *
     * @param equalName 参数名称
     * @param value     参数输入值
     */
    public native int itemSetParamfv(int itemId, String equalName, float[] value, int valueLen);

    /**
     * /// @brief 设置美颜Filter的强度参数
     */
    public native int setParamFloatv(String type, float[] value, int valueLen);

    /**
     * /// @brief 设置Bundle的Node参数数值，例如美妆颜色
     *
     * @param equalName 节点名称
     * @param value     参数输入值
     */
    public native int itemSetParamS(int itemId, String equalName, String value);

    /**
     * /// @brief 设置Bundle的Node参数数值，例如某个贴纸的缩放比例
     *
     * @param equalName 节点名称
     * @param value     参数输入值
     */
    public native int itemSetParamf(int itemId, String equalName, float value);

    /**
     * /// @brief 设置滤镜
     *
     * @param path 滤镜资源包
     */
    public native void setFilterWithContentsOfFolder(String path);

    /**
     * /// @brief 设置滤镜
     *
     * @param name 滤镜名称
     * @param rate 滤镜强度
     */
    public native void setFilterWithName(String name, float rate);

    /**
     * /// @brief 返回Lib版本号
     */
    public native String getVersion();

    /**
     * /// @brief 释放Lib资源
     */
    public native void destroyLib();

    /**
     * /// @brief 销毁所有item
     */
    public native void destroyAllItems();

    /**
     * /// @brief 销毁指定item
     * @param type 所要销毁item的type
     */
    public native void destroyItem(int type);


    /**
     * /// @brief 获取当前上下文句柄
     */
    public native long getCurrentContextHandle();

    /**
     * /// @brief 获取body的Bundle存放路径
     */
    public native String getBodyBundlePath(String body, String type);

    /**
     * /// @brief 是否需要传入人脸检测数据
     */
    public native boolean  needFaceDetect();

    /**
     * /// @brief 返回最多需要检测的人脸个数
     */
    public native int maxFacesNeedDetect();

    /**
     * /// @brief 设置人脸信息
     *
     * @param index 人脸索引
     * @param landmarks 人脸Landmark信息
     */
    public native int setFaceInfo(int index, float[] landmarks, int landmarks_length, float direction[], float translation[],
                                  int type);

    /**
     * /// @brief 设置人脸信息
     *
     * @param index 人脸索引
     * @param landmarks 人脸Landmark信息
     * @param direction[] 人脸朝向四元数
     * @param translation[] 人脸中心点坐标
     */
    public native int setFaceInfoQuaternion(int index, float[] landmarks, int landmarks_length, float direction[],
                                            float translation[],
                                            int type);

    /**
     * /// @brief 对图像进行推理计算，结果写入 outData
     */
    public native int detect(byte[] image, int w, int h, int format, int[] outData, int outLength, int maxNum, int rotation);

    /**
     * /// @brief 渲染到新的Framebuffer
     *
     * @param inTexFormat 输入纹理格式
     * @param rgba_tex_id rgba格式的输入纹理ID
     * @param oes_tex_id oes格式的输入纹理ID
     * @param width 输入图像宽
     * @param height 输入图像高
     * @param camera_data_rotation 图像获取时的镜像+旋转参数
     */
    public native int renderToNewFramebuffer(int inTexFormat, int rgba_tex_id, int oes_tex_id, int width, int height,
                                             int[] data_buffer, int buffer_count, int[] output_data_buffer,
                                             boolean v_flip, int camera_data_rotation, int rotate_adjust);

    /**
     * /// @brief 渲染到输出FBO
     *
     * @param inTexFormat 输入纹理格式
     * @param rgba_tex_id rgba格式的输入纹理ID
     * @param oes_tex_id oes格式的输入纹理ID
     * @param width 输入图像宽
     * @param height 输入图像高
     * @param outFramebuffer 设置直接输出到的Framebuffer
     * @param camera_data_rotation 图像获取时的镜像+旋转参数
     */
    public native int renderToOutputFramebuffer(int inTexFormat, int rgba_tex_id, int oes_tex_id, int width, int height,
                                                int outFramebuffer, int[] uints, int buffer_count, boolean v_flip,
                                                int camera_data_rotation, int rotate_adjust);


    /**
     * Source and destination sizes must match the buffer lengths that are passed in. Native code
     * receives the arrays as given.
     */
    public native int resizeImage(byte[] src_buffer, int src_width, int src_height, byte[] dest_buffer, int dest_width, int dest_height);

    /**
     * Called from getInstance using the level from LogConfig.
     */
    public native void setLogCallback(int level, RingRenderLogCallback callBack);

    //传递入参数
    public native void testPassBitmapToNdk(Bitmap bitmap);

    /**
     * /// @brief 提供touch事件
     *
     * @param type RingRenderEvent
     */

    public native int sendTouchEvent(int[] curFrameBits, int score, int type, int state, float worldx, float worldy, int id, int count, float[] custom);
    /**
     * Expects the type and state values from RingRenderType.RingRenderEvent and
     * RingRenderType.RingRenderEventState.
     */
    public native int sendEffectEvent(int[] custom, int type, int state);

    public native void setNVConfig(String arg, boolean value);
    public native void setNVConfigFloat(String arg, float value);

    public native int itemWithName(String path, float degree);
    /**
     * /// @brief 渲染画面到输出buffer上
     *
     * @param [in] bufferData        输入画面数据
     * @param [in] inTexFormat       输入纹理格式
     * @param [in] width             输入画面的宽度
     * @param [in] height            输入画面的高度
     * @param [in] data_rotatation   输入纹理的旋转角度
     */
    public native int renderToNewTextureFromBuf(byte[] bufferData, boolean isVideo, int inTexFormat, int width, int height, int data_rotatation, int[] data_buffer, int buffer_count,
                                                int[] output_data_buffer, int output_data_buffer_count, boolean v_flip, int rotate_adjust, int width_x, int height_y, boolean not_direct_receive, int buffer_type);


    /**
     * AI 模型
     */
    public native int isTracking();

    public native int setGender(int value);

    public native int isAIModelLoaded(String value);

    public native int  loadAIModel(String value);

    public native void loadBeautyModel(String path);

    public native int registerModel(String path, String name);

    /**
     * getInstance calls this once for each name in the model config.
     */
    public native void setAIEnableModelEclipse(String name, boolean enableEclipse);


    /**
     * /// @brief 注册渲染通用模型
     *
     * @param [in]path      : 模型文件的路径
     * @param [in]name      : 模型文件的自定义名称
     */
    public native int registerRingAIModel(String path, String name, int type, int input_format);

    /**
     * /// @brief 对图像进行推理计算输出
     *
     * @param [in]image     : 输入图像数据
     * @param [in]w         : 输入数据原始宽度
     * @param [in]h         : 输入数据原始高度
     * @param [in]format    : 输入图像格式
     * @param [in]path      : 模型文件路径
     * @param [in]max_output_size  : 返回数据能接受的最大数组长度
     * @param [in]rotation    : 图像的镜像旋转
     * */
    public native int detect(byte[] image, int w, int h, int format, String path, int max_output_size, int rotation);

    /**
     * @param input         : 输入图像数据
     * @param w             : 输入数据原始宽度
     * @param h             : 输入数据原始高度
     * @param codec         : 输入图像格式
     * @param path          : 模型文件路径
     * @param maxNum        : 返回数据能接受的最大数组长度
     * @param rotation      : 输入图像的镜像旋转
     */
    public native int detectOnce(byte[] input, int w, int h, int codec, String path, int maxNum, int rotation);
    public native  String[] getFaceTags(int index, String model);

    public native int getFaceInfo(int index, String modelName, float[] outArray, int outArrayLength);

    public native int getFaceCount();

    public native int getAllFaceCount();

    public native void clearFaces();

    /**
     * /// @brief 释放AI模型
     *
     * @param [in]path      : 模型文件路径
     */
    public native int releaseAIModel(String path);

    /**
     * This overload also takes a name, while loadAIModel(String) takes only a value.
     */
    public native int loadAIModel(String path, String name);

    /**
     * /// @brief 使用 key 处理图像数据
     *
     * @param [in]key           : 使用的key
     */
    public native int translate(byte[] image, int w, int h, int format, byte[] key, String modelName, int inputSize, int algorithm);

    public native void setAIExtraModelCapacity(String modelName, float capacity);

    public native void debugSetRenderDisable(boolean flag);

    /**
     * 渲染
     *
     * @param textureId        输入纹理id
     * @param targetWidth      外部输出的宽 主要是原始视频宽
     * @param targetHeight     外部输出高
     * @param outRangeMode     坐标变换模式
     * @param outputTextureId  输出纹理id
     */
    public native int renderFilter(int textureId,
                                   int targetWidth, int targetHeight,
                                   int outRangeMode,
                                   int outputTextureCount,
                                   int[] outputTextureId,
                                   boolean cloneOutTextures);




}
