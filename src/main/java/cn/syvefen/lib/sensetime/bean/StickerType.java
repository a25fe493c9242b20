/*
 * Serializable sticker category entry. Its only constructor sets desc, so type, id, localSortIndex
 * and tabType stay zero until assigned.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class StickerType implements Serializable {
    public int type;
    public String desc;
    public int id;
    public int localSortIndex;

    /**
     * 1：道具静态或动态贴纸
     * 2：潮音
     * 3：潮音动态图片
     */
    public int tabType;

    public StickerType(String desc) {
        this.desc = desc;
    }
}
