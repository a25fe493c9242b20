/*
 * Single teardown callback; PostInfoUpdateHelper implements it to unregister and drop its target.
 */
package cn.syvefen.android.square.event.eventhelper;

public interface Destroyable {
    void onDestroy();
}
