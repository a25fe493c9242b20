package cn.syvefen.android.mediaedit.views.bgm;

/**
 * Told about the ruler's scale: while it moves (drag or fling) and once it has settled.
 */
public interface RulerCallback {

    /** The scale under the ruler's start while it moves. */
    void onScaleChanging(float scale);

    /** The scale the ruler settled on after a drag or fling. */
    void afterScaleChanged(float scale);
}
