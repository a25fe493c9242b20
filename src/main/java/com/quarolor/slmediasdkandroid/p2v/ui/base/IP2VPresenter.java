package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays out the photo-to-video page's widgets and connects them through one bridge.
 */
public interface IP2VPresenter {

    void registWidgetPoly(List<IPVWidgetPoly> widgetPolyList);

    void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup);

    void destroy();
}
