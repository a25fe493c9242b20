package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;

/**
 * Takes the messages of the photo-to-video page whose codes it asked for (IPVWidgetPoly.loadEvents).
 */
public interface IPVSubscribe {

    /** A message between the page's widgets: its event code and its data. */
    class PVMessage {
        public long code;
        public Bundle bundle;
    }

    void consumerEvent(PVMessage message);
}
