/*
 * Lists the nine /avatar routes, whose targets come from two packages. The first two paths open
 * screens from the nawa package, and the remaining seven open screens from the sensetime metaverse
 * package. getRouterNodes builds the list anew on each call and adds every node in the order
 * shown. All nine are ACTIVITY nodes created with an empty parameter map, an empty interceptor
 * list and -1 as the final argument, so none carries extra parameters or interceptors.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.quarolor.android.nawa.ui.MuAvatarSettingActivity;
import cn.quarolor.android.nawa.ui.MuSaveAvatarActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUCameraResultActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUCameraScanActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUPreviewActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUProtocolActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class avatar$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        // Path segments are short words such as setting, save and result rather than class names.
        // Lookups must use these exact strings, and renaming a target class does not change its
        // route.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/setting", MuAvatarSettingActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/save", MuSaveAvatarActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // From this entry on, the targets come from the sensetime library package, although they
        // keep the /avatar prefix.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/result", MUCameraResultActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/scan", MUCameraScanActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/detection", MUDetectionActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/loading", MULoadingActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/preview", MUPreviewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/protocol", MUProtocolActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/avatar/select", MUSelectActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
