/*
 * Unchecked exception carrying the server's status code; HttpSubscriber.onError passes that code
 * on to error.
 */
package com.talnodor.rxretrofit.exception;

/**
 * 服务端返回了失败状态码
 */
public class ServerResultException extends RuntimeException {

    private final int code;

    public ServerResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
