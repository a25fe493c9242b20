/*
 * Serializable holder for a single int named customization.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {

    public int customization;
}
