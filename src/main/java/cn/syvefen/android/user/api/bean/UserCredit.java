/*
 * Carries a content-violation warning for one user, with warnTextShow, which may be null, deciding
 * whether warnText is shown.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class UserCredit implements Serializable {
    public String userIdEcpt;
    /**
     * 用户编辑内容违规 文字
     */
    public String warnText;

    /**
     * 是否展示违规文字
     */
    public Boolean warnTextShow;
}
