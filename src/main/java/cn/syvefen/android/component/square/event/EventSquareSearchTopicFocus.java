/*
 * Plain event object with a tag id and a follow flag that starts false.
 */
package cn.syvefen.android.component.square.event;

/**
 * 帖子搜索话题信息
 */
public class EventSquareSearchTopicFocus {
    public long tagId;
    public boolean follow = false;
}
