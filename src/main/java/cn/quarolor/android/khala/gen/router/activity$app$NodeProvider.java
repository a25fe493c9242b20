/*
 * Supplies the /activity route group as a newly built one-element list. The path /activity/gameH5
 * is bound to GameH5Activity as an ACTIVITY node, with an empty parameter map, no interceptors and
 * -1 as the trailing argument.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.GameH5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class activity$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/activity/gameH5", GameH5Activity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
