/*
 * Serializable extension holder with a single integer type that is public and also settable.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

public class SMPPostExtModel implements Serializable {
    public int extType;

    public void setExtType(int extType) {
        this.extType = extType;
    }
}
