/*
 * Carries a tag id and its focused state, both set by the only constructor.
 */
package cn.syvefen.android.square.event;

/**
 * 日期-心情卡片根据动态中標簽變化而變化
 */
public class ChangeCardDateFocusEvent {
    public long tagId;
    public boolean focused;

    public ChangeCardDateFocusEvent(long tagId, boolean focused) {
        this.tagId = tagId;
        this.focused = focused;
    }
}
