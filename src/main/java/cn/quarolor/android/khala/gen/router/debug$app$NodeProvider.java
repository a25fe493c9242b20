/*
 * Supplies the /debug route group as a one-element list built on each call. The path
 * /debug/envSwitch maps to EnvActivity as an ACTIVITY node, with an empty parameter map, no
 * interceptors and -1 as the final argument.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.setting.env.EnvActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class debug$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/debug/envSwitch", EnvActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
