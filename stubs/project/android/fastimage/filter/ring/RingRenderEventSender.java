// Stand-in for the ring renderer's event sender (project.android.fastimage.filter.ring.RingRenderEventSender),
// part of a renderer library that no registry serves. Events go to RingRenderFacade while sending
// is started; a registered callback runs at the renderer's next render event, on the renderer's
// event thread (not the caller's); with no renderer, that event comes at once.
package project.android.fastimage.filter.ring;

public final class RingRenderEventSender {

    private static volatile boolean paused = true;

    private RingRenderEventSender() {
    }

    public static void start() {
        paused = false;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    /** The renderer's event thread: registered callbacks run there, one after another. */
    private static final java.util.concurrent.ExecutorService EVENTS =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "ring-render-event");
                thread.setDaemon(true);
                return thread;
            });

    public static void registerCallback(RingRenderType.IVoidCallback callback) {
        if (callback != null) {
            EVENTS.execute(callback::execute);
        }
    }

    private static void send(int event, int[] params) {
        if (!paused) {
            RingRenderFacade.sendRenderEvent(params, params.length, event);
        }
    }

    public static void sendSmile() {
        send(RingRenderType.RingRenderEvent.RingRenderEvent_FACE_SMILE.getValue(), new int[0]);
    }

    /** @param direction 1 left to right, 2 right to left, 4 bottom to top, 8 top to bottom */
    public static void sendSwipe(int direction) {
        send(RingRenderType.RingRenderEvent.RingRenderEvent_SWIPE.getValue(), new int[]{direction});
    }

    public static void sendTap(float x, float y, int width, int height) {
        send(RingRenderType.RingRenderEvent.RingRenderEvent_TAP.getValue(),
                new int[]{Math.round(x), Math.round(y), width, height});
    }

    public static void sendLongPress(float x, float y, int width, int height) {
        send(RingRenderType.RingRenderEvent.RingRenderEvent_LONG_PRESS.getValue(),
                new int[]{Math.round(x), Math.round(y), width, height});
    }
}
