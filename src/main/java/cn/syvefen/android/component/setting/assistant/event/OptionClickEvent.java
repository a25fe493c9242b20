/*
 * Bundles a text content, an int type code and a boolean isAboutChat flag, each stored unchanged
 * in a public field by the constructor.
 */
package cn.syvefen.android.component.setting.assistant.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class OptionClickEvent {
    public String content;
    public int type;
    public boolean isAboutChat;

    public OptionClickEvent(String content, int type, boolean isAboutChat) {
        this.content = content;
        this.type = type;
        this.isAboutChat = isAboutChat;
    }
}
