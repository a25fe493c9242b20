/*
 * Registers the /common route group. Three paths, /common/homepage, /common/wxsmp and
 * /common/otherApp, all resolve to MainActivity. Each has its own new MainActivityIntercepter and
 * passes 603979776 as the last argument where the other nodes pass -1. The remaining three entries
 * are a FRAGMENT node for WelcomeFragment and two ACTIVITY nodes that reuse the bell notice
 * screens under /common paths.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeDetailActivity;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeNewActivity;
import cn.syvefen.android.component.login.view.WelcomeFragment;
import cn.syvefen.android.component.startup.interceptor.MainActivityIntercepter;
import cn.syvefen.android.component.startup.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class common$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        // Each of the three MainActivity entries builds its own interceptor list and interceptor
        // instance, so the nodes share no interceptor object.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/common/homepage", MainActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new MainActivityIntercepter());
            }
        }, 603979776));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/common/wxsmp", MainActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new MainActivityIntercepter());
            }
        }, 603979776));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/common/otherApp", MainActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new MainActivityIntercepter());
            }
        }, 603979776));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/common/welcomeFragment", WelcomeFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        // SystemNoticeDetailActivity and SystemNoticeNewActivity are also registered by the bell
        // provider under /bell paths, so each class is reachable by two route strings.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/common/spaceCardList", SystemNoticeDetailActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/common/ringOfficial", SystemNoticeNewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return list;
    }

}
