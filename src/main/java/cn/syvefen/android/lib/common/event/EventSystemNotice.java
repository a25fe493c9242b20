/*
 * Pairs a SystemNotice with an isRemove flag, both set once in the constructor; unlike the other
 * event classes here it does not extend BaseEvent.
 */
package cn.syvefen.android.lib.common.event;

import cn.syvefen.android.lib.common.bean.SystemNotice;

/**
 * 系统消息Event
 */

public class EventSystemNotice  {

    public SystemNotice systemNotice;
    public boolean isRemove;

    public EventSystemNotice(SystemNotice systemNotice, boolean isRemove) {
        this.systemNotice = systemNotice;
        this.isRemove = isRemove;
    }
}
