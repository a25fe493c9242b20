package cn.quarolor.android.component;

import android.content.Context;

/**
 * RingKhala IComponentService.
 *
 * 组件服务：以接口注册到路由表（NodeType.COMPONENT_SERVICE），通过 RingRouter.service(接口) 获取单例。
 */
public interface IComponentService {

    /**
     * 服务实例创建后调用一次
     *
     * @param context 上下文
     */
    void init(Context context);
}
