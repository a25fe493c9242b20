/*
 * Pairs an int position with an AssistantMessage; both are public fields set by the constructor
 * and left mutable for receivers.
 */
package cn.syvefen.android.component.setting.assistant.event;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;

@ClassExposed
public class ChangeTopicEvent {
    public int position;
    public AssistantMessage assistantMsg;

    public ChangeTopicEvent(int position, AssistantMessage assistantMsg) {
        this.position = position;
        this.assistantMsg = assistantMsg;
    }
}
