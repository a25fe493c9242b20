package cn.syvefen.android.client.component.middle.platform.base.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LiveData that does not replay: an observer gets only the values set after it subscribed, not
 * the one that was current when it subscribed. setValue and postValue are protected; the
 * subclasses UnPeekLiveData and MutableResult open them to their holders.
 * <p>
 * A null value reaches observers only when isAllowNullValue is set.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    private static final int START_VERSION = -1;

    /**
     * Counts the values set; each observer remembers the count at its subscription.
     */
    private final AtomicInteger currentVersion = new AtomicInteger(START_VERSION);

    private final Map<Observer<? super T>, ObserverWrapper> wrappers = new HashMap<>();

    protected boolean isAllowNullValue;

    public ProtectedUnPeekLiveData() {
        super();
    }

    public ProtectedUnPeekLiveData(T value) {
        super(value);
        currentVersion.incrementAndGet();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        ObserverWrapper wrapper;
        synchronized (wrappers) {
            wrapper = observer instanceof ProtectedUnPeekLiveData.ObserverWrapper
                    ? (ObserverWrapper) observer : wrappers.remove(observer);
            if (wrapper != null) {
                wrappers.remove(wrapper.observer);
            }
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    protected void setValue(T value) {
        currentVersion.incrementAndGet();
        super.setValue(value);
    }

    @Override
    protected void postValue(T value) {
        super.postValue(value);
    }

    private ObserverWrapper wrap(Observer<? super T> observer) {
        synchronized (wrappers) {
            ObserverWrapper wrapper = wrappers.get(observer);
            if (wrapper == null) {
                wrapper = new ObserverWrapper(observer, currentVersion.get());
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }

    private class ObserverWrapper implements Observer<T> {
        private final Observer<? super T> observer;
        private int version;

        ObserverWrapper(Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(T t) {
            // Values set before the subscription (the replay on observe) are skipped.
            if (currentVersion.get() > version) {
                version = currentVersion.get();
                if (t != null || isAllowNullValue) {
                    observer.onChanged(t);
                }
            }
        }
    }
}
