/*
 * Middle level of the clock-in configuration: a sticker with animated and static icons and a
 * title. It points back to its clock-in through clockonId and owns the ClockInTemplateItem list
 * offered for it.
 */
package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;
import java.util.List;

public class ClockInStickerItem implements Serializable{
    /**
     * The getter hands out this list itself, not a copy. It is null unless set, so callers must
     * check it before iterating.
     */
    private List<ClockInTemplateItem> clockonStencilList;
    private long clockonId;//打卡id
    /**
     * Sticker id, the same kind of value held in the stickerId fields of ClockInTemplateItem and
     * AddUserClockInRecordRequestBody.
     */
    private long id; //贴纸id
    private String stickerIcon; //贴纸icon
    private String stickerStaticIcon; //贴纸静态icon
    private String stickerTitle;//贴纸标题

    public long getClockonId() {
        return clockonId;
    }

    public List<ClockInTemplateItem> getClockonStencilList() {
        return clockonStencilList;
    }

    public long getId() {
        return id;
    }

    public String getStickerIcon() {
        return stickerIcon;
    }

    public String getStickerStaticIcon() {
        return stickerStaticIcon;
    }

    public String getStickerTitle() {
        return stickerTitle;
    }

    public void setClockonId(long clockonId) {
        this.clockonId = clockonId;
    }

    public void setClockonStencilList(List<ClockInTemplateItem> clockonStencilList) {
        this.clockonStencilList = clockonStencilList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStickerIcon(String stickerIcon) {
        this.stickerIcon = stickerIcon;
    }

    public void setStickerStaticIcon(String stickerStaticIcon) {
        this.stickerStaticIcon = stickerStaticIcon;
    }

    public void setStickerTitle(String stickerTitle) {
        this.stickerTitle = stickerTitle;
    }
}
