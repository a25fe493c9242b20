/*
 * Holds the event names that the user homepage, another user's homepage, the group space, the
 * label pages and the settings pages report as string constants; it has no methods or state. Each
 * value is a page prefix, an underscore and an element, such as "HomePage_PostVideo". The CLICK_
 * or EXPOSURE_ part of a field name does not appear in most values, so the string alone seldom
 * tells a tap from a view. All fields are static final String literals, so Java inlines them into
 * calling classes, and a changed value only takes effect once those callers are recompiled.
 */
package cn.syvefen.android.client.component.middle.platform.cons;

/**
 * 用户业务UBT事件记录类
 *
 * @ClassName: UserBizUBTEvents
 */
public class UserBizUBTEvents {
    /**
     * 曝光_主页_帖子内容水印
     */
    public static final String EXPOSURE_HOMEPAGE_POSTWATCH = "HomePage_PostWatch";
    /**
     * 曝光_他人主页_帖子内容水印
     */
    public static final String EXPOSURE_HOMETAMAIN_POSTWATCH = "HomeTAMain_PostWatch";
    /**
     * 点击_我的主页_帖子详情
     */
    public static final String CLICK_HOMEPAGE_POSTDETAIL = "HomePage_PostDetail";
    /**
     * 点击_我的主页_点亮分身(从【我的主页】本人进去)
     */
    public static final String CLICK_HOMEPAGE_MAKEAVATARGO = "HomePage_MakeAvatarGo";

    /**
     * 曝光_主页_点亮分身气泡
     */
    public static final String EXPOSURE_HOMEPAGE_MAKEAVATARPOPUP = "HomePage_MakeAvatarPopup";
    /**
     * 点击_我的主页_晒模块(从【我的主页】本人进去)
     */
    public static final String CLICK_HOMEPAGE_SHARE = "HomePage_Share";
    /**
     * 点击_我的主页_晒模块内容(从【我的主页】本人进去)
     */
    public static final String CLICK_HOMEPAGE_SHAREITEM = "HomePage_ShareItem";
    /**
     * Taps on posts of each media type on the user's own homepage; each value is the "HomePage"
     * prefix followed by "Post" and the post kind, so POI gives "HomePage_PostPOI".
     */
    public static final String CLICK_HOMEPAGE_POSTVIDEO = "HomePage_PostVideo";
    public static final String CLICK_HOMEPAGE_POSTIMAGE = "HomePage_PostImage";
    public static final String CLICK_HOMEPAGE_POSTAUDIO = "HomePage_PostAudio";
    /**
     * The tag tap keeps the same "HomePage_Post" stem as the media-type taps above, so a prefix
     * match on "HomePage_Post" picks up tag, POI and detail events along with the media ones.
     */
    public static final String CLICK_HOMEPAGE_POSTTAG = "HomePage_PostTag";
    public static final String CLICK_HOMEPAGE_POSTPOI = "HomePage_PostPOI";
    /**
     * 点击_添加标签主页_完成
     */
    public static final String CLICK_LABELMAIN_COMPLETEADD = "LabelMain_CompleteAdd";
    /**
     * 点击_标签搜索页_确定
     */
    public static final String CLICK_LABELSEARCH_APPLYLABEL = "LabelSearch_ApplyLabel";
    /**
     * 点击_个性标签主页_确认添加
     */
    public static final String CLICK_LABELMAIN_COMFIRMADD = "LabelMain_ComfirmAdd";

    /**曝光_小组空间_帖子内容水印*/
    public static final String EXPOSURE_RINGMATESPACE_POSTWATCH = "RingmateSpace_PostWatch";
    /**
     * 点击_小组空间_帖子详情(从【小组空间】跳转至【帖子详情页】)
     */
    public static final String CLICK_RINGMATESPACE_POSTDETAIL = "RingmateSpace_PostDetail";
    /**点击_小组空间_图片帖*/
    public static final String CLICK_RINGMATESPACE_POSTIMAGE = "RingmateSpace_PostImage";
    /**点击_小组空间_视频帖*/
    public static final String CLICK_RINGMATESPACE_POSTVIDEO = "RingmateSpace_PostVideo";
    /**点击_小组空间_音频帖*/
    public static final String CLICK_RINGMATESPACE_POSTAUDIO = "RingmateSpace_PostAudio";
    /**点击_小组空间_互选帖*/
    public static final String CLICK_RINGMATESPACE_POSTVOTE = "RingmateSpace_PostVote";
    /**点击_小组空间_头像(从【小组空间】跳转至【小组空间】)*/
    public static final String CLICK_RINGMATESPACE_AVATAR = "RingmateSpace_Avatar";

    /**点击_匹配页_分享匹配项*/
    public static final String CLICK_RINGQUIZHOME_SHAREMATCHITEM = "RingQuizHome_ShareMatchItem";

    /**点击_他人主页_匹配度*/
    public static final String CLICK_HOMETAMAIN_MATCHRATE = "HomeTAMain_MatchRate";



    /**点击_我的主页_设置(从【我的主页】跳转至【设置页】)*/
    public static final String CLICK_HOMEPAGE_SETUP = "HomePage_SetUp";
    /**点击_设置页_分身(从【设置页】跳转至【分身设置页】)*/
    public static final String CLICK_HOMEPAGESETUP_MYAVATAR = "HomePageSetup_MyAvatar";
    /**点击_更多设置项(从【设置页】跳转至【更多设置项】)*/
    public static final String CLICK_HOMEPAGESETUP_MOREOPTION = "HomePageSetup_MoreOption";
    /**点击_日夜模式(从【更多设置项页面】跳转至【日夜模式设置 页】)*/
    public static final String CLICK_HOMEPAGESETUP_DAYNIGHTMODE = "HomePageSetup_DayNightMode";
    /**点击_隐私设置项(从【更多设置项页面】跳转至【隐私设置项】)*/
    public static final String CLICK_HOMEPAGESETUP_PRIVACYOPTION = "HomePageSetup_PrivacyOption";
    /**点击_隐私_展现赞墙页(从【隐私设置项】跳转至【赞墙展现设置】)*/
    public static final String CLICK_PRIVACYSETUP_SHOWPRAISEWALL = "PrivacySetup_ShowPraiseWall";
    /**点击_设置页_我的信息(从【设置页】跳转至【我的信息页】)*/
    public static final String CLICK_HOMEPAGESETUP_MYINFORMATION = "HomePageSetup_MyInformation";
    /**点击_我的信息页_修改密码(从【我的信息页】跳转至【修改密码】)*/
    public static final String CLICK_MYINFORMATION_ALTERPASSWORD = "MyInformation_AlterPassword";
    /**点击_我的信息页_绑定邮箱(从【我的信息页】跳转至【绑定邮箱】)*/
    public static final String CLICK_MYINFORMATION_BONDEMAIL = "MyInformation_BondEmail";
    /**点击_我的信息页_修改电话(从【我的信息页】跳转至【修改电话】)*/
    public static final String CLICK_MYINFORMATION_ALTERCELLPHONE = "MyInformation_AlterCellPhone";
    /**点击_我的信息页_修改性别(从【我的信息页】跳转至【修改性别】)*/
    public static final String CLICK_MYINFORMATION_ALTERGENDER = "MyInformation_AlterGender";
    /**点击_我的信息页_修改生日(从【我的信息页】跳转至【修改生日】)*/
    public static final String CLICK_MYINFORMATION_ALTERBIRTHDAY = "MyInformation_AlterBirthday";
    /**点击_我的信息页_修改个性签名(从【我的信息页】跳转至【修改个性签名】)*/
    public static final String CLICK_MYINFORMATION_ALTERSIGNATURE = "MyInformation_AlterSignature";
    /**点击_我的信息页_个性标签(从【我的信息页】跳转至【个性标签】)*/
    public static final String CLICK_MYINFORMATION_PERSONALLABEL = "MyInformation_PersonalLabel";
    /**点击_我的信息页_添加地址(从【我的信息页】跳转至【添加地址】)*/
    public static final String CLICK_MYINFORMATION_ADDADDRESS = "MyInformation_AddAddress";
    /**点击_设置页_金币*/
    public static final String CLICK_HOMEPAGESETUP_RINGCOIN = "HomePageSetup_RingCoin";
    /**点击_设置页_表情商城(从【设置页】跳转至【表情商城】)*/
    public static final String CLICK_HOMEPAGESETUP_EXPRESSIONSHOP = "HomePageSetup_ExpressionShop";
    /**点击_设置页_关注我们*/
    public static final String CLICK_HOMEPAGESETUP_FOLLOWRING = "HomePageSetup_FollowRing";
    /**点击_设置页_反馈意见(从【设置页】跳转至【反馈意见页】)*/
    public static final String CLICK_HOMEPAGESETUP_FEEDBACK = "HomePageSetup_FeedBack";
    /**点击_设置页_优秀分身介绍(从【设置页】跳转至【优秀分身介绍】)*/
    public static final String CLICK_HOMEPAGESETUP_AMWAYRING = "HomePageSetup_AmwayRing";
    /**点击_设置页_分享他人分身*/
    public static final String CLICK_HOMEPAGESETUP_AMWAYRINGSHAREITEM = "HomePageSetup_AmwayRingShareItem";
    /**点击_设置页_给我们好评(从【设置页】跳转至【给我们好评】)*/
    public static final String CLICK_HOMEPAGESETUP_EVALUATERING = "HomePageSetup_EvaluateRing";
    /**点击_设置页_新版本(从【设置页】跳转至【新版本】)*/
    public static final String CLICK_HOMEPAGESETUP_NEWEDITION = "HomePageSetup_NewEdition";
    /**点击_设置页_邀请好友分享*/
    public static final String CLICK_HOMEPAGESETUP_NEWEDITIONSHAREITEM = "HomePageSetup_NewEditionShareItem";
    /**点击_设置页_帮助*/
    public static final String CLICK_HOMEPAGESETUP_HELP = "HomePageSetup_Help";
    /**点击_设置页_再见(从【设置页】退出账号)*/
    public static final String CLICK_HOMEPAGE_COMFIRMLOGOUT = "HomePage_ComfirmLogout";


    /**点击_我的主页_头像*/
    public static final String CLICK_HOMEPAGE_AVATAR= "HomePage_Avatar";
    /**点击_我的主页_编辑头像*/
    public static final String CLICK_HOMEPAGE_AVATAREDIT = "HomePage_AvatarEdit";
    /**点击_我的主页_标签页+*/
    public static final String CLICK_HOMEPAGE_PLANTACCESS= "HomePage_PlantAccess";
    /**点击_我的主页_标签*/
    public static final String CLICK_HOMEPAGE_LABEL= "HomePage_Label";
    /**点击_我的主页_签名*/
    public static final String CLICK_HOMEPAGE_SIGNATURE= "HomePage_Signature";
    /**点击_我的主页_我的足迹*/
    public static final String CLICK_HOMEPAGE_MYTRACK= "HomePage_MyTrack";
    /**
     * Its value differs from CLICK_HOMEPAGESETUP_RINGCOIN only in the page prefix ("HomePage"
     * against "HomePageSetup"), so a coin tap from the homepage and one from the settings page
     * stay separate events.
     */
    public static final String CLICK_HOMEPAGE_RINGCOIN= "HomePage_RingCoin";
    /**点击_我的主页_小组空间*/
    public static final String CLICK_HOMEPAGE_RINGMATESPACE = "HomePage_RingMateSpace";
    /**
     * This group repeats the homepage post-type taps under the "HomeTAMain" prefix, which the
     * exposure constant near the top of the class marks as another user's homepage; swapping the
     * prefix is the only change, so "HomePage_PostVideo" becomes "HomeTAMain_PostVideo".
     */
    public static final String CLICK_HOMETAMAIN_POSTVIDEO = "HomeTAMain_PostVideo";
    public static final String CLICK_HOMETAMAIN_POSTIMAGE = "HomeTAMain_PostImage";
    public static final String CLICK_HOMETAMAIN_POSTAUDIO = "HomeTAMain_PostAudio";
    /**
     * Unlike the own-homepage group, this prefix has a vote variant, which matches the
     * "RingmateSpace_PostVote" value used for the group space.
     */
    public static final String CLICK_HOMETAMAIN_POSTVOTE = "HomeTAMain_PostVote";
    public static final String CLICK_HOMETAMAIN_POSTTAG = "HomeTAMain_PostTag";
    /**
     * Keeps the detail tap distinct from CLICK_HOMEPAGE_POSTDETAIL by prefix alone; the
     * "PostDetail" part of the two values is the same.
     */
    public static final String CLICK_HOMETAMAIN_POSTDETAIL = "HomeTAMain_PostDetail";

    /**
     * Its value differs from CLICK_HOMETAMAIN_PRAISEWALL further down only in the prefix, so the
     * same wall entry is reported separately for the user's own homepage and for another user's
     * homepage.
     */
    public static final String CLICK_HOMEPAGE_PRAISEWALL = "HomePage_PraiseWall";
    /**
     * Its value "HomePage_AddLabelComplete" is not the same string as "LabelMain_CompleteAdd", so
     * finishing a label from the homepage and from the label page produce different event names.
     */
    public static final String CLICK_HOMEPAGE_ADDLABELCOMPLETE = "HomePage_AddLabelComplete";

    /**
     * Uses its own "MyPraiseWall" prefix instead of "HomePage", so it is reported under that wall
     * page rather than under the homepage that leads to it.
     */
    public static final String CLICK_MYPRAISEWALL_SHAREITEM = "MyPraiseWall_ShareItem";

    /**
     * Buttons on another user's homepage; the share pair mirrors CLICK_HOMEPAGE_SHARE and
     * CLICK_HOMEPAGE_SHAREITEM, where the "Item" suffix marks a choice inside the share module
     * rather than opening it.
     */
    public static final String CLICK_HOMETAMAIN_SHARE = "HomeTAMain_Share";
    public static final String CLICK_HOMETAMAIN_SHAREITEM = "HomeTAMain_ShareItem";
    public static final String CLICK_HOMETAMAIN_REMARK = "HomeTAMain_Remark";
    public static final String CLICK_HOMETAMAIN_MORE = "HomeTAMain_More";
    /**
     * Follow and chat keep the "Button" suffix in their values, while the remark and more taps
     * above do not.
     */
    public static final String CLICK_HOMETAMAIN_FOLLOWBUTTON = "HomeTAMain_FollowButton";
    public static final String CLICK_HOMETAMAIN_CHATBUTTON = "HomeTAMain_ChatButton";

    public static final String CLICK_HOMETAMAIN_PRAISEWALL = "HomeTAMain_PraiseWall";
    /**
     * This tap is paired with EXPOSURE_HOMETAMAIN_INVITESENDPOSTEXPO below; there the exposure is
     * marked by an "Expo" suffix in the value ("HomeTAMain_InviteSendPost" against
     * "HomeTAMain_InviteSendPostExpo"), not by a separate prefix.
     */
    public static final String CLICK_HOMETAMAIN_INVITESENDPOST = "HomeTAMain_InviteSendPost";
    /**
     * Its value has a capital M ("RingMateSpace"), while the group-space events above use
     * "RingmateSpace"; Java string equality is case-sensitive, so the two spellings never match
     * each other.
     */
    public static final String CLICK_HOMETAMAIN_RINGMATESPACE = "HomeTAMain_RingMateSpace";
    /**曝光_带邀请的发帖墙(从【带邀请的发帖墙】)*/
    public static final String EXPOSURE_HOMETAMAIN_INVITESENDPOSTEXPO = "HomeTAMain_InviteSendPostExpo";


    /**曝光:匹配时间到期浮层弹出*/
    public static final String EXPOSURE_HOMEPAGE_EXPIRE_POP_SHOW = "expire_pop_show";
    /**点击:匹配时间到期浮层我要加时*/
    public static final String CLICK_HOMETAMAIN_EXPIRE_POP_CLICK = "expire_pop_click";
    /**曝光:免费头像到期浮层弹出*/
    public static final String EXPOSURE_HOMEPAGE_FREE_HEAD_POP_SHOW = "free_head_pop_show";
    /**曝光_我的主页_添加标签气泡*/
    public static final String EXPOSURE_HOMEPAGE_ADDLABELPOPUP = "HomePage_AddLabelPopup";
}
