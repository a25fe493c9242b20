/*
 * Notified on the main thread after a scene-build runnable has run and its frame has been drawn.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

/**
 * @Description 监听场景布置完成
 *
 */
public interface SceneListener {
    void onSceneSetup();
}
