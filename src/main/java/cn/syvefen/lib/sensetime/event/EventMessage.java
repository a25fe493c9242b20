package cn.syvefen.lib.sensetime.event;

/**
 * Camera-module bus message: an action (EventAction's names) and its text value.
 */
public class EventMessage {
    private final String action;
    private final String message;

    public EventMessage(String action, String message) {
        this.action = action;
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
