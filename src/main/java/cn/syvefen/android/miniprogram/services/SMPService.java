/*
 * Component service interface whose only operation opens a mini program by appId, type and extra
 * string parameters.
 */
package cn.syvefen.android.miniprogram.services;

import cn.quarolor.android.component.IComponentService;

import java.util.Map;

public interface SMPService extends IComponentService {

    /**
     * 加载小程序
     *
     * @param appId 小程序appId
     */
    void loadMiniProgram(String appId, int type, Map<String, String> extInfo);

}
