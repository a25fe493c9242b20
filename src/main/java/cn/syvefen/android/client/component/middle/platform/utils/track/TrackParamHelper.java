/*
 * Holds the string identifiers that tracking calls pass as page ids, entry sources, recommend
 * sub-tab page ids and report scene codes. Each group is a @StringDef annotation type, so lint can
 * limit annotated String parameters to its constants. getIPageParams wraps a page id and a
 * parameter map into an IPageParams. PlatformUBTRecorder.onPvEvent and the IPageParams form of
 * PlatformUBTRecorder.onEvent then read it through id() and params(). Several groups share values,
 * so one string such as "PostSquare_Follow" serves as both a page id and a scene code.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import androidx.annotation.StringDef;

import cn.syvefen.android.lib.analyticsV2.IPageParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class TrackParamHelper {


  @StringDef({
      PageId.PostSquare_MyMessage,
      PageId.PostSquare_LikedPost,
      PageId.PostSquare_CommentedPost,
      PageId.PostSquare_MessageAggregate,
      PageId.PostSquare_OfficialNotice,
      PageId.PostSquare_WipeDustList,
      PageId.PostSquare_Topped,
      PageId.PostSquare_MinePost,
      PageId.PostSquare_CollectedPost,
      PageId.PostSquare_VotedPost,
      PageId.PostSquare_Interacted,
      PageId.PostSquare_Main,
      PageId.PostSquare_Follow,
      PageId.PostSquare_Newest,
      PageId.Square_SAME_CITY,
      PageId.PostSquare_HotContent,
      PageId.DISCOVERY_SQUARE_SIMILAR_LIST,
      PageId.PostSquare_Tag,
      PageId.PostSquare_Search,
      PageId.PostSquare_LocalCity,
      PageId.DiscoverySquare_SimilarList,
      PageId.PostSquare_Discovery,
      PageId.CHAT_VIDEO_MATCH_CHAT_AVATAR,
      PageId.WelcomePage_RecurrenceUser,
      PageId.PostSquare_Plant,
      PageId.HomePage_Main,
      PageId.HomePage_MyInformation,
      PageId.Plant_VoiceMatchMain,
      PageId.Plant_VoiceMatchChat,
      PageId.Plant_VoiceMatchLabel,
      PageId.Plant_LovingBellMain,
      PageId.Plant_LovingBellIntroduce,
      PageId.LovingBell_PopupWindow,
      PageId.Plant_ChioceTalkMain,
      PageId.Plant_RingMatchMain,
      PageId.Plant_VoiceMatchReport,
      PageId.HomePage_TAMain,
      PageId.Plant_ConstellationDetail,
      PageId.Plant_FunTestList,
      PageId.Plant_FunTest,
      PageId.Plant_TestMain,
      PageId.Plant_TestResult,
      PageId.HomePage_Setup,
      PageId.HomePage_MyFollower,
      PageId.HomePage_MyFollowing,
      PageId.HomePage_TAFollower,
      PageId.HomePage_TAFollowing,
      PageId.PostSquare_SearchResult,
      PageId.Plant_VideoIntroduce,
      PageId.Plant_ActivityMatchMain,
      PageId.Plant_Main,
      PageId.Plant_RingTest,
      PageId.Plant_RingTestQA,
      PageId.HomePage_LabelMain,
      PageId.PostSquare_ImageFull,
      PageId.PostSquare_VideoFull,
      PageId.RingmateSpace_Main,
      PageId.PostSquare_RingmateSpaceList,
      PageId.HomePage_LabelSearch,
      PageId.HomePage_AlterGender,
      PageId.HomePage_AlterBirthday,
      PageId.HomePage_AlterPassword,
      PageId.HomePage_AlterCellPhone,
      PageId.HomePage_AlterAddress,
      PageId.HomePage_PrivacySetup,
      PageId.HomePage_PrivacyBlackList,
      PageId.Square_SAME_CITY,
      PageId.Chat_Setup,
      PageId.Chat_MessageSynList,
      PageId.Chat_FavoriteSetup,
      PageId.Chat_RemarkSetup,
      PageId.Chat_MessageSynDetail,
      PageId.Chat_ChatRecord,
      PageId.Chat_VoiceChat,
      PageId.VoiceChat_End,
      PageId.Chat_VideoChat,
      PageId.Chat_ImageandVideo,
      PageId.ChatDetail_Main,
      PageId.ChatList_Main,
      PageId.ChatList_FollowList,
      PageId.ChatList_SearchResult,
      PageId.ChatList_RingOfficialList,
      PageId.ChatList_RingOfficialDetail,
      PageId.RingOfficial_Main,
      PageId.RingOfficial_ViewMore,
      PageId.CHAT_VIDEO_MATCH_CHAT,
      PageId.CHAT_VIDEO_MATCH_CHAT_RESULT,
      PageId.PostPublish_Main,
      PageId.Camera_Main,
      PageId.Camera_ImageVideoEdit,
      PageId.Camera_ImageVideoPreview,
      PageId.Camera_PhotoAlbum,
      PageId.GroupChat_RoomList,
      PageId.GroupChat_RoomDetail,
      PageId.PostSquare_Audio,
      PageId.PostSquare_CreateMusic,
      PageId.PostSquare_UploadAudio,
      PageId.Post_Detail,
      PageId.PostSquare_ImageFull,
      PageId.PostSquare_VideoFull,
      PageId.PostSquare_Image,
      PageId.PostSquare_Video,
      PageId.PostSquare_Text,
      PageId.Post_Detail,
      PageId.Chat_VoiceChat,
      PageId.Chat_VideoChat,
      PageId.VoiceChat_End,
      PageId.PostSquare_Plant,
      PageId.Square_SAME_CITY,
      PageId.LOGIN_REGISTER_AUTONUMENTER,
      PageId.RegeisterLogin_AuthCodeEnter,
      PageId.LoginRegeister_PhoneNumEnter,
      PageId.LoginRegeister_Guidance,
      PageId.LoginRegeister_FillinLoginInfo,
      PageId.RegeisterLogin_SafetyVerification,
      PageId.LoginRegeister_WriteName,
      PageId.LoginRegeister_AvatarChoice,
      PageId.LoginRegeister_SexChioce,
      PageId.LoginRegeister_BirthdayChioce,
      PageId.RegeisterLogin_RingQuizGuidance,
      PageId.LoginRegeister_PasswordEnter,
      PageId.Plant_VoiceMatchMain,
      PageId.Plant_VoiceMatchLabel,
      PageId.Plant_LovingBellMain,
      PageId.Plant_LovingBellIntroduce,
      PageId.Plant_ChioceTalkMain,
      PageId.PostSquare_CoCreate,
      PageId.PostSquare_Chum,
      PageId.Post_VideoList,
      PageId.PostSquare_Anonymous,
      PageId.PostSquare_Content,
      PageId.PostSquare_HotContent,
      PageId.PostSquare_Recommend,
      PageId.PostSquare_Follow,
      PageId.PostSquare_Newest,
      PageId.HomePage_Setup,
      PageId.HomePage_BondEmail,
      PageId.HomeMyTrack_Main,
      PageId.CAMERA_MAIN_AVATAR,
      PageId.MAVATAREDIT_MAIN,
      PageId.CREATE_3D_MAIN,
      PageId.Avatar_3D_PFP_Widget,
      PageId.HomePage_MyAvatar,
      PageId.HomePage_ExpressionBrowse,
      PageId.HomePage_ExpressionDetail,
      PageId.HomePage_ExpressionMall,
      PageId.HomePage_NewEditionFunction,
      PageId.HomePage_AlterSignature,
      PageId.Chat_FavoriteSetup,
      PageId.Chat_RemarkSetup,
      PageId.GroupChat_ShareChatlist,
      PageId.ChatList_SearchResult,
      PageId.RoomList_SearchResult,
      PageId.Camera_Main,
      PageId.ChatList_Main,
      PageId.GroupChat_RoomList,
      PageId.ChatList_RingOfficialList,
      PageId.PostSquare_RecTagList,
      PageId.PostSquare_TagDetail,
      PageId.PostSquare_Image,
      PageId.PostSquare_ImageFull,
      PageId.Camera_ImageVideoPreview,
      PageId.PostPublish_Main,
      PageId.Camera_ImageVideoEdit,
      PageId.Camera_Main,
      PageId.CAMERA_MAIN_AVATAR,
      PageId.PostSquare_CreateMusic,
      PageId.PostSquare_Plant,
      PageId.PostSquare_Content,
      PageId.PostSquare_Chum,
      PageId.PostSquare_Tag,
      PageId.PostSquare_Follow,
      PageId.PostSquare_Newest,
      PageId.ChatList_FollowList,
      PageId.CHAT_VIDEO_MATCH_CHAT,
      PageId.CHAT_VIDEO_MATCH_CHAT_AVATAR,
      PageId.Plant_TestMain,
      PageId.HomePage_TAFollowing,
      PageId.HomePage_TAFollower,
      PageId.PostSquare_Main,
      PageId.ChatList_RingOfficialDetail,
      PageId.HomePage_Main,
      PageId.ChatDetail_Main,
      PageId.PostSquare_Search,
      PageId.PostSquare_SearchResult,
      PageId.SELECTED_MUSIC_STORY,
      PageId.LovingBell_PopupWindow,
      PageId.LOGIN_REGISTER_AUTONUMENTER,
      PageId.LoginRegeister_PhoneNumEnter,
      PageId.RegeisterLogin_AuthCodeEnter,
      PageId.ChatList_SearchResult,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface PageId {

     // The names in this block are upper case while their values are mixed case; what the
     // analytics call receives is the value, so CHAT_VIDEO_MATCH_CHAT sends "Chat_VideoMatchChat".
     String CHAT_VIDEO_MATCH_CHAT="Chat_VideoMatchChat";
     String CHAT_VIDEO_MATCH_CHAT_AVATAR ="Chat_VideoMatchChatAvatar";
     String CHAT_VIDEO_MATCH_CHAT_RESULT="Chat_VideoMatchChatResult";
     // SELECTED_MUSIC_STORY sends "Post_SelectedMusicStory", so searching event data by the
     // constant name will not find it.
     String SELECTED_MUSIC_STORY ="Post_SelectedMusicStory" ;

    // Most constants from here on have a value equal to their name; the reported id is the value,
    // so renaming a constant leaves reports unchanged while editing its string starts a new id.
    String PostSquare_MyMessage = "PostSquare_MyMessage";    //我的消息
    String PostSquare_LikedPost = "PostSquare_LikedPost";    //收到的赞
    String PostSquare_CommentedPost = "PostSquare_CommentedPost";  //收到的评论
    String PostSquare_MessageAggregate = "PostSquare_MessageAggregate";  //消息聚合
    String PostSquare_OfficialNotice = "PostSquare_OfficialNotice";  //官方通知
    String PostSquare_WipeDustList = "PostSquare_WipeDustList";//拂尘
    String PostSquare_Topped = "PostSquare_Topped";//置顶
    String PostSquare_MinePost = "PostSquare_MinePost";
    String PostSquare_CollectedPost = "PostSquare_CollectedPost";
    String PostSquare_VotedPost = "PostSquare_VotedPost";
    String PostSquare_Interacted = "PostSquare_Interacted";
    String PostSquare_Main = "PostSquare_Main";             //帖子广场主页
    String PostSquare_Follow = "PostSquare_Follow";            //动态主页关注tab
    String PostSquare_Newest = "PostSquare_Newest";//最新广场
    // The value "PostSquare_City" differs from the constant name and from PostSquare_LocalCity's
    // "PostSquare_LocalCity", so the two are reported as separate pages.
    String Square_SAME_CITY = "PostSquare_City";//同城广场
    String PostSquare_HotContent = "PostSquare_HotContent";//热门 广场
    String PostSquare_Discovery = "PostSquare_Discovery";//发现 广场
    String PostSquare_Plant = "PostSquare_Plant";//新帖子
    // Same value as DiscoverySquare_SimilarList below; either constant yields the identical page
    // id, so events from the two cannot be told apart by page id alone.
    String DISCOVERY_SQUARE_SIMILAR_LIST = "DiscoverySquare_SimilarList";//找相似
    String PostSquare_Tag = "PostSquare_Tag";//tag
    String PostSquare_Search = "PostSquare_Search";//面同城广场搜索
    String PostSquare_LocalCity = "PostSquare_LocalCity"; //真实的同城广场
    String DiscoverySquare_SimilarList = "DiscoverySquare_SimilarList"; //发现广场
    String WelcomePage_RecurrenceUser = "WelcomePage_RecurrenceUser";   //再次打开应用
    String HomePage_Main = "HomePage_Main";// 我的主页
    String HomePage_MyInformation = "HomePage_MyInformation";//我的简介
    String Plant_VoiceMatchMain = "Plant_VoiceMatchMain";  //声遇首页
    String Plant_VoiceMatchChat = "Plant_VoiceMatchChat"; //匹配中。。。
    String Plant_VoiceMatchLabel = "Plant_VoiceMatchLabel";  //发现页
    String Plant_LovingBellMain = "Plant_LovingBellMain";  //爱心铃
    String Plant_LovingBellIntroduce = "Plant_LovingBellIntroduce";//爱心铃介绍页
    String LovingBell_PopupWindow = "LovingBell_PopupWindow"; //弹窗
    String Plant_ChioceTalkMain = "Plant_ChioceTalkMain"; //语音聊天总页面
    String Plant_RingMatchMain = "Plant_RingMatchMain";//铃配页面
    String Plant_VoiceMatchReport = "Plant_VoiceMatchReport";  //匹配反馈
    // Also the value of ReportSceneCode.SCENE_CODE_TAMAIN, which is declared there as its own
    // literal, so editing one string leaves the other unchanged.
    String HomePage_TAMain = "HomePage_TAMain";//陌生人主页
    String Plant_ConstellationDetail = "Plant_ConstellationDetail";  //趣测
    String Plant_FunTestList = "Plant_FunTestList";
    String Plant_FunTest = "Plant_FunTest";
    String Plant_TestMain = "Plant_TestMain";  //测
    String Plant_TestResult = "Plant_TestResult";
    String HomePage_Setup = "HomePage_Setup";//设置页
    String HomePage_MyFollower = "HomePage_MyFollower";// 我的粉丝
    String HomePage_MyFollowing = "HomePage_MyFollowing";// 我关注的
    String HomePage_TAFollower = "HomePage_TAFollower";// 他的粉丝
    String HomePage_TAFollowing = "HomePage_TAFollowing";// TA关注的
    // Reused as the value of ReportSceneCode.SCENE_CODE_SEARCH, again as a separate literal that
    // does not follow edits made here.
    String PostSquare_SearchResult = "PostSquare_SearchResult"; //同城搜索结果
    String Plant_VideoIntroduce = "Plant_VideoIntroduce";//找相似视频

    String Plant_ActivityMatchMain = "Plant_ActivityMatchMain"; //活动详情
    String Plant_Main = "Plant_Main"; //我的测页面
    String Plant_RingTest = "Plant_RingTest";//匹配结果页
    String Plant_RingTestQA = "Plant_RingTestQA";//答题页

    String HomePage_LabelMain = "HomePage_LabelMain";//标签墙
    String PostSquare_ImageFull = "PostSquare_ImageFull";//大图
    String PostSquare_VideoFull = "PostSquare_VideoFull";//大视频
    String RingmateSpace_Main = "RingmateSpace_Main";//日常页
    String PostSquare_RingmateSpaceList = "PostSquare_RingmateSpaceList"; //日常列表
    String HomePage_LabelSearch = "HomePage_LabelSearch";//个签搜索页面
    String HomePage_AlterGender = "HomePage_AlterGender";//改性别
    String HomePage_AlterBirthday = "HomePage_AlterBirthday";//改生日
    String HomePage_AlterPassword = "HomePage_AlterPassword";//改密码
    String HomePage_AlterCellPhone = "HomePage_AlterCellPhone";//改手机号
    String HomePage_AlterAddress = "HomePage_AlterAddress";//改地址
    String HomePage_PrivacySetup = "HomePage_PrivacySetup"; //隐私设置
    String HomePage_PrivacyBlackList = "HomePage_PrivacyBlackList"; //黑名单
    String HomePage_NewEditionFunction = "HomePage_NewEditionFunction";// 添加新功能
    String HomePage_AlterSignature = "HomePage_AlterSignature";//签名


    String ChatList_FollowList = "ChatList_FollowList"; //聊一下关注列表
    String ChatList_SearchResult = "ChatList_SearchResult"; //聊一下关注列表搜索（回车进）
    String ChatList_Main = "ChatList_Main"; //联系人列表

    // 官方消息列表
    String ChatList_RingOfficialList = "ChatList_RingOfficialList";
    // 官方消息详情页
    String ChatList_RingOfficialDetail = "ChatList_RingOfficialDetail";
    // 查看更多戒指
    String RingOfficial_ViewMore = "RingOfficial_ViewMore";
    // 戒指勋章动态页
    String RingOfficial_Main = "RingOfficial_Main";


    String Chat_Setup = "Chat_Setup";
    String Chat_MessageSynList = "Chat_MessageSynList";
    String Chat_FavoriteSetup = "Chat_FavoriteSetup";
    String Chat_RemarkSetup = "Chat_RemarkSetup";
    String Chat_MessageSynDetail = "Chat_MessageSynDetail";
    String Chat_ChatRecord = "Chat_ChatRecord";
    String Chat_VoiceChat = "Chat_VoiceChat";
    // VoiceChat_End lacks the "Chat_" prefix that the other ids in this block share, so a prefix
    // search on "Chat_" misses it.
    String VoiceChat_End = "VoiceChat_End";
    String Chat_VideoChat = "Chat_VideoChat";
    String Chat_ImageandVideo = "Chat_ImageandVideo";

    //聊一下页面（群）
    String ChatDetail_Main = "ChatDetail_Main";

    String GroupChat_ShareChatlist = "GroupChat_ShareChatlist";
    // RoomList_SearchResult and ChatList_SearchResult are distinct strings and therefore distinct
    // page ids.
    String RoomList_SearchResult = "RoomList_SearchResult";

    //视频发布页
    String PostPublish_Main = "PostPublish_Main";
    //视频拍摄页
    String Camera_Main = "Camera_Main";
    String Camera_ImageVideoEdit = "Camera_ImageVideoEdit";
    String Camera_ImageVideoPreview = "Camera_ImageVideoPreview";
    String Camera_PhotoAlbum = "Camera_PhotoAlbum";
    // 语音房
    String GroupChat_RoomList = "GroupChat_RoomList";
    String GroupChat_RoomDetail = "GroupChat_RoomDetail";
    // 头像表情
    String CAMERA_MAIN_AVATAR = "CameraMainAvatar";
    String MAVATAREDIT_MAIN = "MAvatarEdit_Main";

    String CREATE_3D_MAIN = "Create_3D_Main";
    String Avatar_3D_PFP_Widget = "Avatar_3D_PFP_Widget";

    String HomePage_MyAvatar = "HomePage_MyAvatar";
    String HomePage_ExpressionBrowse = "HomePage_ExpressionBrowse";
    String HomePage_ExpressionDetail = "HomePage_ExpressionDetail";
    String HomePage_ExpressionMall = "HomePage_ExpressionMall";
    // 主页绑定邮箱
    String HomePage_BondEmail = "HomePage_BondEmail";
    /**
     * 我的轨迹
     */
    String HomeMyTrack_Main = "HomeMyTrack_Main"; //我的轨迹主页

    //PostSquare_Tag
    String PostSquare_RecTagList = "PostSquare_RecTagList";
    String PostSquare_TagDetail = "PostSquare_TagDetail";

    String Post_Detail = "Post_Detail";
    // Post_FullDetail is not in the @PageId list, so lint reports it where a @PageId parameter is
    // expected; it can still be passed as an ordinary String.
    String Post_FullDetail = "Post_FullDetail";

    //发布音乐帖
    String PostSquare_CreateMusic = "PostSquare_CreateMusic";
    //发布帖
    String PostSquare_Content = "PostSquare_Content";
    String PostSquare_Text = "PostSquare_Text";
    String PostSquare_Image = "PostSquare_Image";
    String PostSquare_Video = "PostSquare_Video";
    String PostSquare_Audio = "PostSquare_Audio";
    String PostSquare_UploadAudio = "PostSquare_UploadAudio";


    // The value "Smoment_feed" shares nothing with the constant name, so reports for this page
    // carry that string rather than "PostSquare_Chum".
    String PostSquare_Chum = "Smoment_feed";  // 搭子广场主页
    String PostSquare_CoCreate = "PostSquare_CoCreate";

    // video
    String Post_VideoList = "Post_VideoList";

    String PostSquare_Anonymous = "PostSquare_Anonymous";// 树洞

    // PostSquare_Map is absent from the @PageId list, but its value matches
    // ReportSceneCode.SCENE_CODE_MAP.
    String PostSquare_Map = "PostSquare_Map";
    // Same value as RecommendSubTabPageId.REC_SUBTAB_PAGEID_DISCOVER, so the recommend page and
    // the discover sub-tab report one id.
    String PostSquare_Recommend = "PostSquare_Recommend";

    // HomePage_MoreSetup and HomePage_PrivacyWhiteList are also absent from the @PageId list.
    String HomePage_MoreSetup = "HomePage_MoreSetup";
    String HomePage_PrivacyWhiteList = "HomePage_PrivacyWhiteList";

    // Login and registration ids use two prefix orders, "LoginRegeister_" and "RegeisterLogin_",
    // and this constant's value reads "AntoNumEnter" where its name reads AUTONUMENTER. Each value
    // is sent verbatim, so altering any character yields a different id.
    String LOGIN_REGISTER_AUTONUMENTER = "LoginRegeister_AntoNumEnter";
    String RegeisterLogin_AuthCodeEnter = "RegeisterLogin_AuthCodeEnter";
    String LoginRegeister_PhoneNumEnter = "LoginRegeister_PhoneNumEnter";
    String LoginRegeister_Guidance = "LoginRegeister_Guidance";
    String LoginRegeister_FillinLoginInfo = "LoginRegeister_FillinLoginInfo";
    String RegeisterLogin_SafetyVerification = "RegeisterLogin_SafetyVerification";
    String LoginRegeister_WriteName = "LoginRegeister_WriteName";
    String LoginRegeister_AvatarChoice = "LoginRegeister_AvatarChoice";
    String LoginRegeister_SexChioce = "LoginRegeister_SexChioce";
    String LoginRegeister_BirthdayChioce = "LoginRegeister_BirthdayChioce";
    String RegeisterLogin_RingQuizGuidance = "RegeisterLogin_RingQuizGuidance";
    String LoginRegeister_PasswordEnter = "LoginRegeister_PasswordEnter";

  }

  @StringDef({
      Source.PUSH,
      Source.H5,
      Source.MESSAGE_TIP
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Source {
    String PUSH = "PUSH";
    String H5 = "H5";
    String MESSAGE_TIP = "MESSAGE_TIP";

  }

  /**
   * Builds an IPageParams whose id() and params() return the two captured arguments. params()
   * hands back the same map reference on every call, so later changes by the caller show up in
   * what the tracker reads. Neither argument is checked, so a null page id or map passes straight
   * through to PlatformUBTRecorder.onEvent.
   */
  public static IPageParams getIPageParams(String pageId, Map<String, Object> params) {
    return new IPageParams() {
      @Override
      public String id() {
        return pageId;
      }

      @Override
      public Map<String, Object> params() {
        return params;
      }
    };
  }


  /**
   * 推荐子TAB PAGE ID(共7个)
   */
  @StringDef({
          // Only DISCOVER's value also matches a PageId constant; the other six are strings found
          // nowhere in the PageId list.
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_DISCOVER,//发现
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_NEW,//最新
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_CITY,//同城 PostSquare_RecommendCity
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_GAME,//游戏
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_MUSIC,//音乐
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_SECRET,//私密
          RecommendSubTabPageId.REC_SUBTAB_PAGEID_DATING,

  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface RecommendSubTabPageId {
    // Identical to PageId.PostSquare_Recommend, so this sub-tab id and that page id are the same
    // string.
    String REC_SUBTAB_PAGEID_DISCOVER = "PostSquare_Recommend";//发现
    String REC_SUBTAB_PAGEID_NEW = "PostSquare_RecommendNew";//最新
    String REC_SUBTAB_PAGEID_CITY = "PostSquare_RecommendCity";//同城
    String REC_SUBTAB_PAGEID_GAME = "PostSquare_RecommendGame";//游戏
    String REC_SUBTAB_PAGEID_MUSIC = "PostSquare_RecommendMusic";//音乐
    String REC_SUBTAB_PAGEID_SECRET = "PostSquare_RecommendSecret";//私密
    // The value ends in lower-case "dating", unlike the capitalised suffixes above; the string is
    // sent exactly as written.
    String REC_SUBTAB_PAGEID_DATING = "PostSquare_Recommenddating";

  }



  /**
   * Each scene code is a string that also appears as a PageId value ("PostSquare_Map",
   * "PostSquare_SearchResult", "PostSquare_Tag", "PostSquare_Follow", "HomePage_TAMain"), so one
   * literal works both as a scene code and as a page id.
   */
  @StringDef({
          ReportSceneCode.SCENE_CODE_MAP,
          ReportSceneCode.SCENE_CODE_SEARCH,
          ReportSceneCode.SCENE_CODE_TAG,
          ReportSceneCode.SCENE_CODE_FOLLOW,
          ReportSceneCode.SCENE_CODE_TAMAIN,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface ReportSceneCode {
     // Shares its value with PageId.PostSquare_Map, which is declared but missing from the @PageId
     // list, so among the @StringDef lists only this one includes the string.
     String SCENE_CODE_MAP = "PostSquare_Map";    //地图
     String SCENE_CODE_SEARCH = "PostSquare_SearchResult";  //搜索
     // Shares "PostSquare_Tag" with PageId.PostSquare_Tag; the two are independent literals, so
     // editing one does not update the other.
     String SCENE_CODE_TAG = "PostSquare_Tag";
     String SCENE_CODE_FOLLOW = "PostSquare_Follow";   //关注页
     String SCENE_CODE_TAMAIN = "HomePage_TAMain";   //陌生人主页
  }
}
