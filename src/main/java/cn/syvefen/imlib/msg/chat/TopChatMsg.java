/*
 * Base of every payload type here: it is Serializable and can render itself as JSON through
 * GsonUtils.
 */
package cn.syvefen.imlib.msg.chat;

import cn.syvefen.imlib.utils.GsonUtils;

import java.io.Serializable;

public class TopChatMsg implements Serializable {
    /**
     * Starts at -1; no code here changes it.
     */
    public int mark = -1;

    public String toJson() {
        return GsonUtils.entityToJson(this);
    }
}
