/*
 * Registers the meta module's nodes: one component service at /meta/GuestSquareSayHello backed by
 * RingMetaServiceImpl, then eleven activities. Only the AvatarBodyActivity node has an
 * interceptor, and every activity node passes an empty parameter map and -1 for flags. Nodes are
 * appended in the order written, and the whole list is returned on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.quarolor.android.nawa.intercepter.MetaHumanInterceptor;
import cn.quarolor.android.nawa.ui.MetaColdInstroduceFlutterActivity;
import cn.quarolor.android.nawa.ui.MetaDemoActivity;
import cn.quarolor.android.nawa.ui.MetaHumanSelectActivity;
import cn.quarolor.android.nawa.ui.MetaPlazaDemoActivity;
import cn.quarolor.android.nawa.ui.MetaPlazaGuestDemoActivity;
import cn.quarolor.android.nawa.ui.MuAvatarShareActivity;
import cn.quarolor.android.nawa.ui.MuHumanShareActivity;
import cn.syvefen.android.component.meta.RingMetaServiceImpl;
import cn.syvefen.android.nawa.cpnt.ui.DressUpFlutterActivity;
import cn.syvefen.android.nawa.cpnt.ui.MetaPlazaPopFlutterActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBrandActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class meta$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    // The service node uses the three-argument factory call, which takes no parameters,
    // interceptors or flags. The interceptor list declared right after it on this line belongs to
    // the /meta/instroduce node.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/meta/GuestSquareSayHello", RingMetaServiceImpl.class));java.util.List<IInterceptor> introduceInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> introduceParams = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/instroduce", MetaColdInstroduceFlutterActivity.class, introduceParams, introduceInterceptors, -1));	java.util.List<IInterceptor> demoInterceptors = new ArrayList<>();
    // From here on, nodes pass an inline empty HashMap. Only the introduce node above uses a named
    // map, and that map is empty too.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/demo", MetaDemoActivity.class, new HashMap<>(), demoInterceptors, -1));	java.util.List<IInterceptor> prefabInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/prefab", MetaHumanSelectActivity.class, new HashMap<>(), prefabInterceptors, -1));	java.util.List<IInterceptor> plazaInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/plaza", MetaPlazaDemoActivity.class, new HashMap<>(), plazaInterceptors, -1));	java.util.List<IInterceptor> guestInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/guest", MetaPlazaGuestDemoActivity.class, new HashMap<>(), guestInterceptors, -1));	java.util.List<IInterceptor> shareAvatarInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/shareAvatar", MuAvatarShareActivity.class, new HashMap<>(), shareAvatarInterceptors, -1));	java.util.List<IInterceptor> humanShareInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/humanShare", MuHumanShareActivity.class, new HashMap<>(), humanShareInterceptors, -1));	java.util.List<IInterceptor> dressUpFlutterInterceptors = new ArrayList<>();
    // '/meta/dressUp' maps to DressUpFlutterActivity, while '/meta/dressup' further down maps to
    // AvatarBodyActivity. The two path strings differ only in letter case, so check which one a
    // caller uses before renaming either.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/dressUp", DressUpFlutterActivity.class, new HashMap<>(), dressUpFlutterInterceptors, -1));	java.util.List<IInterceptor> popInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/pop", MetaPlazaPopFlutterActivity.class, new HashMap<>(), popInterceptors, -1));	java.util.List<IInterceptor> avatarBodyInterceptors = new ArrayList<>();
    // MetaHumanInterceptor is attached to the AvatarBodyActivity node only and is the one
    // interceptor in this provider.
    avatarBodyInterceptors.add(new MetaHumanInterceptor());
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/dressup", AvatarBodyActivity.class, new HashMap<>(), avatarBodyInterceptors, -1));	java.util.List<IInterceptor> brandMainInterceptors = new ArrayList<>();
    // The brand node is added last; its interceptor list was declared at the end of the previous
    // line.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/meta/brandMain", AvatarBrandActivity.class, new HashMap<>(), brandMainInterceptors, -1));	
    return routerNodes;
  }
}
