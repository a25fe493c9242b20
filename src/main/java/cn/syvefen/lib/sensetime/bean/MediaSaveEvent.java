/*
 * Carries the result of a media save as a plain event: a file path plus the sticker, filter and
 * layout choices that went with it. Each constructor fills only the fields named by its
 * parameters. Every other field keeps its Java default (null, 0 or false), so a receiver must know
 * which constructor the sender used before it relies on a field. The single-argument form only
 * wraps a CardEditModule and leaves every media field at its default.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.syvefen.android.lib.common.bean.CardEditModule;

public class MediaSaveEvent {

    public String type;
    public String path;
    /**
     * Set only by the constructor whose third parameter is an int. Every other constructor leaves
     * it at 0.
     */
    public int proportion;
    public boolean saveImage;
    public boolean isArriveTop;
    public String content;
    /**
     * Filled only by the constructor that takes a long. Everywhere else it stays 0.
     */
    public long duration;
    public String stickerTag;
    public boolean isLongPhone;
    public String filterName;
    public String punchName;
    public String stickerId;
    public StickerParams stickerParams;
    public FilterParams filterParams;
    public CardEditModule dataItem;

    public MediaSaveEvent(CardEditModule dataItem) {
        this.dataItem = dataItem;
    }

    /**
     * Smallest media form: type, path, text and top flag. Sticker, filter, proportion and duration
     * fields stay null or 0.
     */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
    }

    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
    }

    /**
     * Adds stickerTag and isLongPhone on top of the five-argument form. Filter names and parameter
     * objects stay null.
     */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId, String stickerTag, boolean isLongPhone) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
        this.stickerTag = stickerTag;
        this.isLongPhone = isLongPhone;
    }

    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId, String stickerTag, boolean isLongPhone, String filterName, String punchName, StickerParams stickerParams) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
        this.stickerTag = stickerTag;
        this.isLongPhone = isLongPhone;
        this.filterName = filterName;
        this.punchName = punchName;
        this.stickerParams = stickerParams;
    }

    /**
     * Same as the previous constructor plus filterParams. It is the only content-based form that
     * fills filterParams.
     */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId,
                          String stickerTag, boolean isLongPhone, String filterName, String punchName, StickerParams stickerParams, FilterParams filterParams) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
        this.stickerTag = stickerTag;
        this.isLongPhone = isLongPhone;
        this.filterName = filterName;
        this.punchName = punchName;
        this.stickerParams = stickerParams;
        this.filterParams = filterParams;
    }

    /**
     * Takes proportion and duration where its neighbours take content and isLongPhone. Here
     * content stays null and isLongPhone stays false.
     */
    public MediaSaveEvent(String type, String path, int proportion, boolean isArriveTop, long duration, String stickerTag, String filterName, String punchName, String stickerId, StickerParams stickerParams, FilterParams filterParams) {
        this.type = type;
        this.path = path;
        this.proportion = proportion;
        this.isArriveTop = isArriveTop;
        this.duration = duration;
        this.stickerTag = stickerTag;
        this.filterName = filterName;
        this.punchName = punchName;
        this.stickerId = stickerId;
        this.stickerParams = stickerParams;
        this.filterParams = filterParams;
    }

    /**
     * The only constructor that sets saveImage. It comes just before isArriveTop and both are
     * boolean, so the compiler cannot catch the two being passed in swapped order. stickerTag and
     * isLongPhone are not set here.
     */
    public MediaSaveEvent(String type, String path, String content, boolean saveImage, boolean isArriveTop, String filterName, String punchName, String stickerId, StickerParams stickerParams) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.saveImage = saveImage;
        this.filterName = filterName;
        this.punchName = punchName;
        this.stickerId = stickerId;
        this.stickerParams = stickerParams;
    }

}
