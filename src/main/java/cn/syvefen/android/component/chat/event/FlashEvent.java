/*
 * Event carrying one public int mark, set by its only constructor.
 */
package cn.syvefen.android.component.chat.event;

/**
 * 聊天室部分operation 刷新pin信息的Event
 *
 */
public class FlashEvent {

    public int mark;

    public FlashEvent(int mark){
        this.mark = mark;
    }
}
