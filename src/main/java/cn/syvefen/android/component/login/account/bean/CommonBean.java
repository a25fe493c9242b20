/*
 * Serializable holder for a response's code, payload, message and success flag.
 */
package cn.syvefen.android.component.login.account.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
    public int code;
    public Object data;
    public String message;
    public boolean success;
}
