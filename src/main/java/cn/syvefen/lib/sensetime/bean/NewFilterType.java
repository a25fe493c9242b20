/*
 * Serializable filter tab descriptor. The constructor sets only desc and leaves type and tabType
 * at 0.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class NewFilterType implements Serializable {

    public int type;
    public int tabType;
    public String desc;

    public NewFilterType(String desc) {
        this.desc = desc;
    }

}
