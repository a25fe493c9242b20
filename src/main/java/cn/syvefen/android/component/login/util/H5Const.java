package cn.syvefen.android.component.login.util;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;

/**
 * H5 help pages opened from the login screens (through Login.quickJumpH5).
 */
public class H5Const {

    /** "Can't log in" help page. */
    public static final String LOGIN_DISABLE = Const.BASE_H5_URL + "account/#/login/disable";

    /** First step of re-binding an account whose phone number is no longer in use. */
    public static final String AUTO_BIND_STEP1 = Const.BASE_H5_URL + "account/#/autobind/step1";

    /** Help page for a verification code that does not arrive. */
    public static final String CODE_VALID_DISABLE = Const.BASE_H5_URL + "account/#/code/disable";
}
