/*
 * Ties an observer's registration to a lifecycle owner. Once added to a Lifecycle, ON_CREATE
 * registers the observer with the IRegisterable, and ON_DESTROY unregisters it and drops both
 * references.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AutoRegister<T> implements LifecycleObserver {

    private IRegisterable<T> mRegisterable;
    private T mObserver;

    public AutoRegister(IRegisterable<T> registerable, T observer) {
        mRegisterable = registerable;
        mObserver = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void register() {
        mRegisterable.register(mObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister() {
        mRegisterable.unregister(mObserver);
        // Dropping both references after ON_DESTROY stops this lifecycle observer from holding the
        // registrable and the observer.
        mRegisterable = null;
        mObserver = null;
    }
}
