/*
 * Exposes the operation-config fetch and jump logic to the router under /gift/operationConfig by
 * implementing IOperationConfigService. Both calls are forwarded unchanged to CommonService's
 * static methods, and the class keeps no state.
 */
package cn.syvefen.android.component.startup.commonservice;

import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.OperationConfig;

import com.syvefen.ringgift.service.IOperationConfigService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

@Router(path = "/gift/operationConfig")
public class OperationConfigService implements IOperationConfigService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void getOperationConfig(int location, int giftScene, SimpleHttpCallback<OperationConfig> callback) {
        CommonService.getOperationConfig(location, giftScene, callback);
    }

    @Override
    public void operationJumpAction(Context context, OperationConfig operationConfig) {
        CommonService.operationJumpAction(context, operationConfig);
    }
}
