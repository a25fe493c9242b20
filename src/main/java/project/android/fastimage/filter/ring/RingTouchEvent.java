package project.android.fastimage.filter.ring;

/**
 * A touch on the preview handed to the render engine with an effect item (RingRenderManager.startEffect
 * -> sendTouchEvent2); the engine reads it, no Java code does.
 */
public class RingTouchEvent {
}
