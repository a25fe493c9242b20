/*
 * Room entity with one row per groupId, and also the bean Gson fills from server JSON. Only fields
 * without @Ignore are stored. The many @Ignore fields carry in-memory state such as member lists,
 * tags, medals and classification. copy merges in the current user's settings from a
 * GroupUserModel, and copyGroupMsg merges in the group's own data from a GroupMessageModel. The
 * IImGroupBean getters expose names, avatar and remark to code that only knows the interface.
 */
package cn.syvefen.android.chat.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.square.bean.IImGroupBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Entity(tableName = "im_group_bean",
        primaryKeys = {"groupId"},
        indices = {@Index(value = "groupId")})
public class ImGroupBean implements Serializable, IImGroupBean {

    public long groupId;
    public long createTime;
    public long updateTime;
    // Gson reads this from the avatarUrl key, while Room stores it under the field's own name.
    @SerializedName("avatarUrl")
    public String groupAvatarUrl;
    public String groupExtInfo;
    public String groupName;
    public String preGroupName;
    public String defaultGroupName;
    public long ownerId = 0;
    public int role = 0;
    public int topFlag = 0;        //1 置顶 0 不置顶
    public int pushFlag;          //1 接收通知 0 免打扰
    public int nickNameFlag = 2;        //1 显示昵称 2 不显示昵称
    public String groupRemark = null;   //群聊备注
    public String groupNotice = null;    //群公告
    /**
     * 群状态  0=群可用 1=群不可用
     */
    public int groupStatus = 0;
    /**
     * 0=未读 1=已读
     */
    public int groupNoticeRead = 1;
    public int enableCreateChat = 0;
    public int managerInvite = 0;
    public boolean inGroup = true;    //自己已经不在群内时，设为false,用于群消息保存判断
    // An @Ignore field is not a column, so a bean read back from Room has it at its declared
    // default and it lives only as long as the object.
    @Ignore
    public String unbanContent;   //解封按钮内容
    @Ignore
    public String onCloseContent;   //封闭号解封按钮内容
    @Ignore
    public ArrayList<String> managerList;// 管理员头像集合
    // Both version strings are kept in memory only, so they are null on a bean loaded from the
    // database.
    @Ignore
    public String groupVersion;         // 群版本号
    @Ignore
    public String groupUserVersion;     // 群成员版本号
    @Ignore
    public String userCnt;  // 群成员 上限
    @Ignore
    public String unbanTime;   //解封时间 到这个时间群号可以继续使用
    @Ignore
    public int classifyType;         // 群分类类型 -1:正常，0、1解封
    @Ignore
    public int groupClassifyId = 0;         //群分类id
    @Ignore
    public String groupClassifyName = null; //群分类名称
    @Ignore
    public ArrayList<String> groupTags;     //群标签
    @Ignore
    public String groupSchoolInfo;          //群学校信息
    // Read from the introduction JSON key; never stored.
    @SerializedName("introduction")
    @Ignore
    public String groupIntroduction;        //群简介
    @Ignore
    public boolean updateAvatarFlag;        //是否有更新群头像
    @Ignore
    public String bgUrl;
    // A stored column, unlike the classification fields around it, which are all @Ignore.
    public int gmLevel;         //群管标识 0=普通群 1=四级公共群 2=二级公共群 4=一级公共群 默认0
    // -1 marks the level-one id as unset; getRealGroupClassId checks for it before falling back to
    // groupClassifyId.
    @Ignore
    public int classifyLevel1Id = -1;             //一级分类Id
    @Ignore
    public int toPublic = 0;                       //是否是申请公共群 0-否 1-是
    // Starts at 1, while toPublic and the other flags here start at 0.
    @Ignore
    public int needReview = 1;
    @Ignore
    public GmBackGround gmBackgroundDTO;    //群背景相关
    /**
     * 0=群主美丽昵称修改
     * 1=群管理员美丽昵称修改
     * 2=XX甜甜修改公告
     */
    @Ignore
    public int messageType = 0;

    @Ignore
    public long groupNoticeOperator;  //最后一次发送群公告的用户id

    @Ignore
    public int hasFollow; //群关注状态 0:未关注 1:已关注
    @Ignore
    public String gmRightH5Url;
    /**
     * 群解散/封群
     * 0-属主解散群，1-运营解散群
     */
    @Ignore
    public int disbandType;
    // Not @Ignore, so Room keeps it with the row; Gson fills it from the groupExtBeanResponse key.
    @SerializedName("groupExtBeanResponse")
    public ImGroupExtBean imGroupExtBean;

    @Ignore
    public List<ImGroupUserRelationBean> imUserList;

    @Ignore
    public ImGroupUserRelationBean meGroupUserRelationBean;

    @Ignore
    public HashMap<Long, ImUserBean> imUserBean;//群成员用户信息

    @Ignore
    public String disbandNotice;//解散公告
    // Defaults to false and is set by copyGroupMsg.
    @Ignore
    public boolean atOthers = false;
    @Ignore
    public int historyMessage = 0;
    @Ignore
    public int autoKickOff = 0;
    @Ignore
    public String schoolId;
    @Ignore
    public long joinGroupDate;//群内成员，点击进入群内时计算
    @Ignore
    public long lastReviewGroupDate;//最后一次检测群号时间
    @Ignore
    public long lastChatDate;
    @Ignore
    public int subPostSwitch = 0; // 0:允许发布聊一下  1:不允许发布聊一下
    @Ignore
    public String userId;
    /**
     * 徽章
     */
    @Ignore
    public HashMap<String, MedalInfoBean> medalInfoMap;
    @Ignore
    public boolean inVoiceParty;//是否已在语音房内
    @Ignore
    public String[] activeLabel;
    @Ignore
    public String groupCode;//暂时用来存储fUin值，是否是微信群专用
    @Ignore
    public int curAcquiredRightLevel;//当前拥有的权益群等级（若被封，则返回值为1，若有一、二、三级则返回最高等级；0、2、3、4、5为无效值）
    /**
     * 获取圈子id
     */
    @Ignore
    public int getRealGroupClassId() {
        // The level-one id wins once it is set; e.g. classifyLevel1Id 5 with groupClassifyId 12
        // gives 5, while -1 with 12 gives 12.
        if (classifyLevel1Id != -1) {
            return classifyLevel1Id;
        }
        return groupClassifyId;
    }

    // Room builds rows through this constructor because the long one is marked @Ignore.
    public ImGroupBean() {

    }

    // Makes a bean keyed only by groupId; every other field keeps its declared default until a
    // copy method or Gson fills it.
    @Ignore
    public ImGroupBean(long groupId) {
        this.groupId = groupId;
    }

    // Takes only the current user's per-group settings and leaves groupId, names and content
    // untouched, so those must come from elsewhere, such as copyGroupMsg.
    public void copy(GroupUserModel groupUserModel) {
        this.role = groupUserModel.getRole();
        this.topFlag = groupUserModel.getTopFlag();
        this.pushFlag = groupUserModel.getPushFlag();
        this.nickNameFlag = groupUserModel.getNickNameFlag();
        this.groupRemark = groupUserModel.getGroupRemark();
        // Both copy methods write preGroupName, so whichever runs last sets it.
        this.preGroupName = groupUserModel.getPreGroupName();
    }

    // Overwrites groupId and the group's shared data. Role, topFlag, pushFlag and the other
    // per-user settings are kept. Some @Ignore fields, such as disbandNotice, atOthers and
    // toPublic, are set here too, so they hold only until the bean is stored and reloaded.
    public void copyGroupMsg(GroupMessageModel groupMessageModel) {
        this.groupId = groupMessageModel.getGroupId();
        this.groupAvatarUrl = groupMessageModel.getAvatarUrl();
        this.groupExtInfo = groupMessageModel.getExtInfo();
        this.groupName = groupMessageModel.getGroupName();
        this.preGroupName = groupMessageModel.getPreGroupName();
        this.defaultGroupName = groupMessageModel.getDefaultGroupName();
        this.createTime = groupMessageModel.getCreateTime();
        this.ownerId = groupMessageModel.getOwnerId();
        this.updateTime = groupMessageModel.getUpdateTime();
        this.groupStatus = groupMessageModel.getGroupStatus();
        this.disbandType = groupMessageModel.getDisbandType();
        this.disbandNotice = groupMessageModel.getDisbandNotice();
        this.groupNotice = groupMessageModel.getGroupNotice();
        this.groupNoticeRead = groupMessageModel.getGroupNoticeRead();
        this.atOthers = groupMessageModel.getAtOthers();
        this.enableCreateChat = groupMessageModel.getEnableCreateChat();
        this.managerInvite = groupMessageModel.getManagerInvite();
        this.updateAvatarFlag = groupMessageModel.getUpdateAvatarFlag();
        this.toPublic = groupMessageModel.getToPublic();
    }


    @NonNull
    @Override
    public String groupAvatarUrl() {
        return groupAvatarUrl;
    }

    @NonNull
    @Override
    public String defaultGroupName() {
        return defaultGroupName;
    }

    @NonNull
    @Override
    public String getPreGroupName() {
        return preGroupName;
    }

    @NonNull
    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @NonNull
    @Override
    public String getGroupRemark() {
        return groupRemark;
    }

    // Prints many fields for logging and expands activeLabel with Arrays.toString. bgUrl,
    // gmBackgroundDTO, medalInfoMap, inVoiceParty, groupCode, messageType and several other fields
    // are not included.
    @Override
    public String toString() {
        return "ImGroupBean{" +
                "groupId=" + groupId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", groupAvatarUrl='" + groupAvatarUrl + '\'' +
                ", groupExtInfo='" + groupExtInfo + '\'' +
                ", groupName='" + groupName + '\'' +
                ", preGroupName='" + preGroupName + '\'' +
                ", defaultGroupName='" + defaultGroupName + '\'' +
                ", ownerId=" + ownerId +
                ", role=" + role +
                ", topFlag=" + topFlag +
                ", pushFlag=" + pushFlag +
                ", nickNameFlag=" + nickNameFlag +
                ", groupRemark='" + groupRemark + '\'' +
                ", groupNotice='" + groupNotice + '\'' +
                ", groupStatus=" + groupStatus +
                ", groupNoticeRead=" + groupNoticeRead +
                ", enableCreateChat=" + enableCreateChat +
                ", managerInvite=" + managerInvite +
                ", unbanContent='" + unbanContent + '\'' +
                ", onCloseContent='" + onCloseContent + '\'' +
                ", managerList=" + managerList +
                ", groupVersion='" + groupVersion + '\'' +
                ", groupUserVersion='" + groupUserVersion + '\'' +
                ", userCnt='" + userCnt + '\'' +
                ", unbanTime='" + unbanTime + '\'' +
                ", classifyType=" + classifyType +
                ", groupClassifyId=" + groupClassifyId +
                ", groupClassifyName='" + groupClassifyName + '\'' +
                ", groupTags=" + groupTags +
                ", groupSchoolInfo='" + groupSchoolInfo + '\'' +
                ", groupIntroduction='" + groupIntroduction + '\'' +
                ", updateAvatarFlag=" + updateAvatarFlag +
                ", gmLevel=" + gmLevel +
                ", classifyLevel1Id=" + classifyLevel1Id +
                ", toPublic=" + toPublic +
                ", needReview=" + needReview +
                ", groupNoticeOperator=" + groupNoticeOperator +
                ", hasFollow=" + hasFollow +
                ", disbandType=" + disbandType +
                ", imGroupExtBean=" + imGroupExtBean +
                ", imUserList=" + imUserList +
                ", meGroupUserRelationBean=" + meGroupUserRelationBean +
                ", imUserBean=" + imUserBean +
                ", disbandNotice='" + disbandNotice + '\'' +
                ", atOthers=" + atOthers +
                ", historyMessage=" + historyMessage +
                ", autoKickOff=" + autoKickOff +
                ", schoolId='" + schoolId + '\'' +
                ", joinGroupDate=" + joinGroupDate +
                ", lastReviewGroupDate=" + lastReviewGroupDate +
                ", lastChatDate=" + lastChatDate +
                ", userId='" + userId + '\'' +
                ", activeLabel=" + Arrays.toString(activeLabel) +
                '}';
    }
}
