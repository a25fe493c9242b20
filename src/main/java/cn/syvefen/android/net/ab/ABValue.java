/*
 * Holds one AB entry as two string fields; setValue fills both, while setVal changes only val.
 */
package cn.syvefen.android.net.ab;

import java.io.Serializable;

public class ABValue implements Serializable {

    public String val;
    public String value;

    public String getVal() {
        return val;
    }

    public String getValue() {
        return value;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setValue(String value) {
        this.value = value;
        this.val = value;
    }

}
