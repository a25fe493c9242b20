package com.quarolor.slmediasdkandroid.p2v.ui.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Carries messages between the widgets of the photo-to-video page: a pushed message goes to every
 * widget that asked for its code. The maps are the presenter's own (widget by simple class name,
 * and its event codes), so widgets registered later are seen too.
 */
public class PVBridgeService {

    private Map<String, List<Long>> polyEvents;
    private Map<String, IPVWidgetPoly> subscribers;

    public void loadPolyEvents(Map<String, List<Long>> polyEvents) {
        this.polyEvents = polyEvents;
    }

    public void loadSubscriberEvent(Map<String, IPVWidgetPoly> subscribers) {
        this.subscribers = subscribers;
    }

    public IPVSubscribe.PVMessage buildMessageCommon() {
        return new IPVSubscribe.PVMessage();
    }

    public void pushMessage(IPVSubscribe.PVMessage message) {
        if (message == null || polyEvents == null || subscribers == null) {
            return;
        }
        List<IPVWidgetPoly> targets = new ArrayList<>();
        for (Map.Entry<String, List<Long>> entry : polyEvents.entrySet()) {
            List<Long> codes = entry.getValue();
            IPVWidgetPoly widget = subscribers.get(entry.getKey());
            if (widget != null && codes != null && codes.contains(message.code)) {
                targets.add(widget);
            }
        }
        for (IPVWidgetPoly widget : targets) {
            widget.consumerEvent(message);
        }
    }
}
