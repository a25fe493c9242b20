/*
 * Carries a single boolean show flag, set in the constructor and public afterwards.
 */
package cn.syvefen.android.square.event;

import cn.quarolor.android.component.annotation.ClassExposed;

/**
 * 观察小功能的提示 event
 */
@ClassExposed
public class WatchTipEvent {
    public boolean show;

    public WatchTipEvent(boolean show) {
        this.show = show;
    }
}
