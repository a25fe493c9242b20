/*
 * Stand-in for the one-tap carrier login SDK (com.mobile.auth.gatewayauth, number authentication),
 * which no package registry serves. The real SDK asks the mobile carrier gateway for the number of
 * the SIM in use; there is no carrier gateway here, so the stand-in reports that one-tap login is
 * not available and the app falls back to its phone/code login.
 */
package com.mobile.auth.gatewayauth.model;

/** Result of a token request, passed around as JSON ({"code","msg","token"}). */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toJsonString() {
        return "{\"code\":" + quote(code) + ",\"msg\":" + quote(msg) + ",\"token\":" + quote(token) + "}";
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
