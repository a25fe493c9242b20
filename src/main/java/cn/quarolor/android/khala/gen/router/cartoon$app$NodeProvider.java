/*
 * Supplies the /cartoon route group as a one-element list built on each call. The path
 * /cartoon/CartoonGenerateActivity maps to CartoonGenerateActivity as an ACTIVITY node, with an
 * empty parameter map, no interceptors and -1 as the final argument.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonGenerateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class cartoon$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/cartoon/CartoonGenerateActivity", CartoonGenerateActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
