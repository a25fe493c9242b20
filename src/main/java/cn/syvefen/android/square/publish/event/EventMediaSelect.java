/*
 * Event that carries a list of selected Photo items. The constructor never sets the formComment
 * flag, so it stays false unless a sender assigns it directly.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.lib.common.bean.Photo;

import java.util.List;

public class EventMediaSelect extends BaseEvent {
    public List<Photo> list;
    public boolean formComment;

    public EventMediaSelect(List<Photo> list) {
        this.list = list;
    }
}
