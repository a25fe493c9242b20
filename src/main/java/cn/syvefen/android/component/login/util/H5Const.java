package cn.syvefen.android.component.login.util;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;

/**
 * H5 help pages opened from the login screens (through Login.quickJumpH5): the pages that
 * Const.H5URL names for the same cases.
 */
public class H5Const {

    /** "Can't log in": the feedback page for users who are not logged in (未登录用户反馈). */
    public static final String LOGIN_DISABLE = Const.H5URL.NOTLOGIN;

    /** The phone number is no longer in use (号码无法使用): re-binding the account. */
    public static final String AUTO_BIND_STEP1 = Const.H5URL.NUMNOUSE;

    /** A verification code that does not work: the verify-code feedback page (需要验证码的反馈). */
    public static final String CODE_VALID_DISABLE = Const.H5URL.FEEDBACK_VERIFY_CODE;
}
