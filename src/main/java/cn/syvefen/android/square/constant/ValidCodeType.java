package cn.syvefen.android.square.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 验证码类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ValidCodeType {

    /**
     * 注册
     */
    String REGISTER = "REGISTER";
    /**
     * 登陆
     */
    String DOLOGIN = "DOLOGIN";
    /**
     * 重置密码
     */
    String RESET_PASSWORD = "RESET_PASSWORD";
    /**
     * 修改手机号
     */
    String UPDATE_PHONE = "UPDATE_PHONE";


}
