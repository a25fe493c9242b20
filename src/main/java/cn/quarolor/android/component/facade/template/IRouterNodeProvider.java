/*
 * Each implementation hands back one batch of route nodes, which Trustee registers one by one when
 * created.
 */
package cn.quarolor.android.component.facade.template;

import cn.quarolor.android.component.node.RouterNode;

import java.util.List;

/**
 * RingKhala IRouterNodeProvider.
 *
 * 生成的路由表（khala/gen/router/*$app$NodeProvider）实现此接口，提供一组路由节点。
 */
public interface IRouterNodeProvider {

    List<RouterNode> getRouterNodes();
}
