/*
 * Serializable grouping of StickerType categories together with the square spread sticker's id,
 * type and prompt image.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

public class StickerTypeBean implements Serializable {
    public int squareSpreadStickerId;
    public int squareSpreadStickerType;
    public List<StickerType> cameraStickerTypeDtoList;
    public String promptImgSquare;
}
