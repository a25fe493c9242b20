/*
 * Deprecated set of integer IM error codes; the values run 0, 1, 2 and 4, with no 3.
 */
package cn.syvefen.imlib;

@Deprecated
public class ErrorCode {
    /** 未知错误 */
    public static final int UNKNOWN_ERROR = 0;
    /** 网络错误，无网络 */
    public static final int NETWORK_ERROR = 1;
    /** 未连接 */
    public static final int UNCONNECTED_ERROR = 2;
    /** 登出或登录错误 */
    public static final int LOGINOUT_OR_LOGINERROR = 4;
}
