/*
 * Immutable message object carrying a text message and either a filter or a sticker, depending on
 * which constructor is used; the getter for the one not supplied returns null.
 */
package cn.syvefen.lib.sensetime.bean;

public class CameraCmEvent {

    private String msg;
    private FilterParams filter;
    private StickerParams sticker;

    public CameraCmEvent(String msg) {
        this.msg = msg;
    }

    public FilterParams getFilter() {
        return filter;
    }

    public String getMsg() {
        return msg;
    }

    public StickerParams getSticker() {
        return sticker;
    }

    public CameraCmEvent(String msg, FilterParams filter) {
        this.msg = msg;
        this.filter = filter;
    }

    public CameraCmEvent(String msg, StickerParams sticker) {
        this.msg = msg;
        this.sticker = sticker;
    }
}
