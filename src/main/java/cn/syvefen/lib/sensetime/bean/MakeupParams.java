/*
 * Serializable makeup item with a type, a Chinese name and a resource id. The longer constructor
 * also sets a default and a current value, which otherwise stay 0.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class MakeupParams implements Serializable {

    public String type;
    public String nameCN;
    public int resId;
    public int defaultValue;
    public int value;

    public MakeupParams(String type, String nameCN, int resId) {
        this.type = type;
        this.nameCN = nameCN;
        this.resId = resId;
    }

    public MakeupParams(String type, String nameCN, int resId, int defaultValue, int value) {
        this.type = type;
        this.nameCN = nameCN;
        this.resId = resId;
        this.defaultValue = defaultValue;
        this.value = value;
    }
}
