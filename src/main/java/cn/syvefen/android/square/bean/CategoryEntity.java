/*
 * Serializable category record that pairs a numeric id with a display name.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class CategoryEntity implements Serializable {

    public int id;
    public String name;
}
