package project.android.fastimage.filter.ring;

/**
 * A touch gesture on the camera preview as the render engine takes it (sendGestureEvent): its
 * state (RingRenderType.RingRenderEventState), the point and the view size in px, and a payload
 * value (1 for tap/long press; the swipe direction bits for a swipe).
 */
public class RingGestureEvent {

    public static class Payload {
        public int value;
    }

    public int state;
    public float x;
    public float y;
    public int width;
    public int height;
    public final Payload payload = new Payload();
}
