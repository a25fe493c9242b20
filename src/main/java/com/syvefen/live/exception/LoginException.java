package com.syvefen.live.exception;

/** The live server refused the login, or its answer could not be read; code says why. */
public class LoginException extends Exception {
    public final int code;

    public LoginException(String message, int code) {
        super(message);
        this.code = code;
    }
}
