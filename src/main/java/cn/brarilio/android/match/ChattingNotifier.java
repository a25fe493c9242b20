/*
 * Static chatting hooks that accept a VideoMatchEngine.OnChattingListener plus a value; their
 * bodies are empty, so the listener is never called and the value is ignored.
 */
package cn.brarilio.android.match;

/** Chatting event hooks; all of them are no-ops. */
public final class ChattingNotifier {

    public static void notifyChattingStarted(VideoMatchEngine.OnChattingListener listener, int rand) {}

    public static void notifyChattingEnded(VideoMatchEngine.OnChattingListener listener, int reason) {}

    public static void notifyChattingError(VideoMatchEngine.OnChattingListener listener, int error) {}

    public static void setChattingMuted(VideoMatchEngine.OnChattingListener listener, boolean muted) {}
}
