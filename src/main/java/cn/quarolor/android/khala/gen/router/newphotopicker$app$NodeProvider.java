/*
 * Registers one activity node that maps the path "/newphotopicker/photoPreviewActivity" to
 * PhotoPreviewActivity, returning it in a list that is built fresh on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class newphotopicker$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // Nothing is added to this interceptor list, so the node is produced with an empty
        // interceptor list and an empty HashMap.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/newphotopicker/photoPreviewActivity", PhotoPreviewActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
