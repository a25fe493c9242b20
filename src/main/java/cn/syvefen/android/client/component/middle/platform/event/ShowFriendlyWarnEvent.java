/*
 * Holds warning content with a duration given both as a long and as text; neither is derived from
 * the other.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class ShowFriendlyWarnEvent {

    public String content;
    //时长
    public long time;
    public String timeStr;

    public ShowFriendlyWarnEvent(String content, long time, String timeStr) {
        this.content = content;
        this.time = time;
        this.timeStr = timeStr;
    }

}
