/*
 * Registers every component-service node for the "service" group, 46 entries in all, each pairing
 * a path string with the class that provides it. The entries are appended in the fixed order
 * written and returned in a list built new on every call, with no activity nodes, interceptors or
 * maps involved. Several providers are nested classes of helper or UI types, such as
 * ShareUtil.ShareServiceImpl or H5Activity.H5ServiceImpl, and are registered by that nested class
 * rather than by the outer type.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.service.AllChatServiceImpl;
import cn.syvefen.android.component.chat.service.ChatH5ServiceImp;
import cn.syvefen.android.component.chat.service.ChatServiceImpl;
import cn.syvefen.android.component.chat.service.PrivateChatService;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.widget.RowMusic;
import cn.syvefen.android.component.home.api.user.user.UserServiceImpl;
import cn.syvefen.android.component.home.service.AccountServiceImpl;
import cn.syvefen.android.component.home.service.HomeServiceImpl;
import cn.syvefen.android.component.home.service.ShareHelperImp;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.syvefen.android.component.login.view.LoginServiceImpl;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.planet.service.LovebellServiceImpl;
import cn.syvefen.android.component.planet.service.PlanetServiceImpl;
import cn.syvefen.android.component.preview.PreViewServiceImp;
import cn.syvefen.android.component.setting.SettingImpl;
import cn.syvefen.android.component.square.service.SquareSearchServiceImpl;
import cn.syvefen.android.component.square.service.SquareServiceImpl;
import cn.syvefen.android.component.startup.commonservice.PayServiceImpl;
import cn.syvefen.android.component.startup.service.H5StartUpService;
import cn.syvefen.android.component.startup.service.StartupService;
import cn.syvefen.android.component.startup.service.planet.LoveBellingManager;
import cn.syvefen.android.component.startup.service.planet.LoveMatchServiceImp;
import cn.syvefen.android.component.startup.service.planet.PlanetServiceImplment;
import cn.syvefen.android.component.startup.utils.HeadHelperServiceImpl;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.service.H5ServiceImp;
import cn.syvefen.android.h5.service.WebServiceImp;
import cn.syvefen.android.lib.location.bdmap.BDMapLocationServiceImpl;
import cn.syvefen.android.lib.photopicker.ui.RingAlbumService;
import cn.syvefen.android.square.SquareAdapter;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.cpnt_voiceparty.service.ChatRoomCellImpl;
import cn.syvefen.cpnt_voiceparty.service.ChatRoomServiceImpl;
import cn.syvefen.cpnt_voiceparty.service.IGameServiceImpl;
import cn.syvefen.cpnt_voiceparty.service.RoomListServiceImpl;
import cn.syvefen.cpnt_voiceparty.service.VoicePartyServiceImpl;
import cn.brarilio.android.service.MatchService;
import cn.brarilio.android.service.BrarilioServiceImpl;

import com.syvefen.android.share.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import com.syvefen.ringgift.service.GiftServiceImpl;

import service.SeedsDialogServiceImpl;

public class service$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // The list is a raw List of nodes; every element added below comes from the three-argument
        // factory form with NodeType.COMPONENT_SERVICE.
        List list = new ArrayList();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/match", MatchService.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/brarilio", BrarilioServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/setting", SettingImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/locationService", BDMapLocationServiceImpl.class));
        // This path has no leading slash and no "/service" prefix, unlike its neighbours, so it is
        // matched only by the exact string "album/service".
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "album/service", RingAlbumService.class));
        // The provider is the nested ShareServiceImpl inside ShareUtil, not ShareUtil itself; the
        // same pattern holds for the postPublish, guideHelper, oriControl, oriMusic, LoveBelling,
        // rowMusic, h5, voice, VideoChat and userhomefragment entries.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/share", ShareUtil.ShareServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/seedsDialog", SeedsDialogServiceImpl.class));
        // The "/service/giftService" path is served by GiftServiceImpl, not by a class named after
        // gifts.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/giftService", GiftServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/postPublish", PostPublishUtil.PostPublishServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/guideHelper", GuideHelper.GuideHelperServiceImpl.class));
        // Here the path "/service/square" is backed by SquareAdapter, while
        // "/service/squareService" on the next line uses a different class, SquareServiceImpl.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/square", SquareAdapter.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/squareService", SquareServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/squareSearch", SquareSearchServiceImpl.class));
        // OriMusicManager supplies two separate nested providers, OriControlService here and
        // OriMusicServiceImpl on the next line, each under its own path.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/oriControl", OriMusicManager.OriControlService.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/oriMusic", OriMusicManager.OriMusicServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/loveBellService", LovebellServiceImpl.class));
        // "/service/planetService" differs from "/service/PlanetService" further down only by the
        // case of the first letter, and the two map to different classes, PlanetServiceImpl and
        // PlanetServiceImplment, so a case-sensitive match keeps them apart.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/planetService", PlanetServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/PayService", PayServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/startupH5Service", H5StartUpService.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/startupService", StartupService.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/UserService", UserServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/login", LoginServiceImpl.class));
        // The path names IWebService but the class registered is WebServiceImp; the node ties the
        // path to this class, not to the interface the name suggests.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/IWebService", WebServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/accountService", AccountServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/homeService", HomeServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/LoveBelling", LoveBellingManager.LoveBellingServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/LoveMatchService", LoveMatchServiceImp.class));
        // This is the capital-P twin of "/service/planetService", backed by PlanetServiceImplment.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/PlanetService", PlanetServiceImplment.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/headHelper", HeadHelperServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/preView", PreViewServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/rowMusic", RowMusic.RowMusicServiceImpl.class));
        // "/service/H5Service" (H5ServiceImp) and "/service/h5" (H5Activity.H5ServiceImpl) on the
        // next line are distinct paths with distinct providers.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/H5Service", H5ServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/h5", H5Activity.H5ServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/voice", VoiceManager.VoiceManagerServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/privatechat", PrivateChatService.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/allChat", AllChatServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/chat", ChatServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/shareHelper", ShareHelperImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/VideoChat", VideoChatEngine.VideoChatServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/userhomefragment", PageUserHomeFragment.UserHomeFragmentServiceImpl.class));
        // The path "/service/IChatService" is backed by ChatH5ServiceImp, separate from
        // "/service/chat" above, which uses ChatServiceImpl.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/IChatService", ChatH5ServiceImp.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/roomList", RoomListServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/chatRoom", ChatRoomServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/gameService", IGameServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/VoicePartyService", VoicePartyServiceImpl.class));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/service/chatRoomCell", ChatRoomCellImpl.class));
        // The returned list holds the 46 service nodes in the order they were added.
        return list;
    }
}
