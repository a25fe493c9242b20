/*
 * Serializable holder of three public strings: an id, a title and a local start path.
 */
package com.quarolor.component.componentlib.service.publish.bean;

import java.io.Serializable;

public  class SmpModel implements Serializable {
/**
     * 角色id
     */
    public String smpId;

    /**
     * smp标题
     */
    public  String title;
 /**
     * smp本地参数path
     */
    public String smpStartPath;

}
