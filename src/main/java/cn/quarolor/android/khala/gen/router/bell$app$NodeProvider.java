/*
 * Supplies the /bell route group, mixing three node kinds: four ACTIVITY nodes, one FRAGMENT node
 * and two COMPONENT_SERVICE nodes. They are appended in source order to a list built fresh on each
 * call. Activity and fragment nodes use the six-argument factory call, while service nodes use a
 * three-argument overload that takes only the type, the path and the implementation class.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bell.notice.MyLCCTagActivity;
import cn.syvefen.android.component.bell.notice.MyLCCTagFragment;
import cn.syvefen.android.component.bell.service.BellServiceImpl;
import cn.syvefen.android.component.bell.service.NoticeTextServiceImpl;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeDetailActivity;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeNewActivity;
import cn.syvefen.android.flutter.FlutterSystemNoticeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class bell$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/bell/flutterSystemNoticeActivity", FlutterSystemNoticeActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // Service nodes pass no parameter map, no interceptor list and no trailing int. The class
        // given is the implementation NoticeTextServiceImpl, registered under /bell/NoticeText.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/bell/NoticeText", NoticeTextServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/bell/noticeTag", MyLCCTagActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // A FRAGMENT node is built with the same six arguments as an activity node; only the
        // NodeType differs. Here /bell/myRecords resolves to MyLCCTagFragment.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/bell/myRecords", MyLCCTagFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/bell/BellService", BellServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/bell/SystemNoticeDetailActivity", SystemNoticeDetailActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/bell/SystemNoticeActivity", SystemNoticeNewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
