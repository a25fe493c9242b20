/*
 * Builds and hands out one shared lookup table from fully qualified class names to route path
 * strings. The table lives in a static map that starts empty; the first call to getRouterPaths
 * fills it with a fixed list of entries, and later calls return that same map without writing to
 * it. Filling happens while holding the class lock, so two threads making the first call together
 * cannot interleave their puts. Callers receive the live map rather than a copy, so anything they
 * add, remove or clear is seen by every later caller, and a fully emptied map is refilled on the
 * next call.
 */
package cn.quarolor.android.component.util;

import java.util.HashMap;

/**
 * @description: 路由表类
 */

public class RouterPathCollector {

    /**
     * The one table for the whole process: keys are class names in the form Class.getName()
     * returns, with a dollar sign before a nested class name, and values hold one or more route
     * paths, each followed by a colon. It is created empty when the class is initialised, and
     * within this class only getRouterPaths writes to it. The no-argument HashMap constructor
     * gives capacity 16 and load factor 0.75, so the table doubles whenever its size passes three
     * quarters of capacity; once more than 192 distinct keys are in, the 276 puts of the first
     * call have taken it through 32, 64, 128, 256 and finally 512 buckets.
     */
    private static HashMap<String, String> mCollectMap = new HashMap<>();

    /**
     * Declared synchronized and static, so it locks on the RouterPathCollector class object, and
     * the emptiness check and the long run of puts below act as one step for each caller. Without
     * the lock, two first callers could both see an empty map and put into the same HashMap at
     * once, which HashMap does not support. A caller that arrives while another is filling waits,
     * then finds the map non-empty and takes the early return.
     */
    public synchronized static HashMap<String, String> getRouterPaths() {
        // A non-empty map is the only sign that filling already happened. On the first call size()
        // is 0, so control falls through to the puts; on later calls it is positive and the method
        // returns at once. If a caller clears the returned map, size() is 0 again and the next
        // call refills it from the list below. If a caller removes only some entries, size() stays
        // positive and the removed entries are not put back.
        if (mCollectMap.size() > 0) {
            // Returns the very object held in the field, not a copy, so this caller and every
            // other caller share one instance.
            return mCollectMap;
        }

        // Entries are written in source order, but a HashMap does not keep insertion order, so
        // iterating the returned map will not follow this listing. Order matters only for a key
        // written twice: put replaces the earlier value, so the later line would win.
        mCollectMap.put("cn.syvefen.android.component.chat.relieve.IRelieveServer", "/relieve/detail:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatSearchHistoryActivity", "/chat/groupSearchHistory:");
        mCollectMap.put("cn.syvefen.android.component.chat.flutter.RelieveFlutterActivity", "/flutter/relieve:");
        // PrivateChatService here and PrivateChatServiceImpl further down share a package yet are
        // separate keys with separate values, because HashMap matches whole strings by equals,
        // never by prefix.
        mCollectMap.put("cn.syvefen.android.component.chat.service.PrivateChatService", "/service/privatechat:");
        // Keys are compared as exact strings, so package prefix and letter case must match the
        // class name precisely. Keys under different top-level packages, such as this one and its
        // neighbours, sit side by side in one flat table with no grouping by package.
        mCollectMap.put("cn.brarilio.android.match.voiceMatch.view.VoiceMatchActivity", "/match/voiceMatchActivity:");
        mCollectMap.put("cn.syvefen.android.component.startup.main.SquareFragment", "/main/squareFragment:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MetaPlazaDemoActivity", "/meta/plaza:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.MsgServiceImp", "/message/middleService:");
        // Values are stored as written; this method adds no leading slash and checks no format, so
        // a value like this one, with no slash at the front, reaches callers in exactly this form.
        mCollectMap.put("cn.syvefen.android.component.square.service.CameraServiceImp", "square/camera:");
        mCollectMap.put("cn.syvefen.android.component.square.service.SquareSearchServiceImpl", "/service/squareSearch:");
        mCollectMap.put("cn.syvefen.android.component.startup.main.FlutterChatFragment", "/main/flutterChatFragment:");
        mCollectMap.put("cn.syvefen.android.component.login.view.NickNameActivity", "/login/NickName:");
        mCollectMap.put("cn.syvefen.android.component.startup.main.HeavenFragment", "/main/heavenFragment:");
        mCollectMap.put("cn.syvefen.android.component.startup.view.InterceptActivity", "/custom/container:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.CardCameraActivity", "/camera/cardCameraActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.CountryActivity", "/login/countryActivity:");
        mCollectMap.put("cn.syvefen.android.component.home.user.UserCenterFollowActivity", "/home/UserCenterFollowActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupInfoEditActivity", "/chat/groupInfoEdit:");
        mCollectMap.put("cn.syvefen.android.h5.activity.DownloadWPKActivity", "/wpk/DownloadWPKActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.fragment.FriendFragment", "/chat/friendFragment:");
        mCollectMap.put("cn.syvefen.android.component.login.view.SubUserLoginActivity", "/account/subUserLogin:");
        mCollectMap.put("cn.syvefen.android.component.login.view.MeasureActivity", "/measure/MeasureActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.RemarkListActivity", "/user/RemarkListActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.fragment.RoomInviteRecentFragment", "/fragment/roomInvite:");
        mCollectMap.put("cn.syvefen.android.component.chat.FansActivity", "/im/FansActivity:");
        // A value may hold more than one path; this one holds two, each ending in a colon. Worked
        // case: String.split(":") on "/chat/groupSquare:/im/GroupSquareActivity:" drops the
        // trailing empty string and yields exactly two elements, "/chat/groupSquare" and
        // "/im/GroupSquareActivity".
        mCollectMap.put("cn.syvefen.android.component.group.GroupSquareActivity", "/chat/groupSquare:/im/GroupSquareActivity:");
        // The dollar sign marks a nested class, matching the binary name Class.getName() returns;
        // a lookup with the source spelling VideoChatEngine.VideoChatServiceImp would not find
        // this entry and HashMap.get would return null.
        mCollectMap.put("cn.syvefen.android.component.chat.helper.VideoChatEngine$VideoChatServiceImp", "/service/VideoChat:");
        mCollectMap.put("cn.syvefen.android.h5.activity.MyAttributeActivity", "/measure/MyAttributeActivity:");
        mCollectMap.put("cn.syvefen.android.component.bell.service.BellServiceImpl", "/bell/BellService:");
        mCollectMap.put("cn.syvefen.android.component.login.password.PasswordLoginActivity", "/login/passwordLoginActivity:");
        mCollectMap.put("cn.syvefen.android.component.preview.PreViewServiceImp", "/service/preView:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupManagerActivity", "/chat/groupManager:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionActivity", "/avatar/detection:");
        mCollectMap.put("cn.syvefen.android.square.utils.PostPublishUtil$PostPublishServiceImpl", "/service/postPublish:");
        mCollectMap.put("cn.syvefen.android.component.group.AlumnusActivity", "/im/AlumnusActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyCreateActivity", "/chat/createVideoRoom:");
        mCollectMap.put("cn.syvefen.android.component.setting.video.PlayerActivity", "/video/playerActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.AllGroupListActivity", "/chat/allGroupList:");
        mCollectMap.put("cn.syvefen.android.component.chat.VideoChatActivity", "/chat/audioChat:");
        // Paths within one value need not share a first segment: here one starts with /web and the
        // other with /H5, and both belong to the same key.
        mCollectMap.put("cn.syvefen.android.h5.activity.H5GameVideoActivity", "/web/video:/H5/H5GameVideoActivity:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity", "/camera/takeExpression:");
        mCollectMap.put("cn.syvefen.android.component.home.user.UserCenterFollowedActivity", "/home/UserCenterFollowedActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity", "/chat/groupIntroductionEdit:/im/GroupInfoIntroductionEditActivity:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.RingAlbumService", "album/service:");
        mCollectMap.put("cn.syvefen.android.chatroom.activity.ShareChatActivity", "/message/shareChatActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.PostViewHelperImpl", "/chatroom/postHelper:");
        mCollectMap.put("cn.syvefen.android.component.home.user.UserAccountActivity", "/account/accountManager:");
        mCollectMap.put("cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity", "/chat/groupChatHistory:");
        mCollectMap.put("cn.syvefen.android.nawa.cpnt.ui.MetaPlazaPopFlutterActivity", "/meta/pop:");
        // This key and H5Activity$H5ServiceImpl further down are separate entries; the nested
        // class name differs from its outer class name by the dollar suffix, so each carries its
        // own value.
        mCollectMap.put("cn.syvefen.android.h5.activity.H5Activity", "/web/web:/H5/H5Activity:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MetaColdInstroduceFlutterActivity", "/meta/instroduce:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveActivity", "/planet/AvatarDrivePage:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.AllChatServiceImpl", "/service/allChat:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.VirtualPetGameActivity", "/H5/VirtualPetGameActivity:");
        mCollectMap.put("cn.syvefen.android.component.bell.notice.MyLCCTagFragment", "/bell/myRecords:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.RobotRoomActivity", "/planet/RobotRoomActivity:");
        mCollectMap.put("com.syvefen.android.share.utils.ShareUtil$ShareServiceImpl", "/service/share:");
        mCollectMap.put("cn.syvefen.android.component.chat.MyCaptureActivity", "/user/myCaptureActivity:");
        mCollectMap.put("cn.syvefen.android.component.planet.service.LovebellServiceImpl", "/service/loveBellService:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MetaHumanSelectActivity", "/meta/prefab:");
        mCollectMap.put("cn.syvefen.android.h5.service.ISMPService", "/smp:");
        mCollectMap.put("cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity", "/chat/floatConversationActivity:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUSelectActivity", "/avatar/select:");
        // Nothing here requires keys to share a package prefix; this key and the key
        // service.SeedsDialogServiceImpl further down, whose package is a single segment, are
        // stored and looked up like every other string key.
        mCollectMap.put("com.example.zxing.encode.CodeCreatorService", "/zxing/CodeCreatorService:");
        // The simple class name PhotoPickerActivity appears again below under a different package;
        // because keys are full names the two never collide, and each keeps its own value.
        mCollectMap.put("cn.syvefen.android.square.photopicker.PhotoPickerActivity", "/photopicker/PhotoPickerActivity:");
        mCollectMap.put("cn.syvefen.android.component.startup.commonservice.PayServiceImpl", "/service/PayService:");
        mCollectMap.put("cn.syvefen.android.component.home.service.UserComponentServiceImpl", "/user/componentService:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ui.search.SearchResultChatRoomFragment", "/voiceparty/SearchChatRoom:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupMatchActivity", "/chat/groupMatch:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonGenerateActivity", "/cartoon/CartoonGenerateActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ui.annoucement.RoomAnnouncementActivity", "/chat/roomAnnouncement:");
        // Paths inside a value keep the order they are written in: here the /im path comes before
        // the /chat path, the reverse of several nearby entries, so a reader that takes the first
        // element after splitting on the colon gets /im/GroupClassifyActivity for this key.
        mCollectMap.put("cn.syvefen.android.component.group.GroupClassifyActivity", "/im/GroupClassifyActivity:/chat/groupClassify:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.PrivateChatServiceImpl", "/chat/privateService:");
        mCollectMap.put("cn.syvefen.android.component.login.view.FastLoginActivity", "/login/FastLogin:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.GifAvatarMergeActivity", "/account/superCompound:");
        mCollectMap.put("cn.syvefen.android.component.group.SchoolInfoActivity", "/chat/schoolInfo:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity", "/edit/commonEditActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupAssistantInfoActivity", "/im/GroupAssistantInfo:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyListActivity", "/chat/videoRoomList:");
        mCollectMap.put("cn.syvefen.android.component.home.api.user.user.UserServiceImpl", "/service/UserService:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarBrandActivity", "/meta/brandMain:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.CreateChatRoomActivity", "/chat/createChatRoom:/im/createChatRoomActivity:");
        mCollectMap.put("cn.syvefen.android.component.home.me.UserHomeHeaderImp", "/userHome/headerHelper:");
        // This key, with its outer and nested class names, is a different string from
        // LovebellServiceImpl higher up, which differs in package, in nesting and in the case of
        // one letter; each has its own value.
        mCollectMap.put("cn.syvefen.android.component.startup.service.planet.LoveBellingManager$LoveBellingServiceImpl", "/service/LoveBelling:");
        mCollectMap.put("cn.syvefen.android.component.bell.notice.WipeDustListActivity", "bell/wipelist:");
        mCollectMap.put("cn.syvefen.android.component.chat.SelectConversationActivity", "/message/selectConversationActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupInfoActivity", "/chat/groupInfo:");
        mCollectMap.put("cn.syvefen.android.component.startup.main.MineFragment", "/main/mineFragment:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity", "/album/mediaPicker:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyRemindUserListActivity", "/chat/videoUserRemindList:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUCameraScanActivity", "/avatar/scan:");
        mCollectMap.put("cn.syvefen.android.component.home.user.MyGroupActivity", "/user/MyGroupActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.LoginServiceImpl", "/service/login:");
        mCollectMap.put("cn.brarilio.android.match.videoMatch.view.VideoMatchActivity", "/match/videoMatchActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.voicecall.VoiceChatViewActivity", "/chat/VoiceChatViewActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatAtUserActivity", "/chat/groupAtUser:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatTagActivity", "/im/GroupChatTagActivity:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.OtherGameActivity", "/H5/OtherGameActivity:");
        mCollectMap.put("cn.syvefen.android.component.startup.service.planet.LoveMatchServiceImp", "/service/LoveMatchService:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MuSaveAvatarActivity", "/avatar/save:");
        mCollectMap.put("cn.syvefen.android.component.login.view.WelcomeFragment", "/common/welcomeFragment:");
        mCollectMap.put("cn.syvefen.android.component.chat.DiceGameActivity", "/chat/diceGame:");
        mCollectMap.put("cn.syvefen.android.component.setting.SettingService", "/setting/SettingService:");
        mCollectMap.put("cn.syvefen.android.component.bell.notice.MyLCCTagActivity", "/bell/noticeTag:");
        mCollectMap.put("cn.syvefen.android.component.startup.main.MatchFragment", "/main/matchFragment:");
        mCollectMap.put("cn.syvefen.android.h5.activity.H5Fragment", "/H5/fragment:");
        mCollectMap.put("cn.syvefen.android.component.startup.utils.HeadHelperServiceImpl", "/service/headHelper:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity", "/newphotopicker/photoPreviewActivity:");
        mCollectMap.put("cn.syvefen.android.component.bell.service.NoticeTextServiceImpl", "/bell/NoticeText:");
        mCollectMap.put("cn.syvefen.android.component.chat.WebLinkMiddleActivity", "/chat/WebLinkMiddleActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.ChooseSchoolActivity", "/chat/chooseSchool:");
        mCollectMap.put("cn.syvefen.android.h5.activity.ElectronicPetCacheActivity", "/ep/ElectronicPet:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.VideoPickerAudioActivity", "/album/videoPicker:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.fragment.NoticeRemindDialogFragment", "/voice/voiceparty:");
        mCollectMap.put("cn.syvefen.android.component.chat.CronyActivity", "/user/CronyActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.MeasureGuideActivity", "/login/MeasureGuideActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.ChatH5ServiceImp", "/service/IChatService:");
        mCollectMap.put("cn.syvefen.android.component.setting.v2.ABDevActivity", "/setting/ABDevActivity:");
        mCollectMap.put("cn.brarilio.android.beauty.BeautySettingActivity", "/setting/beauty:");
        mCollectMap.put("cn.syvefen.android.component.cg.groupChat.GroupChatPreviewActivity", "/chat/chatGroupPreview:");
        mCollectMap.put("cn.syvefen.android.component.startup.commonservice.OperationConfigService", "/gift/operationConfig:");
        mCollectMap.put("cn.syvefen.android.square.photopicker.PreviewTagActivity", "/square/previewTag:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupMemberActivity", "/chat/groupMember:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.service.IGameServiceImpl", "/service/gameService:");
        mCollectMap.put("cn.syvefen.android.h5.activity.H5GameActivity", "/H5/H5GameActivity:");
        mCollectMap.put("cn.syvefen.android.component.preview.PreviewActivity", "/image/preview:");
        mCollectMap.put("cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity", "/chat/groupChatImage:");
        // Like a few other values in the list, this one has no leading slash; the map treats it as
        // any other string, and nothing in this class rewrites it.
        mCollectMap.put("cn.syvefen.android.component.notice.activity.ChatFoldDetailActivity", "chat/noticeFoldList:");
        mCollectMap.put("cn.brarilio.android.service.MatchService", "/service/match:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity", "/camera/SquareCameraEditActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyDetailActivity", "/chat/videoRoomDetail:");
        mCollectMap.put("cn.syvefen.android.component.group.ChatGroupInviteActivity", "/im/chatGroupInviteActivity:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.MatePhotoPreviewActivity", "/media/preview:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.GiftSenderServiceImpl", "/gift/msgSender:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ChatRoomRemindListActivity", "/chatroom/chatRoomRemindList:");
        mCollectMap.put("cn.syvefen.android.component.chat.poi.ChatMapActivity", "/chat/chatMapActivity:");
        // Two nested classes of the same outer class, OriControlService here and
        // OriMusicServiceImpl further down, get separate entries. No key names the outer class
        // OriMusicManager alone, so HashMap.get with just that name returns null.
        mCollectMap.put("cn.syvefen.android.component.music.OriMusicManager$OriControlService", "/service/oriControl:");
        mCollectMap.put("cn.syvefen.android.h5.activity.MiniProgramH5Activity", "/miniProgram/web:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MetaPlazaGuestDemoActivity", "/meta/guest:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUProtocolActivity", "/avatar/protocol:");
        mCollectMap.put("cn.brarilio.android.service.BrarilioServiceImpl", "/service/brarilio:");
        mCollectMap.put("cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity", "/edit/videoClipActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.MediaHistoryActivity", "/chat/mediaHistoryActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupSendGiftMemberActivity", "/chat/groupSendGiftMember:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity", "/launch/LaunchActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.service.RoomListServiceImpl", "/service/roomList:");
        // PlanetServiceImp here, PlanetServiceImpl and PlanetServiceImplment below differ in their
        // final name, and the middle one also in package, so they are three distinct keys, each
        // with its own value; a lookup must use the exact string.
        mCollectMap.put("cn.syvefen.android.component.startup.service.planet.PlanetServiceImp", "/planet/middleService:");
        // Two paths, the first under /chat and the second under /chatroom; splitting this value on
        // the colon gives those two elements in that order.
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity", "/chat/chatRoomList:/chatroom/ChatRoomListActivity:");
        mCollectMap.put("cn.syvefen.android.component.home.user.UserHomeActivity", "/account/userHomepage:/user/userHomeActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.SexChoiceActivity", "/login/SexChoice:");
        mCollectMap.put("cn.syvefen.android.component.group.MySchoolListActivity", "/chat/mySchoolList:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupApplyDetailActivity", "/im/GroupApplyDetailActivity:");
        mCollectMap.put("cn.syvefen.android.component.startup.service.H5StartUpService", "/service/startupH5Service:");
        mCollectMap.put("cn.syvefen.android.component.chat.widget.RowMusic$RowMusicServiceImpl", "/service/rowMusic:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyDetailFlutterActivity", "/flutter/videoPartyDetail:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.HitPeakGameActivity", "/H5/HitPeakGameActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.TagGroupListActivity", "/chat/tagGroupList:");
        mCollectMap.put("cn.syvefen.android.component.chat.fragment.MsgFragment", "/chat/msgFragment:");
        mCollectMap.put("cn.syvefen.android.component.chat.floatconversation.FloatConversationFragment", "/chat/floatConversationFragment:");
        mCollectMap.put("cn.syvefen.android.component.home.user.FollowActivity", "/user/FollowActivity:");
        mCollectMap.put("cn.syvefen.android.square.post.PostInVisibleMemberActivity", "/post/invisibleMemberList:");
        mCollectMap.put("cn.syvefen.android.component.setting.more.FeedbackActivity", "/setting/feedbackActivity:");
        mCollectMap.put("cn.syvefen.android.h5.activity.H5PopActivity", "/H5/H5PopActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.MiddlePrivateChatServiceImpl", "/chat/middlePrivateService:");
        mCollectMap.put("cn.syvefen.android.component.bell.sytemnotice.SystemNoticeDetailActivity", "/bell/SystemNoticeDetailActivity:/common/spaceCardList:");
        mCollectMap.put("cn.syvefen.lib.sensetime.StServiceImp", "/st/middleService:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUCameraResultActivity", "/avatar/result:");
        mCollectMap.put("cn.syvefen.android.component.home.me.activity.MyQRCodeActivity", "/user/MyQRCodeActivity:");
        // This value and the one for AvatarBodyActivity further down differ only in the case of
        // one letter, so under String.equals they are different strings; each key keeps its own
        // value.
        mCollectMap.put("cn.syvefen.android.nawa.cpnt.ui.DressUpFlutterActivity", "/meta/dressUp:");
        mCollectMap.put("cn.syvefen.android.component.planet.service.PlanetServiceImpl", "/service/planetService:");
        // Of all values in the list, this one holds the most paths: five colon-terminated entries,
        // so String.split(":") on it gives five elements, from "/common/homepage" to
        // "/web/outApp".
        mCollectMap.put("cn.syvefen.android.component.startup.main.MainActivity", "/common/homepage:/main/mainActivity:/common/wxsmp:/common/otherApp:/web/outApp:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.PublishCameraActivity", "/camera/publishCameraActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupDelMemberActivity", "/chat/groupDelMember:");
        mCollectMap.put("cn.syvefen.android.component.notice.activity.ChatNoticeActivity", "/chat/noticeList:");
        mCollectMap.put("cn.syvefen.android.square.StarRankActivity", "/square/medalRank:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.SquareCameraActivity", "/square/camera:/camera/squareCameraActivity:");
        mCollectMap.put("cn.syvefen.android.h5.service.H5ServiceImp", "/service/H5Service:");
        mCollectMap.put("cn.quarolor.android.lib.publish.mood.MoodPopImpl", "/square/moodPop:");
        mCollectMap.put("cn.syvefen.android.component.chat.ConversationActivity", "/chat/conversationActivity:/im/conversationActivity:");
        // A nested class of H5Activity; its key is the outer name plus a dollar sign and the
        // nested name, so it never clashes with the plain H5Activity entry above.
        mCollectMap.put("cn.syvefen.android.h5.activity.H5Activity$H5ServiceImpl", "/service/h5:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.HitPeakTenPlusGameActivity", "/H5/HitPeakTenPlusGameActivity:");
        mCollectMap.put("cn.syvefen.android.component.meta.RingMetaServiceImpl", "/meta/GuestSquareSayHello:");
        mCollectMap.put("cn.syvefen.android.h5.activity.HalfScreenH5Activity", "/web/halfWeb:/H5/HalfScreenH5Activity:");
        // Shares its package with PlanetServiceImp above but not its final name, so the two remain
        // separate keys.
        mCollectMap.put("cn.syvefen.android.component.startup.service.planet.PlanetServiceImplment", "/service/PlanetService:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.BackgroundPreviewActivity", "/chatroom/BackgroundPreviewActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupApplyListActivity", "/im/GroupApplyListActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.LoginFragment", "/login/loginFragment:");
        mCollectMap.put("cn.syvefen.android.component.chat.utils.VoiceManager$VoiceManagerServiceImpl", "/service/voice:");
        mCollectMap.put("cn.syvefen.android.component.home.service.HomeServiceImpl", "/service/homeService:");
        mCollectMap.put("cn.syvefen.android.component.setting.SettingImpl", "/service/setting:");
        mCollectMap.put("cn.syvefen.android.component.chat.poi.PoiChatActivity", "/poi/poiChat:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupNameEditActivity", "/chat/editGroupName:/im/GroupNameEditActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.VideoPartyUserRemindDialogFragment", "/chat/videoUserRemindInfo:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MULoadingActivity", "/avatar/loading:");
        mCollectMap.put("cn.syvefen.android.component.chat.IMInsightActivity", "chat/imInsight:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.service.ChatRoomCellImpl", "/service/chatRoomCell:");
        mCollectMap.put("cn.syvefen.android.component.login.view.BirthdayActivity", "/login/ChoiceBirthday:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.WereWolfGameActivity", "/H5/WerewolfGameActivity:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MetaDemoActivity", "/meta/demo:");
        mCollectMap.put("cn.syvefen.android.component.startup.service.StartupService", "/service/startupService:");
        // This key has only one package segment before the class name; lookups do not care, since
        // the key is just a string hashed with String.hashCode.
        mCollectMap.put("service.SeedsDialogServiceImpl", "/service/seedsDialog:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatInfoClassifyActivity", "/im/GroupChatInfoClassifyActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.bindphone.BindPhoneActivity", "/login/bindphone:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity", "/chat/chatRoomDetail:/chatroom/ChatRoomActivity:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyMyImageActivity", "/chat/myImage:");
        mCollectMap.put("cn.syvefen.android.h5.activity.game.ElectronicPetGameActivity", "/H5/ElectronicPetGameActivity:");
        mCollectMap.put("cn.syvefen.android.flutter.RingFlutterContentActivity", "/flutter/container:");
        mCollectMap.put("cn.syvefen.android.component.group.ConversationGroupSettingActivity", "/chat/groupSetting:");
        mCollectMap.put("cn.syvefen.android.component.setting.env.EnvActivity", "/debug/envSwitch:");
        mCollectMap.put("cn.syvefen.android.component.setting.env.SuperCaptureActivity", "/setting/scan:");
        // Keys can be long, with many package segments and a nested part; HashMap hashes and
        // compares the whole string, so every character must match on lookup.
        mCollectMap.put("cn.syvefen.android.client.component.middle.platform.utils.GuideHelper$GuideHelperServiceImpl", "/service/guideHelper:");
        mCollectMap.put("cn.brarilio.android.match.levitate.LevitateActivity", "/match/LevitateActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.BackFlowActivity", "/square/BackFlowActivity:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.PhotoPickerService", "/photopicker/PhotoPickerService:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.GuardDaoServiceImp", "/gift/guardDao:");
        mCollectMap.put("cn.syvefen.android.flutter.FlutterSystemNoticeActivity", "/bell/flutterSystemNoticeActivity:");
        mCollectMap.put("cn.syvefen.android.component.chat.ChatSelectFriendsActivity", "/message/chatSelectFriend:");
        mCollectMap.put("cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity", "/media/picker:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatCreateActivity", "/im/GroupCreateActivity:/chat/groupCreatePage:");
        mCollectMap.put("cn.syvefen.android.component.startup.view.ContainerActivity", "/place/container:");
        mCollectMap.put("cn.syvefen.android.component.home.me.UserBgPhotoPickerActivity", "/userBg/picker:");
        mCollectMap.put("cn.syvefen.android.component.startup.screenshot.ScreenShotShareActivity", "/main/shareScreen:");
        mCollectMap.put("cn.syvefen.android.h5.activity.VirtualPetCacheActivity", "/vp/VirtualPet:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ringhouse.detail.RingHouseDetailEditActivity", "/chat/houseDetailEdit:");
        mCollectMap.put("cn.syvefen.android.component.chat.fragment.ChatFragment", "/chat/ChatFragment:");
        mCollectMap.put("cn.syvefen.android.component.chat.ConcernSpecialActivity", "/im/concernSpecialActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupSquareSearchActivity", "/chat/groupSquareSearch:");
        mCollectMap.put("cn.syvefen.android.square.SquareAdapter", "/service/square:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.service.ChatRoomServiceImpl", "/service/chatRoom:");
        mCollectMap.put("cn.syvefen.android.component.bubble.BubbleActivity", "/chat/bubbling:");
        mCollectMap.put("cn.syvefen.android.component.chat.RemarkActivity", "/im/RemarkActivity:");
        mCollectMap.put("cn.syvefen.android.flutter.FlutterCantBackContentActivity", "/flutter/containerCantBack:");
        mCollectMap.put("cn.syvefen.android.h5.service.WebServiceImp", "/service/IWebService:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupChatAddUserActivity", "/chat/GroupAddUser:");
        // Compare the DressUpFlutterActivity value above: the paths differ only in the case of one
        // letter and are stored as two distinct values.
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity", "/meta/dressup:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.ChatNotificationService", "/chat/videoChatNotification:");
        mCollectMap.put("cn.syvefen.android.flutter.service.FlutterService", "/flutter/flutterService:");
        mCollectMap.put("cn.syvefen.android.h5.activity.H5HalfCommonActivity", "/web/halfCommonWeb:/H5/H5HalfCommonActivity:");
        mCollectMap.put("cn.syvefen.android.lib.location.bdmap.BDMapLocationServiceImpl", "/service/locationService:");
        mCollectMap.put("cn.syvefen.android.component.chat.ReportChatActivity", "/chat/mp/report:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.metaverse.MUPreviewActivity", "/avatar/preview:");
        mCollectMap.put("cn.syvefen.android.component.group.GroupManageParentActivity", "/chat/groupManageParent:");
        mCollectMap.put("cn.syvefen.android.component.square.post.UserHomeHeaderFactory", "/userHome/headerFactory:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.service.VoicePartyServiceImpl", "/service/VoicePartyService:");
        mCollectMap.put("cn.syvefen.android.component.music.OriMusicManager$OriMusicServiceImpl", "/service/oriMusic:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonCameraActivity", "/camera/CartoonCameraActivity:");
        // The nested class entry here and the entry for PageUserHomeFragment itself a few lines
        // below are independent keys; adding, changing or removing one does not touch the other.
        mCollectMap.put("cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment$UserHomeFragmentServiceImpl", "/service/userhomefragment:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.RoomCloseActivity", "/chat/roomClosePage:");
        mCollectMap.put("cn.syvefen.android.component.chat.PushPeoPleListActivity", "/privateChat/dayRingers:");
        mCollectMap.put("cn.syvefen.android.h5.activity.GameH5Activity", "/activity/gameH5:");
        // Outer class of the nested entry above; its value is a single path, while the nested
        // class has its own separate one.
        mCollectMap.put("cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment", "/user/userHomeFragment:");
        mCollectMap.put("cn.syvefen.android.component.bell.newnotice.NewNoticeListActivity", "/notice/NewNoticeListActivity:");
        mCollectMap.put("cn.syvefen.android.component.home.user.HelpKneadFaceMsgDetailActivity", "/user/HelpKneadFaceMsg:");
        mCollectMap.put("cn.syvefen.android.nawa.api.service.NawaModelLoadServiceImpl", "/middle/nawa:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ringhouse.detail.RingHouseDetailActivity", "/chat/houseDetail:");
        mCollectMap.put("cn.syvefen.android.component.bell.sytemnotice.SystemNoticeNewActivity", "/common/ringOfficial:/bell/SystemNoticeActivity:");
        mCollectMap.put("cn.syvefen.android.component.login.view.AvatarChoiceActivity", "/login/AvatarChoice:");
        mCollectMap.put("cn.syvefen.android.component.bubble.BubblePublishedActivity", "/chat/bubblingRelease:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyRemindRoomListActivity", "/chat/videoRoomRemindList:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ChatRoomListFragment", "/chatroom/chatroomListFragment:");
        mCollectMap.put("cn.syvefen.lib.sensetime.ui.newyear.NewYearLoadingActivity", "/nawa/newYear:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.ui.search.SearchResultChatRoomActivity", "/chat/chatRoomSearch:");
        mCollectMap.put("cn.syvefen.android.component.home.service.ShareHelperImp", "/service/shareHelper:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MuAvatarShareActivity", "/meta/shareAvatar:");
        mCollectMap.put("cn.syvefen.cpnt_voiceparty.JoinGroupInvitationActivity", "/chat/joinGroupInvitation:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MuAvatarSettingActivity", "/avatar/setting:");
        mCollectMap.put("com.syvefen.ringgift.service.GiftServiceImpl", "/service/giftService:");
        // This value has no leading slash and contains underscores; as with every entry, the map
        // neither checks nor rewrites path text.
        mCollectMap.put("cn.syvefen.android.component.cg.groupChat.debug.GroupChatIMRecord", "chat/group_chat_im_record:");
        mCollectMap.put("cn.syvefen.android.component.home.me.MeFragment", "/user/MeFragment:");
        mCollectMap.put("cn.syvefen.android.component.chat.MyMpListActivity", "/user/MyMpListActivity:");
        mCollectMap.put("cn.syvefen.android.component.home.service.AccountServiceImpl", "/service/accountService:");
        mCollectMap.put("cn.syvefen.android.component.login.view.CodeValidActivity", "/login/codeValidActivity:");
        mCollectMap.put("cn.syvefen.android.component.group.PartyGroupListActivity", "/chat/partyGroupList:");
        mCollectMap.put("cn.quarolor.android.nawa.ui.MuHumanShareActivity", "/meta/humanShare:");
        mCollectMap.put("cn.syvefen.android.component.chat.service.ChatServiceImpl", "/service/chat:");
        // The last put of the fill, and one of only two values holding more than two paths; here
        // there are three, so splitting on the colon yields three elements.
        mCollectMap.put("cn.syvefen.android.component.cg.groupChat.GroupChatActivity", "/chat/chatGroup:/chat/conversationGroup:/im/conversationGroupActivity:");

        // Reached only on the call that filled the map, which the lock keeps to one thread at a
        // time; it returns the same object as the early return above, so both branches hand back
        // the one shared instance.
        return mCollectMap;
    }
}
