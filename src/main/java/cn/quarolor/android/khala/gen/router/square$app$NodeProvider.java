/*
 * Builds the route table for the square group: one component-service node and four activity nodes,
 * each created through RouterNodeFactory and appended to a new list that getRouterNodes returns in
 * the order added. Service nodes take only type, path and class. Activity nodes also carry a
 * parameter map, an interceptor list and the byte flag value -1. Only the camera route has an
 * interceptor attached, and only the medal rank route declares parameters. Each call builds new
 * maps, lists and interceptor instances, so no node shares them with another node or with an
 * earlier call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.BackFlowActivity;
import cn.syvefen.android.square.StarRankActivity;
import cn.syvefen.android.square.photopicker.PreviewTagActivity;
import cn.syvefen.lib.sensetime.SquareCameraIntercepter;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import cn.quarolor.android.lib.publish.mood.MoodPopImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class square$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      String moodPopPath = "/square/moodPop";
      Class moodPopClass = MoodPopImpl.class;
      NodeType serviceType = NodeType.COMPONENT_SERVICE;
      nodes.add(RouterNodeFactory.produceRouterNode(serviceType, moodPopPath, moodPopClass));
      Class rankClass = StarRankActivity.class;
      HashMap rankParams = new HashMap();
      // Declares the two extras of the rank route, verticalCode and flutterJsonParams, both
      // registered through putMap with the same type code 17.
      RouterNodeFactory.putMap(rankParams, "verticalCode", 17);
      String jsonParamsKey = "flutterJsonParams";
      RouterNodeFactory.putMap(rankParams, jsonParamsKey, 17);
      ArrayList<IInterceptor> rankInterceptors = new ArrayList<>();
      byte rankFlags = -1;
      NodeType activityType = NodeType.ACTIVITY;
      String rankPath = "/square/medalRank";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, rankPath, rankClass, rankParams, rankInterceptors, rankFlags));
      Class previewClass = PreviewTagActivity.class;
      HashMap previewParams = new HashMap();
      ArrayList<IInterceptor> previewInterceptors = new ArrayList<>();
      byte previewFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/square/previewTag", previewClass, previewParams, previewInterceptors, previewFlags));
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/square/BackFlowActivity", BackFlowActivity.class, new HashMap(), new ArrayList<IInterceptor>(), -1));
      ArrayList<IInterceptor> cameraInterceptors = new ArrayList<>();
      // A new SquareCameraIntercepter is created on every getRouterNodes call and is the only
      // entry in the camera route's interceptor list.
      SquareCameraIntercepter cameraInterceptor = new SquareCameraIntercepter();
      cameraInterceptors.add(cameraInterceptor);
      Class cameraClass = SquareCameraActivity.class;
      HashMap cameraParams = new HashMap();
      byte cameraFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/square/camera", cameraClass, cameraParams, cameraInterceptors, cameraFlags));
      return nodes;
   }
}
