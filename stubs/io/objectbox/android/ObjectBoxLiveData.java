// Stand-in for ObjectBox's io.objectbox.android.ObjectBoxLiveData (objectbox-android 3.8.0), for the
// in-memory stand-in of ObjectBox's native store: while observed, it holds the query's results and is
// given them again after each change of the entity's objects.
package io.objectbox.android;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private final Runnable listener;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
        this.listener = () -> postValue(this.query.find());
    }

    @Override
    protected void onActive() {
        query.subscribeChanges(listener);
        listener.run();
    }

    @Override
    protected void onInactive() {
        query.unsubscribeChanges(listener);
    }
}
