/*
 * Listener contract for container-click and play-state events.
 */
package cn.jzvd;

public interface IEvent {
    void onContainerClick(boolean isContainer);

    void onPlay(boolean isPlay);
}
