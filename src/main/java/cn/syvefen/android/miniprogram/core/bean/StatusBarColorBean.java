/*
 * Holds one flag, set at construction, that says whether the status bar colour is light.
 */
package cn.syvefen.android.miniprogram.core.bean;

public class StatusBarColorBean {
    public boolean isLightColor;

    public StatusBarColorBean(boolean isLightColor) {
        this.isLightColor = isLightColor;
    }
}
