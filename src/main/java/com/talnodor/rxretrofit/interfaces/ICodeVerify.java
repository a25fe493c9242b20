/*
 * checkValid judges a status code; formatCodeMessage returns message text for a code and server
 * message.
 */
package com.talnodor.rxretrofit.interfaces;

/**
 * 业务状态码检查（登录失效、青少年模式等由应用处理）
 */
public interface ICodeVerify {

    /** @return 状态码是否表示成功 */
    boolean checkValid(int code);

    String formatCodeMessage(int code, String msg);
}
