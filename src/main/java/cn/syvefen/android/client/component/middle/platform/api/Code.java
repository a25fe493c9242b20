/*
 * Int constants for server and client result codes. ResponseCallback compares ApiResult.code
 * against them.
 */
package cn.syvefen.android.client.component.middle.platform.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Code {

    /**
     * Only TOKEN_FAILED, POST_INVALID and TIMER_ERROR get their own branch in ResponseCallback.
     * Other non-success codes fall to its generic error path.
     */
    int SUCCESS = 10001;
    int TOKEN_FAILED = 20001;//token失效
    int COMMENT_INVALID = 10022;//评论失效
    int POST_INVALID = 10012;//当前动态已失效
    int GROUP_CREATE_AUTH_FAIL = 16;//创建群聊失败
    int NET_NOCONNECT = 100010;
    int NO_BIND_PHONE = 7000002;//需要绑定手机号
    int TEENAGER = 7000003; //青少年模式
    int GUARDIAN = 7000004; //监护人模式  不能发圈
    int TIMER_ERROR = 9000031; //服务器时间异常
    int SIGNATURE_ERROR = 9000006; // 签名错误
}
