package cn.syvefen.lib.widget.floatlayer.viewer;

/** A float window that can hide itself after a given time (ms). */
public interface DurationFloatWindow<K> extends FloatWindow<K> {

    void show(int showTime);

    void show(K bindTarget, int time);
}
