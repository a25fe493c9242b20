/*
 * Serializable sticker choice whose constructor stores its name argument in id, alongside a url;
 * Photo holds it as postStickerBean.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * 贴纸
 */
public class PostStickerBean implements Serializable {

    public String id;

    public String url;

    public PostStickerBean(String name, String url){
        this.id = name;
        this.url = url;
    }

}
