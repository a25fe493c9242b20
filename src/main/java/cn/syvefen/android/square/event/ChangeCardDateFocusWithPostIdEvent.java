/*
 * Holds a tag id, its focused state and a post id, all public fields set by the single
 * constructor.
 */
package cn.syvefen.android.square.event;

/**
 * 日期-心情卡片根据动态中標簽變化而變化
 */
public class ChangeCardDateFocusWithPostIdEvent {
    public long tagId;
    public boolean focused;
    public long postId;

    public ChangeCardDateFocusWithPostIdEvent(long tagId, boolean focused, long postId) {
        this.tagId = tagId;
        this.focused = focused;
        this.postId = postId;
    }
}
