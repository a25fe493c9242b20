/*
 * Registers two nodes, a component service at "/photopicker/PhotoPickerService" backed by
 * PhotoPickerService and then an activity at "/photopicker/PhotoPickerActivity" backed by
 * PhotoPickerActivity, appended to a fresh list in that order.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.lib.photopicker.PhotoPickerService;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class photopicker$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // The service node uses the three-argument factory form, with no map, interceptor list or
        // trailing -1.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/photopicker/PhotoPickerService", PhotoPickerService.class));
        // This empty interceptor list belongs only to the activity node below.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/photopicker/PhotoPickerActivity", PhotoPickerActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
