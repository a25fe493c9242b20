package com.syvefen.android.planet.service;

import cn.quarolor.android.component.IComponentService;

import com.syvefen.android.planet.bean.GameMatch;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/** The planet's API for other modules: the games that can be matched for. */
public interface IPlanetApiService extends IComponentService {
    void gameQuery(SimpleHttpCallback<List<GameMatch>> callback);
}
