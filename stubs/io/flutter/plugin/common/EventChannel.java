// Stand-in for the Flutter engine API (io.flutter), which no Maven registry serves: only the members
// the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
