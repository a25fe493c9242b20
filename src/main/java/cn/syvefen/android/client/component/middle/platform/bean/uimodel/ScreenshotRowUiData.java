/*
 * Mutable UI state for one list row keyed by an IM message id: its position, checked and enabled
 * flags, whether to draw top and bottom lines, and whether to hide the nickname. Every field is
 * private and is reached only through plain getters and setters. These do no validation and notify
 * no one, so a caller that changes a value must refresh the view itself.
 */
package cn.syvefen.android.client.component.middle.platform.bean.uimodel;

public class ScreenshotRowUiData {
    private String imMsgId;
    /**
     * Defaults to 0, so an unset row cannot be told apart from the first row by this field alone.
     */
    private int position;
    private boolean checked;
    private boolean enable;
    private boolean showTopLine;
    private boolean showBottomLine;
    private boolean hideNickName;

    public String getImMsgId() {
        return imMsgId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isHideNickName() {
        return hideNickName;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHideNickName(boolean hideNickName) {
        this.hideNickName = hideNickName;
    }

    public void setImMsgId(String imMsgId) {
        this.imMsgId = imMsgId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }
}
