/*
 * Serializable holder for one sticker: identity and source fields (id, md5, image and resource
 * URLs, local file path), a display type, an application order, a set of numeric float parameters,
 * and prompt text and image fields for several screens. All fields are public, and only id,
 * imageUrl, md5, nameEN and resourceUrl also have getter and setter pairs, so callers may use
 * either route.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class StickerParams implements Serializable {

    public String id;
    public String md5;
    public String imageUrl;
    public String filePath;
    public String nameEN;
    public String resourceUrl; //离线贴图资源网络地址
    public int type;          // 6 动态
    /**
     * Defaults to -1, which is distinct from every valid zero-based position, including 0.
     */
    public int index = -1;    // 贴图应用在图片这边的顺序
    public String prompt;     // 相机拍摄中文本提示


    // 贴图参数定义
    public int percent;
    public float red;
    public float jew;
    public float blur;

    public float eyelighting;
    public float enlarging;
    public float white;
    public float saturation;
    public float thinning;
    public String ruleTitle;
    public String ruleDescribe;
    public String promptImgRule; //贴图使用规则说明图片
    public String promptCamera;
    public String promptImgCamera;
    public String promptImgChat;//贴图聊天说明图片
    //说明标签：
    public String promptTitleChat;
    public String promptTitleSquare;
    public String promptImgSquare;

    // 推荐模板进图时匹配内容的标签
    public String relatedTag;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public String toString() {
        // Prints only id, nameEN, imageUrl, filePath and type, so two instances that differ in
        // md5, resourceUrl, numeric or prompt fields print alike.
        return "StickerParams{" +
                "id='" + id + '\'' +
                ", nameEN='" + nameEN + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Sets only id, imageUrl and filePath; every other field keeps its Java default (null, 0 or
     * 0f), except index, which stays -1.
     */
    public StickerParams(String id, String imageUrl, String filePath) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.filePath = filePath;
    }

    public StickerParams() {
    }
}
