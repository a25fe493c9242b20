package project.android.fastimage.filter.ring;

/** A Tap gesture on the camera preview, sent to the render engine. */
public class TapEvent extends RingGestureEvent {
}
