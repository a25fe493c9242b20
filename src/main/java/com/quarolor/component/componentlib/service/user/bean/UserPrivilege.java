/*
 * Serializable entry linking an on/off privilege flag to a numeric function code, with a reason
 * and error code.
 */
package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

public class UserPrivilege implements Serializable {
    /**
     * 权限是否开启
     */
    public boolean privilege;


    public int functionCode;

    /**
     * 原因
     */
    public String reason;


    /***
     * 错误码
     */

    public int errorCode;

}
