// Stand-in for ObjectBox's io.objectbox.android.AndroidObjectBrowser (objectbox-android 3.8.0). The
// served objectbox-android carries no Object Browser (that is objectbox-android-objectbrowser), so its
// start() starts nothing and answers false; so does this one, for the in-memory store stand-in.
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

public class AndroidObjectBrowser {
    public AndroidObjectBrowser(BoxStore boxStore) {
    }

    public boolean start(Context context) {
        return false;
    }
}
