/*
 * Serializable holder for one content string, fixed at construction because no setter exists.
 */
package cn.syvefen.android.lib.common.event;

import java.io.Serializable;

public class ShowGiftTextEvent implements Serializable {
    private String content;
    public ShowGiftTextEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
