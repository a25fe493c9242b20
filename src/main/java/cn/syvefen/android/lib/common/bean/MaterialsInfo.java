/*
 * Serializable material description. useFlag is a boxed Boolean, so it can be null as well as true
 * or false.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class MaterialsInfo implements Serializable {
    public String id;
    public String name;
    public int type;
    public String typeName;
    public String imgUrl;
    //是否使用了此素材
    public Boolean useFlag;
}
