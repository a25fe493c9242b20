/*
 * Exposes native avatar-rendering functions through a lazily created singleton. Its constructor
 * loads the native library, either by library name or from an absolute .so path under
 * RingRenderEngine.soDirPath. Every instance method is native, so getInstance must run before any
 * call to make sure the library is loaded. The calls then act on state held inside the native
 * code, not in this class.
 */
package project.android.fastimage.filter.ring;

import android.text.TextUtils;

import cn.syvefen.media.RingRenderEngine;

import java.io.File;

public class RingAvatarRenderJNI {

    /**
     * Created on the first getInstance call and never reset here, so this class loads the library
     * once per process.
     */
    private static RingAvatarRenderJNI instance;

    private RingAvatarRenderJNI() {
        // A null or empty soDirPath means the library is found by name on the app's library path.
        // Otherwise the file path is built explicitly.
        if (TextUtils.isEmpty(RingRenderEngine.soDirPath)) {
            System.loadLibrary("slresdk");
        } else {
            // System.load needs a full file path, so a directory D gives D/libslresdk.so.
            String soPath = RingRenderEngine.soDirPath + File.separator + "libslresdk.so";
            System.load(soPath);
        }

    }

    public static RingAvatarRenderJNI getInstance() {
        // Lazy creation means the first call pays the cost of loading the library.
        if (instance == null) {
            instance = new RingAvatarRenderJNI();
        }
        return instance;
    }


    /**
     * 清除Bs定点动画的数据
     */
    public native long clearBsSeqData();

    /**
     * /// @brief 结束录制定点动画包
     */
    public native void endRecord(String strFilename);

    /**
     * /// @brief loadBsBundle 加载bs 动画包-
     */
    public native int loadBsBundle(String strFilename);

    public native void updateFrame();

    /**
     * /// @brief 触发开始播放BS动画包
     */
    public native void startPlaying(int itemId, int count, boolean isReversed);

    /**
     * /// @brief 开始录制一个定点动画包-
     */
    public native void startRecord();

    public native String testReturnNodesNames();

    /**
     * 开关形象组件
     */
    public native void setAvatarComponent(int avatarType, boolean onOrOff);


    /**
     * 摇头
     */
    public native void setAvatarRotation(float rotation);

    /**
     * 设置位置
     */
    public native void setAvatarPosition(float x, float y, float z);

    /**
     * scale大小
     */
    public native void setAvatarScale(float scale);

    /**
     * /// @brief 替换形象组件BundlePack 输入参数
     *
     * @param slrAvatarType  形象组件ID
     * @param bundleFileName 要替换的Bundle文件路径
     */
    public native void resetAvatarComponent(int slrAvatarType, String bundleFileName);

    /**
     * /// @brief 清除形象组件
     *
     * @param slrAvatarType 形象组件ID
     */
    public native void removeAvatarComponent(int slrAvatarType);

    public native void updateAvatarRotateDelta(float delta);

    public native void setViewWidth(int offsetx, int offsety, int width, int height);

    /**
     * /// @brief 替换形象组件Geom 输入参数
     * @param slrAvatarType 形象组件ID
     * @param strFilename   要替换的Bundle文件路径
     */
    public native void replaceAvatarComponentGeom(int slrAvatarType, String strFilename);

    public native void changeAvatarColor(int type,float r,float g,float b,float a);

    public native void setFacepupValue(int key,float value,String name);

    /**
     * Variant of setFacepupValue that picks the target by an integer subKey instead of a name
     * string.
     */
    public native void setFacepupValueInt(int key,int subKey,float value);

    public native String getExpressionBundlePath(String key);


    public native void destroyItem(int itemId);


    public native int itemWithContentsOfFolder(String url);


    public native boolean saveFaceUpBundleWith(String srcPath,String dstPath);


    public native float[] getPoint(int index);

    public native boolean createFaceUpBundleWithBlendShape(String bundlePath,String name,String outputPath,float[] blendShapes,String extra);

}
