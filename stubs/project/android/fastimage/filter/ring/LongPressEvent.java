// Stand-in for the ring renderer's gesture data (project.android.fastimage.filter.ring.LongPressEvent),
// part of a renderer library that no registry serves: the fields the app fills in.
package project.android.fastimage.filter.ring;

public class LongPressEvent {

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
