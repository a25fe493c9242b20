/*
 * Serializable public-field record of one matched user, with avatar fields, constellation number,
 * userIdEcpt, a float match value and a signature.
 */
package cn.syvefen.android.component.square.bean;

import java.io.Serializable;

public class ConstellationMatchUser implements Serializable {
    public String avatarBgColor;
    public String avatarName;
    public int constellation;
    public String userIdEcpt;
    /** 匹配值 */
    public float matchValue;
    public String signature;
}
