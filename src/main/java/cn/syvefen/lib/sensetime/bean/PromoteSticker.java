/*
 * Serializable record of one promoted sticker: its id, name and type, its resource, image and
 * prompt-image URLs, and a related tag.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class PromoteSticker implements Serializable {
    public String id;
    public String name;
    public String type;
    public String stickerResourceUrl;
    public String stickerImgUrl;
    public String relatedTag;
    public String stickerPromptImgUrl;
}
