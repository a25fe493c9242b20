/*
 * Wraps a single boolean resolve flag in a public field set by the constructor.
 */
package cn.syvefen.android.component.setting.assistant.event;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class ResolveEvent {
    public boolean resolve;

    public ResolveEvent(boolean resolve) {
        this.resolve = resolve;
    }
}
