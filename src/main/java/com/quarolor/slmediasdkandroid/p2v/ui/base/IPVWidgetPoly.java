package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A widget of the photo-to-video page. The presenter attaches the bridge and the page, asks for
 * the event codes the widget takes (added to the given list), then lets it start.
 */
public interface IPVWidgetPoly extends IPVSubscribe {

    void attachBridge(PVBridgeService bridge);

    void attachPage(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup);

    void loadEvents(List<Long> events);

    void loadInit();
}
