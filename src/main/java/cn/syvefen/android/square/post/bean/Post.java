/*
 * Holds one feed post as a Serializable bean whose public fields map to JSON through Gson and
 * fastjson, with @SerializedName and @JSONField renaming keys that differ from field names. Around
 * that data sit derived checks (quality, anonymity, special business images, materials, medal and
 * route presence), helpers that turn raw counts into display strings, and two converters that copy
 * a subset of fields into MusicPost and VideoPost. The like state is shared by addLike,
 * removeLike, hasDeclare and sortEmoji, which all update or read likes, liked, likeType and the
 * per-type praiseDetails list in place. Several helpers read only the first attachment, so
 * attachment order matters.
 */
package cn.syvefen.android.square.post.bean;

import android.text.TextUtils;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.melvono.lib.ring_entity.square.HotRingInfo;
import cn.melvono.lib.ring_entity.square.PostExtModel;
import cn.melvono.lib.ring_entity.square.PostJumpModel;
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel;
import cn.melvono.lib.ring_entity.square.RecReasonTagInfo;
import cn.melvono.lib.ring_entity.square.RecommendInfo;
import cn.melvono.lib.ring_entity.square.TabMarkModel;
import cn.melvono.lib.ring_entity.square.req.MostRelatedTag;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.PostFilterBean;
import cn.syvefen.android.lib.common.bean.PostStickerBean;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.PublishNewRingerBean;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.bean.RecommendComment;
import cn.syvefen.android.square.bean.RecommendCreatorBean;
import cn.syvefen.android.square.bean.RecommendPictureBean;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.bean.TagImgModel;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.LocalPostFeild;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarolor.component.componentlib.service.publish.bean.SmpModel;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implements Serializable, so each non-null, non-transient field value must be serializable too
 * for Java serialization to succeed; every nested model declared here implements Serializable, and
 * mCreatorBeanList and recUserTotal are transient and skipped.
 */
@ClassExposed
public class Post implements Serializable, RingMultiItem {

    public static final int CARD_TYPE_POST = 0;
    public static final int CARD_TYPE_TOPIC = 1;
    public static final int CARD_TYPE_POSITION = 2;
    public static final int CARD_TYPE_CIRCLE = 3;
    public static final String FROM_PUSH = "push";

    public String ssrMotivateToast;
    /**
     * Read under the key praiseEffectId by both fastjson and Gson; the default "0" makes
     * hasLikeRes return false until a positive id is stored.
     */
    @JSONField(name = "praiseEffectId")
    @SerializedName("praiseEffectId")
    public String likeResId = "0";
    public String recTag;
    public String commodityUrl;// 商品url
    public String avatarName;
    public boolean showNoRelation;
    public String aiReadingType = "";
    public boolean recentChatUser = false;
    /**
     * Starts non-null, but deserialization can still replace it with null, which is why getShowTag
     * null-checks it.
     */
    public PositionInfo geoPositionInfo = new PositionInfo();
    public String uuid = "";
    public boolean isFocusRecommend = false;
    public boolean isShowRecomendCard = false;
    public boolean isShowFollow = false;
    public List<TagImgModel> tagImgModelList = new ArrayList<>();
    public boolean tagUbtRecordFlag = false;
    /**
     * Boxed Integer defaulting to 1, copied as-is into MusicPost and VideoPost by the converters
     * below.
     */
    public Integer chatOpt = 1;
    public long authorOnlineTime;
    public boolean authorOnline = false;
    public GiftMap giftMap;
    public boolean showSuperVIP;
    public String postIdEcpt;
    /**
     * Transient, so Java serialization and Gson's default configuration both leave it out; after
     * deserialization it is whatever the runtime leaves there rather than the initializer's list.
     */
    public transient List<RecommendCreatorBean> mCreatorBeanList = new ArrayList<>();

    public boolean isClockonPost;
    public boolean campus;
    public int likeType;
    /**
     * Exposed only through isSsr; this class declares no setter for it.
     */
    private boolean ssr;

    public int sendStatus;
    public long collectTime;
    public long praiseTime;
    public long commentTime;
    public boolean isSend;
    public String pSearch;

    /**
     * May be null; getFirstAttachment, isAnswerGif, isMojiAudio, toMusicPost and toVideoPost
     * depend on the element order, most of them on index 0 alone.
     */
    public List<Attachment> attachments;
    public long createTime;
    public long displayTime;
    // 作者ID
    public long authorId;
    public String authorIdEcpt;
    public boolean authorFollowMe;
    public RecommendInfo recommendInfo;
    public RecommendUserInfo recommendUserInfo;
    public RecReasonTagInfo recReasonTag;

    public long commentId;
    //内容
    public String content;
    public String alias;
    public String signature;
    public boolean isHideCover;
    @Expose
    public boolean showQuickComment;

    // 是否获取全部评论
    public boolean getAllCommented;

    public String riskContent;

    public String riskType;

    public List<String> blockUserIds;

    public boolean getHotCommented;

    //拦截的用户昵称、头像等信息
    public HashMap<String, ShareUserMo> blockUser;

    // 是否显示地理位置  true:显示
    public boolean showGeo;

    @Expose
    public CommentInfo quickComment;

    public boolean showLeadFollowPage;

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String summary;

    @LocalPostFeild
    public CardQuestionBean cardQuestionBean;

    public String cardQuestionId;

    public int postType = 1;
    public List<PublishRichTextBean> richTextBeans;
    @LocalPostFeild
    public PublishRichTextBean currentAnswerPublishRichTextBean;
    public PublishRichVideoBean richVideoBean;
    public PostReviewModel postReviewModel;

    /**
     * Final and allocated with each Post, so code holding a Post can reach extraData and its
     * chatOtherPostExtra without a null check.
     */
    public final ExtraData extraData = new ExtraData();

    /**
     * Groups extra flags kept alongside the post; its nested chatOtherPostExtra is also final and
     * created eagerly.
     */
    public static class ExtraData implements Serializable {
        public boolean isDetailHeader = false;
        public final Post.ChatOtherPostExtra chatOtherPostExtra = new Post.ChatOtherPostExtra();
        public boolean showSearchWord;

    }
    public static class ChatOtherPostExtra implements Serializable {
        // 是否需要显示
        public boolean needShow;
        public boolean isShown;
    }

    public String comeFrom;

    public int exposure;

    public boolean isFromMusicQuick;
    public int musicQuickSource;

    public GlobalViewModel globalViewModel;

    public static class GlobalViewModel implements Serializable {
        public int bizId;
        public int bizNewType;
        public int bizType;
        public String bizJson;
    }

    public long publishId;

    public PromptLabelMaps promptLabelMaps;

    /**
     * Has no fields, so an instance carries no data beyond being non-null.
     */
    private static class L3Tips implements Serializable {

    }

    /**
     * Like L3Tips, an empty holder whose only information is whether the reference is set.
     */
    private static class Exposure implements Serializable {

    }

    public static class PromptLabelMaps implements Serializable {
        public L3Tips l3_tips;
        public Exposure exposure;

    }

    public PostCoauthor postCoauthor;
    public Coauthor coauthor;
    public boolean interactive;

    public static class PostReviewModel implements Serializable {
        public int accelerateState;
        public boolean haveAccelerateChance;
    }

    public List<TabMarkModel> postMarkModels;

    // 首个标记为置顶或高亮时显示分隔
    public boolean hasLine() {
        // Only the first mark counts, and null or empty lists give false; comparing the constant
        // first means a null mark type yields false rather than throwing.
        if (postMarkModels != null && postMarkModels.size() > 0) {
            TabMarkModel markModel = postMarkModels.get(0);
            return "TOP".equals(markModel.getMarkType()) || "HIGHLIGHT".equals(markModel.getMarkType());
        }
        return false;
    }

    public boolean isShowFeed;

    public int recCardType;
    public String postFrom = "";

    public int exposureProgress = 0;

    public String pageFrom = "";

    public String reachStrategyId = "";

    public long ringmateUserId;
    public String ringmateCommodityUrl;

    public String searchId;

    public long stickerId;
    public int buttonType;

    public String matchDegree;

    public SchoolCampusModel campusModel;
    public AlertActionToolModel alertActionToolModel;
    public SuperVIPMedal superVIPMedal;
    public boolean superVIP;
    public boolean superstar;
    public boolean isExpressionPublish;
    public MostRelatedTag mostRelatedTag;

    public String collegeId;

    public CollegeCircleBean collegeCircleModel;
    public String collegeIconUrl;
    public String collegeName;
    public PostVisibility visibility;
    public String cardText;
    public boolean followed;
    public boolean collected;
    public long templateId;
    public PublishNewRingerBean publishNewRingerBean;
    public String templateIds;
    public long voteTime;
    public PostVoteInfo voteItemListModel;
    public boolean autoQuality;
    public int publishSource;
    public Media type;
    public List<MaterialsInfo> postMaterialsInfo;
    public List<UserTopic> userTopicList;
    public SmpModel smpModel;
    public int sceneType;
    public boolean adminTopped;
    public long id;
    public boolean ringmate;
    public ArrayList<AtInfo> atList;
    public ArrayList<Tag> tags;
    public String position;
    public double latitude;
    public double longitude;
    public PostLocationInfoDto postLocationInfoDto;
    private Object adResponse;
    public boolean liked;
    public int selectId;
    public String algExt;
    public String algID;
    public int recallSRC;
    public RecommendPictureBean tagAd;
    public PostRoomProfileModel postRoomProfileModel;
    public PostExtModel postExtModel;

    public String state;
    public String weather;
    public boolean download;
    public String userActiveTime;
    public long viewTime;
    public String targetAvatarName;
    public long localCurrentTagId;
    public List<String> commentContent;
    public int commentAccessType;
    public boolean commentFlag;
    public List<ReasonEntry> dislikeEntries;
    public List<HotComment> hotComment;
    public cn.syvefen.android.square.comment.bean.HotComment multHotComment;
    public List<CommodityInfo> postCommodityInfos;
    public List<SquareEmojiModel> praiseDetails;
    public MedalRank medalRankModel;
    public List<WornMedal> wornMedals;
    public boolean firstPost = false;
    public boolean firstWatch = true;
    public boolean firstWaildWatch = true;
    public int medalRank = -1;
    public int postNums = -1;
    public List<SimpleUser> juryHighLightUserList = new ArrayList<>();
    public int itemType = 1;

    public Post() {
    }

    public Post(long id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(Object adResponse) {
        this.adResponse = adResponse;
    }

    public boolean isSsr() {
        return ssr;
    }

    public boolean isAutoQuality() {
        return autoQuality;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public boolean belongToImgVotePost() {
        return voteItemListModel != null && voteItemListModel.getVoteOptionType() == 2;
    }

    // 第一个带类型的附件
    public Attachment getFirstAttachment() {
        // Returns null for a null list, an empty list, or a list where every attachment has a null
        // type; entries without a type are skipped, not returned.
        if (attachments == null) return null;
        for (Attachment attachment : attachments) {
            if (attachment.type != null) return attachment;
        }
        return null;
    }

    // "2": 有地理位置  "1": 有关联标签  "0": 都没有
    public String getShowTag() {
        // The geographic position wins over the related tag: when both are present the result is
        // "2", and a blank position falls through to the tag check.
        if (geoPositionInfo != null && !TextUtils.isEmpty(geoPositionInfo.position)) {
            return "2";
        }
        if (recommendInfo != null && recommendInfo.getRelationTagInfo() != null
                && !TextUtils.isEmpty(recommendInfo.getRelationTagInfo().getTagName())) {
            return "1";
        }
        return "0";
    }

    public List<Long> getTagIds() {
        // Returns the shared immutable empty list for null or empty tags; otherwise a new mutable
        // list with one id per tag, in tag order.
        if (ListUtils.isEmpty(tags)) {
            return Collections.emptyList();
        }
        List<Long> tagIds = new ArrayList<>();
        for (Tag tag : tags) {
            tagIds.add(Long.valueOf(tag.id));
        }
        return tagIds;
    }

    public boolean hasHotRing() {
        return hotRingInfo != null;
    }

    public boolean hasLikeRes() {
        try {
            // Parses likeResId as an int; null, non-numeric or out-of-int-range text throws and
            // gives false, and "0" or negative values also give false, so "12" is true but "abc"
            // is false.
            return Integer.valueOf(likeResId) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean hasMedalRank() {
        // Delegates to MedalRank.isComplete, which needs a non-empty name, a non-empty code and a
        // positive rank.
        return medalRankModel != null && medalRankModel.isComplete();
    }

    public boolean hasRoute() {
        // True only when the jump model exists and carries a non-empty jumpUrl.
        return unifyJumpRouteModel != null && !TextUtils.isEmpty(unifyJumpRouteModel.jumpUrl);
    }

    public boolean hasSuperMedal() {
        return superVIPMedal != null && !TextUtils.isEmpty(superVIPMedal.getIconUrl());
    }

    public String showName() {
        // Falls back to signature whenever alias is null or empty; the result can still be null or
        // empty if signature is.
        if (!TextUtils.isEmpty(alias)) return alias;
        else return signature;
    }

    /**
     * Records a like for the given type: liked, likes and likeType change on every call, even if
     * the post was already liked, so a second call counts twice. A non-positive type stops there
     * and leaves praiseDetails untouched. Otherwise the first entry with the same type gets its
     * count and text bumped, or a new entry of that type is appended; e.g. with [{type 3, count
     * 2}], addLike(3) gives count 3 and text "3", while addLike(5) appends a type-5 entry.
     */
    public void addLike(final int likeType) {
        liked = true;
        likes++;
        this.likeType = likeType;
        if (likeType <= 0) {
            return;
        }
        if (praiseDetails == null) {
            praiseDetails = new ArrayList<SquareEmojiModel>();
        }
        boolean has = false;
        for (int i = 0; i < praiseDetails.size(); i++) {
            SquareEmojiModel squareEmoji = praiseDetails.get(i);
            if (squareEmoji.type == likeType) {
                squareEmoji.praiseCount += 1;
                // The per-type text is plain digits, without the "1k" shortening used by
                // getLikeNumbers.
                squareEmoji.praiseCountDesc = "" + squareEmoji.praiseCount;
                has = true;
                break;
            }
        }
        if (!has) {
            SquareEmojiModel squareEmoji = new SquareEmojiModel();
            squareEmoji.type = likeType;
            squareEmoji.praiseCount++;
            squareEmoji.praiseCountDesc = "" + squareEmoji.praiseCount;
            praiseDetails.add(squareEmoji);
        }
    }

    public boolean hasDeclare() {
        // Also true when praiseDetails holds entries whose count has dropped to zero after
        // removeLike, until sortEmoji prunes them.
        return liked || (praiseDetails != null && praiseDetails.size() > 0);
    }

    /**
     * Decrements likes unconditionally, and leaves the liked flag as it is. The stored likeType
     * only gates the work: if it is non-positive or there is no praiseDetails list, likeType is
     * reset to 0. Otherwise the entry matching the given type loses one count and the method
     * returns with likeType unchanged; if no entry matches, likeType becomes 0. An entry that
     * reaches zero stays in the list until sortEmoji removes it.
     */
    public void removeLike(int empodiId) {
        likes--;
        if (likeType <= 0 || praiseDetails == null) {
            likeType = 0;
            return;
        }
        for (int i = 0; i < praiseDetails.size(); i++) {
            SquareEmojiModel squareEmoji = praiseDetails.get(i);
            if (squareEmoji.type == empodiId) {
                squareEmoji.praiseCount -= 1;
                squareEmoji.praiseCountDesc = "" + squareEmoji.praiseCount;
                return;
            }
        }
        likeType = 0;
    }

    // 仅有一个类型为1004的素材时不算
    public boolean hasMaterials() {
        // Examples: null or empty gives false, a single type-1004 entry gives false, and [1004,
        // any other] gives true because only the single-entry case is excluded.
        if (postMaterialsInfo != null && postMaterialsInfo.size() > 0) {
            if (postMaterialsInfo.size() == 1 && postMaterialsInfo.get(0).type == 1004) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Collections.sort is stable, so sorting by type first and then by count descending leaves
     * entries ordered by count with ties kept in ascending type; e.g. {type 2, 1}, {type 1, 1},
     * {type 3, 4} becomes type 3, type 1, type 2. Entries with a count of zero or less are then
     * dropped through the iterator, which permits removal during the walk.
     */
    public void sortEmoji() {
        if (ListUtils.isEmpty(praiseDetails)) {
            return;
        }
        Collections.sort(praiseDetails, (o1, o2) -> Integer.valueOf(o1.type).compareTo(Integer.valueOf((o2.type))));
        Collections.sort(praiseDetails, (o1, o2) -> Integer.valueOf(o2.praiseCount).compareTo(Integer.valueOf((o1.praiseCount))));
        Iterator<SquareEmojiModel> squareEmojiItr = praiseDetails.iterator();
        while (squareEmojiItr.hasNext()) {
            if (squareEmojiItr.next().praiseCount <= 0) {
                squareEmojiItr.remove();
            }
        }
    }

    public RecReasonTagInfo getRecReasonTagInfo() {
        return recReasonTag;
    }

    public boolean anonymous() {
        // Same test as isAnonymous: officialTag equal to 1, or the anonymous flag on officialTags
        // when that object is present.
        boolean anonymousTag = officialTags != null ? officialTags.getAnonymousTag() : false;
        return officialTag == 1 || anonymousTag;
    }

    public long filterId;

    @SerializedName("filterIcon")
    public PostFilterBean postFilterBean;

    @SerializedName("stickerIcon")
    public PostStickerBean postStickerBean;

    public String commentNum;
    public String followNum;
    public String likeNum;

    public long cartoonId;

    public String shareNum;

    public String privacyTag;

    public List<PrivacyTag> privacyTagModelList;

    public String getCommentNumbers() {
        // Uses an empty string as the text for a zero or negative count.
        return getCommentNumbers("");
    }

    /**
     * Visitors get the stored commentNum text, with "0" turned into "" and null passed through.
     * For everyone else, exactly 1000 overwrites commentNum with "1k" and returns it, counts above
     * 1000 return the stored commentNum, 1 to 999 return the plain number, and zero or less
     * returns defaultContent; e.g. 42 gives "42" and 0 with the no-argument call gives "". The
     * 1000 check must stay before the above-999 check or that case would return the stored text
     * instead.
     */
    public String getCommentNumbers(String defaultContent) {
        if (DataCenter.isVisitor()) return "0".equals(commentNum) ? "" : commentNum;
        if (comments == 1000) {
            commentNum = "1k";
            return commentNum;
        }
        if (comments > 999) return commentNum;
        return comments <= 0 ? defaultContent : String.valueOf(comments);
    }

    public String getLikeNumbers() {
        // Uses an empty string as the text for a zero or negative like count.
        return getLikeNumbers("");
    }

    /**
     * Same rules as getCommentNumbers, applied to likes and likeNum; the 1000 case also overwrites
     * likeNum.
     */
    public String getLikeNumbers(String defaultContent) {
        if (DataCenter.isVisitor()) return "0".equals(likeNum) ? "" : likeNum;
        if (likes == 1000) {
            likeNum = "1k";
            return likeNum;
        }
        if (likes > 999) return likeNum;
        return likes <= 0 ? defaultContent : String.valueOf(likes);
    }

    public String getShareNumbers() {
        // Uses an empty string as the text for a zero or negative share count.
        return getShareNumbers("");
    }

    /**
     * Same rules as getCommentNumbers, applied to shares and shareNum; the 1000 case also
     * overwrites shareNum.
     */
    public String getShareNumbers(String defaultContent) {
        if (DataCenter.isVisitor()) return "0".equals(shareNum) ? "" : shareNum;
        if (shares == 1000) {
            shareNum = "1k";
            return shareNum;
        }
        if (shares > 999) return shareNum;
        return shares <= 0 ? defaultContent : String.valueOf(shares);
    }

    public boolean isAnonymous() {
        boolean anonymousTag = officialTags != null ? officialTags.getAnonymousTag() : false;
        return officialTag == 1 || anonymousTag;
    }

    public String trackType() {
        // Maps the six listed media types to "1" through "6"; any other value, including a null
        // type, yields "-100".
        if (type == Media.TEXT) return "1";
        else if (type == Media.IMAGE) return "2";
        else if (type == Media.VIDEO) return "3";
        else if (type == Media.AUDIO) return "4";
        else if (type == Media.IMG_VDO_MIX) return "5";
        else if (type == Media.MUSIC_STORY) return "6";
        else return "-100";
    }

    public String trackAlgExt() {
        // Returns "-100" whenever algExt is null or empty.
        if (!TextUtils.isEmpty(algExt)) return algExt;
        else return "-100";
    }

    public boolean isAnswer() {
        // False when officialTags is absent, otherwise that object's answer flag.
        return officialTags != null && officialTags.getAnswerTag();
    }

    public VideoCategory getVideoCategory() {
        return videoCategory;
    }

    private VideoCategory videoCategory;

    public String unifyJumpBizParam;
    public int unifyJumpType;
    public UnifyJumpModel unifyJumpRouteModel;
    public SpecialBizModel specialBizModel;

    @Nullable
    public String specialBizUrl() {
        // Returns "" rather than null when there is no special business model; with a model, the
        // stored sp_night_mode boolean read through SPUtils picks the night or day image, and the
        // chosen URL field itself can be null.
        if (hasSpecialBiz()) {
            boolean mode = SPUtils.getBoolean("sp_night_mode");
            return mode ? specialBizModel.bizNightImgUrl : specialBizModel.bizDayImgUrl;
        }
        return "";
    }

    public boolean hasSpecialBiz() {
        return specialBizModel != null;
    }

    public boolean isSpecialTop() {
        // False when specialBizModel is null; otherwise a match against the exact text "TOP".
        return hasSpecialBiz() ? "TOP".equals(specialBizModel.bizType) : false;
    }

    public boolean isOnce() {
        // False when specialBizModel is null; otherwise a match against the exact text "ONCE".
        return specialBizModel != null ? "ONCE".equals(specialBizModel.bizFrequency) : false;
    }

    public static class UnifyJumpModel implements Serializable {
        public int jumpType;
        public String jumpUrl;
        public String jumpContent;
        public String jumpObject;
        public int unifyJumpType;
    }

    /**
     * Fields are private with getters only, so they can only be set through reflection-based
     * deserialization or from within this class.
     */
    public static class VideoCategory implements Serializable {
        private String category;

        private String id;

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }
    }

    public static class KeyWord implements Serializable {
        public String word;
        public int position;
    }

    public static class KeyWords implements Serializable {
        public List<KeyWord> highLightWords;
        public List<KeyWord> similarWords;
    }

    public static class MedalRank implements Serializable {
        public int rank;
        public String verticalCode;
        public String verticalName;

        /**
         * All three parts are required; a rank of 0 or a blank name or code makes the medal rank
         * incomplete, and hasMedalRank then returns false.
         */
        public boolean isComplete() {
            return !TextUtils.isEmpty(verticalName) && !TextUtils.isEmpty(verticalCode) && rank > 0;
        }
    }

    public static class AlertActionToolModel implements Serializable {
        public boolean highlight;
        public boolean top;
    }

    public static class SpecialBizModel implements Serializable {
        public String bizDayImgUrl;
        public String bizFrequency;
        public String bizNightImgUrl;
        public String bizType;
    }

    public static class CommodityInfo implements Serializable {
        public String commodityName;
        public String commodityUrl;
        public String itemIdentity;
        public String jumpUrl;
    }

    public String riskSource;

    public String riskUrl;

    public KeyWords keyWords;

    public SongInfoModel songInfoResModel;

    public boolean tort;
    public Long roomId;

    /**
     * Transient, so it is left out of Java serialization and of Gson's default output.
     */
    public transient long recUserTotal;

    public int attachmentTargetIndex = -1;
    public boolean edit;

    public long getPostRecommendTime() {
        // Falls back to createTime when recTime is zero or negative; e.g. recTime 0 and createTime
        // 500 gives 500.
        return recTime <= 0 ? createTime : recTime;
    }

    public List<InnerTag> innerTags;

    public boolean topped;
    //录音ID
    public int audioId;
    public OfficialTags officialTags;
    public int officialTag;

    public List<CommentInfo> hotComments;

    public String isPiaXi;

    public HotRingInfo hotRingInfo;

    /**
     * 是否已经转发过   true：已转发  false：未转发
     */
    public boolean relay;
    public boolean isAnswerGif() {
        // Only answer posts qualify, and only the first attachment's URL is checked, with a
        // case-sensitive suffix test that accepts "gif" or "GIF" but not "Gif".
        if (!isAnswer()) return false;
        if (ListUtils.isEmpty(attachments)) return false;
        Attachment attachment = attachments.get(0);
        return attachment.fileUrl.endsWith("gif") || attachment.fileUrl.endsWith("GIF");
    }

    public boolean isAudio() {
        // Scans every attachment for an audio type, unlike isMojiAudio, which looks only at the
        // first one.
        if (attachments == null || attachments.isEmpty()) return false;
        for (Attachment attachment : attachments) {
            if (attachment.type == Media.AUDIO) return true;
        }
        return false;
    }

    public boolean isMojiAudio() {
        // Decided by the first attachment alone, true when its audioMojiUrl is non-empty.
        if (ListUtils.isEmpty(attachments)) return false;
        Attachment attachment = attachments.get(0);
        return !TextUtils.isEmpty(attachment.audioMojiUrl);
    }

    public String songMId;

    public String targetAvatarColor;

    public boolean isHighQuality() {
        // Same condition as isChosen, spelled out as separate null checks.
        if (recommendInfo == null) return false;
        if (recommendInfo.getPostQualityModel() == null) return false;
        return recommendInfo.getPostQualityModel().getHighQuality();
    }

    public boolean isChosen() {
        return recommendInfo != null && recommendInfo.getPostQualityModel() != null && recommendInfo.getPostQualityModel().getHighQuality();
    }

    /**
     * Raw counters; the matching *Num strings hold display text that the getters use for visitors
     * and for counts above 999.
     */
    public long comments;
    public long likes;
    public long follows;
    public long shares;

    public PostJumpModel postJumpModel;
    public String audioPlayTimes;

    public String avatarColor;

    public long recTime;

    //匹配到的用户 评论信息
    public List<RecommendComment> recommendComments;

    public RecCircleModel recCircleModel;
    public RecTagModel recTagModel;
    public RecPositionModel recPositionModel;

    /**
     * Builds a MusicPost in one of three ways. Music stories take URL, duration, cover, name and
     * song model from songInfoResModel, using "" or 0 when it is null. Posts with no attachments
     * or with an audio first attachment take their data from that attachment. In any other case
     * URL, duration and audio fields keep MusicPost's own defaults. The common fields below are
     * copied in every case.
     */
    public MusicPost toMusicPost() {
        MusicPost musicPost = new MusicPost();
        musicPost.postId = id;
        musicPost.authorIdEcpt = authorIdEcpt;
        if (type == Media.MUSIC_STORY) {
            musicPost.url = songInfoResModel == null ? "" : songInfoResModel.songUrl;
            musicPost.fileDuration = songInfoResModel != null ? songInfoResModel.songPlayTime : 0;
            musicPost.avatarName = songInfoResModel == null ? "" : songInfoResModel.songPic;
            musicPost.songInfoModel = songInfoResModel;
            musicPost.audioName = songInfoResModel != null ? songInfoResModel.songName : "";
        } else if (ListUtils.isEmpty(attachments) || attachments.get(0).type == Media.AUDIO) {
            if (isMojiAudio()) {
                // For moji audio the regular fileUrl is preferred, and audioMojiUrl is used only
                // when fileUrl is empty.
                if (TextUtils.isEmpty(attachments.get(0).fileUrl)) {
                    musicPost.url = attachments.get(0).audioMojiUrl;
                } else {
                    musicPost.url = attachments.get(0).fileUrl;
                }
            } else {
                musicPost.url = !ListUtils.isEmpty(attachments) ? attachments.get(0).fileUrl : "";
            }
            musicPost.fileDuration = ListUtils.isEmpty(attachments) ? 0 : attachments.get(0).fileDuration;
            if (!ListUtils.isEmpty(attachments)) {
                Attachment attachment = attachments.get(0);
                musicPost.audioName = attachment.audioName;
                musicPost.audioNameExsit = attachment.audioNameExist;
                musicPost.styleId = attachment.audioStyleId;
                musicPost.styleName = attachment.audioStyleName;
                musicPost.label = attachment.audioLabel;
            }
        }
        // These fields are assigned after the branches above, and avatarName is kept from the song
        // model for music stories.
        if (type != Media.MUSIC_STORY) musicPost.avatarName = avatarName;
        musicPost.avatarColor = avatarColor;
        musicPost.liked = liked;
        musicPost.isSend = isSend;
        musicPost.officialTag = officialTag;
        musicPost.chatOpt = chatOpt;
        musicPost.type = type;
        musicPost.followed = followed;
        musicPost.creatTime = createTime;
        musicPost.authorName = signature;
        return musicPost;
    }

    /**
     * Copies identity, counters, display count strings and author info, so the video view shows
     * the same numbers as the feed. URL and file source come from the first attachment, with ""
     * and "0" when there is none, and commentContent is set to the shared immutable empty list
     * rather than copied.
     */
    public VideoPost toVideoPost() {
        VideoPost videoPost = new VideoPost();
        videoPost.id = id;
        videoPost.authorIdEcpt = authorIdEcpt;
        videoPost.content = content;
        videoPost.alias = alias;
        videoPost.download = download;
        videoPost.relay = relay;
        videoPost.ringmate = ringmate;
        videoPost.fileUrl = ListUtils.isEmpty(attachments) ? "" : attachments.get(0).fileUrl;
        videoPost.comments = comments;
        videoPost.likes = likes;
        videoPost.follows = follows;
        videoPost.shares = shares;
        videoPost.commentNum = commentNum;
        videoPost.followNum = followNum;
        videoPost.likeNum = likeNum;
        videoPost.shareNum = shareNum;
        videoPost.liked = liked;
        videoPost.followed = followed;
        videoPost.collected = collected;
        videoPost.createTime = createTime;
        videoPost.commentContent = Collections.emptyList();
        videoPost.signature = signature;
        videoPost.avatarName = avatarName;
        videoPost.avatarColor = avatarColor;
        videoPost.officialTag = officialTag;
        videoPost.chatOpt = chatOpt;
        videoPost.fileSource = ListUtils.isEmpty(attachments) ? "0" : attachments.get(0).fileSource;
        return videoPost;
    }

    @Override
    public String toString() {
        // Prints a chosen subset of fields, including content and author details, not every field
        // of the post.
        return "Post{id=" + id +
                ", type=" + type +
                ", collectTime=" + collectTime +
                ", praiseTime=" + praiseTime +
                ", commentTime=" + commentTime +
                ", isClockonPost=" + isClockonPost +
                ", authorIdEcpt='" + authorIdEcpt + '\'' +
                ", content='" + content + '\'' +
                ", alias='" + alias + '\'' +
                ", summary='" + summary + '\'' +
                ", visibility=" + visibility +
                ", weather='" + weather + '\'' +
                ", download=" + download +
                ", relay=" + relay +
                ", tort=" + tort +
                ", tags=" + tags +
                ", innerTags=" + innerTags +
                ", attachments=" + attachments +
                ", adminTopped=" + adminTopped +
                ", topped=" + topped +
                ", ringmate=" + ringmate +
                ", recTime=" + recTime +
                ", recTag='" + recTag + '\'' +
                ", atList=" + atList +
                ", position='" + position + '\'' +
                ", authorId=" + authorId +
                ", commentId=" + commentId +
                ", privacyTagModelList=" + privacyTagModelList +
                ", comments=" + comments +
                ", likes=" + likes +
                ", follows=" + follows +
                ", shares=" + shares +
                ", commentNum='" + commentNum + '\'' +
                ", followNum='" + followNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", shareNum='" + shareNum + '\'' +
                ", matchDegree='" + matchDegree + '\'' +
                ", liked=" + liked +
                ", followed=" + followed +
                ", collected=" + collected +
                ", createTime=" + createTime +
                ", displayTime=" + displayTime +
                ", userActiveTime='" + userActiveTime + '\'' +
                ", coauthor=" + coauthor +
                ", comeFrom='" + comeFrom + '\'' +
                ", signature='" + signature + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", ringmateUserId=" + ringmateUserId +
                ", targetAvatarName='" + targetAvatarName + '\'' +
                ", targetAvatarColor='" + targetAvatarColor + '\'' +
                ", sendStatus=" + sendStatus +
                ", uuid='" + uuid + '\'' +
                ", isSend=" + isSend +
                ", postCoauthor=" + postCoauthor +
                ", isFocusRecommend=" + isFocusRecommend +
                ", authorFollowMe=" + authorFollowMe +
                ", recallSRC=" + recallSRC +
                ", algID='" + algID + '\'' +
                ", commentContent=" + commentContent +
                ", localCurrentTagId=" + localCurrentTagId +
                ", officialTag=" + officialTag +
                ", officialTags=" + officialTags +
                ", isPiaXi='" + isPiaXi + '\'' +
                ", hotComment=" + hotComment +
                ", superVIP=" + superVIP +
                ", isShowRecomendCard=" + isShowRecomendCard +
                ", isShowFollow=" + isShowFollow +
                ", tagImgModelList=" + tagImgModelList +
                ", tagUbtRecordFlag=" + tagUbtRecordFlag +
                ", tagAd=" + tagAd +
                ", voteTime=" + voteTime +
                ", voteItemListModel=" + voteItemListModel +
                ", postLocationInfoDto=" + postLocationInfoDto +
                ", chatOpt=" + chatOpt +
                ", authorOnlineTime=" + authorOnlineTime +
                ", commodityUrl='" + commodityUrl + '\'' +
                ", authorOnline=" + authorOnline +
                ", showSuperVIP=" + showSuperVIP +
                ", recommendComments=" + recommendComments +
                ", isShowFeed=" + isShowFeed +
                '}';
    }

}
