/*
 * Serializable filter choice whose constructor stores its name argument in id, alongside a url;
 * Photo holds it as postFilterBean.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * 滤镜
 */
public class PostFilterBean implements Serializable {

    public String id;

    public String url;

    public PostFilterBean(String name, String url){
        this.id = name;
        this.url = url;
    }
}
