package cn.syvefen.imlib.errorcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录接口错误原因
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginErrorCode {

    /**登陆参数错误*/
    int PARAM_ERROR = 1;

    /**连接中断*/
    int UNCONNECTED_ERROR = 2;

    /**登录token无效*/
    int TOKEN_INVALID = 101;

    /**登录用户id为空*/
    int UID_BLANK = 102;

    /**登录用户id和token中的用户id不一致*/
    int UID_INVALID = 103;

    /**会话id为空*/
    int SID_BLANK = 104;

    /**Pack包体格式解析错误*/
    int PACK_INVALID = 105;

}
