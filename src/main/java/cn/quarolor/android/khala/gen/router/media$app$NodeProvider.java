/*
 * Registers the photo picker's two activities, "/media/picker" for MatePhotoActivity and
 * "/media/preview" for MatePhotoPreviewActivity. Neither has interceptors or declared parameters,
 * both pass -1 for flags, and the list is rebuilt on every call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity;
import cn.syvefen.android.lib.photopicker.ui.MatePhotoPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class media$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> pickerInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> pickerParams = new HashMap<>();
    // The preview node's interceptor list is declared at the end of this line, and its parameter
    // map is passed inline.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/media/picker", MatePhotoActivity.class, pickerParams, pickerInterceptors, -1));	java.util.List<IInterceptor> previewInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/media/preview", MatePhotoPreviewActivity.class, new HashMap<>(), previewInterceptors, -1));	
    return routerNodes;
  }
}
