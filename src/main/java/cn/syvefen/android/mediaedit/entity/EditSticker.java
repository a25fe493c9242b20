/*
 * A Serializable record for one sticker: id, name, related tag, type and three URL strings.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class EditSticker implements Serializable {
    public int id;
    public String name;
    public String relatedTag;
    public int type;
    public String stickerResourceUrl;
    public String stickerPromptImgUrl;
    public String stickerImgUrl;
}
