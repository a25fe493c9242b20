/*
 * Builds the route table for the /account path group. getRouterNodes creates a fresh list on every
 * call and appends four nodes made by RouterNodeFactory, in the order shown, each pairing a path
 * string with the class it opens. Nothing is cached, so each caller gets new node, map and
 * interceptor objects. Only two nodes differ from the plain form: /account/superCompound carries
 * one interceptor, and /account/userHomepage carries a map from parameter names to integers.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.quarolor.android.nawa.intercepter.GifMergeInterceptor;
import cn.quarolor.android.nawa.ui.GifAvatarMergeActivity;
import cn.syvefen.android.component.home.user.UserAccountActivity;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.login.view.SubUserLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class account$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/account/subUserLogin", SubUserLoginActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The interceptor list is an anonymous ArrayList subclass whose instance initialiser adds
        // a new GifMergeInterceptor, so the list already holds one element when the factory
        // receives it.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/account/superCompound", GifAvatarMergeActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new GifMergeInterceptor());
            }
        }, -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/account/accountManager", UserAccountActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/account/userHomepage", UserHomeActivity.class, new HashMap<String, Integer>() {
            {
                // Each putMap call records a parameter name with an integer value into this
                // anonymous HashMap, and the values are passed exactly as written. Different names
                // may share a value: KEY_USER_ID_ECPT, userId, KEY_MATCH_FROM,
                // KEY_TARGET_POST_ID_ECPT and KEY_CARD_ID all use 17.
                RouterNodeFactory.putMap(this, "KEY_USER_ID_ECPT", 17);
                RouterNodeFactory.putMap(this, "userId", 17);
                RouterNodeFactory.putMap(this, "KEY_POST", 20);
                RouterNodeFactory.putMap(this, "KEY_CHAT_EXPOSURE", 0);
                RouterNodeFactory.putMap(this, "KEY_MATCH_FROM", 17);
                RouterNodeFactory.putMap(this, "KEY_AUTO_DUSTING", 0);
                RouterNodeFactory.putMap(this, "KEY_SHOW_UNREAD", 0);
                RouterNodeFactory.putMap(this, "KEY_TARGET_POST_ID_ECPT", 17);
                RouterNodeFactory.putMap(this, "KEY_CARD_ID", 17);
            }
        }, new ArrayList<>(), -1));
        return list;
    }

}
