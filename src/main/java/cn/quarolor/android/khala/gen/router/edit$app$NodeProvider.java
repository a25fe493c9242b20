/*
 * Registers two activity routes for the edit path group, pairing each path string with the
 * activity class it opens. getRouterNodes builds a new list on every call, so callers never share
 * one list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class edit$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_2 = new ArrayList<>();

        List<IInterceptor> interceptorList_1 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        // The named interceptor list and params map are both empty, so this node gets no parameter
        // mappings and no interceptors, just like the inline empty collections passed to the next
        // node.
        nodes_2.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/edit/commonEditActivity", NewEditActivity.class, params, interceptorList_1, -1));
        nodes_2.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/edit/videoClipActivity", VideoClipActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes_2;
    }
}
