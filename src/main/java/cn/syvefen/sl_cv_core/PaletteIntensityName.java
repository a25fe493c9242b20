/*
 * Holds key strings for color adjustments. The values all carry the "Intensity_" prefix, and the
 * fields are static but not final.
 */
package cn.syvefen.sl_cv_core;

public class PaletteIntensityName {
    public static String CONTRAST = "Intensity_Contrast";           //对比度
    public static String TEMPERATURE = "Intensity_Temperature";     //色温
    public static String SATURATION = "Intensity_Saturation";       //饱和度
    public static String LIGHT = "Intensity_Light";                 //亮度
    public static String HUE = "Intensity_Hue";                     //色调
}
