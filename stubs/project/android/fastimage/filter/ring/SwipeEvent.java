// Stand-in for the ring renderer's gesture data (project.android.fastimage.filter.ring.SwipeEvent),
// part of a renderer library that no registry serves: the fields the app fills in.
package project.android.fastimage.filter.ring;

public class SwipeEvent {

    public static class Payload {
        /** 1 left to right, 2 right to left, 4 bottom to top, 8 top to bottom. */
        public int value;
    }

    public int state;
    public final Payload payload = new Payload();
}
