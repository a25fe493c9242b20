/*
 * Serializable tag that pairs a name with an integer type, both set at construction.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class CoauthorTag implements Serializable {
    public String name;
    public int type;
    public CoauthorTag(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
