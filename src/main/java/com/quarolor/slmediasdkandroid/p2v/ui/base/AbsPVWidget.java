package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the photo-to-video page's widgets: keeps the bridge, builds the widget's views when the
 * page is attached (init), starts its logic in loadInit, and pushes its messages to the others.
 */
public abstract class AbsPVWidget implements IPVWidgetPoly {

    /** Answers a request the widget hands to its page. */
    public interface IDoNetListener<T> {
        void onResponse(List<T> tags);
    }

    /** What the hosting page does for a widget: closes the page (null) or loads data for it. */
    public interface ISupplyProvider {
        void doThings(IDoNetListener<?> listener);
    }

    protected PVBridgeService bridge;

    protected ISupplyProvider mSupplyProvider;

    private IPVPolyLogic polyLogic;

    public abstract void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup);

    @Override
    public void attachBridge(PVBridgeService bridge) {
        this.bridge = bridge;
    }

    @Override
    public void attachPage(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        init(inflater, bundle, viewGroup);
    }

    @Override
    public void loadInit() {
        if (polyLogic != null) {
            polyLogic.init();
        }
    }

    protected void setPolyLogic(IPVPolyLogic polyLogic) {
        this.polyLogic = polyLogic;
    }

    protected void pushMessage(IPVSubscribe.PVMessage message) {
        if (bridge != null) {
            bridge.pushMessage(message);
        }
    }

    public void widgetDestory() {
        polyLogic = null;
    }
}
