// Stand-in for okhttp3.ring.CollectHandler of the app's request-metrics add-on to OkHttp (served by
// no registry): only the members the app calls.
package okhttp3.ring;

public interface CollectHandler {
    /** Marks the start of a request's collected flow, with the steps taken so far. */
    void start(String flow);

    /** Marks the end of a request's collected flow, with the steps taken. */
    void stop(String flow);
}
