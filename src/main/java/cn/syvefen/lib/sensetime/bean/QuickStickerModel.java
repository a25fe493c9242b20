/*
 * Serializable pairing of a numeric sticker id with its type id and type string. The single
 * constructor sets all three together.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class QuickStickerModel implements Serializable {

    public int typeId;
    public int stickerId;
    public String type;

    public QuickStickerModel(int typeId, int stickerId, String type) {
        this.typeId = typeId;
        this.stickerId = stickerId;
        this.type = type;
    }
}
