/*
 * Carries only an int position, stored by the constructor in a public mutable field.
 */
package cn.syvefen.android.component.setting.assistant.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class EditContentEvent {
    public int position;

    public EditContentEvent(int position) {
        this.position = position;
    }
}
