/*
 * Callbacks marking the start and end of loading for a person, identified by an integer id.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnComponentLoaded {
    void onPersonLoadStart(int personId);

    void onPersonLoadFinish(int personId);
}
