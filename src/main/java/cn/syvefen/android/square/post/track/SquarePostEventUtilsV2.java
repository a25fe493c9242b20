/*
 * Reports analytics events for the post square, post detail, full-screen detail, video list, tag,
 * map, search-result and related screens. Each static method builds a new HashMap of parameters
 * and passes it to RingAnalyticsV2.getInstance().onEvent together with an event category ("clk",
 * "exp", or "pef" once) and an event name. Event names come mostly from the string constants in
 * the nested EventName annotation, and some are written inline. Methods that receive an
 * IPageParams forward its id() and params() through the five-argument onEvent overload, and the
 * others use the three-argument one. The class keeps no mutable state, so calls need no particular
 * order.
 */
package cn.syvefen.android.square.post.track;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SquarePostEventUtilsV2 {
    public static final String AUDIO = "audio";

    /**
     * EventName serves only as a holder of string constants. Members of an annotation type are
     * implicitly public static final, and each value here is a compile-time constant that javac
     * copies into every place that references it. SOURCE retention keeps the annotation itself out
     * of the class file. The value of a constant, not its Java name, is what reaches onEvent, and
     * for a few constants the two differ, so search logged data by value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        //首页FeedTab
        String PostSquare_RecommendTab = "PostSquare_RecommendTab";
        String PostSquare_NewestTab = "PostSquare_NewestTab";
        String PostSquare_FollowTab = "PostSquare_FollowTab";
        String PostSquare_DiscoveryTab = "PostSquare_DiscoveryTab";
        String PostSquare_OperateAccess = "PostSquare_OperateAccess";
        String PostSquare_Search = "PostSquare_Search";
        String PostSquare_ReturntoTop = "PostSquare_ReturntoTop";
        String PostSquare_AudioBox = "PostSquare_AudioBox";
        String PostSquare_MessageBox = "PostSquare_MessageBox";
        String PostSquare_CheckIn = "PostSquare_CheckIn";
        String PostSquare_SearchBox = "PostSquare_SearchBox";
        String PostSquare_OpenCamera = "PostSquare_OpenCamera";
        String PostSquare_OfficialNoticeLink = "PostSquare_OfficialNoticeLink";
        String PostSquare_SearchAccess = "PostSquare_SearchAccess";
        String PostSquare_SearchButton = "PostSquare_SearchButton";
        String PostSquare_SearchHotTag = "PostSquare_SearchHotTag";
        String PostSquare_SearchResult = "PostSquare_SearchResult";
        String PostSquare_TagDetail = "PostSquare_TagDetail";
        String PostSquare_TopTagClick = "PostSquare_TopTagClick";
        String PostSquare_SearchBoxWord = "PostSquare_SearchBoxWord";

        /**
         * The Java name and the value differ here. Callers write PostDetailSquare_PostMoreFollow,
         * but the string sent is PostDetail_RecommendPostMoreFollow. That is what both
         * trackClickPostDetail_RecommendPostMoreFollow overloads and
         * trackClickPostDetailMoreFollow report.
         */
        String PostDetailSquare_PostMoreFollow = "PostDetail_RecommendPostMoreFollow";
        String PlantMain_ActivityMatchCard = "PlantMain_ActivityMatchCard";
        String PostVideoList_PostWord = "PostVideoList_PostWord";
        String PlantMain_SuperiorBuyUse = "PlantMain_SuperiorBuyUse";
        String PlantMain_LoveBellSuperior = "PlantMain_LoveBellSuperior";

        //短视频列表
        String PostVideoList_CommentBox = "PostVideoList_CommentBox";
        String PostVideoList_FullScreenButton = "PostVideoList_FullScreenButton";
        String PostVideoList_SendComment = "PostVideoList_SendComment";
        String PostVideoList_MoreFunction = "PostVideoList_MoreFunction";
        String PostVideoList_CategoryTag = "PostVideoList_CategoryTag";
        String PostVideoList_PlayOneEnd = "PostVideoList_PlayOneEnd";
        String PostVideoList_VideoPublish = "PostVideoList_VideoPublish";
        //短视频详情
        String PostFullDetail_PostLike = "PostFullDetail_PostLike";
        String PostFullDetail_ImageZoomin = "PostFullDetail_ImageZoomin";
        String PostFullDetail_PostWord = "PostFullDetail_PostWord";
        String PostFullDetail_PostComment = "PostFullDetail_PostComment";
        String PostFullDetail_MoreFunction = "PostFullDetail_MoreFunction";
        String PostFullDetail_SendComment = "PostFullDetail_SendComment";
        //帖子详情
        String PostDetail_PostLike = "PostDetail_PostLike";
        String PostDetail_PostComment = "PostDetail_PostComment";
        String PostDetail_PostPOI = "PostDetail_PostPOI";
        String PostDetail_PostTag = "PostDetail_PostTag";
        String PostDetail_PostImage = "PostDetail_PostImage";
        String PostDetail_PostVideo = "PostDetail_PostVideo";
        String PostDetail_CommentAvatar = "PostDetail_CommentAvatar";
        String PostDetail_CommentLike = "PostDetail_CommentLike";
        String PostDetail_CommentReport = "PostDetail_CommentReport";
        String PostDetail_PostAudio = "PostDetail_PostAudio";
        String PostDetail_SendComment = "PostDetail_SendComment";

        String ChatDetail_CardMatch = "ChatDetail_CardMatch";
        String ChatDetail_CardTaMain = "ChatDetail_CardTaMain";
        String PlantMain_LoveBellMatchSuccess = "PlantMain_LoveBellMatchSuccess";

        String AiService_SendRecommendPost = "AiService_SendRecommendPost";
        String AiService_SendRecommendText = "AiService_SendRecommendText";

        String DiscoverySquare_PostWatch = "DiscoverySquare_PostWatch";
        String NewestSquare_PostPOI = "NewestSquare_PostPOI";
        String NewestSquare_PostLike = "NewestSquare_PostLike";
        String NewestSquare_PostAvatar = "NewestSquare_PostAvatar";
        String NewestSquare_PostVideo = "NewestSquare_PostVideo";
        String NewestSquare_PostChat = "NewestSquare_PostChat";
        String TagSquare_PostLike = "TagSquare_PostLike";
        String TagSquare_PostCollect = "TagSquare_PostCollect";
        String TagSquare_PostComment = "TagSquare_PostComment";
        String TagSquare_PostChat = "TagSquare_PostChat";
        String RecommendSquare_PostLike = "RecommendSquare_PostLike";
        String RecommendSquare_PostVideo = "RecommendSquare_PostVideo";
        String RecommendSquare_PostChat = "RecommendSquare_PostChat";
        String FollowSquare_PostLike = "FollowSquare_PostLike";
        String FollowSquare_PostVideo = "FollowSquare_PostVideo";
        String FollowSquare_PostChat = "FollowSquare_PostChat";

        /**
         * These filter names are chosen at run time by trackClickSquareFilter from its source
         * string, not called directly by a dedicated method.
         */
        String LocalCitySquare_PostFilter = "LocalCitySquare_PostFilter";
        String TagSquare_PostFilter = "TagSquare_PostFilter";
        String MapSquare_PostFilter = "MapSquare_PostFilter";
        String SearchResultSquare_PostFilter = "SearchResultSquare_PostFilter";

        /**
         * trackClickSquareFilter reports this name when source is OFFICIAL_TAG_SQUARE, so
         * analytics sees the Anonymous square name for that source.
         */
        String AnonymousSquare_PostFilter = "AnonymousSquare_PostFilter";
        String HotContentSquare_PostFilter = "HotContentSquare_PostFilter";
        /**
         * The value sent is CampusSquare_PostFilter. trackClickSquareFilter selects this constant
         * for the source PostSquare_Campus.
         */
        String CAMPUS_POSTFilter = "CampusSquare_PostFilter";
        String PostDetail_PostFilter = "PostDetail_PostFilter";
        String PostFullDetail_PostFilter = "PostFullDetail_PostFilter";
        String PostVideoList_PostFilter = "PostVideoList_PostFilter";

        /**
         * This is also the fallback in trackClickSquareFilter: any source that matches no branch,
         * null included, is reported under this name.
         */
        String RecommendSquare_PostFilter = "RecommendSquare_PostFilter";
        String FollowSquare_PostFilter = "FollowSquare_PostFilter";
        String NewestSquare_PostFilter = "NewestSquare_PostFilter";
        String LocalCitySquare_PostARSticker = "LocalCitySquare_PostARSticker";

        String MapSquare_PostARSticker = "MapSquare_PostARSticker";
        String HotContentSquare_PostARSticker = "HotContentSquare_PostARSticker";
        String FollowSquare_PostARSticker = "FollowSquare_PostARSticker";
        /**
         * This is the default in trackClickSquareSticker as well, used for null or unrecognised
         * sources.
         */
        String RecommendSquare_PostARSticker = "RecommendSquare_PostARSticker";
        String SearchResultSquare_PostARSticker = "SearchResultSquare_PostARSticker";
        String AnonymousSquare_PostARSticker = "AnonymousSquare_PostARSticker";
        String TagSquare_PostARSticker = "TagSquare_PostARSticker";
        /**
         * The value sent is CampusSquare_PostARSticker. trackClickSquareSticker picks it for the
         * source PostSquare_Campus.
         */
        String CAMPUS_PostARSticker = "CampusSquare_PostARSticker";
        String PostDetail_PostARSticker = "PostDetail_PostARSticker";
        String PostFullDetail_PostARSticker = "PostFullDetail_PostARSticker";
        String PostVideoList_PostARSticker = "PostVideoList_PostARSticker";

        //广场帖子通用事件
        String ContentSquare_PostLike = "ContentSquare_PostLike";
        String ContentSquare_PostAvatar = "ContentSquare_PostAvatar";
        String ContentSquare_PostCollect = "ContentSquare_PostCollect";
        String ContentSquare_PostChat = "ContentSquare_PostChat";
        String ContentSquare_PostShare = "ContentSquare_PostShare";
        String ContentSquare_PostTag = "ContentSquare_PostTag";
        String ContentSquare_PostImage = "ContentSquare_PostImage";
        String ContentSquare_PostVideo = "ContentSquare_PostVideo";
        String ContentSquare_PostAudio = "ContentSquare_PostAudio";
        String ContentSquare_PostComment = "ContentSquare_PostComment";
        String ContentSquare_PostDetail = "ContentSquare_PostDetail";
        String ContentSquare_PostMoreFollow = "ContentSquare_PostMoreFollow";
        String ContentSquare_PostMoreChat = "ContentSquare_PostMoreChat";
        String ContentSquare_PostMoreUnlike = "ContentSquare_PostMoreUnlike";
        String ContentSquare_PostMore = "ContentSquare_PostMore";
        String ContentSquare_PostPOI = "ContentSquare_PostPOI";
        String ContentSquare_PlantWord = "ContentSquare_PlantWord";
        String ContentSquare_PostUnfold = "ContentSquare_PostUnfold";
        String ContentSquare_PostVote = "ContentSquare_PostVote";
        String ContentSquare_PostShareItem = "ContentSquare_PostShareItem";


        String NewestSquare_PostDetail = "NewestSquare_PostDetail";
        String NewestSquare_PostMoreFollow = "NewestSquare_PostMoreFollow";
        String NewestSquare_PostComment = "NewestSquare_PostComment";
        String NewestSquare_PostCommentBox = "NewestSquare_PostCommentBox";
        String NewestSquare_SendComment = "NewestSquare_SendComment";
        String NewestSquare_PostMoreUnlike = "NewestSquare_PostMoreUnlike";
        String NewestSquare_PostMoreChat = "NewestSquare_PostMoreChat";
        String NewestSquare_PostShare = "NewestSquare_PostShare";
        String NewestSquare_PostShareItem = "NewestSquare_PostShareItem";
        String NewestSquare_PostTag = "NewestSquare_PostTag";
        String NewestSquare_PostImage = "NewestSquare_PostImage";
        String NewestSquare_PostUnfold = "NewestSquare_PostUnfold";
        String NewestSquare_PlantWord = "NewestSquare_PlantWord";
        String NewestSquare_PostAudio = "NewestSquare_PostAudio";
        String NewestSquare_PostMore = "NewestSquare_PostMore";
        String NewestSquare_PostCollect = "NewestSquare_PostCollect";
        String NewestSquare_PostVote = "NewestSquare_PostVote";
        String NewestSquare_PostARSticker = "NewestSquare_PostARSticker";


        String MapSquare_PostDetail = "MapSquare_PostDetail";
        String MapSquare_PostMoreFollow = "MapSquare_PostMoreFollow";
        String MapSquare_PostComment = "MapSquare_PostComment";
        String MapSquare_PostMoreUnlike = "MapSquare_PostMoreUnlike";
        String MapSquare_PostMoreChat = "MapSquare_PostMoreChat";
        String MapSquare_PostShare = "MapSquare_PostShare";
        String MapSquare_PostShareItem = "MapSquare_PostShareItem";
        String MapSquare_PostTag = "MapSquare_PostTag";
        String MapSquare_PostImage = "MapSquare_PostImage";
        String MapSquare_PostUnfold = "MapSquare_PostUnfold";
        String MapSquare_PlantWord = "MapSquare_PlantWord";
        String MapSquare_PostAudio = "MapSquare_PostAudio";
        String MapSquare_PostMore = "MapSquare_PostMore";
        String MapSquare_PostCollect = "MapSquare_PostCollect";
        String MapSquare_PostVote = "MapSquare_PostVote";
        String MapSquare_PostVideo = "MapSquare_PostVideo";
        String MapSquare_PostAvatar = "MapSquare_PostAvatar";
        String MapSquare_PostLike = "MapSquare_PostLike";
        String MapSquare_PostPOI = "MapSquare_PostPOI";
        String MapSquare_PostChat = "MapSquare_PostChat";

        String MapSquare_NewestTab = "MapSquare_NewestTab";
        String MapSquare_HotestTab = "MapSquare_HotestTab";


        String FollowSquare_PostDetail = "FollowSquare_PostDetail";
        String FollowSquare_PostFollow = "FollowSquare_PostFollow";
        String FollowSquare_PostComment = "FollowSquare_PostComment";
        String FollowSquare_PostCommentBox = "FollowSquare_PostCommentBox";
        String FollowSquare_SendComment = "FollowSquare_SendComment";
        String FollowSquare_PostShare = "FollowSquare_PostShare";
        String FollowSquare_PostShareItem = "FollowSquare_PostShareItem";
        String FollowSquare_PostTag = "FollowSquare_PostTag";

        String FollowSquare_PlantWord = "FollowSquare_PlantWord";
        String FollowSquare_PostUnfold = "FollowSquare_PostUnfold";
        String FollowSquare_PostAudio = "FollowSquare_PostAudio";
        String FollowSquare_PostImage = "FollowSquare_PostImage";
        String FollowSquare_PostCollect = "FollowSquare_PostCollect";
        String FollowSquare_PostVote = "FollowSquare_PostVote";
        String FollowSquare_PostAvatar = "FollowSquare_PostAvatar";
        String FollowSquare_PostPOI = "FollowSquare_PostPOI";
        String FollowSquare_OneKeyFollow = "FollowSquare_OneKeyFollow";
        String PostSquare_SearchText = "PostSquare_SearchText";
        String PostSquare_SearchImage = "PostSquare_SearchImage";
        String PostSquare_SearchVideo = "PostSquare_SearchVideo";
        String PostSquare_SearchAudio = "PostSquare_SearchAudio";
        String PostSquare_SearchCocreate = "PostSquare_SearchCocreate";


        String TagSquare_PostImage = "TagSquare_PostImage";
        String TagSquare_PostVideo = "TagSquare_PostVideo";
        String TagSquare_PlantWord = "TagSquare_PlantWord";
        String TagSquare_PostAudio = "TagSquare_PostAudio";
        String TagSquare_PostMore = "TagSquare_PostMore";
        String TagSquare_PostVote = "TagSquare_PostVote";
        String TagSquare_PostDetail = "TagSquare_PostDetail";
        String TagSquare_PostMoreFollow = "TagSquare_PostMoreFollow";
        String TagSquare_PostShareItem = "TagSquare_PostShareItem";
        String TagSquare_PostTag = "TagSquare_PostTag";
        String TagSquare_PostPOI = "TagSquare_PostPOI";
        String TagSquare_PostUnfold = "TagSquare_PostUnfold";
        String TagSquare_PostAvatar = "TagSquare_PostAvatar";
        String TagSquare_RelatedTag = "TagSquare_RelatedTag";
        String TagSquare_NewestTab = "TagSquare_NewestTab";

        String TagSquare_RecommendTab = "TagSquare_RecommendTab";
        String TagSquare_PostMoreUnrelated = "TagSquare_PostMoreUnrelated";
        String TagSquare_TagFollow = "TagSquare_TagFollow";
        String TagSquare_TagShare = "TagSquare_TagShare";
        String TagSquare_TagShareItem = "TagSquare_TagShareItem";

        String TagSquare_RecomUserUnfold = "TagSquare_RecomUserUnfold";
        String TagSquare_RecomUserRenew = "TagSquare_RecomUserRenew";
        String TagSquare_RecomUserCancel = "TagSquare_RecomUserCancel";
        String TagSquare_RecomUserFollow = "TagSquare_RecomUserFollow";
        String TagSquare_TagPublish = "TagSquare_TagPublish";
        String TagSquare_RecomUserAvatar = "TagSquare_RecomUserAvatar";
        String TagSquare_RecomUserChat = "TagSquare_RecomUserChat";
        String TagSquare_PostMoreChat = "TagSquare_PostMoreChat";
        String TagSquare_PostMoreUnlike = "TagSquare_PostMoreUnlike";
        String TagSquare_PostShare = "TagSquare_PostShare";
        String TagSquare_TagDetail = "TagSquare_TagDetail";

        String SearchResultSquare_TopicTab = "SearchResultSquare_TopicTab";
        String SearchResultSquare_UserTab = "SearchResultSquare_UserTab";
        String SearchResultSquare_AllTab = "SearchResultSquare_AllTab";
        String SearchResultSquare_TopicRelatedTagCard = "SearchResultSquare_TopicRelatedTagCard";
        String SearchResultSquare_AllRelatedTagCard = "SearchResultSquare_AllRelatedTagCard";
        String SearchResultSquare_TopicRelatedTagFollow = "SearchResultSquare_TopicRelatedTagFollow";
        String SearchResultSquare_AllRelatedTagFollow = "SearchResultSquare_AllRelatedTagFollow";
        String SearchResultSquare_AllRelatedTagMore = "SearchResultSquare_AllRelatedTagMore";
        String SearchResultSquare_UserAvatar = "SearchResultSquare_UserAvatar";
        String SearchResultSquare_UserFollow = "SearchResultSquare_UserFollow";
        String SearchResultSquare_UserChat = "SearchResultSquare_UserChat";

        String LovingBellMain_ChatNow = "LovingBellMain_ChatNow";
        String LovingBellMain_RespondClick = "LovingBellMain_RespondClick";
        String LovingBellMain_PokeFull = "LovingBellMain_PokeFull";
        String PlantMain_ActivityMatchEnd = "PlantMain_ActivityMatchEnd";

        String PostVideoList_PostShare = "PostVideoList_PostShare";
        String PostVideoList_PostShareItem = "PostVideoList_PostShareItem";
        String PostVideoList_PostPOI = "PostVideoList_PostPOI";
        String PostVideoList_PostChat = "PostVideoList_PostChat";
        String PostVideoList_PostFollow = "PostVideoList_PostFollow";
        String PostVideoList_PostComment = "PostVideoList_PostComment";
        String PostVideoList_PostLike = "PostVideoList_PostLike";
        String PostVideoList_PostAvatar = "PostVideoList_PostAvatar";
        String PostVideoList_PostTag = "PostVideoList_PostTag";

        String PostFullDetail_PostShare = "PostFullDetail_PostShare";
        String PostFullDetail_PostShareItem = "PostFullDetail_PostShareItem";
        String PostFullDetail_PostFollow = "PostFullDetail_PostFollow";
        String PostFullDetail_PostAvatar = "PostFullDetail_PostAvatar";
        String PostFullDetail_CommentLike = "PostFullDetail_CommentLike";
        String PostFullDetail_CommentReport = "PostFullDetail_CommentReport";
        String PostFullDetail_PostChat = "PostFullDetail_PostChat";

        String PostDetail_PostReport = "PostDetail_PostReport";
        String PostDetail_PostShare = "PostDetail_PostShare";
        String PostDetail_PostShareItem = "PostDetail_PostShareItem";
        String PostDetail_RecommendPostShare = "PostDetail_RecommendPostShare";
        String PostDetail_RecommendPOI = "PostDetail_RecommendPOI";
        String PostDetail_PostFollow = "PostDetail_PostFollow";
        String PostDetail_PostAvatar = "PostDetail_PostAvatar";
        String PostDetail_PostVote = "PostDetail_PostVote";
        String PostDetail_PostMusic = "PostDetail_PostMusic";
        String PostDetail_AllHotComment = "PostDetail_AllHotComment";
        String PostDetail_RecommendPostAvatar = "PostDetail_RecommendPostAvatar";
        String PostDetail_PostMore = "PostDetail_PostMore";
        String PostDetail_PostChat = "PostDetail_PostChat";
        String PostDetail_PostCollect = "PostDetail_PostCollect";
        String PostDetail_RecommendPostImage = "PostDetail_RecommendPostImage";
        String PostDetail_RecommendPostMore = "PostDetail_RecommendPostMore";

        String InteractedSquare_PostLike = "InteractedSquare_PostLike";
        String InteractedSquare_PostAvatar = "InteractedSquare_PostAvatar";
        String InteractedSquare_PostVideo = "InteractedSquare_PostVideo";
        String InteractedSquare_PostPOI = "InteractedSquare_PostPOI";
        String InteractedSquare_PostTag = "InteractedSquare_PostTag";
        String InteractedSquare_PostVote = "InteractedSquare_PostVote";
        String InteractedSquare_PostShareItem = "InteractedSquare_PostShareItem";
        String InteractedSquare_PostShare = "InteractedSquare_PostShare";
        String InteractedSquare_PostMore = "InteractedSquare_PostMore";
        String InteractedSquare_PostMoreFollow = "InteractedSquare_PostMoreFollow";
        String InteractedSquare_PostCollect = "InteractedSquare_PostCollect";
        String InteractedSquare_PostChat = "InteractedSquare_PostChat";
        String InteractedSquare_PostAudio = "InteractedSquare_PostAudio";
        String InteractedSquare_PostImage = "InteractedSquare_PostImage";
        String InteractedSquare_PostUnfold = "InteractedSquare_PostUnfold";
        String InteractedSquare_PostMoreUnlike = "InteractedSquare_PostMoreUnlike";
        String InteractedSquare_PostMoreChat = "InteractedSquare_PostMoreChat";
        String InteractedSquare_PostComment = "InteractedSquare_PostComment";
        String InteractedSquare_PostDetail = "InteractedSquare_PostDetail";


        String MapSquare_PositionShareItem = "MapSquare_PositionShareItem";
        String MapSquare_PositionShare = "MapSquare_PositionShare";
        String MapSquare_PositionPublish = "MapSquare_PositionPublish";
        String MapSquare_PositionFollow = "MapSquare_PositionFollow";

        String RecommendSquare_MyGroup = "RecommendSquare_MyGroup";
        String RecommendSquare_AllGroup = "RecommendSquare_AllGroup";
        String RecommendSquare_CertainGroup = "RecommendSquare_CertainGroup";

        String RecTagList_Follow = "RecTagList_Follow";
        String RecTagList_Click = "RecTagList_Click";

        String PostSquare_TabRefresh = "PostSquare_TabRefresh";


        String RecommendSquare_PlantWord = "RecommendSquare_PlantWord";
        /**
         * This constant and the SearchRessult constants below have that spelling only in their
         * Java names. Each value starts with SearchResultSquare, and the value is what gets
         * logged.
         */
        String SearchRessultSquare_PlantWord = "SearchResultSquare_PlantWord";

        String RecommendSquare_RadomMusicOkay = "RecommendSquare_RadomMusicOkay";

        String RecommendSquare_CardTagClick = "RecommendSquare_CardTagClick";
        String RecommendSquare_CardTagNegative = "RecommendSquare_CardTagNegative";
        String RecommendSquare_CardTagFollow = "RecommendSquare_CardTagFollow";

        String RecommendSquare_PostCommentBox = "RecommendSquare_PostCommentBox";
        /**
         * Unlike the click names around it, trackRecommendSquareDataRequest reports this one with
         * the category pef.
         */
        String RecommendSquare_DataRequest = "RecommendSquare_DataRequest";
        String RecommendSquare_PostAudio = "RecommendSquare_PostAudio";
        String RecommendSquare_PostAvatar = "RecommendSquare_PostAvatar";
        String RecommendSquare_PostCollect = "RecommendSquare_PostCollect";
        String RecommendSquare_PostComment = "RecommendSquare_PostComment";
        String RecommendSquare_PostDetail = "RecommendSquare_PostDetail";
        String RecommendSquare_PostImage = "RecommendSquare_PostImage";
        String RecommendSquare_PostMore = "RecommendSquare_PostMore";
        String RecommendSquare_PostMoreChat = "RecommendSquare_PostMoreChat";
        String RecommendSquare_PostMoreCollect = "RecommendSquare_PostMoreCollect";
        String RecommendSquare_PostMoreFollow = "RecommendSquare_PostMoreFollow";
        String RecommendSquare_PostMoreUnlike = "RecommendSquare_PostMoreUnlike";
        String RecommendSquare_PostMoreUnrelated = "RecommendSquare_PostMoreUnrelated";
        String RecommendSquare_PostPOI = "RecommendSquare_PostPOI";
        String RecommendSquare_PostShare = "RecommendSquare_PostShare";
        String RecommendSquare_PostShareItem = "RecommendSquare_PostShareItem";
        String RecommendSquare_PostTag = "RecommendSquare_PostTag";
        String RecommendSquare_PostUnfold = "RecommendSquare_PostUnfold";
        String RecommendSquare_PostVote = "RecommendSquare_PostVote";
        String RecommendSquare_SendComment = "RecommendSquare_SendComment";
        String RecommendSquare_TOPWord = "RecommendSquare_TOPWord";

        String SearchRessultSquare_PostAudio = "SearchResultSquare_PostAudio";
        String SearchRessultSquare_PostAvatar = "SearchResultSquare_PostAvatar";
        String SearchRessultSquare_PostChat = "SearchResultSquare_PostChat";
        String SearchRessultSquare_PostCollect = "SearchResultSquare_PostCollect";
        String SearchRessultSquare_PostComment = "SearchResultSquare_PostComment";
        String SearchRessultSquare_PostDetail = "SearchResultSquare_PostDetail";
        String SearchRessultSquare_PostImage = "SearchResultSquare_PostImage";
        String SearchRessultSquare_PostLike = "SearchResultSquare_PostLike";
        String SearchRessultSquare_PostMore = "SearchResultSquare_PostMore";
        String SearchRessultSquare_PostMoreChat = "SearchResultSquare_PostMoreChat";
        String SearchRessultSquare_PostMoreFollow = "SearchResultSquare_PostMoreFollow";
        String SearchRessultSquare_PostMoreUnlike = "SearchResultSquare_PostMoreUnlike";
        String SearchRessultSquare_PostPOI = "SearchResultSquare_PostPOI";
        String SearchRessultSquare_PostShare = "SearchResultSquare_PostShare";
        String SearchRessultSquare_PostShareItem = "SearchResultSquare_PostShareItem";
        String SearchRessultSquare_PostTag = "SearchResultSquare_PostTag";
        String SearchRessultSquare_PostUnfold = "SearchResultSquare_PostUnfold";
        String SearchRessultSquare_PostVideo = "SearchResultSquare_PostVideo";
        String SearchRessultSquare_PostVote = "SearchResultSquare_PostVote";
        String SearchRessultSquare_SearchRelatedTag = "SearchResultSquare_SearchRelatedTag";
        String SearchRessultSquare_SearchRelatedUser = "SearchResultSquare_SearchRelatedUser";
    }


    /**
     * This is a parameterless click. An empty map is still passed because the three-argument
     * onEvent takes one.
     */
    public static void trackClickRadomMusicOkay() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_RadomMusicOkay, map);
    }

    /**
     * Routes through the five-argument onEvent so the page id and page params from params go with
     * the filter click. params must be non-null because id() and params() are called on it
     * directly. The stamp id goes out under filter_id and the post id under pId.
     */
    public static void trackClickPostDetailFilter(IPageParams params, String pId, String mStampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("filter_id", mStampId);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostFilter, params.id(), params.params(), map);

    }

    /**
     * Reports the video-list word click with only the post id under pId.
     */
    public static void PostVideoList_PostWord(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostWord, map);
    }

    /**
     * The first argument is stored under the key tab and the second under tId, so callers must
     * keep that order. Both are sent as given, nulls included, because HashMap accepts null
     * values.
     */
    public static void trackClickTopTag(String type, String topId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", type);
        map.put("tId", topId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_TopTagClick, map);
    }

    /**
     * Sends only the tapped hot tag's id, under tId, the key most tag events here use.
     */
    public static void trackClickPostSquare_SearchHotTag(String topId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", topId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchHotTag, map);
    }

    /**
     * The event name is written inline rather than taken from EventName, so edits to the constants
     * leave it unchanged. The event carries no parameters.
     */
    public static void trackClickH5Link_Clk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "H5Link_Clk", map);
    }

    /**
     * label goes to algExt unchanged, without the -100 substitution many recommend methods apply,
     * so a null or empty label reaches the map as is. The target user id is stored under tUid.
     */
    public static void trackClickRecommendSquare_PostAvatar(String pId, String label, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        map.put("tUid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostAvatar, map);
    }

    /**
     * Sends both filter_id and pId without page data. trackClickPostDetailFilter, by contrast,
     * sends the same two keys with page data through the five-argument overload.
     */
    public static void trackClickVideoBrowseFilter(String pId, String stampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("filter_id", stampId);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostFilter, map);
    }

    /**
     * Reports the full-detail sticker click through the three-argument overload, with the stamp id
     * under ARSticker_id.
     */
    public static void trackClickImgBrowseSticker(String pId, String stampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ARSticker_id", stampId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostARSticker, map);
    }

    /**
     * The full-detail filter click carries the stamp id under filter_id and has no page data.
     */
    public static void trackClickImgBrowseFilter(String pId, String stampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("filter_id", stampId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostFilter, map);

    }

    /**
     * This is the video-list counterpart of trackClickVideoBrowseFilter. It uses the same pId key,
     * but the stamp id goes under ARSticker_id instead of filter_id.
     */
    public static void trackClickVideoBrowseSticker(String pId, String stampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ARSticker_id", stampId);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostARSticker, map);
    }

    /**
     * This is an exposure, category exp, not a click. It sends the tag text under tag and its id
     * under tId, and the event name is inline.
     */
    public static void trackExpTagSquare_RingerTabExpo(String tag, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("exp", "TagSquare_RingerTabExpo", map);
    }

    /**
     * This is the click version of the ringer tab event. It uses the same tag and tId keys as the
     * exposure above, with an inline name.
     */
    public static void trackClickTagSquare_RingerTab(String tag, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_RingerTab", map);
    }

    /**
     * The info-bar click uses the same two keys as the ringer tab events, with its own inline
     * event name.
     */
    public static void trackClickTagSquare_RingerinfoBar(String tag, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_RingerinfoBar", map);
    }

    /**
     * Sends the post id and the tag id under pId and tId, both as given.
     */
    public static void trackClickPostVideoList_PostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostTag, map);
    }

    /**
     * The three loving-bell clicks carry no parameters. Each sends a new empty map with a name
     * from EventName.
     */
    public static void trackLovingBellMain_RespondClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.LovingBellMain_RespondClick, map);
    }

    public static void trackLovingBellMain_PokeFull() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.LovingBellMain_PokeFull, map);
    }

    public static void trackLovingBellMain_ChatNow() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.LovingBellMain_ChatNow, map);
    }

    // Builds the params only; no event is reported.
    public static void trackClickOpenCamera(String type) {
        new HashMap<>().put("type", type);
    }

    /**
     * The keys here are lowercase tagid and tag_type, not the tId used by most tag events in this
     * class. HashMap keys are case-sensitive, so analytics receives these as separate fields.
     */
    public static void trackClickTagRecCard_Clk(String tagId, String tagType) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagid", tagId);
        map.put("tag_type", tagType);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Clk", map);
    }

    /**
     * An exposure with the same tagid key as the card click above, but with no tag_type.
     */
    public static void trackExpoTagRecCard_Exp(String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagid", tagId);
        RingAnalyticsV2.getInstance().onEvent("exp", "TagRecCard_Exp", map);
    }

    /**
     * The delete click on the recommended tag card sends no parameters.
     */
    public static void trackClickTagRecCard_Del() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Del", map);
    }

    /**
     * An empty label is replaced by the literal string -100. TextUtils.isEmpty is true for null
     * and for zero length, so a label of null or "" becomes -100, while a single space is kept.
     * For example, label abc gives algExt abc. The same ternary recurs throughout the class
     * wherever algExt, pSearch or searchId has this fallback.
     */
    public static void trackClickPostDetail_RecommendPostChat(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostChat", map);
    }

    /**
     * Sends only tId. The post detail tag click carries no post id.
     */
    public static void trackClickPostDetail_PostTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostTag, map);
    }

    /**
     * Needs non-null params, since id() and params() are called directly. It puts the same keys as
     * trackClickVideoBrowseSticker but sends them through the five-argument overload with page
     * data.
     */
    public static void trackClickPostDetailSticker(IPageParams params, String pId, String stampId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ARSticker_id", stampId);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostARSticker, params.id(), params.params(), map);
    }

    /**
     * An exposure with a fixed page id, PostSquare_Recommend, and a new empty raw HashMap as page
     * params. This uses the five-argument overload without any IPageParams. The displayed word
     * goes under keyword.
     */
    public static void expSearchBoxWord(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", word);
        RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_SearchBoxWordExpo", "PostSquare_Recommend", new HashMap(), map);
    }

    /**
     * Sends only pId for the content-square word click.
     */
    public static void trackClickContentSquare_PlantWord(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PlantWord, map);
    }

    /**
     * Turns the type string into an Integer code. Null or empty gives 0, new gives 2, hot gives 1,
     * and any other value gives 0. Because equals is case-sensitive, Hot also yields 0.
     */
    public static void trackClickSearchBoxWord(String word, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", word);

        // This check comes first so that type.equals below is never called on a null type.
        if (TextUtils.isEmpty(type)) {
            map.put("type", 0);
        } else {
            if (type.equals("new")) {
                map.put("type", 2);
            } else if (type.equals("hot")) {
                map.put("type", 1);
            } else {
                // Fallback for any unrecognised type, giving the same 0 as an empty one.
                map.put("type", 0);
            }
        }

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchBoxWord, map);
    }

    /**
     * Sends the recommended post's id under pId.
     */
    public static void trackAiService_SendRecommendPost(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.AiService_SendRecommendPost, map);
    }

    /**
     * The recommended text itself is sent under content. It is neither trimmed nor checked here.
     */
    public static void trackAiService_SendRecommendText(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", word);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.AiService_SendRecommendText, map);
    }

    /**
     * Both chat-detail card clicks send an empty map.
     */
    public static void trackChatDetail_CardMatch() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatDetail_CardMatch, map);
    }

    public static void trackChatDetail_CardTaMain() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatDetail_CardTaMain, map);
    }

    /**
     * Apply_Host and Leave_Host send the same tId and uid keys. The key here is uid, while
     * Clk_Host below uses tUid.
     */
    public static void trackClickApply_Host(String tId, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        map.put("uid", uid);
        RingAnalyticsV2.getInstance().onEvent("clk", "Apply_Host", map);
    }

    public static void trackClickLeave_Host(String tId, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        map.put("uid", uid);
        RingAnalyticsV2.getInstance().onEvent("clk", "Leave_Host", map);
    }

    /**
     * The parameter order is user id first, then topic id, the reverse of the apply and leave host
     * methods. The user id is stored under tUid.
     */
    public static void trackClickClk_Host(String tUid, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "Clk_Host", map);
    }

    /**
     * action_type is passed through as a String, and its value is not checked. Host_SetTop uses
     * the same three keys.
     */
    public static void trackClickHost_SetCream(String pId, String tId, String actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("action_type", actionType);
        RingAnalyticsV2.getInstance().onEvent("clk", "Host_SetCream", map);
    }

    /**
     * The remove action sends pId and tId only, with no action_type.
     */
    public static void trackClickHost_SetRemove(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "Host_SetRemove", map);
    }

    /**
     * Same layout as Host_SetCream: pId, tId and an unchecked action_type.
     */
    public static void trackClickHost_SetTop(String pId, String tId, String actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("action_type", actionType);
        RingAnalyticsV2.getInstance().onEvent("clk", "Host_SetTop", map);
    }

    /**
     * Sends the card tag's id under tId.
     */
    public static void trackClickCardTagClick(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_CardTagClick, map);
    }

    /**
     * Adds the follow action as a String under action, next to tId.
     */
    public static void trackClickCardTagFollow(String tId, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_CardTagFollow, map);
    }

    /**
     * The negative feedback on a card tag carries only tId.
     */
    public static void trackClickCardTagNegative(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_CardTagNegative, map);
    }

    /**
     * The three home-page feed-topic clicks send empty maps with inline event names.
     */
    public static void trackClickHomePage_CompleteFeedTopics() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_CompleteFeedTopics", map);
    }

    public static void trackClickHomePage_RelateFeedTopics() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_RelateFeedTopics", map);
    }

    public static void trackClickHomePage_SelectFeedTopics() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SelectFeedTopics", map);
    }

    /**
     * The more-menu chat sends the post id and the author's id under tId's sibling key tUid.
     */
    public static void trackClickContentSquare_PostMoreChat(String pId, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostMoreChat, map);
    }

    /**
     * The content-square collect sends only pId, with no action value.
     */
    public static void trackClickContentSquare_PostCollect(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostCollect, map);
    }

    /**
     * action is an int and is autoboxed to Integer in the map. Several other like methods in this
     * class take action as a String, so the logged type differs by square.
     */
    public static void trackClickContentSquare_PostLike(String pId, int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostLike, map);
    }

    /**
     * Sends the post id and tag id under pId and tId.
     */
    public static void trackClickContentSquare_PostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostTag, map);
    }

    public static void trackClickContentSquare_PostComment(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostComment, map);
    }

    public static void trackClickContentSquare_PostMoreUnlike(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostMoreUnlike, map);
    }

    /**
     * musicPlayId goes under mode and ext under audioType. This three-key audio layout recurs for
     * the map, newest, tag, interacted, follow, recommend and search-result audio events.
     */
    public static void trackClickContentSquare_PostAudio(String pId, String musicPlayId, String ext) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostAudio, map);
    }

    /**
     * From here to trackClickContentSquare_PostShare, the content-square post clicks send pId
     * alone unless a second argument is listed.
     */
    public static void trackClickContentSquare_PostDetail(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostDetail, map);
    }

    public static void trackClickContentSquare_PostUnfold(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostUnfold, map);
    }

    public static void trackClickContentSquare_PostVideo(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostVideo, map);
    }

    public static void trackClickContentSquare_PostPOI(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostPOI, map);
    }

    public static void trackClickContentSquare_PostMoreFollow(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostMoreFollow, map);
    }

    public static void trackClickContentSquare_PostMore(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostMore, map);
    }

    public static void trackClickContentSquare_PostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostVote, map);
    }

    public static void trackClickContentSquare_PostImage(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostImage, map);
    }

    public static void trackClickContentSquare_PostAvatar(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostAvatar, map);
    }

    /**
     * Chat from the post card adds the author under tUid, the same layout as the more-menu chat.
     */
    public static void trackClickContentSquare_PostChat(String pId, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostChat, map);
    }

    /**
     * channelId goes under the key channel, the key all share-item methods in this class use.
     */
    public static void trackClickContentSquare_PostShareItem(String pId, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostShareItem, map);
    }

    public static void trackClickContentSquare_PostShare(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ContentSquare_PostShare, map);
    }

    /**
     * SSR tag click with an inline event name and only pId.
     */
    public static void trackClickContentSquare_SSRTag(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_SSRTag", map);
    }

    /**
     * This is the only hot-content method here that takes page data. params must be non-null, and
     * pId is the only key in the event map.
     */
    public static void trackClickHotContentSquare_PostVote(String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostVote", params.id(), params.params(), map);
    }

    /**
     * The hot-content share item uses an inline name and the usual pId and channel keys.
     */
    public static void trackClickHotContentSquare_PostShareItem(String pId, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostShareItem", map);
    }

    /**
     * Sends only pId, without the mode key the other music methods carry.
     */
    public static void trackClickHotContentSquare_PostMusic(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMusic", map);
    }

    /**
     * The follow-square vote passes the caller's type string through under type.
     */
    public static void trackClickFollowSquare_PostVote(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostVote, map);
    }

    /**
     * Both search fields fall back to -100 when null or empty. For example, sSearch cat with
     * searchId null gives pSearch cat and searchId -100.
     */
    public static void trackClickSearchRessultSquare_PostVote(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();

        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostVote, map);
    }

    /**
     * The all-tab click sends an empty map.
     */
    public static void trackClickSearchResultSquare_AllTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_AllTab, map);
    }

    /**
     * Both related-tag card clicks carry no parameters.
     */
    public static void trackClickSearchResultSquare_TopicRelatedTagCard() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_TopicRelatedTagCard, map);
    }

    public static void trackClickSearchResultSquare_AllRelatedTagCard() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_AllRelatedTagCard, map);
    }

    /**
     * action is passed as a String, and the all-tab variant below uses the same key.
     */
    public static void trackClickSearchResultSquare_TopicRelatedTagFollow(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_TopicRelatedTagFollow, map);
    }

    public static void trackClickSearchResultSquare_AllRelatedTagFollow(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_AllRelatedTagFollow, map);
    }

    /**
     * The more click on the related-tag list sends no parameters.
     */
    public static void trackClickSearchResultSquare_AllRelatedTagMore() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_AllRelatedTagMore, map);
    }

    /**
     * searchInput is stored under keyword, and groupNumber is autoboxed to Integer under tab. The
     * event name is inline.
     */
    public static void trackClickSearchResultSquare_GroupTab(String searchInput, int groupNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", searchInput);
        map.put("tab", groupNumber);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_GroupTab", map);
    }

    /**
     * The party tab click has no parameters and an inline name.
     */
    public static void trackClickSearchResultSquare_PartyTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PartyTab", map);
    }

    /**
     * The search-result SSR tag uses the same -100 fallback on pSearch and searchId as the
     * search-result post events.
     */
    public static void trackClickSearchResultSquare_SSRTag(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();

        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_SSRTag", map);
    }

    /**
     * Campus music click. params must be non-null, and only pId and mode are sent, with no
     * audioType.
     */
    public static void trackClickCampusSquare_PostMusic(String postId, String musicPlayId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        map.put("mode", musicPlayId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostMusic", params.id(), params.params(), map);
    }

    /**
     * The tab argument is stored as keyword and userNumber as tab, so the keys do not follow the
     * parameter names. trackClickSearchResultSquare_TopicTab uses the same layout.
     */
    public static void trackClickSearchResultSquare_UserTab(String tab, int userNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", tab);
        map.put("tab", userNumber);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_UserTab, map);
    }

    /**
     * The three user-tab clicks (avatar, follow, chat) send empty maps.
     */
    public static void trackClickSearchResultSquare_UserAvatar() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_UserAvatar, map);
    }

    public static void trackClickSearchResultSquare_UserFollow() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_UserFollow, map);
    }

    public static void trackClickSearchResultSquare_UserChat() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_UserChat, map);
    }

    /**
     * The keyword goes under keyword and topicNumber is boxed to Integer under tab.
     */
    public static void trackClickSearchResultSquare_TopicTab(String tab, int topicNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", tab);
        map.put("tab", topicNumber);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchResultSquare_TopicTab, map);
    }

    /**
     * The follow-square SSR tag passes type through, like the other follow-square events.
     */
    public static void trackClickFollowSquare_SSRTag(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_SSRTag", map);
    }

    /**
     * Only tId is sent for the related tag in search results. It carries no search fields.
     */
    public static void trackClickSearchRessultSquare_SearchRelatedTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_SearchRelatedTag, map);
    }

    /**
     * The related user's id goes under tUid.
     */
    public static void trackClickSearchRessultSquare_SearchRelatedUser(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_SearchRelatedUser, map);
    }

    /**
     * The five-key form of the audio event: the three audio keys plus pSearch and searchId, each
     * search value replaced by -100 when empty.
     */
    public static void trackClickSearchRessultSquare_PostAudio(String pId, String musicPlayId, String ext, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostAudio, map);
    }

    /**
     * Same pId, pSearch and searchId layout with -100 fallbacks as the other search-result post
     * clicks.
     */
    public static void trackClickSearchRessultSquare_PostUnfold(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostUnfold, map);
    }

    /**
     * The parameter order is pId, searchId, sSearch, the reverse of most search-result methods.
     * Neither value is replaced by -100, so a null is stored as a null map value.
     */
    public static void trackClickSearchRessultSquare_PostImage(String pId, String searchId, String sSearch) {
        Map<String, Object> map = new HashMap<>();

        map.put("pId", pId);
        map.put("searchId", searchId);
        map.put("pSearch", sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostImage, map);

    }

    /**
     * Same argument order and same pass-through of searchId and pSearch as the image method above.
     */
    public static void trackClickSearchRessultSquare_PostAvatar(String pId, String searchId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("searchId", searchId);
        map.put("pSearch", sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostAvatar, map);

    }

    /**
     * Adds the author under tUid on top of the search fields with -100 fallback.
     */
    public static void trackClickSearchRessultSquare_PostChat(String pId, String tUid, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostChat, map);
    }

    /**
     * The comment click in search results uses the -100 fallback on both search fields.
     */
    public static void trackClickSearchRessultSquare_PostComment(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostComment, map);
    }

    /**
     * The tag-square events send pSearch, but not searchId. pSearch falls back to -100 when empty.
     */
    public static void trackClickTagSquare_PostVideo(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostVideo, map);
    }

    /**
     * The more-menu actions in search results keep the same key set: pId, pSearch and searchId.
     */
    public static void trackClickSearchRessultSquare_PostMoreFollow(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostMoreFollow, map);
    }

    public static void trackClickSearchRessultSquare_PostMoreUnlike(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostMoreUnlike, map);
    }

    /**
     * The tag id goes under tId next to the search fields.
     */
    public static void trackClickSearchRessultSquare_PostTag(String pId, String tId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostTag, map);
    }

    public static void trackClickSearchRessultSquare_PostMoreChat(String pId, String tUid, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostMoreChat, map);
    }

    public static void trackClickSearchRessultSquare_PostMore(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostMore, map);

    }

    /**
     * action is a String here, unlike the int action of the content-square like.
     */
    public static void trackClickSearchRessultSquare_PostLike(String pId, String action, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostLike, map);
    }

    /**
     * The parameter is named searchInput but is stored under pSearch with the same -100 fallback.
     */
    public static void trackClickSearchRessultSquare_PostDetail(String pId, String searchInput, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(searchInput) ? "-100" : searchInput);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostDetail, map);
    }

    /**
     * This collect event sends pId and action only, with no search fields.
     */
    public static void trackClickSearchRessultSquare_PostCollect(String pId, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostCollect, map);
    }

    /**
     * The share in search results sends pId with both search fields.
     */
    public static void trackClickSearchRessultSquare_PostShare(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostShare, map);
    }

    public static void trackClickSearchRessultSquare_PostPOI(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostPOI, map);
    }

    public static void trackClickSearchRessultSquare_PostVideo(String pId, String sSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PostVideo, map);
    }

    /**
     * The search-result word click sends only pId and no search fields.
     */
    public static void trackClickSearchRessultSquare_PlantWord(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SearchRessultSquare_PlantWord, map);
    }

    /**
     * The tag-square more-menu chat sends pId, tUid and pSearch. pSearch falls back to -100.
     */
    public static void trackClickTagSquare_PostMoreChat(String pId, String tUid, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostMoreChat, map);
    }

    public static void trackClickTagSquare_PostMoreUnlike(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostMoreUnlike, map);
    }

    public static void trackClickTagSquare_PostMoreFollow(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostMoreFollow, map);
    }

    /**
     * The unrelated-post feedback sends only pId, with no pSearch, unlike the other tag-square
     * post actions.
     */
    public static void trackClickTagSquare_PostMoreUnrelated(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostMoreUnrelated, map);
    }

    public static void trackClickTagSquare_PostMore(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostMore, map);
    }

    /**
     * The label argument is stored under action, not algExt.
     */
    public static void trackClickTagSquare_PostLike(String pId, String label, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", label);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostLike, map);
    }

    public static void trackClickTagSquare_PostUnfold(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostUnfold, map);
    }

    public static void trackClickTagSquare_PostImage(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostImage, map);
    }

    /**
     * Collect in the tag square passes the action string through and adds pSearch.
     */
    public static void trackClickTagSquare_PostCollect(String pId, String action, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostCollect, map);
    }

    /**
     * The share item sends channel and also pSearch, with the tag-square fallback.
     */
    public static void trackClickTagSquare_PostShareItem(String pId, String channelId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostShareItem, map);
    }

    public static void trackClickTagSquare_PostShare(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostShare, map);
    }

    public static void trackClickTagSquare_PostChat(String pId, String tUid, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostChat, map);
    }

    public static void trackClickTagSquare_PostComment(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostComment, map);
    }

    public static void trackClickTagSquare_PostPOI(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostPOI, map);
    }

    /**
     * The tag share item sends channel only, because it concerns the tag page rather than a post.
     */
    public static void trackClickTagSquare_TagShareItem(String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_TagShareItem, map);
    }

    /**
     * Tag share, publish and tab clicks below send empty maps.
     */
    public static void trackClickTagSquare_TagShare() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_TagShare, map);
    }

    /**
     * The follow action and the position are both passed as Strings without checks.
     */
    public static void trackClickTagSquare_TagFollow(String action, String position) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("position", position);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_TagFollow, map);
    }

    public static void trackClickTagSquare_TagPublish() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_TagPublish, map);
    }

    /**
     * Inline event name. There is no EventName constant for this tab.
     */
    public static void trackClickTagSquare_CreamTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CreamTab", map);
    }

    public static void trackClickTagSquare_RecommendTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecommendTab, map);
    }

    public static void trackClickTagSquare_NewestTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_NewestTab, map);
    }

    /**
     * The related-tag click carries the related tag's id under tId.
     */
    public static void trackClickTagSquareRelated(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RelatedTag, map);
    }

    public static void trackClickTagSquareDetail() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_TagDetail, map);
    }

    /**
     * The tag-square SSR tag sends only pId, with no pSearch.
     */
    public static void trackClickTagSquare_SSRTag(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_SSRTag", map);
    }

    /**
     * Inline event name with the same pId and pSearch layout as the constant-named tag-square post
     * events.
     */
    public static void trackClickTagSquare_PostFollow(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostFollow", map);
    }

    public static void trackClickTagSquare_PostAvatar(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostAvatar, map);
    }

    public static void trackClickTagSquare_PostVote(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostVote, map);
    }

    /**
     * The three audio keys plus pSearch with the -100 fallback.
     */
    public static void trackClickTagSquare_PostAudio(String pId, String musicPlayId, String ext, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);

        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostAudio, map);
    }

    /**
     * The video-list location click sends only pId.
     */
    public static void trackClickPostVideoList_PostPOI(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostPOI, map);
    }

    /**
     * The post detail image click sends no parameters.
     */
    public static void trackClickPostDetail_PostImage() {
        Map<String, Object> map = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostImage, map);
    }

    /**
     * action is an int, boxed to Integer in the map.
     */
    public static void trackClickPostDetail_PostCollect(int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostCollect, map);
    }

    /**
     * The two PostLike overloads send the same keys. This one carries the caller's emoji id, boxed
     * to Integer.
     */
    public static void trackClickPostDetail_PostLike(int action,int emojiId) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("emoji_id", emojiId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostLike, map);
    }

    /**
     * emoji_id is filled with 0, so this overload produces the same key set as the two-argument
     * one.
     */
    public static void trackClickPostDetail_PostLike(int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("emoji_id", 0);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostLike, map);
    }

    /**
     * Comment click with an empty map.
     */
    public static void trackClickPostDetail_PostComment() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostComment, map);
    }

    /**
     * Overload without page data. The IPageParams version below sends the same event through the
     * five-argument onEvent.
     */
    public static void trackClickPostDetail_PostFollow() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostFollow, map);
    }

    /**
     * params must be non-null. The event map itself stays empty, and only the page data is added.
     */
    public static void trackClickPostDetail_PostFollow(IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostFollow, params.id(), params.params(), map);
    }

    /**
     * The chat counterpart of the PostFollow overload. The parameterless version further down
     * sends the same event without page data.
     */
    public static void trackClickPostDetail_PostChat(IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostChat, params.id(), params.params(), map);
    }

    public static void trackClickPostDetail_PostMore() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostMore, map);
    }

    /**
     * Reports the constant whose value is PostDetail_RecommendPostMoreFollow, with label falling
     * back to -100. A two-argument overload further down sends the same event without page data.
     */
    public static void trackClickPostDetail_RecommendPostMoreFollow(String label, String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetailSquare_PostMoreFollow, params.id(), params.params(), map);
    }

    /**
     * The event name is inline here. The two-argument overload further down uses the same name and
     * keys but no page data.
     */
    public static void trackClickPostDetail_RecommendPostMoreChat(String label, String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostMoreChat", params.id(), params.params(), map);
    }

    /**
     * Same key layout as the recommend more-chat event, and params must be non-null.
     */
    public static void trackClickPostDetail_RecommendPostMoreUnlike(String label, String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostMoreUnlike", params.id(), params.params(), map);
    }

    /**
     * The newest and hottest tab clicks of the map square carry no parameters.
     */
    public static void trackClickMapSquare_NewestTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_NewestTab, map);

    }

    public static void trackClickMapSquare_HotestTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_HotestTab, map);

    }

    /**
     * Parameterless exposure with an inline name.
     */
    public static void trackExpoSignalEntrance_exp() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "SignalEntrance_exp", map);
    }

    /**
     * The repost entry exposure and the repost click below both send empty maps with inline names.
     */
    public static void trackExpoRepostEntry() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "RepostEntry", map);
    }

    public static void trackClickClickRepost() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ClickRepost", map);
    }

    /**
     * The map-square post clicks from here send pId alone unless a second argument is listed.
     */
    public static void trackClickMapSquare_PostImage(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostImage, map);
    }

    public static void trackClickMapSquare_PostVideo(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostVideo, map);
    }

    public static void trackClickMapSquare_PostPOI(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostPOI, map);
    }

    public static void trackClickMapSquare_PostAvatar(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostAvatar, map);
    }

    public static void trackClickMapSquare_PostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostVote, map);

    }

    /**
     * action is passed as a String beside pId.
     */
    public static void trackClickMapSquare_PostCollect(String pId, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostCollect, map);

    }

    public static void trackClickMapSquare_PostComment(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostComment, map);
    }

    /**
     * Map audio click with the three audio keys and no page data.
     */
    public static void trackClickMapSquare_PostAudio(String pId, String musicPlayId, String ext) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostAudio, map);
    }

    public static void trackClickMapSquare_PlantWord(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PlantWord, map);
    }

    public static void trackClickMapSquare_PostUnfold(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostUnfold, map);
    }

    /**
     * Tag click on a map post, with pId and tId.
     */
    public static void trackClickMapSquare_PostTag(String pId, String tId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostTag, map);
    }

    /**
     * The more-menu chat sends the author under tUid.
     */
    public static void trackClickMapSquare_PostMoreChat(String pId, String tUid) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostMoreChat, map);
    }

    public static void trackClickMapSquare_PostMoreUnlike(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostMoreUnlike, map);
    }

    public static void trackClickMapSquare_PostMoreFollow(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostMoreFollow, map);
    }

    public static void trackClickMapSquare_PostMore(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostMore, map);
    }

    /**
     * The like action is a String here, stored under action.
     */
    public static void trackClickMapSquare_PostLike(String pId, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostLike, map);
    }

    public static void trackClickMapSquare_PostDetail(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostDetail, map);
    }

    public static void trackClickMapSquare_PostShare(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostShare, map);
    }

    /**
     * The map share item sends pId and channel.
     */
    public static void trackClickMapSquare_PostShareItem(String pId, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostShareItem, map);
    }

    /**
     * The tuid parameter is stored under the camel-case key tUid.
     */
    public static void trackClickMapSquare_PostChat(String pId, String tuid) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tuid);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PostChat, map);
    }

    /**
     * The map SSR tag click carries no post id, unlike the SSRTag events for the other squares.
     */
    public static void trackClickMapSquare_SSRTag() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_SSRTag", map);
    }

    /**
     * Converts the boolean into an Integer action: true gives 1 and false gives 0. The else branch
     * re-assigns the initial 0, so the result depends only on followStatus.
     */
    public static void trackClickMapSquare_PositionFollow(boolean followStatus) {
        Map<String, Object> map = new HashMap<>();
        int action = 0;
        if (followStatus) {
            action = 1;
        } else {
            action = 0;
        }
        map.put("action", action);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PositionFollow, map);

    }

    /**
     * The position publish and share clicks send empty maps.
     */
    public static void trackClickMapSquare_PositionPublish() {
        Map<String, Object> map = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PositionPublish, map);

    }

    public static void trackClickMapSquare_PositionShare() {
        Map<String, Object> map = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PositionShare, map);
    }

    /**
     * The position share item sends only the channel, because it concerns a place rather than a
     * post.
     */
    public static void trackClickMapSquare_PositionShareItem(String channelId) {
        Map<String, Object> map = new HashMap<>();

        map.put("channel", channelId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MapSquare_PositionShareItem, map);
    }

    /**
     * The post detail share item sends only channel, with no pId.
     */
    public static void trackClickPostDetail_PostShareItem(String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostShareItem, map);
    }

    /**
     * Post detail share and report clicks carry no parameters.
     */
    public static void trackClickPostDetail_PostShare() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostShare, map);
    }

    public static void trackClickPostDetail_PostReport() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostReport, map);
    }

    /**
     * The newest-square share item uses the usual pId and channel pair.
     */
    public static void trackClickNewestSquarePostShareItem(String pId, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostShareItem, map);
    }

    /**
     * Sends pId for an image tap in the newest square.
     */
    public static void trackClickNewestSquarePostImage(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostImage, map);
    }

    /**
     * The newest-square share sends pId only.
     */
    public static void trackClickNewestSquarePostShare(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostShare, map);

    }

    /**
     * label goes to algExt unchanged, without the -100 fallback.
     */
    public static void trackClickRecommendSquare_PostVote(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostVote, map);
    }

    /**
     * The more-menu collect passes label raw to algExt.
     */
    public static void trackClickRecommendSquare_PostMoreCollect(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreCollect, map);
    }

    /**
     * Inline event name. label is sent raw under algExt.
     */
    public static void trackClickRecommendSquare_HotComment(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_HotComment", map);
    }

    /**
     * The recommend SSR tag has the same raw algExt as the hot comment click.
     */
    public static void trackClickRecommendSquare_SSRTag(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_SSRTag", map);
    }

    /**
     * The author id goes under tUid, and label falls back to -100.
     */
    public static void trackClickPostVideoList_PostAvatar(String pId, String tuId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tuId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostAvatar, map);
    }

    /**
     * pId is a long here and is boxed to Long, so this event carries a numeric pId where most
     * methods send a String. The user key is lowercase tuid.
     */
    public static void trackClickPostDetailRecommend_PostAvatar(String label, long pId, String tuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tuid", tuid);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_RecommendPostAvatar, map);
    }

    /**
     * Another long post id, boxed to Long under pId, with the -100 fallback on algExt.
     */
    public static void trackClickPostDetailRecommend_PostImage(String label, long pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_RecommendPostImage, map);
    }

    /**
     * Same numeric pId and algExt fallback for the recommended post share.
     */
    public static void trackClickPostDetailRecommend_PostShare(String label, long pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_RecommendPostShare, map);
    }

    /**
     * The event constant here is PostDetail_RecommendPOI, which has no Post segment in its name.
     */
    public static void trackClickPostDetailRecommend_PostPOI(String label, long pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_RecommendPOI, map);
    }

    /**
     * Sends only mode, with no audioType and no post id.
     */
    public static void trackClickPostDetail_PostMusic(String musicPlayId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", musicPlayId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostMusic, map);
    }

    /**
     * The author id goes under tUid.
     */
    public static void trackClickPostDetail_PostAvatar(String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostAvatar, map);
    }

    /**
     * The video, vote, location and hot comment clicks on the post detail send empty maps.
     */
    public static void trackClickPostDetail_PostVideo() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostVideo, map);
    }

    /**
     * The post detail audio click sends mode and audioType, with no post id.
     */
    public static void trackClickPostDetail_PostAudio(String musicPlayId, String ext) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", musicPlayId);
        map.put("audioType", ext);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostAudio, map);

    }

    public static void trackClickPostDetail_PostVote() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostVote, map);
    }

    public static void trackClickPostDetail_PostPOI() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostPOI, map);
    }

    public static void trackClickPostDetail_AllHotComment() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_AllHotComment, map);
    }

    /**
     * The commenter's id goes under tUid. The V1 variant below adds commenttab.
     */
    public static void trackClickPostDetail_CommentAvatar(String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_CommentAvatar, map);
    }

    /**
     * The newest-square location click sends pId only.
     */
    public static void trackClickNewestSquarePostPOI(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostPOI, map);
    }

    /**
     * commentId is a long boxed to Long, and likeType an int boxed to Integer. commenttab is sent
     * as given.
     */
    public static void trackClickPostDetail_CommentLikeV1(String commenttab, long commentId, int likeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("commenttab", commenttab);
        map.put("commentId", commentId);
        map.put("like_type", likeType);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_CommentLike, map);
    }

    /**
     * V1 adds commenttab to the same event name as the one-argument variant below. Here commentId
     * is a String, not the Long used by the like event.
     */
    public static void trackClickPostDetail_CommentReportV1(String commentId, String commenttab) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("commenttab", commenttab);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_CommentReport, map);
    }


    /**
     * Report click with only the comment id.
     */
    public static void trackClickPostDetail_CommentReport(String commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_CommentReport, map);
    }


    /**
     * Same event name as trackClickPostDetail_CommentAvatar, plus commenttab.
     */
    public static void trackClickPostDetail_CommentAvatarV1(String tUid, String commenttab) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("commenttab", commenttab);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_CommentAvatar, map);
    }

    /**
     * The newest-square detail click sends pId.
     */
    public static void trackClickNewestSquarePostDetail(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostDetail, map);
    }

    /**
     * The newest-square chat sends pId and the author under tUid.
     */
    public static void trackClickNewestSquarePostChat(String pId, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostChat, map);
    }

    /**
     * action is passed as a String.
     */
    public static void trackClickNewestSquarePostCollect(String pId, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostCollect, map);
    }

    /**
     * An exposure keyed with lowercase pid, and the viewing time vTime sent as a String. The
     * detail image and video events here use pid rather than pId.
     */
    public static void trackExpoPostDetail_ImgShow(String pid, String vTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("vTime", vTime);
        RingAnalyticsV2.getInstance().onEvent("exp", "PostDetail_ImgShow", map);
    }

    /**
     * The position is sent as a String under pos, and the inline event name covers image taps.
     */
    public static void trackClickPostDetail_ImgClick(String pid, String pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("pos", pos);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_ImgClick", map);
    }

    /**
     * Same pid and pos keys for an image slide.
     */
    public static void trackClickPostDetail_ImgSlide(String pid, String pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("pos", pos);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_ImgSlide", map);
    }

    /**
     * Same pid and pos keys for a video tap.
     */
    public static void trackClickPostDetail_VideoClick(String pid, String pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("pos", pos);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_VideoClick", map);
    }


    /**
     * The newest-square avatar click sends pId and the user id under tUid.
     */
    public static void trackClickNewestSquarePostAvatar(String pId, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostAvatar, map);
    }

    public static void trackClickNewestSquarePostVideo(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostVideo, map);
    }

    /**
     * action is passed as a String.
     */
    public static void trackClickNewestSquarePostLike(String pId, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostLike, map);
    }

    /**
     * The tag-square detail click sends pId and pSearch, with pSearch falling back to -100.
     */
    public static void trackClickTagSquare_PostDetail(String pId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostDetail, map);
    }

    /**
     * The recommended-post clicks on the detail page use inline names and the algExt fallback.
     */
    public static void trackClickPostDetail_RecommendPostUnfold(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostUnfold", map);
    }

    public static void trackClickPostDetail_RecommendPostVideo(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostVideo", map);
    }

    /**
     * The detail click for a recommended post has the same two keys as the unfold click.
     */
    public static void trackClickPostDetail_RecommendPostDetail(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostDetail", map);
    }

    /**
     * Overload without page data. The name and keys match the IPageParams version earlier.
     */
    public static void trackClickPostDetail_RecommendPostMoreChat(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostMoreChat", map);
    }

    /**
     * The second overload without page data, reporting the same constant value as the IPageParams
     * version.
     */
    public static void trackClickPostDetail_RecommendPostMoreFollow(String label, String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetailSquare_PostMoreFollow, map);
    }

    /**
     * params must be non-null, since its id and params go along with algExt and pId.
     */
    public static void trackClickPostDetail_RecommendTagNotRelated(String algExt, String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendTagNotRelated", params.id(), params.params(), map);
    }

    /**
     * Same layout and params requirement as the not-related feedback above.
     */
    public static void trackClickPostDetail_RecommendReport(String algExt, String pId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendReport", params.id(), params.params(), map);
    }

    /**
     * musicPlayId goes under mode, and no audioType is added.
     */
    public static void trackClickPostDetail_RecommendPostAudio(String algExt, String pId, String musicPlayId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostAudio", map);
    }

    /**
     * The vote type is stored under mode, the same key the audio and music methods use for
     * musicPlayId.
     */
    public static void trackClickPostDetail_RecommendVote(String algExt, String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        map.put("mode", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendVote", map);
    }

    /**
     * Same three keys as the recommended audio event, under a separate inline name.
     */
    public static void trackClickPostDetail_RecommendPostMusic(String algExt, String pId, String musicPlayId) {
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostMusic", map);
    }

    /**
     * The newest-square more-menu follow sends pId.
     */
    public static void trackClickNewestSquarePostMoreFollow(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostMoreFollow, map);

    }

    /**
     * The tag-square word click sends only pId, with no pSearch.
     */
    public static void trackClickTagSquare_PlantWord(String pId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PlantWord, map);
    }

    /**
     * The tag id goes under tId beside pSearch.
     */
    public static void trackClickTagSquare_PostTag(String pId, String tId, String sSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("pSearch", TextUtils.isEmpty(sSearch) ? "-100" : sSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_PostTag, map);
    }

    /**
     * The recommended-user events in the tag square pass type through as given.
     */
    public static void trackClickTagSquare_RecomUserRenew(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserRenew, map);
    }

    /**
     * The unfold action is a String under action.
     */
    public static void trackClickTagSquare_RecomUserUnfold(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserUnfold, map);
    }

    /**
     * Sends the recommended user under tUid with type.
     */
    public static void trackClickTagSquare_RecomUserFollow(String type, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserFollow, map);
    }

    public static void trackClickTagSquare_RecomUserChat(String type, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserChat, map);

    }

    /**
     * The parameter order is tUid then type, the reverse of the follow, chat and cancel variants,
     * although the map keys are the same.
     */
    public static void trackClickTagSquare_RecomUserAvatar(String tUid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserAvatar, map);

    }

    /**
     * The cancel click uses the same type and tUid pair.
     */
    public static void trackClickTagSquare_RecomUserCancel(String type, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.TagSquare_RecomUserCancel, map);
    }


    /**
     * The comment box click in the follow square sends pId only, with no type.
     */
    public static void trackClickFollowSquarePostCommentBox(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostCommentBox, map);
    }

    /**
     * Most follow-square post events pass a caller-supplied type string through unchanged under
     * type.
     */
    public static void trackClickFollowSquarePostFollow(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostFollow, map);
    }


    /**
     * The follow tab in the post square sends an empty map.
     */
    public static void trackClickFollowTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_FollowTab, map);
    }


    /**
     * The author id goes under tUid alongside type.
     */
    public static void trackClickFollowSquarePostChat(String pId, String type, String userId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        map.put("tUid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostChat, map);
    }


    /**
     * The arguments are pId, userId, type, and the keys are pId, tUid, type.
     */
    public static void trackClickFollowSquare_PostAvatar(String pId, String userId, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", userId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostAvatar, map);

    }


    public static void trackClickFollowSquarePostPOI(String pId, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostPOI, map);
    }


    public static void trackClickFollowSquarePostDetail(String pId, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostDetail, map);

    }

    /**
     * label goes under action, not algExt, and type goes under type.
     */
    public static void trackClickFollowSquarePostLike(String pId, String type, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        map.put("action", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostLike, map);

    }

    /**
     * Same layout as the follow-square like: label under action.
     */
    public static void trackClickFollowSquarePostCollect(String pId, String type, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        map.put("action", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostCollect, map);

    }


    public static void trackClickFollowSquarePostComment(String pId, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostComment, map);
    }


    public static void trackClickFollowSquarePostVideo(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostVideo, map);

    }


    public static void trackClickFollowSquarePostImage(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostImage, map);

    }


    public static void trackClickFollowSquarePostUnfold(String pId, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostUnfold, map);

    }


    /**
     * This audio variant adds type to the three audio keys.
     */
    public static void trackClickFollowSquarePostAudio(String pId, String type, String musicPlayId, String ext) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);

        map.put("mode", musicPlayId);
        map.put("audioType", ext);


        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostAudio, map);

    }


    /**
     * Sends pId, tId and type.
     */
    public static void trackClickFollowSquarePostTag(String pId, String tId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostTag, map);
    }


    public static void trackClickFollowSquarePostShare(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostShare, map);

    }


    /**
     * The share item sends channel and type next to pId.
     */
    public static void trackClickFollowSquarePostShareItem(String pId, String channelId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        map.put("channel", channelId);
        map.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PostShareItem, map);
    }


    /**
     * Sending a comment in the follow square carries pId only.
     */
    public static void trackClickFollowSquareSendComment(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_SendComment, map);
    }


    /**
     * The word click sends pId and type.
     */
    public static void trackClickFollowSquarePlantWord(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);

        map.put("type", type);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_PlantWord, map);

    }


    /**
     * The newest-square more-menu chat sends pId and the author under tUid.
     */
    public static void trackClickNewestSquarePostMoreChat(String pId, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostMoreChat, map);

    }

    /**
     * The newest-square post events from here send pId unless a second argument is listed.
     */
    public static void trackClickNewestSquarePostMoreUnlike(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostMoreUnlike, map);


    }

    public static void trackClickNewestSquareSendComment(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_SendComment, map);


    }

    public static void trackClickNewestSquarePostCommentBox(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostCommentBox, map);
    }

    public static void trackClickNewestSquarePostComment(String pId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostComment, map);


    }

    /**
     * The tag click adds tId.
     */
    public static void trackClickNewestSquarePostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostTag, map);
    }

    public static void trackClickNewestSquarePostUnfold(String pId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostUnfold, map);

    }


    public static void trackClickNewestSquare_PostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostVote, map);
    }


    public static void trackClickNewestSquarePostMore(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostMore, map);

    }


    public static void trackClickNewestSquarePlantWord(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PlantWord, map);

    }


    /**
     * Newest-square audio click with the three audio keys.
     */
    public static void trackClickNewestSquare_PostAudio(String pId, String musicPlayId, String ext) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.NewestSquare_PostAudio, map);
    }

    /**
     * Inline name, sending only pId.
     */
    public static void trackClickNewestSquare_SSRTag(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_SSRTag", map);
    }


    /**
     * The parameterless counterpart of trackClickPostDetail_PostChat(IPageParams), with no page
     * data.
     */
    public static void trackClickPostDetail_PostChat

            () {


        Map<String, Object> map = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_PostChat, map);

    }

    /**
     * Full-detail comment like with an empty map. The post detail variant carries ids and tab.
     */
    public static void trackClickPostFullDetail_CommentLike

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_CommentLike, map);

    }

    /**
     * Report click sending only the comment id.
     */
    public static void trackClickPostFullDetail_CommentReport(String commentId) {


        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_CommentReport, map);
    }

    /**
     * The full-detail chat, follow, avatar and share clicks below send empty maps.
     */
    public static void trackClickPostFullDetail_PostChat

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostChat, map);
    }

    public static void trackClickPostFullDetail_PostFollow() {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostFollow, map);
    }

    public static void trackClickPostFullDetail_PostAvatar() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostAvatar, map);

    }

    public static void trackClickPostFullDetail_PostShare() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostShare, map);
    }

    /**
     * The full-detail share item sends only the channel.
     */
    public static void trackClickPostFullDetail_PostShareItem(String channelId) {


        Map<String, Object> map = new HashMap<>();
        map.put("channel", channelId);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostShareItem, map);
    }

    /**
     * Inline name. There is no EventName constant for the full-detail comment box.
     */
    public static void trackClickImmersePostCommentBox() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_PostCommentBox", map);
    }

    /**
     * reqId goes under lowercase reqid, and the event is RecommendSquare_PlantWord.
     */
    public static void trackClickPlantWord

            (String pId, String reqId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("reqid", reqId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PlantWord, map);
    }

    /**
     * Reports PostDetail_RecommendPostMore, with label falling back to -100 under algExt.
     */
    public static void trackClickDetailRecommend_PostMore(String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_RecommendPostMore, map);
    }

    /**
     * The recommend share item adds the algExt fallback to the usual pId and channel.
     */
    public static void trackClickPostShareItem(String pId, String label, String channelId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostShareItem, map);
    }

    /**
     * Recommend share with pId and the algExt fallback.
     */
    public static void trackClickPostShare(String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostShare, map);
    }

    /**
     * The audio keys plus algExt with the -100 fallback.
     */
    public static void trackClickPostAudio(String pId, String label, String musicPlayId, String ext) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostAudio, map);
    }

    public static void trackClickPostUnfold(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostUnfold, map);
    }

    /**
     * The parameter is named labe, and it feeds algExt with the -100 fallback.
     */
    public static void trackClickPostTag(String pId, String labe, String tId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(labe) ? "-100" : labe);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostTag, map);

    }

    /**
     * Sending a comment in the recommend square, with the algExt fallback.
     */
    public static void trackClickSendComment

            (String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_SendComment, map);
    }

    public static void trackClickPostMoreFollow(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreFollow, map);
    }

    /**
     * Same event value and keys as trackClickPostDetail_RecommendPostMoreFollow(label, pId), with
     * the arguments in the opposite order.
     */
    public static void trackClickPostDetailMoreFollow(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetailSquare_PostMoreFollow, map);
    }

    /**
     * The video-list send-comment click applies the algExt fallback.
     */
    public static void trackClickPostVideoList_SendComment(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_SendComment, map);
    }

    public static void trackClickPostCommentBox

            (String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostCommentBox, map);
    }

    public static void trackClickPostComment

            (String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostComment, map);
    }

    /**
     * label goes to algExt unchanged here, unlike the fallback in the comment methods above.
     */
    public static void trackClickPostChat(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostChat, map);
    }

    public static void trackClickPostDetail(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostDetail, map);
    }

    /**
     * The top word click sends label raw under algExt.
     */
    public static void trackClickTOPWord(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_TOPWord, map);
    }

    /**
     * The detail send-comment click carries commentId and type, with no post id.
     */
    public static void trackClickPostDetail_SendComment

            (String commentId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostDetail_SendComment, map);
    }

    /**
     * Same two keys for sending a comment on the full-detail page.
     */
    public static void trackClickPostFullDetail_SendComment

            (String commentId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_SendComment, map);
    }

    /**
     * action is a String. algExt uses the -100 fallback.
     */
    public static void trackClickPostCollect

            (String pId, String label, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", action);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostCollect, map);
    }

    /**
     * label is sent raw, and the author goes under tUid.
     */
    public static void trackClickPostMoreChat

            (String pId, String label, String tUid) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreChat, map);
    }


    /**
     * The more click sends label raw under algExt.
     */
    public static void trackClickPostMore

            (String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMore, map);

    }

    /**
     * reqId goes under lowercase reqid, as in trackClickPlantWord.
     */
    public static void trackClickPostMoreUnrelated(String pId, String reqId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("reqid", reqId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreUnrelated, map);
    }

    /**
     * A null params selects the three-argument onEvent, and otherwise the page id and params go
     * along. label falls back to -100.
     */
    public static void trackClickPostMoreUnlike(String pId, String label, IPageParams params) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        if (params == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreUnlike, map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostMoreUnlike, params.id(), params.params(), map);
        }
    }

    /**
     * Delegates with null params, which takes the branch without page data.
     */
    public static void trackClickPostMoreUnlike(String pId, String label) {
        trackClickPostMoreUnlike(pId, label, null);
    }

    /**
     * The recommend video click sends label raw under algExt.
     */
    public static void trackClickPostVideo

            (String pId, String label) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostVideo, map);

    }

    /**
     * The type argument, not a label, feeds algExt with the -100 fallback, and action goes in
     * unchanged. params chooses the onEvent overload as in trackClickPostMoreUnlike.
     */
    public static void trackClickPostLike

            (String pId, String type, String action, IPageParams params) {


        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(type) ? "-100" : type);
        map.put("action", action);
        if (params == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostLike, map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostLike, params.id(), params.params(), map);
        }
    }

    /**
     * algType is stored under algExt without the fallback.
     */
    public static void trackClickPostImage

            (String pId, String algType) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", algType);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostImage, map);

    }


    /**
     * The recommend tab click sends an empty map.
     */
    public static void trackClickRecommendTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_RecommendTab, map);
    }

    /**
     * The one-key follow click sends an empty map.
     */
    public static void trackClickOneKeyFollow

            () {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.FollowSquare_OneKeyFollow, map);
    }

    /**
     * action_id is stored under notice_id.
     */
    public static void trackClickPostSquare_OfficialNoticeLink

            (String action_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("notice_id", action_id);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_OfficialNoticeLink, map);
    }

    /**
     * The operate access click carries no parameters.
     */
    public static void trackClickPostSquare_OperateAccess() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_OperateAccess, map);
    }

    /**
     * Still active despite the deprecation mark: the keyword goes under keyword to
     * PostSquare_Search.
     */
    @Deprecated
    public static void trackClickPostSquare_Search(String explorationIdentity) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", explorationIdentity);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_Search, map);
    }

    /**
     * The search button, access and box clicks below send empty maps.
     */
    public static void trackClickPostSquare_SearchButton() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchButton, map);
    }

    public static void trackClickSearchAccess() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchAccess, map);
    }

    public static void trackClickSearchBox() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchBox, map);
    }

    /**
     * The search result click sends the keyword under keyword.
     */
    public static void trackClickPostSquare_SearchResult(String explorationIdentity) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", explorationIdentity);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_SearchResult, map);
    }

    /**
     * The message box click carries no parameters.
     */
    public static void trackClickMessageBox

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_MessageBox, map);
    }


    /**
     * The argument is stored under mode.
     */
    public static void trackClickAudioBox(String explorationIdentity) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", explorationIdentity);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_AudioBox, map);
    }

    /**
     * The return-to-top click sends an empty map.
     */
    public static void trackClickReturntoTop() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_ReturntoTop, map);
    }

    /**
     * Inline name with no parameters.
     */
    public static void trackClickPostSquare_NavigationRefresh() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_NavigationRefresh", map);
    }


    /**
     * The discovery and newest tab clicks send empty maps.
     */
    public static void trackClickPostSquare_DiscoveryTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_DiscoveryTab, map);
    }

    public static void trackClickNewestTab() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_NewestTab, map);
    }


    /**
     * The tab name is sent as given under tab.
     */
    public static void trackClickTabRefresh(String tabFragmenttyName) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", tabFragmenttyName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_TabRefresh, map);
    }

    /**
     * The check-in click carries no parameters.
     */
    public static void trackClickCheckIn

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_CheckIn, map);
    }

    /**
     * The camera button and single entrance clicks use inline names and empty maps.
     */
    public static void trackClickPostSquare_CameraButton_clk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_CameraButton_clk", map);
    }

    public static void trackClickSingleEntrance_clk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "SingleEntrance_clk", map);
    }

    /**
     * The category is pef, not clk or exp, and is_refresh is boxed to Boolean. The local map is
     * named params but is the event map, not page params.
     */
    public static void trackRecommendSquareDataRequest(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_refresh", isRefresh);
        RingAnalyticsV2.getInstance().onEvent("pef", EventName.RecommendSquare_DataRequest, params);
    }

    /**
     * The video-list follow sends pId, tUid and the algExt fallback.
     */
    public static void trackClickPostVideoList_PostFollow(String pId, String userId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", userId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostFollow, map);
    }

    /**
     * The video-list share item sends pId and channel, with no algExt.
     */
    public static void trackClickPostVideoList_PostShareItem

            (String pId, String channelId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostShareItem, map);
    }

    /**
     * The video-list share sends pId and the algExt fallback.
     */
    public static void trackClickPostVideoList_PostShare

            (String pId, String label) {


        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostShare, map);
    }

    /**
     * The video-list chat sends pId, tUid and the algExt fallback.
     */
    public static void trackClickPostVideoList_PostChat(String pId, String userId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", userId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostChat, map);
    }

    /**
     * The video-list comment sends pId and the algExt fallback.
     */
    public static void trackClickPostVideoList_PostComment(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostComment, map);
    }

    /**
     * The type argument is stored under action, next to the algExt fallback.
     */
    public static void trackClickPostVideoList_PostLike(String pId, String type, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("action", type);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_PostLike, map);
    }


    /**
     * label is stored under item, not algExt, and has no fallback.
     */
    public static void trackClickPostVideoList_MoreFunction(String pId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("item", label);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_MoreFunction, map);
    }

    /**
     * The video-list comment box sends pId only.
     */
    public static void trackClickPostVideoList_CommentBox(String pId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_CommentBox, map);

    }

    /**
     * vId goes under cid. params must be non-null because its id and params are read directly.
     */
    public static void trackClickPostVideoList_CategoryTag(String pId, String vId, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("cid", vId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_CategoryTag, params.id(), params.params(), map);
    }

    /**
     * The category is exp. totalTime goes under duration, action under type, and label to algExt
     * with the -100 fallback.
     */
    public static void trackPostVideoList_PlayOneEnd(String pId, String label, String totalTime, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("duration", totalTime);
        map.put("algExt", TextUtils.isEmpty(label) ? "-100" : label);
        map.put("type", action);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.PostVideoList_PlayOneEnd, map);
    }

    /**
     * The video publish click sends an empty map.
     */
    public static void trackPostVideoList_VideoPublish() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_VideoPublish, map);
    }

    /**
     * Inline name with no parameters.
     */
    public static void trackClickPost_DoubleClick

            () {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Post_DoubleClick", map);
    }


    /**
     * The full-screen button sends pId only.
     */
    public static void trackClickPostVideoList_FullScreenButton(String pId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostVideoList_FullScreenButton, map);
    }

    /**
     * The full-detail word, zoom and comment clicks below send empty maps.
     */
    public static void trackClickPostFullDetail_PostWord

            () {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostWord, map);
    }

    public static void trackClickPostFullDetail_ImageZoomin

            () {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_ImageZoomin, map);
    }

    public static void trackClickPostFullDetail_PostComment

            () {

        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostComment, map);
    }

    /**
     * The chosen menu title goes under item.
     */
    public static void trackClickPostFullDetail_MoreFunction

            (String chooseTitle) {

        Map<String, Object> map = new HashMap<>();
        map.put("item", chooseTitle);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_MoreFunction, map);
    }

    /**
     * action is an int boxed to Integer.
     */
    public static void trackClickPostFullDetail_PostLike

            (int action) {

        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostFullDetail_PostLike, map);
    }


    /**
     * The method name differs from the event: this reports the inline name PostFullDetail_PostPOI
     * with an empty map.
     */
    public static void trackClickPostImmersePosition

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_PostPOI", map);

    }


    /**
     * Reports the inline name PostFullDetail_SlideTaHome with no parameters.
     */
    public static void trackClickPostImmerseUserHome

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_SlideTaHome", map);


    }


    /**
     * Reports the inline name PostFullDetail_PostTag with no parameters.
     */
    public static void trackClickPostImmerseTag

            () {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_PostTag", map);

    }

    /**
     * The parameter named Type feeds algExt with the -100 fallback.
     */
    public static void trackClickPostPOI

            (String pId, String Type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(Type) ? "-100" : Type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecommendSquare_PostPOI, map);
    }

    /**
     * The three tag-square header clicks use inline names and empty maps.
     */
    public static void trackClickTagSquare_PublicClk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PublicClk", map);
    }

    public static void trackClickTagSquare_DescClk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_DescClk", map);
    }

    public static void trackClickTagSquare_SearchClk() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_SearchClk", map);

    }

    /**
     * The interacted-square audio click uses the three audio keys.
     */
    public static void trackClickInteractedSquare_PostAudio(String pId, String musicPlayId, String ext) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", musicPlayId);
        map.put("audioType", ext);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostAudio, map);
    }

    /**
     * The interacted-square events send pId alone unless a second argument is listed.
     */
    public static void trackClickInteractedSquare_PostAvatar(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostAvatar, map);
    }

    /**
     * Chat adds the author under tUid.
     */
    public static void trackClickInteractedSquare_PostChat(String pId, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostChat, map);
    }

    public static void trackClickInteractedSquare_PostCollect(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostCollect, map);
    }

    public static void trackClickInteractedSquare_PostComment(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostComment, map);
    }

    public static void trackClickInteractedSquare_PostDetail(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostDetail, map);
    }

    public static void trackClickInteractedSquare_PostImage(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostImage, map);
    }

    /**
     * The interacted-square like sends only pId, with no action value.
     */
    public static void trackClickInteractedSquare_PostLike(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostLike, map);
    }

    public static void trackClickInteractedSquare_PostMore(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostMore, map);
    }

    /**
     * The more-menu chat adds tUid.
     */
    public static void trackClickInteractedSquare_PostMoreChat(String pId, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostMoreChat, map);
    }

    public static void trackClickInteractedSquare_PostMoreFollow(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostMoreFollow, map);
    }

    public static void trackClickInteractedSquare_PostMoreUnlike(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostMoreUnlike, map);
    }

    public static void trackClickInteractedSquare_PostPOI(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostPOI, map);
    }

    public static void trackClickInteractedSquare_PostShare(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostShare, map);
    }

    /**
     * The share item sends pId and channel.
     */
    public static void trackClickInteractedSquare_PostShareItem(String pId, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("channel", channelId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostShareItem, map);
    }

    /**
     * The tag click adds tId.
     */
    public static void trackClickInteractedSquare_PostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostTag, map);
    }

    public static void trackClickInteractedSquare_PostUnfold(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostUnfold, map);
    }

    public static void trackClickInteractedSquare_PostVideo(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostVideo, map);
    }

    public static void trackClickInteractedSquare_PostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.InteractedSquare_PostVote, map);
    }

    /**
     * Inline name, sending only pId.
     */
    public static void trackClickInteractedSquare_SSRTag(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_SSRTag", map);
    }

    /**
     * Reported with category exp. tUid and mode are sent as given.
     */
    public static void trackClickPlantMain_LoveBellMatchSuccess(String tUid, String mode) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.PlantMain_LoveBellMatchSuccess, map);
    }

    /**
     * The card id goes under lowercase cardid.
     */
    public static void trackClickPlantMain_LoveBellSuperior(String cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardid", cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_LoveBellSuperior, map);
    }

    /**
     * Sends cardid, city and type as given.
     */
    public static void trackClickPlantMain_SuperiorBuyUse(String cardId, String city, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardid", cardId);
        map.put("city", city);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_SuperiorBuyUse, map);
    }

    /**
     * This activity match card click carries no parameters.
     */
    public static void trackPlantMain_ActivityMatchCard() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_ActivityMatchCard, map);
    }

    /**
     * Exposure with four keys: mode, role_id, tUid and act_id.
     */
    public static void trackPlantMain_ActivityMatchEnd(String mode, String roleId, String tUid, String actId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("role_id", roleId);
        map.put("tUid", tUid);
        map.put("act_id", actId);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.PlantMain_ActivityMatchEnd, map);
    }

    /**
     * The recommended tag list click sends tId.
     */
    public static void trackClickRecTagList(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecTagList_Click, map);
    }

    /**
     * The follow on the tag list adds the action string.
     */
    public static void trackClickRecTagListFollow(String tId, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.RecTagList_Follow, map);
    }

    /**
     * Inline name. The tag id goes under tagid, not tId.
     */
    public static void trackClickhotring_bubble(String pId, String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tagid", tagId);
        RingAnalyticsV2.getInstance().onEvent("clk", "hotring_bubble", map);
    }

    // Event name depends on the square the post is shown in.
    public static void trackClickSquareFilter(Post post, String pId, String stampId, String source, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("filter_id", stampId);
        String eventName;
        // The comparisons put the constant first, so a null source falls through every branch to
        // the default without throwing.
        if ("RECOMMEND_SQUARE".equals(source)) {
            eventName = EventName.RecommendSquare_PostFilter;
        } else if ("NEWEST_SQUARE".equals(source)) {
            eventName = EventName.NewestSquare_PostFilter;
        } else if ("FOLLOW_SQUARE".equals(source)) {
            eventName = EventName.FollowSquare_PostFilter;
        } else if ("TAG_SQUARE".equals(source)) {
            // post may be null here, and a null post or an empty pSearch both give -100. For
            // example, source TAG_SQUARE with post.pSearch dog gives pSearch dog and the event
            // TagSquare_PostFilter.
            if (post != null && !TextUtils.isEmpty(post.pSearch)) {
                map.put("pSearch", post.pSearch);
            } else {
                map.put("pSearch", "-100");
            }
            eventName = EventName.TagSquare_PostFilter;
        } else if ("MAP_SQUARE".equals(source)) {
            eventName = EventName.MapSquare_PostFilter;
        } else if ("OFFICIAL_TAG_SQUARE".equals(source)) {
            // OFFICIAL_TAG_SQUARE is reported under the Anonymous square filter name.
            eventName = EventName.AnonymousSquare_PostFilter;
        } else if ("SEARCH_RESULT_SQUARE".equals(source)) {
            // This branch reads post.pSearch and post.searchId directly, so it needs a non-null
            // post. Each empty value becomes -100.
            map.put("pSearch", TextUtils.isEmpty(post.pSearch) ? "-100" : post.pSearch);
            map.put("searchId", TextUtils.isEmpty(post.searchId) ? "-100" : post.searchId);
            eventName = EventName.SearchResultSquare_PostFilter;
        } else if ("LOCAT_CITY_SQUARE".equals(source)) {
            eventName = EventName.LocalCitySquare_PostFilter;
        } else if ("HOT_CONTENT".equals(source)) {
            eventName = EventName.HotContentSquare_PostFilter;
        } else if ("PostSquare_Campus".equals(source)) {
            // Sent as CampusSquare_PostFilter.
            eventName = EventName.CAMPUS_POSTFilter;
        } else {
            // The default covers null and unknown sources. For example, source XYZ reports
            // RecommendSquare_PostFilter with only pId and filter_id.
            eventName = EventName.RecommendSquare_PostFilter;
        }
        // Null params selects the three-argument onEvent, and otherwise the page id and params go
        // along.
        if (params != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, params.id(), params.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, map);
        }
    }

    // Event name depends on the square the post is shown in.
    public static void trackClickSquareSticker(Post post, String pId, String stampId, String source, IPageParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("ARSticker_id", stampId);
        String eventName;
        if ("RECOMMEND_SQUARE".equals(source)) {
            eventName = EventName.RecommendSquare_PostARSticker;
        } else if ("NEWEST_SQUARE".equals(source)) {
            eventName = EventName.NewestSquare_PostARSticker;
        } else if ("FOLLOW_SQUARE".equals(source)) {
            eventName = EventName.FollowSquare_PostARSticker;
        } else if ("TAG_SQUARE".equals(source)) {
            // A null post or an empty pSearch gives -100, the same rule as in the filter method.
            if (post != null && !TextUtils.isEmpty(post.pSearch)) {
                map.put("pSearch", post.pSearch);
            } else {
                map.put("pSearch", "-100");
            }
            eventName = EventName.TagSquare_PostARSticker;
        } else if ("MAP_SQUARE".equals(source)) {
            eventName = EventName.MapSquare_PostARSticker;
        } else if ("OFFICIAL_TAG_SQUARE".equals(source)) {
            // OFFICIAL_TAG_SQUARE maps to the Anonymous square sticker name.
            eventName = EventName.AnonymousSquare_PostARSticker;
        } else if ("SEARCH_RESULT_SQUARE".equals(source)) {
            // Only the event name changes for search results. The map keeps just pId and
            // ARSticker_id.
            eventName = EventName.SearchResultSquare_PostARSticker;
        } else if ("LOCAT_CITY_SQUARE".equals(source)) {
            eventName = EventName.LocalCitySquare_PostARSticker;
        } else if ("HOT_CONTENT".equals(source)) {
            eventName = EventName.HotContentSquare_PostARSticker;
        } else if ("PostSquare_Campus".equals(source)) {
            eventName = EventName.CAMPUS_PostARSticker;
        } else {
            // Null or unrecognised sources report RecommendSquare_PostARSticker.
            eventName = EventName.RecommendSquare_PostARSticker;
        }
        // As in the filter method, params decides between the five- and three-argument onEvent.
        if (params != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, params.id(), params.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", eventName, map);
        }
    }
}
