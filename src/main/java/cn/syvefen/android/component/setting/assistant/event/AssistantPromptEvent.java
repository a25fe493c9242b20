/*
 * Carries one AssistantMessage in a public mutable field, set by the constructor and read directly
 * by whoever receives the object.
 */
package cn.syvefen.android.component.setting.assistant.event;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;

@ClassExposed
public class AssistantPromptEvent {
    public AssistantMessage assistantMsg;

    public AssistantPromptEvent(AssistantMessage assistantMsg) {
        this.assistantMsg = assistantMsg;
    }
}
