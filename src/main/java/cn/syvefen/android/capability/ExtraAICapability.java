/*
 * Holds the model name strings for two extra AI capabilities.
 */
package cn.syvefen.android.capability;

public class ExtraAICapability {
    public static String AI_FACIAL_BEAUTY = "facialBeautyModel";//人脸美化模型
    public static String AI_UPPER_BARE = "upperBareModel";
}
