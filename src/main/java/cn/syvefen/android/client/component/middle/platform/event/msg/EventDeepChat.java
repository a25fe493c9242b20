package cn.syvefen.android.client.component.middle.platform.event.msg;

import java.io.Serializable;

/**
 * desc: 深聊关闭事件
 */

public class EventDeepChat implements Serializable {
}
