/*
 * A Serializable record for a sticker category: type code, picture and description.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class EditStickerType implements Serializable {
    public int type;
    public String picture;
    public String desc;
}
