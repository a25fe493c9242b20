package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * 学校的对象类
 */
public class SchoolUserDTO implements Serializable {

    /**
     * 学校的id
     */
    public String schoolId;

    /**
     * 学校的名字
     */
    public String schoolName;

    /**
     * 验证状态---待处理、待审核、已驳回、审核通过、不需要认证、没有登录
     */

    public String state;
}
