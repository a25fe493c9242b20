/*
 * Coordinates the page's widget polys around one shared bridge service. The constructor hands the
 * bridge an event map and a subscriber map keyed by class simple name. `registWidgetPoly` must
 * supply the list before `init`. `init` first records every poly in the subscriber map. It then
 * attaches each poly to the bridge and page, gives it a fresh event list to fill, and calls its
 * `loadInit`. `destroy` nulls the list and map, so calling `init` after it throws a
 * NullPointerException.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IP2VPresenter;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVWidgetPoly;
import com.quarolor.slmediasdkandroid.p2v.ui.base.PVBridgeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责P2V控件调度
 */
public class P2VCompressPresenter implements IP2VPresenter {
    /**
     * Keyed by class simple name, so two polys of the same class leave only the later one here.
     */
    private Map<String, IPVWidgetPoly> subscribersWidgetMap = new HashMap<>();
    private List<IPVWidgetPoly> widgetPolyList = new ArrayList<>();
    private HashMap<String, List<Long>> eventsMap = new HashMap<>();
    private PVBridgeService bridgeService = new PVBridgeService();

    public P2VCompressPresenter() {
        bridgeService.loadPolyEvents(eventsMap);
        bridgeService.loadSubscriberEvent(subscribersWidgetMap);
    }

    @Override
    public void registWidgetPoly(List<IPVWidgetPoly> widgetPolyList) {
        // The given list is kept by reference and replaces the initial empty one.
        this.widgetPolyList = widgetPolyList;
    }

    private void loadWidgetPoly(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        for (IPVWidgetPoly poly : widgetPolyList) {
            poly.attachBridge(bridgeService);
            poly.attachPage(inflater, bundle, viewGroup);
            // A new empty list always replaces any earlier one under the same name before the poly
            // fills it.
            eventsMap.put(poly.getClass().getSimpleName(), new ArrayList<>());
            poly.loadEvents(eventsMap.get(poly.getClass().getSimpleName()));
            poly.loadInit();
        }
    }

    private void prepareWidget() {
        for (IPVWidgetPoly poly : widgetPolyList) {
            subscribersWidgetMap.put(poly.getClass().getSimpleName(), poly);
        }
    }

    @Override
    public void destroy() {
        widgetPolyList.clear();
        subscribersWidgetMap.clear();
        widgetPolyList = null;
        subscribersWidgetMap = null;
    }

    @Override
    public void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        prepareWidget();
        // Subscribers are registered for every poly before any poly's `loadInit` runs and starts
        // pushing messages.
        loadWidgetPoly(inflater, bundle, viewGroup);
    }
}
