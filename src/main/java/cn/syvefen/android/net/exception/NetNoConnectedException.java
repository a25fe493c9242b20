package cn.syvefen.android.net.exception;

/**
 * 无网络异常
 *
 */
@Deprecated
public class NetNoConnectedException extends Exception {
}
