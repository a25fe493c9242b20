package cn.syvefen.android.component.login.util;

/**
 * Delayed client warnings armed (SWarner.errorDelay) when a login request starts and cancelled
 * when it ends: a login that has not finished within delayMillis is reported under its code.
 */
public enum LoginWarn {

    PASSWORD_LOGIN(101107001, "密码登录超时未完成", 15_000L),
    CODE_LOGIN(101107002, "验证码登录超时未完成", 15_000L),
    WECHAT_LOGIN(101107003, "微信登录超时未完成", 15_000L),
    ONE_LOGIN(101107004, "一键登录超时未完成", 15_000L);

    private final int code;
    private final String desc;
    private final long delayMillis;

    LoginWarn(int code, String desc, long delayMillis) {
        this.code = code;
        this.desc = desc;
        this.delayMillis = delayMillis;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public long getDelayMillis() {
        return delayMillis;
    }
}
