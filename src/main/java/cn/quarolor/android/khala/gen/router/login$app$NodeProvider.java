/*
 * Registers the login flow's screens with the router as eleven nodes, ten activities and one
 * fragment. Each node pairs a path with a target class, a parameter map of names to integer codes,
 * an interceptor list and -1 in the flags slot. Nodes go into the list in the order written, and
 * each call builds a new list and returns all of it. Every node gets its own list and map objects,
 * so changing one node's interceptors or parameters cannot leak into another node.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.login.bindphone.BindPhoneActivity;
import cn.syvefen.android.component.login.bindphone.BindPhoneInterceptor;
import cn.syvefen.android.component.login.password.PasswordLoginActivity;
import cn.syvefen.android.component.login.view.AvatarChoiceActivity;
import cn.syvefen.android.component.login.view.BirthdayActivity;
import cn.syvefen.android.component.login.view.CodeValidActivity;
import cn.syvefen.android.component.login.view.CountryActivity;
import cn.syvefen.android.component.login.view.FastLoginActivity;
import cn.syvefen.android.component.login.view.LoginFragment;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.component.login.view.MeasureGuideInterceptor;
import cn.syvefen.android.component.login.view.NickNameActivity;
import cn.syvefen.android.component.login.view.SexChoiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class login$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> bindPhoneInterceptors = new ArrayList<>();
    // BindPhoneInterceptor goes into a list used by the /login/bindphone node and no other, so
    // this node alone gets it.
    bindPhoneInterceptors.add(new BindPhoneInterceptor());
    java.util.Map<String, Integer> bindPhoneParams = new HashMap<>();
    // Like the later node lines, this one ends with the declaration of the next node's interceptor
    // list, here AvatarChoice's. Moving or deleting a node line therefore means carrying that
    // trailing declaration along, or the following node stops compiling.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/bindphone", BindPhoneActivity.class, bindPhoneParams, bindPhoneInterceptors, -1));	java.util.List<IInterceptor> avatarChoiceInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> avatarChoiceParams = new HashMap<>();
    // Parameter names are paired with integer codes that RouterNodeFactory consumes; this class
    // never reads them. AvatarChoice declares two, 'sex' with 10 and 'birthday' with 17, and both
    // putMap calls run before the map is handed to the factory.
    RouterNodeFactory.putMap(avatarChoiceParams,"sex", 10);
    RouterNodeFactory.putMap(avatarChoiceParams,"birthday", 17);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/AvatarChoice", AvatarChoiceActivity.class, avatarChoiceParams, avatarChoiceInterceptors, -1));	java.util.List<IInterceptor> passwordLoginInterceptors = new ArrayList<>();
    // Nodes with no declared parameters pass a new empty HashMap inline, which is equivalent to
    // the named but unfilled maps used by the bindphone and loginFragment nodes.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/passwordLoginActivity", PasswordLoginActivity.class, new HashMap<>(), passwordLoginInterceptors, -1));	java.util.List<IInterceptor> birthdayInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/ChoiceBirthday", BirthdayActivity.class, new HashMap<>(), birthdayInterceptors, -1));	java.util.List<IInterceptor> codeValidInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/codeValidActivity", CodeValidActivity.class, new HashMap<>(), codeValidInterceptors, -1));	java.util.List<IInterceptor> countryInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/countryActivity", CountryActivity.class, new HashMap<>(), countryInterceptors, -1));	java.util.List<IInterceptor> fastLoginInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> fastLoginParams = new HashMap<>();
    // FastLogin and NickName both declare one parameter named 'param' with code 20. Each has its
    // own map, so the two declarations can be changed independently.
    RouterNodeFactory.putMap(fastLoginParams,"param", 20);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/FastLogin", FastLoginActivity.class, fastLoginParams, fastLoginInterceptors, -1));	java.util.List<IInterceptor> loginFragmentInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> loginFragmentParams = new HashMap<>();
    // This is the only FRAGMENT node in the provider. It still passes an empty map, an empty
    // interceptor list and -1, because the same six-argument factory form serves both node types.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/login/loginFragment", LoginFragment.class, loginFragmentParams, loginFragmentInterceptors, -1));	java.util.List<IInterceptor> measureGuideInterceptors = new ArrayList<>();
    // MeasureGuideInterceptor is attached only to the /login/MeasureGuideActivity node, whose
    // parameter map is empty.
    measureGuideInterceptors.add(new MeasureGuideInterceptor());
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/MeasureGuideActivity", MeasureGuideActivity.class, new HashMap<>(), measureGuideInterceptors, -1));	java.util.List<IInterceptor> nickNameInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> nickNameParams = new HashMap<>();
    RouterNodeFactory.putMap(nickNameParams,"param", 20);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/NickName", NickNameActivity.class, nickNameParams, nickNameInterceptors, -1));	java.util.List<IInterceptor> sexChoiceInterceptors = new ArrayList<>();
    // SexChoice is the last node added and has no parameters or interceptors; its interceptor list
    // is declared at the end of the NickName line above.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/login/SexChoice", SexChoiceActivity.class, new HashMap<>(), sexChoiceInterceptors, -1));	
    return routerNodes;
  }
}
