/*
 * Response model for the recommendation feed. It holds a post list plus optional modules to insert
 * among the posts: a user card, banners, label strips, tag strips, chat rooms, a survey, an ad and
 * a tag ad. Several modules carry their own position field. The nested types are the module
 * shapes. Research also serves as a list item whose type can be changed per instance. LabelItem
 * flattens its tags into an id list for callers.
 */
package cn.syvefen.android.square.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_entity.PlayTypeModel;
import cn.melvono.lib.ring_entity.square.HotRingInfo;
import cn.syvefen.android.ad.api.bean.AdResponse;
import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendPost implements Serializable {

    /**
     * Each of these module fields is null when the response omits it.
     */
    public RecommendUserInfo recommendUserCard;
    public int updateCount;

    public String requestId;
    public List<String> expIds;
    public List<BannerBean> contentBanners;
    public String algExt;
    public ArrayList<Post> postList;
    public RecLabels recLabels;
    public SquareRecommendTag recTagsV1;

    public AdResponse adInfo; //广告
    public List<TagImgModel> recTags;
    public Research researchInfo;
    public RecChatRooms recChatRooms; //推荐的攒聊
    public int recTagPosition;
    public RingDaily officialBanner;
    public RecommendPictureBean tagAd; // 话题广告位
    public Post currentPost; //当前的贴子


    @Keep
    public static class RingDaily implements Serializable {
        public String jumpUrl;
        public String h5Title;
        public String shareImageUrl;
        public String content;
        public int id;
        public String avatarUrl;
        public String nickName;
        public String createTime;
    }

    @Keep
    public static class SquareRecommendTag implements Serializable {
        public int position;  //插在第几个位置
        public List<SquareTagInfo> tagInfos;
    }

    @Keep
    public static class SquareTagInfo implements Serializable {
        public int type; //标签类型
        public long tagId;
        public String name;
        public int seeCount;
        public String seeCountStr;
        public int viewCount;   //浏览量
        public String viewCountStr;
        public int followNumber; //关注量
        public int postNumber; //贴子数量
        public String postCountStr;
        public HotRingInfo hotRingInfo; //热门贴子
        public String labelImageUrl;
    }

    public static class RecChatRooms implements Serializable {
        public int position;
        public long recTime;
        public List<ChatRoomInfos> chatRoomInfos;
    }

    public static class ChatRoomInfos implements Serializable {
        public String id; //房间idUUID
        public boolean hot;
        public String topic;//攒聊房间话题
        public PlayTypeModel playTypeModel;
        public ClimateModel climateModel;
        public BackgroundModel backgroundModel;
        public int classifyCode; //攒聊所属标签
        public String classifyName; //攒聊所属标签
        public String roomerNum; //房间人数
        public List<String> urls; //聊天用户头像
    }
    /**
     * Inherits id, name, cover and background from BackgroundModel and adds only a music URL.
     */
    public static class ClimateModel extends BackgroundModel {
        public String musicUrl;
    }

    public static class BackgroundModel implements Serializable {
        public long id;
        public String name;
        public String coverImageUrl;
        public String backgroundUrl;
    }

    /**
     * Callback for a star rating; it receives the Research it belongs to so one listener can serve
     * several surveys.
     */
    public interface IRatingClick {
        void ratingClick(int star, Research research);
    }

    /**
     * Adds a close action on top of rating, and is the listener type stored on Research.
     */
    public interface ISurvey extends IRatingClick {
        void closeClick();
    }

    public static class ChooseQuestion implements Serializable{
        public List<String> options;
        public int score;
        public String chooseQuestion;
    }

    public static class Research implements Serializable, RingMultiItem {
        /**
         * Returns the mutable itemType field, which starts at 8 and can be reassigned per
         * instance.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
        public long postId; //贴子ID
        public String title; //标题
        public String question; //问题
        public String thanksDesc;
        public String thanksButtonTitle;
        public String thanksJumpUrl;
        public String tag; //标签
        public long bizId; //业务ID
        public List<String> descList; //描述列表
        public String bottomDesc;
        public int taskId; //任务ID
        public boolean thanksShareFlag;
        public int effectiveDays; //有效天数
  
        public int showOrder; //展示顺序
        public int scaleStyle;
        public String bizText;
        /**
         * Starts at -1, outside the range of list indices.
         */
        public int selectIndex = -1;
        public String scene;
        public boolean isSelect = false;
        public List<ChooseQuestion> chooseQuestionList;
        public boolean isSubmit = false;
        @Nullable
        public transient ISurvey iSurvey;
        public int itemType = 8;
        public String searchId;
    }

    public static class RecLabels implements Serializable {
        public long policyId; //策略id
        public int position; //标签位置
        public List<LabelItem> labels;

        public static class LabelItem implements Serializable {
            public String labelName; //贴子标签
            public String labelImg; //贴子标签图
            /**
             * Transient, so it resets to false after serialization.
             */
            public transient boolean isFollowed = false;
            public List<LabelTag> labelTags; //贴子标签列表

            /**
             * Builds a new list on every call and never returns null. A null labelTags gives an
             * empty list, and null entries are skipped. For example, tags with ids 5, null and 9
             * yield [5, 9].
             */
            public ArrayList<Long> getTagIds() {
                ArrayList<Long> ids = new ArrayList<>();
                if (labelTags == null) {
                    return ids;
                }
                for (LabelTag labelTag : labelTags) {
                    if (labelTag != null) {
                        ids.add(labelTag.tagId);
                    }
                }
                return ids;
            }
        }

        public static class LabelTag implements Serializable {
            public long tagId;
            public String tagName;
        }
    }
}
