/*
 * Leaf of the clock-in configuration: one template with a preview icon, content, font and
 * background. It points to its sticker and its clock-in through stickerId and clockonId.
 */
package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;

public class ClockInTemplateItem implements Serializable{
    /**
     * Stored as an int, unlike the string icon fields; this class does no conversion.
     */
    private int background;//底图
    private long clockonId;//打卡id
    private String content;//内容
    private String font;//字体
    /**
     * This id, together with clockonId, stickerId and stencilType, has a counterpart in
     * AddUserClockInRecordRequestBody, where this id is called stencilId. A chosen template can
     * therefore fill that request's setters field by field.
     */
    private long id;// template id
    private String stenciIcon;//预览图
    private int stencilType;//1 站内 2 站外
    private long stickerId; //贴纸id

    public int getBackground() {
        return background;
    }

    public long getClockonId() {
        return clockonId;
    }

    public String getContent() {
        return content;
    }

    public String getFont() {
        return font;
    }

    public long getId() {
        return id;
    }

    public String getStenciIcon() {
        return stenciIcon;
    }

    public int getStencilType() {
        return stencilType;
    }

    public long getStickerId() {
        return stickerId;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setClockonId(long clockonId) {
        this.clockonId = clockonId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStenciIcon(String stenciIcon) {
        this.stenciIcon = stenciIcon;
    }

    public void setStencilType(int stencilType) {
        this.stencilType = stencilType;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }
}
