/*
 * Stores resource locations and a readiness flag in static fields, which are shared across the
 * whole process. The paths stay null and the flag stays false until a setter runs. Setting paths
 * never changes the flag, so callers must mark readiness on their own.
 */
package cn.syvefen.sl_cv_core;

/**
 * 存储ck资源路径
 */
public class CkResourcesManager {
    private static String licensePath;              //授权文件
    private static String modelPath;                //模型文件asset目录
    private static String beautyPath;               //美颜资源目录
    private static String reshapePath;              //美型资源目录
    private static String palettePath;              //调节资源目录
    /**
     * This flag is independent of the path fields. A true value reflects only what a caller last
     * stored, not a check of the paths.
     */
    private static boolean baseResourceReady;       //资源是否准备完成

    public static String getLicensePath() {
        return licensePath;
    }

    public static void setLicensePath(String licensePath) {
        CkResourcesManager.licensePath = licensePath;
    }

    public static String getModelPath() {
        return modelPath;
    }

    public static void setModelPath(String modelPath) {
        CkResourcesManager.modelPath = modelPath;
    }

    public static String getBeautyPath() {
        return beautyPath;
    }

    public static void setBeautyPath(String beautyPath) {
        CkResourcesManager.beautyPath = beautyPath;
    }

    public static String getReshapePath() {
        return reshapePath;
    }

    public static void setReshapePath(String reshapePath) {
        CkResourcesManager.reshapePath = reshapePath;
    }

    public static String getPalettePath() {
        return palettePath;
    }

    /**
     * The parameter name differs from the field, so the class prefix is not needed here, though it
     * is used for consistency.
     */
    public static void setPalettePath(String palettilePath) {
        CkResourcesManager.palettePath = palettilePath;
    }

    public static boolean isBaseResourceReady() {
        return baseResourceReady;
    }

    public static void setBaseResourceReady(boolean baseResourceReady) {
        CkResourcesManager.baseResourceReady = baseResourceReady;
    }
}
