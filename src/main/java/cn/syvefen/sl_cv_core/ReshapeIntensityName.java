/*
 * Holds key strings for face reshaping and related effects. Most values use the "Internal_Deform_"
 * prefix, while the eye brightening and teeth whitening values use "BEF_BEAUTY_". The fields are
 * static but not final, so reassigning one changes the key for every caller.
 */
package cn.syvefen.sl_cv_core;

public class ReshapeIntensityName {
    public static String DEFORM_OVERALL = "Internal_Deform_Overall";            //整体
    public static String DEFORM_JAWBONE = "Internal_Deform_Zoom_Jawbone";       //下颌骨
    public static String DEFORM_EYE = "Internal_Deform_Eye";                    //大眼
    public static String DEFORM_NOSE = "Internal_Deform_Nose";                  //塑鼻
    public static String DEFORM_MOUTH = "Internal_Deform_ZoomMouth";            //嘴巴调整
    public static String BRIGHTEN_EYE = "BEF_BEAUTY_BRIGHTEN_EYE";              //亮眼
    public static String WHITEN_TEETH = "BEF_BEAUTY_WHITEN_TEETH";              //白牙
    public static String DEFORM_FOREHEAD = "Internal_Deform_Forehead";               //额头
}
