/*
 * Registers one activity route for the ep path group, with no parameter mappings and no
 * interceptors, in a list built anew on each call to getRouterNodes.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.ElectronicPetCacheActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class ep$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_4 = new ArrayList<>();

        List<IInterceptor> interceptorList_3 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        // Both collections are empty here, and -1 is passed as the final argument, as it is for
        // every activity and fragment node in these providers.
        nodes_4.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/ep/ElectronicPet", ElectronicPetCacheActivity.class, params, interceptorList_3, -1));
        return nodes_4;
    }
}
