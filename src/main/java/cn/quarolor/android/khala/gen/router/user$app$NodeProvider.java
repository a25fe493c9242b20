/*
 * Builds the route table for the user group and returns a new list of twelve nodes in the order
 * they are added: one component service, two fragments and nine activities. Every activity and
 * fragment node gets its own new parameter map and empty interceptor list, and each is passed the
 * byte flag value -1. Only the QR code and user home routes declare parameters, each through
 * RouterNodeFactory.putMap with a key and a numeric type code. The local variable path is declared
 * for the user home fragment and then reassigned for each of the four routes after it.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.CronyActivity;
import cn.syvefen.android.component.chat.MyCaptureActivity;
import cn.syvefen.android.component.chat.MyMpListActivity;
import cn.syvefen.android.component.chat.RemarkListActivity;
import cn.syvefen.android.component.home.me.MeFragment;
import cn.syvefen.android.component.home.me.activity.MyQRCodeActivity;
import cn.syvefen.android.component.home.service.UserComponentServiceImpl;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.HelpKneadFaceMsgDetailActivity;
import cn.syvefen.android.component.home.user.MyGroupActivity;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class user$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> qrCodeInterceptors = new ArrayList<>();
      HashMap qrCodeParams = new HashMap();
      // The QR code route declares one extra, source, with type code 17.
      RouterNodeFactory.putMap(qrCodeParams, "source", 17);
      String qrCodePath = "/user/MyQRCodeActivity";
      Class qrCodeClass = MyQRCodeActivity.class;
      // activityType is shared by every activity node below, so all nine activity routes take
      // their node type from this one variable.
      NodeType activityType = NodeType.ACTIVITY;
      byte qrCodeFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, qrCodePath, qrCodeClass, qrCodeParams, qrCodeInterceptors, qrCodeFlags));
      NodeType serviceType = NodeType.COMPONENT_SERVICE;
      String servicePath = "/user/componentService";
      Class serviceClass = UserComponentServiceImpl.class;
      // The service node uses the three-argument factory form, so no parameter map, interceptor
      // list or flag value is passed for it.
      nodes.add(RouterNodeFactory.produceRouterNode(serviceType, servicePath, serviceClass));
      Class followClass = FollowActivity.class;
      HashMap followParams = new HashMap();
      ArrayList<IInterceptor> followInterceptors = new ArrayList<>();
      byte followFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/user/FollowActivity", followClass, followParams, followInterceptors, followFlags));
      Class groupClass = MyGroupActivity.class;
      HashMap groupParams = new HashMap();
      ArrayList<IInterceptor> groupInterceptors = new ArrayList<>();
      byte groupFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/user/MyGroupActivity", groupClass, groupParams, groupInterceptors, groupFlags));
      ArrayList<IInterceptor> meInterceptors = new ArrayList<>();
      HashMap meParams = new HashMap();
      String mePath = "/user/MeFragment";
      Class meClass = MeFragment.class;
      byte meFlags = -1;
      // fragmentType is declared here and used again for the user home fragment route further
      // down.
      NodeType fragmentType = NodeType.FRAGMENT;
      // MeFragment is registered as a fragment node through the same six-argument form the
      // activity routes use.
      nodes.add(RouterNodeFactory.produceRouterNode(fragmentType, mePath, meClass, meParams, meInterceptors, meFlags));
      Class kneadFaceClass = HelpKneadFaceMsgDetailActivity.class;
      HashMap kneadFaceParams = new HashMap();
      ArrayList<IInterceptor> kneadFaceInterceptors = new ArrayList<>();
      byte kneadFaceFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, "/user/HelpKneadFaceMsg", kneadFaceClass, kneadFaceParams, kneadFaceInterceptors, kneadFaceFlags));
      ArrayList<IInterceptor> userHomeInterceptors = new ArrayList<>();
      Class userHomeClass = UserHomeActivity.class;
      HashMap userHomeParams = new HashMap();
      // The user home route declares nine extras. KEY_USER_ID_ECPT, userId, KEY_MATCH_FROM,
      // KEY_TARGET_POST_ID_ECPT and KEY_CARD_ID share type code 17, KEY_POST uses 20, and
      // KEY_CHAT_EXPOSURE, KEY_AUTO_DUSTING and KEY_SHOW_UNREAD use 0. Adding an extra means
      // another putMap call on userHomeParams ahead of the produceRouterNode call that receives
      // the map.
      String userIdEncryptedKey = "KEY_USER_ID_ECPT";
      RouterNodeFactory.putMap(userHomeParams, userIdEncryptedKey, 17);
      String userIdKey = "userId";
      RouterNodeFactory.putMap(userHomeParams, userIdKey, 17);
      RouterNodeFactory.putMap(userHomeParams, "KEY_POST", 20);
      String chatExposureKey = "KEY_CHAT_EXPOSURE";
      RouterNodeFactory.putMap(userHomeParams, chatExposureKey, 0);
      String matchFromKey = "KEY_MATCH_FROM";
      RouterNodeFactory.putMap(userHomeParams, matchFromKey, 17);
      String autoDustingKey = "KEY_AUTO_DUSTING";
      RouterNodeFactory.putMap(userHomeParams, autoDustingKey, 0);
      String showUnreadKey = "KEY_SHOW_UNREAD";
      RouterNodeFactory.putMap(userHomeParams, showUnreadKey, 0);
      String targetPostIdKey = "KEY_TARGET_POST_ID_ECPT";
      RouterNodeFactory.putMap(userHomeParams, targetPostIdKey, 17);
      String cardIdKey = "KEY_CARD_ID";
      RouterNodeFactory.putMap(userHomeParams, cardIdKey, 17);
      byte userHomeFlags = -1;
      String userHomePath = "/user/userHomeActivity";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, userHomePath, userHomeClass, userHomeParams, userHomeInterceptors, userHomeFlags));
      Class homeFragmentClass = PageUserHomeFragment.class;
      HashMap homeFragmentParams = new HashMap();
      ArrayList<IInterceptor> homeFragmentInterceptors = new ArrayList<>();
      byte homeFragmentFlags = -1;
      // path is reassigned for each of the next four routes, so each new value has to be set
      // before the matching produceRouterNode call; otherwise that route would be registered under
      // the previous path.
      String path = "/user/userHomeFragment";
      nodes.add(RouterNodeFactory.produceRouterNode(fragmentType, path, homeFragmentClass, homeFragmentParams, homeFragmentInterceptors, homeFragmentFlags));
      Class remarkClass = RemarkListActivity.class;
      HashMap remarkParams = new HashMap();
      ArrayList<IInterceptor> remarkInterceptors = new ArrayList<>();
      byte remarkFlags = -1;
      path = "/user/RemarkListActivity";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, remarkClass, remarkParams, remarkInterceptors, remarkFlags));
      Class mpListClass = MyMpListActivity.class;
      HashMap mpListParams = new HashMap();
      ArrayList<IInterceptor> mpListInterceptors = new ArrayList<>();
      byte mpListFlags = -1;
      path = "/user/MyMpListActivity";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, mpListClass, mpListParams, mpListInterceptors, mpListFlags));
      Class captureClass = MyCaptureActivity.class;
      HashMap captureParams = new HashMap();
      ArrayList<IInterceptor> captureInterceptors = new ArrayList<>();
      byte captureFlags = -1;
      path = "/user/myCaptureActivity";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, captureClass, captureParams, captureInterceptors, captureFlags));
      // CronyActivity is the last route added, so it is the final element of the returned list.
      Class cronyClass = CronyActivity.class;
      HashMap cronyParams = new HashMap();
      ArrayList<IInterceptor> cronyInterceptors = new ArrayList<>();
      byte cronyFlags = -1;
      path = "/user/CronyActivity";
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, cronyClass, cronyParams, cronyInterceptors, cronyFlags));
      return nodes;
   }
}
