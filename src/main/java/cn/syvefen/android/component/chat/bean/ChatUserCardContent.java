/*
 * Serializable data for the identity card shown in a chat. It carries match details (planet,
 * location, shared and differing interests and tags, match degree), the avatars and medal states
 * of both the other user and the current user, birthday flags, background and button styling, an
 * optional voice card and menu entries. The only logic here is a check on the current user's medal
 * states. Every other field is a plain carrier for whatever renders the card.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.user.api.bean.PrivacyTag;

import com.google.gson.annotations.SerializedName;
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 聊天框的身份卡片信息
 */
public class ChatUserCardContent implements Serializable {
    public String version;
    public String recallSource;
    public Map<String, Object> _localActions;

    /**
     * 用户头像
     */
    public String tuserAvatar;
    /**
     * 用户头像底色
     */
    public String tuserAvColor;

    public String tUserSocialGraceMedalReceiveState;
    public String tUserSocialGraceMedalWearState;
    //0 朋友推荐；3 位置推荐； 8 通讯录推荐；10 附近好友
    // 11 破冰卡片；12 趣味匹配-两人都是学生模式；
    public int cardStyle;

    /**
     * 最近动态
     */
    public Post recPost;

    /**
     * 匹配星球
     */
    public String planet;

    /**
     * 相同兴趣
     */
    public List<String> sameInterestTags;

    /**
     * 不同兴趣
     */
    public List<String> diffInterestTags;

    /**
     * 匹配省份
     */
    public String matchLocation;

    /**
     * 坐标标签
     */
    public List<String> commonTags;

    /**
     * 友好探测弧度
     */
    public double matchDegree;

    /**
     * 是否学生
     */
    public boolean teenager;


    /**
     * 标签相关
     * @see TagAuthGuide
     */
    @SerializedName("tagAuthGuide")
    public TagAuthGuide authGuideTags;
    /**
     * 相同趣味标签
     */
    public List<PrivacyTag> authTags;
    /**
     * 相同标签
     */
    public List<PrivacyTag> sameTags;
    /**
     * 不同标签
     */
    public List<PrivacyTag> diffTags;
    /**
     * 趣味标签回调
     */
    public List<PrivacyTag> interestCallbackTags;

    public List<String> cardDescs;


    public boolean canFit;
    /**
     * 是否TBirthday
     */
    public boolean isTBirthday;
    /**
     * 是否本人Birthday
     */
    public boolean isBirthday;
    /**
     * 发送card消息
     */
    public String postSource;

    public String dayBackgroundUrl;
    public String nightBackgroundUrl;
    public ButtonConfig buttonConfig;
    public ChatUserCardVoiceContent voiceCardInfo;
    public String tUserAvatar;
    public String tUserAvColor;
    public String userAvatar;
    public String userAvColor;
    public String userSocialGraceMedalReceiveState;
    public String userSocialGraceMedalWearState;
    public boolean isTeenager;
    public List<FuncCardBean> menuBar;

    /**
     * Returns true only when userSocialGraceMedalReceiveState is exactly "RECEIVED" and
     * userSocialGraceMedalWearState is exactly "NOT_WEAR". Each comparison is called on the
     * literal, so a null state gives false instead of throwing. The match is case-sensitive.
     */
    public boolean isShouldSendSocialGraceMsg() {
        return "RECEIVED".equals(userSocialGraceMedalReceiveState) && "NOT_WEAR".equals(userSocialGraceMedalWearState);
    }
}
