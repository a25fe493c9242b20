/*
 * Serializable response body holding a code, a message, a success flag and an untyped data
 * payload.
 */
package cn.syvefen.android.component.home.user.account.api.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {

    public int code;
    public String message;
    public Object data;
    public boolean success;
}
