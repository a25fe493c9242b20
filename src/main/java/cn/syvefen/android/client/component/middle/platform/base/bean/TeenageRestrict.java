/*
 * Serializable holder for one teenage-mode flag.
 */
package cn.syvefen.android.client.component.middle.platform.base.bean;

import java.io.Serializable;

public class TeenageRestrict implements Serializable {

    /**
     * 是否开启青少年模式
     */
    public boolean isRestrict;

}
