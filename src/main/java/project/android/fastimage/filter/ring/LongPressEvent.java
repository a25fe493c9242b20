package project.android.fastimage.filter.ring;

/** A LongPress gesture on the camera preview, sent to the render engine. */
public class LongPressEvent extends RingGestureEvent {
}
