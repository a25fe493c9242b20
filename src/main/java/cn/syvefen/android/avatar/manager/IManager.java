/*
 * Lifecycle contract for scene managers: bind to a scene handle, later release.
 */
package cn.syvefen.android.avatar.manager;

public interface IManager {

    void setup(int sceneHandle);

    void destroy();
}
