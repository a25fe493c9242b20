/*
 * Serializable record of sticker resource version data: a prompt URL, a numeric version and an
 * offline resource URL.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * @Description 贴图资源版本信息
 */
public class StickerVersion implements Serializable {
    public String promptUrl; // 拍摄进入chat时的说明网络地址
    public long version; // 资源版本
    public String resourceUrl; //离线贴图资源网络地址
}
