/*
 * Holds one bubble's name, priority number (smaller is shown first) and a weak reference to its
 * view; the manager skips visibility changes once the reference is cleared.
 */
package cn.syvefen.android.component.chat.hotarea;

import android.view.View;

import java.lang.ref.WeakReference;

public class HotAreaComponent {

    public String name;
    public int priority;
    public WeakReference<View> viewRef;

    public HotAreaComponent(String name, int priority, View view) {
        this.name = name;
        this.priority = priority;
        this.viewRef = new WeakReference<>(view);
    }

}
