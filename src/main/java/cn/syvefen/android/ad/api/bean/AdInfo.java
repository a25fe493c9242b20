/*
 * Holds one ad as Gson maps it from the server's JSON. It carries the creative text and media, and
 * the click targets: landing page, deeplink, app download and mini program. It also holds arrays
 * and a map of report URLs for video, download, install and deeplink outcomes, and many int
 * switches for display and interaction. Values come in through deserialization and a few setters
 * such as setSid, setReqId, setInnerInfo and setMediaForm, and go out through getters. Most string
 * and collection getters turn null into an empty value, several by storing it back in the field;
 * the URL arrays, some public lists and the nested objects are returned as stored.
 */
package cn.syvefen.android.ad.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing Serializable lets a whole ad go through Java serialization, which succeeds only if
 * every non-null nested object it holds is serializable as well.
 */
public class AdInfo implements Serializable {

    @SerializedName("ctype")
    private int adType;
    /**
     * getAndroid_reshow_gap returns this as the raw int; no unit conversion happens in this class.
     */
    @ApiModelProperty(value = "启动图热启动请求广告间隔时间，单位分钟", example = "http://www.baidu.cn/s")
    private int android_reshow_gap;
    /**
     * Starts as "" and getPid writes "" back if the field has become null, so every read after
     * that sees a non-null value.
     */
    private String pid = "";
    // 广告内容
    @SerializedName("con")
    private String content = "";
    private String url = "";
//    广告落地页
    @SerializedName("lp")
    private String landingPage = "";
    //广告落地页类型 0: H5页面 1: 应用商城
    @SerializedName("ltyp")
    private int landingType;
    /**
     * Two getters read this field: getDeepLink returns "" for null without touching the field,
     * while getDeeplink stores "" first. Both return the same text.
     */
    private String deeplink = "";
    private String deeplinkButtonText = "";

    /**
     * irs, crs and drs start as empty arrays. Their getters hand out the array itself without a
     * null check, so a caller that writes into it changes this ad.
     */
    private String[] irs = new String[0];

    private String[] crs = new String[0];

    private String[] drs = new String[0];
    /**
     * try_drs, unin_drs, in_drs and in_fail_drs follow the same rule: each getter returns the
     * stored array as-is.
     */
    @ApiModelProperty(value = "尝试调用 deeplink 去唤醒", example = "[\"http://xxx\",\"http://yyy\"]")
    private String[] try_drs = new String[0];
    //deeplink 唤醒时，发现应用没有安装
    @ApiModelProperty(value = "deeplink 唤醒时，发现应用没有安装", example = "[\"http://xxx\",\"http://yyy\"]")
    private String[] unin_drs = new String[0];
    //deeplink 唤醒时，发现应用已安装
    @ApiModelProperty(value = "deeplink 唤醒时，发现应用已安装", example = "[\"http://xxx\",\"http://yyy\"]")
    private String[] in_drs = new String[0];
    //deeplink 唤醒时，发现应用已安装失败
    @ApiModelProperty(value = "deeplink 唤醒时，应用已安装, 但唤起失败", example = "[\"http://xxx\",\"http://yyy\"]")
    private String[] in_fail_drs = new String[0];

    //视频链接
    private String videoUrl = "";
    //富媒体地址 类型为2时，表示视频宽、视频高与屏幕宽、屏幕高的比例；类型为3时，表示图片的画板宽、画板高与屏幕宽、屏幕高的比例
    private String richMediaUrl = "";

    @ApiModelProperty(value = "悬浮广告横幅图片地址", example = "http://xxx")
    private String bannerImg = "";
    @ApiModelProperty(value = "app下载提示", example = "是否下载")
    private String appDownloadPrompt = "";
    /**
     * getVideo_progress_t_rs replaces a null map with a new HashMap kept in the field, so entries
     * put into the returned map persist. For example, a key of "5" mapping to two URLs marks both
     * for reporting after 5 seconds of play.
     */
    @ApiModelProperty(value = "视频进度上报地址，key:x(整数表示时间单位s,x 秒后上报),value:上报地址数组", example = "http://www.baidu.cn/s")
    private Map<String, String[]> video_progress_t_rs = new HashMap<>();
    @ApiModelProperty(value = "应用名", example = "ring")
    private String appName = "";
    @ApiModelProperty(value = "包名", example = "com.quarolor")
    private String appPackageName = "";
    @ApiModelProperty(value = "app下载地址", example = "http://www.baidu.cn/ring.apk")
    private String appDownloadUrl = "";
    @ApiModelProperty(value = "按钮内容", example = "查看详情")
    private String buttonText = "";
    @ApiModelProperty(value = "行动语录", example = "行动与旅")
    private String actionQuotes = "";
    /**
     * The seven arrays from video_start to install_end are returned directly by their getters,
     * with no null replacement.
     */
    @ApiModelProperty(value = "视频开始播放", example = "http://www.baidu.cn/s")
    private String[] video_start = new String[0];
    @ApiModelProperty(value = "视频播放完成", example = "http://www.baidu.cn/s")
    private String[] video_end = new String[0];
    @ApiModelProperty(value = "视频重播", example = "http://www.baidu.cn/s")
    private String[] video_replay = new String[0];
    @ApiModelProperty(value = "下载开始", example = "http://www.baidu.cn/s")
    private String[] download_start = new String[0];
    @ApiModelProperty(value = "下载完成", example = "http://www.baidu.cn/s")
    private String[] download_end = new String[0];
    @ApiModelProperty(value = "安装开始", example = "http://www.baidu.cn/s")
    private String[] install_start = new String[0];
    @ApiModelProperty(value = "安装完成", example = "http://www.baidu.cn/s")
    private String[] install_end = new String[0];
    private boolean audioSwitch;
    private int cid;
    /**
     * setDynamicUrl accepts null and getDynamicUrl returns the field unchanged, so unlike most
     * strings here a null can reach callers.
     */
    private String dynamicUrl = "";
    @ApiModelProperty(value = "创意图URL", example = "http://www.baidu.cn/s")
    private String attachUrl = "";

    @ApiModelProperty(value = "小程序id", example = "2342")
    private String mpId = "";
    @ApiModelProperty(value = "小程序路径", example = "/product/phone")
    private String mpPath = "";
    @ApiModelProperty(value = "android 广告id", example = "xx")
    private String androidAdunitId = "";

    /**
     * Stays 0 if the JSON omits it; setSid can overwrite the parsed value.
     */
    @ApiModelProperty(value = "广告位ID", example = "")
    private long sid;
    private String reqId = "";
    // 主标题
    private String maintitle = "";
    // 副标题
    private String subtitle = "";
    // 标签
    private List<String> tags = new ArrayList<>();
    // 品牌号
    private String adOwnerId = "";
    //品牌信息
    private String adOwnerPic = "";
    /**
     * getAdOwnerSignature stores "" when it reads null, whereas getAdOwnerTag for the next field
     * returns whatever is stored, null included.
     */
    private String adOwnerSignature = "";
    private String adOwnerTag = "";
    // 图集
    private List<String> imgUrls = new ArrayList<>();
    // 过渡页面
    private List<String> transitionUrls = new ArrayList<>();

    private int onlineNum;
    /**
     * getAttachs replaces a null list with a stored empty one, so items added to the returned list
     * stay on this ad.
     */
    private List<AttachBean> attachs = new ArrayList<>();
    /**
     * Unlike the tracking arrays above, getWinNoticeUrls and getLossNoticeUrls store an empty
     * array when the field is null.
     */
    private String[] winNoticeUrls = new String[0];
    private String[] lossNoticeUrls = new String[0];
    private int at;
    //布局类型 0:图片 1:视频 2:专项 3:分组（图片分组）4:小程序';
    @SerializedName("lt")
    private int layoutType;
    /**
     * Nested objects declared from here on have no initializer, so their getters return null when
     * the JSON lacks them; the exception is getRefValue. setInnerInfo can replace this one after
     * parsing.
     */
    private InnerInfo innerInfo;
    /**
     * Has no initializer; getH5trace stores "" on the first read that finds null.
     */
    private String h5trace;
    private int displayMode;
    private int displayRedDot;
    /**
     * getTopTitle returns "" for null and otherwise the trimmed text, so "  News " gives "News";
     * the field itself stays untrimmed.
     */
    private String topTitle;
    private AppInfo appInfo;
    private ForwardInfo forwardInfo;
    private int internalDspType;
    private String perfSubjectId;
    private int expire;
    //是否需要预加载的开关0 否，1是
    @ApiModelProperty(value = "是否需要预加载，0-不需要， 1-需要", example = "1")
    private int boolPreLoad;
    // 0:程序化API，1:SDK，2：Ring
    @ApiModelProperty(value = "枚举 0:程序化API，1:SDK，2：Ring", example = "xx")
    private int interactType;

    //视频广告定时时间
    @SerializedName("secduration")
    private int duration;
    private String sspUnionId;
    //开关0 关闭 1 打开
    private int enableTinyPng;
    @ApiModelProperty(value = "是否显示按钮 0:不显示，1：显示", example = "1")
    private int enableButton;
    @ApiModelProperty(value = "渲染类型，0：横版默认，1：竖版", example = "")
    private int renderType;
    /**
     * Public field that is also read through getIsMobileTracking; being public, it can be written
     * without any setter.
     */
    public int isMobileTracking;
    @ApiModelProperty(value = "是否支持转发分享，0：不支持，1：支持", example = "")
    private int enableForward;
    @ApiModelProperty(value = "是否支持点赞，0：不支持，1：支持", example = "")
    private int enableLike;
    @ApiModelProperty(value = "是否支持重播： 0:不支持，1：支持", example = "1")
    private int enableReplay;
    //0 正常1 开启 下载型落地页面渲染方式
    private int downloadRenderType;
    private int logoStyle;
    //rec 样式等字段
    public Recommendation recommendation;
    private int enableComment;
    @ApiModelProperty(value = "渲染样式模版ID", example = "")
    private int templateId;
    private int groupId;
    /**
     * postComments, subLinks and mixMaterials are public, have no initializer, and their getters
     * do no null replacement, so all three can return null.
     */
    public List<AdPostComment> postComments;
    //交互类型 0:无，1：下载
    @ApiModelProperty(value = "交互类型 0:无，1：下载", example = "1")
    private int interactiveType;
    private int webViewType;
    private String adSkipRuleTip;
    private int mediaForm;
    public List<SubLink> subLinks;
    private RefValue refValue;
    private PlayIcons playIcons;
    public List<MixMaterial> mixMaterials;
    private int videoLinkStyle;
    private int videoLinkSeekPos;
    private int tagClickType;
    private int width;
    private int height;
    private int templateV1Id;
    private TemplateStyle templateStyle;
    private int chatRoomRole;
    public int uiFormType;
    private int commentNum;
    // 展示按钮动效
    public int buttonAnimationType;
    private int positionType;
    private AdInterval adInterval;
    private long likeNum;
    /**
     * Both isLike and likeNum have setters, so the like state and the count can be changed after
     * parsing; Gson reads this field from the key "isLike".
     */
    private boolean isLike;
    private int position;
    public BrandInfo brandInfo;
    private int chargeUnit;
    public DeeplinkOptimize deeplinkOptimize;
    /**
     * haloAndShimmer, splashTransitionUrl and authentication have getters, but enableTimeOpt,
     * forwardNum, enablePolicyDialog and enableShowVideoVolume can be reached only as public
     * fields.
     */
    public int haloAndShimmer;
    public int enableTimeOpt;
    public String splashTransitionUrl;
    public int forwardNum;
    public int enablePolicyDialog;
    public int enableShowVideoVolume;
    public String authentication;

    /**
     * 是否显示按钮
     */
    public int getEnableButton() {
        return enableButton;
    }

    public int getExpire() {
        return expire;
    }

    public String getAppName() {
        // Returns "" for null without writing it back, unlike getPid, which repairs the field.
        return appName == null ? "" : appName;
    }

    /**
     * Accepts null; getAppDownloadUrl still yields "" in that case.
     */
    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public int getAdType() {
        return adType;
    }

    public String getPid() {
        if (pid == null) {
            pid = "";
        }
        return pid;
    }

    public List<String> getTags() {
        // The new list is stored in the field, so tags a caller adds to the returned list stay on
        // this ad.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getMaintitle() {
        // Trims surrounding whitespace: " Big Sale " gives "Big Sale" and a blank title gives "".
        // getSubtitle below follows the same rule.
        return maintitle == null ? "" : maintitle.trim();
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle.trim();
    }

    public List<String> getImgUrls() {
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        return imgUrls;
    }

    /**
     * getContent and getCon return the same field with no null replacement, unlike the other text
     * getters.
     */
    public String getContent() {
        return content;
    }

    public String getCon() {
        return content;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public String getLandingPage() {
        return landingPage == null ? "" : landingPage;
    }

    /**
     * Accepts null; getLandingPage maps it back to "".
     */
    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getDeepLink() {
        return deeplink == null ? "" : deeplink;
    }

    public String getDeeplinkButtonText() {
        if (deeplinkButtonText == null) {
            deeplinkButtonText = "";
        }
        return deeplinkButtonText;
    }

    public String getDeeplink() {
        if (deeplink == null) {
            deeplink = "";
        }
        return deeplink;
    }


    public String[] getIrs() {
        return irs;
    }

    public String[] getCrs() {
        return crs;
    }

    public String[] getDrs() {
        return drs;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRichMediaUrl() {
        return richMediaUrl == null ? "" : richMediaUrl;
    }

    public Map<String, String[]> getVideo_progress_t_rs() {
        if (video_progress_t_rs == null) {
            video_progress_t_rs = new HashMap<>();
        }
        return video_progress_t_rs;
    }

    public int getAndroid_reshow_gap() {
        return android_reshow_gap;
    }

    public String getAppDownloadPrompt() {
        return appDownloadPrompt == null ? "" : appDownloadPrompt;
    }

    public String getBannerImg() {
        return bannerImg == null ? "" : bannerImg;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl == null ? "" : appDownloadUrl;
    }

    public String getAppPackageName() {
        return appPackageName == null ? "" : appPackageName;
    }

    public String getButtonText() {
        return buttonText == null ? "" : buttonText;
    }

    public String getActionQuotes() {
        return actionQuotes == null ? "" : actionQuotes;
    }

    public boolean isAudioSwitch() {
        return audioSwitch;
    }

    public String[] getInstall_end() {
        return install_end;
    }

    public String[] getInstall_start() {
        return install_start;
    }

    public String[] getDownload_end() {
        return download_end;
    }

    public String[] getDownload_start() {
        return download_start;
    }

    public String[] getVideo_replay() {
        return video_replay;
    }

    public String[] getVideo_end() {
        return video_end;
    }

    public String[] getVideo_start() {
        return video_start;
    }

    public int getCid() {
        return cid;
    }

    public String[] getTry_drs() {
        return try_drs;
    }

    public String[] getUnin_drs() {
        return unin_drs;
    }

    public String[] getIn_drs() {
        return in_drs;
    }

    public String[] getIn_fail_drs() {
        return in_fail_drs;
    }

    public int getDuration() {
        return duration;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getAttachUrl() {
        return attachUrl == null ? "" : attachUrl;
    }

    public int getLandingType() {
        return landingType;
    }

    public String getMpId() {
        return mpId == null ? "" : mpId;
    }

    public String getMpPath() {
        return mpPath == null ? "" : mpPath;
    }

    public String getAndroidAdunitId() {
        return androidAdunitId == null ? "" : androidAdunitId;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getReqId() {
        return reqId == null ? "" : reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getAdOwnerId() {
        if (adOwnerId == null) {
            adOwnerId = "";
        }
        return adOwnerId;
    }

    public String getAdOwnerPic() {
        return adOwnerPic == null ? "" : adOwnerPic;
    }

    public String getAdOwnerSignature() {
        if (adOwnerSignature == null) {
            adOwnerSignature = "";
        }
        return adOwnerSignature;
    }

    public String getAdOwnerTag() {
        return adOwnerTag;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public List<String> getTransitionUrls() {
        if (transitionUrls == null) {
            transitionUrls = new ArrayList<>();
        }
        return transitionUrls;
    }

    public int getAt() {
        return at;
    }

    public List<AttachBean> getAttachs() {
        if (attachs == null) {
            attachs = new ArrayList<>();
        }
        return attachs;
    }

    public String[] getWinNoticeUrls() {
        if (winNoticeUrls == null) {
            winNoticeUrls = new String[0];
        }
        return winNoticeUrls;
    }

    public String[] getLossNoticeUrls() {
        if (lossNoticeUrls == null) {
            lossNoticeUrls = new String[0];
        }
        return lossNoticeUrls;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public InnerInfo getInnerInfo() {
        return innerInfo;
    }

    public void setInnerInfo(InnerInfo innerInfo) {
        this.innerInfo = innerInfo;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getDisplayRedDot() {
        return displayRedDot;
    }

    public String getTopTitle() {
        return topTitle == null ? "" : topTitle.trim();
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public ForwardInfo getForwardInfo() {
        return forwardInfo;
    }

    public int getInternalDspType() {
        return internalDspType;
    }

    public String getPerfSubjectId() {
        return perfSubjectId;
    }

    public int getBoolPreLoad() {
        return boolPreLoad;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false. getBoolPreLoad exposes the raw
     * number.
     */
    public boolean isNeedPreLoad() {
        return boolPreLoad == 1;
    }

    public int getInteractType() {
        return interactType;
    }

    public String getSspUnionId() {
        return sspUnionId;
    }

    public int getEnableTinyPng() {
        return enableTinyPng;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getIsMobileTracking() {
        return isMobileTracking;
    }

    public int getEnableForward() {
        return enableForward;
    }

    public int getEnableLike() {
        return enableLike;
    }

    public int getDownloadRenderType() {
        return downloadRenderType;
    }

    public int getLogoStyle() {
        return logoStyle;
    }

    public Recommendation getRecommendation() {
        return recommendation;
    }

    /**
     * Despite the is- prefix this returns the raw int, so callers must compare it themselves.
     */
    public int isEnableComment() {
        return enableComment;
    }

    public List<AdPostComment> getPostComments() {
        return postComments;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getInteractiveType() {
        return interactiveType;
    }

    public int getWebViewType() {
        return webViewType;
    }

    public int getEnableReplay() {
        return enableReplay;
    }

    public String getAdSkipRuleTip() {
        return adSkipRuleTip;
    }

    public String getH5trace() {
        if (h5trace == null) {
            h5trace = "";
        }
        return h5trace;
    }

    public int getMediaForm() {
        return mediaForm;
    }

    public List<SubLink> getSubLinks() {
        return subLinks;
    }

    public RefValue getRefValue() {
        // Creates and stores an empty RefValue when none was parsed, so callers never get null and
        // later calls share the same object.
        if (refValue == null) {
            refValue = new RefValue();
        }
        return refValue;
    }

    public PlayIcons getPlayIcons() {
        return playIcons;
    }

    public List<MixMaterial> getMixMaterials() {
        return mixMaterials;
    }

    public int getVideoLinkStyle() {
        return videoLinkStyle;
    }

    public int getVideoLinkSeekPos() {
        return videoLinkSeekPos;
    }

    public int getTagClickType() {
        return tagClickType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTemplateV1Id() {
        return templateV1Id;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public int getChatRoomRole() {
        return chatRoomRole;
    }

    public int getUiFormType() {
        return uiFormType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getButtonAnimationType() {
        return buttonAnimationType;
    }

    public int getPositionType() {
        return positionType;
    }

    /**
     * buttonAnimationType is public as well, so this setter is not the only way to change it.
     */
    public void setButtonAnimationType(int buttonAnimationType) {
        this.buttonAnimationType = buttonAnimationType;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Named setIsLike while the reader is isLike(); both act on the isLike field.
     */
    public void setIsLike(boolean like) {
        isLike = like;
    }

    public AdInterval getAdInterval() {
        return adInterval;
    }

    public int getPosition() {
        return position;
    }

    public int getChargeUnit() {
        return chargeUnit;
    }

    public DeeplinkOptimize getDeeplinkOptimize() {
        return deeplinkOptimize;
    }

    public int getHaloAndShimmer() {
        return haloAndShimmer;
    }

    public String getSplashTransitionUrl() {
        return splashTransitionUrl;
    }

    public String getAuthentication() {
        return authentication;
    }

    /**
     * Lets the parsed mediaForm be overridden after deserialization.
     */
    public void setMediaForm(int mediaForm) {
        this.mediaForm = mediaForm;
    }
}
