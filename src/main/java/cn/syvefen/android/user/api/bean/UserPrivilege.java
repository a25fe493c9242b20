/*
 * One permission entry in User.userPrivileges: a function code, whether access is granted, and a
 * reason and error code for when it is not.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class UserPrivilege implements Serializable {

    /**
     * 用户的权限Code
     */
    public int functionCode;
    /**
     * 用户是否有权限
     */
    public boolean privilege;

    /**
     * 用户没有权限的原因
     */
    public String reason;
    /**
     * 错误码
     */
    public int errorCode;
}
