package cn.syvefen.android.component.square.event;

/**
 * 广场搜索事件: what SquareSearchService.postEventSquareSearch puts on the event bus (an H5 page's
 * search word, as eventName).
 */
public class EventSquareSearch {
    public boolean isPublishSqure;
    public String eventName;
    public boolean isSuc;

    public EventSquareSearch(boolean isPublishSqure, String eventName, boolean isSuc) {
        this.isPublishSqure = isPublishSqure;
        this.eventName = eventName;
        this.isSuc = isSuc;
    }
}
