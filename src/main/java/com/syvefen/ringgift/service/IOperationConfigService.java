package com.syvefen.ringgift.service;

import android.content.Context;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.OperationConfig;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/** Loads the operation banner config of the gift panel and opens its jump; served by startup. */
public interface IOperationConfigService extends IComponentService {
    void getOperationConfig(int location, int giftScene, SimpleHttpCallback<OperationConfig> callback);

    void operationJumpAction(Context context, OperationConfig operationConfig);
}
