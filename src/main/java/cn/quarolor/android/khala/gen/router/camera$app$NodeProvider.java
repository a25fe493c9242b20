/*
 * Registers the camera routes: one component service followed by six ACTIVITY nodes, collected
 * into a new list on each call. Only /camera/squareCameraActivity receives an interceptor, a new
 * SquareCameraIntercepter added inside an anonymous ArrayList subclass. Every other activity node
 * gets an empty interceptor list, an empty parameter map and -1 as the last argument.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.square.service.CameraServiceImp;
import cn.syvefen.lib.sensetime.SquareCameraIntercepter;
import cn.syvefen.lib.sensetime.ui.CardCameraActivity;
import cn.syvefen.lib.sensetime.ui.PublishCameraActivity;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonCameraActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class camera$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        // This service path is "square/camera", written with no leading slash and a square prefix,
        // so it does not sit under /camera. Callers must look it up by exactly this string.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "square/camera", CameraServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/takeExpression", TakeExpressionActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/SquareCameraEditActivity", SquareCameraEditActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/CartoonCameraActivity", CartoonCameraActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The interceptor list is filled in an instance initialiser, so a new interceptor object
        // is created every time getRouterNodes runs.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/squareCameraActivity", SquareCameraActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new SquareCameraIntercepter());
            }
        }, -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/publishCameraActivity", PublishCameraActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/camera/cardCameraActivity", CardCameraActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
