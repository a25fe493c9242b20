/*
 * Serializable item that pairs a display name with an integer id, both set at construction.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class OperaItem implements Serializable {
    public String name;
    public int id;

    public OperaItem(String name, int id){
        this.name = name;
        this.id = id;
    }
}
