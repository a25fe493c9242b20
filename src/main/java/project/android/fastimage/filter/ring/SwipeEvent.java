package project.android.fastimage.filter.ring;

/** A Swipe gesture on the camera preview, sent to the render engine. */
public class SwipeEvent extends RingGestureEvent {
}
