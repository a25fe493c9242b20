/*
 * Registers five nodes for the "setting" group: an activity at "/setting/beauty" guarded by a
 * BeautySettingInterceptor, a component service at "/setting/SettingService", and activities for
 * "/setting/ABDevActivity", "/setting/scan" and "/setting/feedbackActivity". Each activity gets
 * its own interceptor list and empty HashMap, and all are appended in order to a list built new on
 * each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.setting.SettingService;
import cn.syvefen.android.component.setting.env.SuperCaptureActivity;
import cn.syvefen.android.component.setting.more.FeedbackActivity;
import cn.syvefen.android.component.setting.v2.ABDevActivity;
import cn.brarilio.android.beauty.BeautySettingActivity;
import cn.brarilio.android.beauty.BeautySettingInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class setting$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        List<IInterceptor> interceptors = new ArrayList<>();
        // Only the beauty node has an interceptor; the other three activity nodes below get empty
        // lists.
        interceptors.add(new BeautySettingInterceptor());
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/setting/beauty", BeautySettingActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        // The service node uses the three-argument form, so it sits between activity nodes without
        // needing an interceptor list of its own.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/setting/SettingService", SettingService.class));
        // A new list is created for each activity instead of reusing the first one, which already
        // holds BeautySettingInterceptor; sharing it would attach that interceptor to these nodes
        // too.
        List<IInterceptor> interceptors2 = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/setting/ABDevActivity", ABDevActivity.class, new HashMap<String, Integer>(),
                        interceptors2,
                        -1));
        List<IInterceptor> interceptors3 = new ArrayList<>();
        // The path "/setting/scan" is served by SuperCaptureActivity, so the path and class names
        // do not match.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/setting/scan", SuperCaptureActivity.class, new HashMap<String, Integer>(),
                        interceptors3,
                        -1));
        // The last activity node also gets its own empty list, keeping each node's interceptors
        // independent.
        List<IInterceptor> interceptors4 = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/setting/feedbackActivity", FeedbackActivity.class, new HashMap<String, Integer>(),
                        interceptors4,
                        -1));
        return list;
    }
}
