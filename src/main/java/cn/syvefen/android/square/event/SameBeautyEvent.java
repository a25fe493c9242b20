/*
 * Bundles sticker and filter parameters with a beautyType code; all three are private, set once by
 * the constructor and read through getters.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import java.io.Serializable;

public class SameBeautyEvent implements Serializable {

    /**
     * Holds the beautyType codes, 0 for Sticker and 1 for Filter; the constructor accepts any int,
     * so keeping within these is up to the caller.
     */
    public @interface BeautyType{
        int Sticker = 0;
        int Filter = 1;
    }
    private StickerParams stickerParams;
    private FilterParams filterParams;

    private int beautyType;

    public SameBeautyEvent(StickerParams stickerParams, FilterParams filterParams,int beautyType) {
        this.stickerParams = stickerParams;
        this.filterParams = filterParams;
        this.beautyType = beautyType;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public StickerParams getStickerParams() {
        return stickerParams;
    }
}
