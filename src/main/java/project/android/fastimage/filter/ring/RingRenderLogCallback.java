/*
 * Callback type passed to setLogCallback, receiving each log's tag, level and message text.
 */
package project.android.fastimage.filter.ring;

public interface RingRenderLogCallback {
    void onLogCallback(String tag, int level, String log);
}
