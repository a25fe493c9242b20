package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * The work behind a widget of the photo-to-video page (downloads, composing), kept apart from its
 * views: it reaches the page through the supply the widget gives it.
 */
public abstract class IPVPolyLogic {

    /** What the widget lends its logic: the page's context, its message bridge and its views. */
    public interface ILogicSupply {
        Context attchParentContext();

        void callMessage(IPVSubscribe.PVMessage message);

        View queryView(@IdRes int viewId);
    }

    protected final ILogicSupply supply;

    /** Builds the messages the logic sends through the supply. */
    protected final PVBridgeService bridge = new PVBridgeService();

    public IPVPolyLogic(ILogicSupply supply) {
        this.supply = supply;
    }

    /** Called once when the widget starts (AbsPVWidget.loadInit). */
    protected abstract void init();

    public abstract void polyLogic(int logicCode, android.os.Bundle bundle);
}
