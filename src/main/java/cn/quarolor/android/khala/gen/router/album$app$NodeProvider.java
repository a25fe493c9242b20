/*
 * Registers two picker screens under the /album group. Each call to getRouterNodes returns a new
 * list holding the /album/videoPicker node followed by the /album/mediaPicker node. Both are
 * ACTIVITY nodes with an empty parameter map, an empty interceptor list and -1 as the last
 * argument.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.lib.photopicker.ui.VideoPickerAudioActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class album$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/album/videoPicker", VideoPickerAudioActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The path /album/mediaPicker opens PhotoPickerActivity, so callers reach it only by this
        // path string, not by the class name.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/album/mediaPicker", PhotoPickerActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
