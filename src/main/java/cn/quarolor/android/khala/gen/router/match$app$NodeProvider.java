/*
 * Registers three match activities with the router. The video and voice match nodes each carry
 * their own interceptor and share two parameter names, 'status' with code 10 and 'isFromLevitate'
 * with code 28. The voice node adds 'userIdEcpt', while LevitateActivity has no interceptors and
 * no parameters. All three pass -1 for flags, and a new list is returned on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.brarilio.android.match.levitate.LevitateActivity;
import cn.brarilio.android.match.videoMatch.interceptor.VideoMatchInterceptor;
import cn.brarilio.android.match.videoMatch.view.VideoMatchActivity;
import cn.brarilio.android.match.voiceMatch.interceptor.VoiceMatchInterceptor;
import cn.brarilio.android.match.voiceMatch.view.VoiceMatchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class match$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> levitateInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> levitateParams = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/match/LevitateActivity", LevitateActivity.class, levitateParams, levitateInterceptors, -1));	java.util.List<IInterceptor> videoMatchInterceptors = new ArrayList<>();
    // VideoMatchInterceptor is in the video node's list only; the voice node gets a separate
    // VoiceMatchInterceptor instance in its own list.
    videoMatchInterceptors.add(new VideoMatchInterceptor());
    java.util.Map<String, Integer> videoMatchParams = new HashMap<>();
    // Each map is filled before the factory call that receives it, and the video and voice maps
    // are separate objects, so editing the codes for one node leaves the other node's declaration
    // as it was.
    RouterNodeFactory.putMap(videoMatchParams,"status", 10);
    RouterNodeFactory.putMap(videoMatchParams,"isFromLevitate", 28);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/match/videoMatchActivity", VideoMatchActivity.class, videoMatchParams, videoMatchInterceptors, -1));	java.util.List<IInterceptor> voiceMatchInterceptors = new ArrayList<>();
    voiceMatchInterceptors.add(new VoiceMatchInterceptor());
    java.util.Map<String, Integer> voiceMatchParams = new HashMap<>();
    RouterNodeFactory.putMap(voiceMatchParams,"status", 10);
    // 'userIdEcpt' appears only on the voice node. Its code, 17, is the same one other providers
    // give to 'birthday', 'path' and 'source'.
    RouterNodeFactory.putMap(voiceMatchParams,"userIdEcpt", 17);
    RouterNodeFactory.putMap(voiceMatchParams,"isFromLevitate", 28);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/match/voiceMatchActivity", VoiceMatchActivity.class, voiceMatchParams, voiceMatchInterceptors, -1));	
    return routerNodes;
  }
}
