/*
 * Registers three nodes in order: a component service at "/planet/middleService" backed by
 * PlanetServiceImp, then activity nodes for "/planet/AvatarDrivePage" (AvatarDriveActivity) and
 * "/planet/RobotRoomActivity" (RobotRoomActivity). Each activity node gets its own empty
 * interceptor list and empty HashMap.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.startup.service.planet.PlanetServiceImp;
import cn.syvefen.cpnt_voiceparty.RobotRoomActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class planet$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // Service nodes take only type, path and class, so no interceptor list is built for this
        // entry.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/planet/middleService", PlanetServiceImp.class));
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/planet/AvatarDrivePage", AvatarDriveActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        // A second list is created instead of reusing the first, so the two activity nodes never
        // hold the same list object.
        List<IInterceptor> interceptors2 = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/planet/RobotRoomActivity", RobotRoomActivity.class, new HashMap<String, Integer>(),
                        interceptors2,
                        -1));
        return list;
    }
}
