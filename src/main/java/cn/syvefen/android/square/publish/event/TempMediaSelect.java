/*
 * Same shape as EventMediaSelect: a BaseEvent that holds a Photo list and a formComment flag the
 * constructor leaves false.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.lib.common.bean.Photo;

import java.util.List;

public class TempMediaSelect extends BaseEvent {
    public List<Photo> list;
    public boolean formComment;

    public TempMediaSelect(List<Photo> list) {
        this.list = list;
    }
}
