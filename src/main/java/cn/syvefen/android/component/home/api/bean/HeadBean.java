/*
 * Serializable holder of an avatar name and its background colour string.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class HeadBean implements Serializable {
    public String avatarName;
    public String avatarBgColor;
}
