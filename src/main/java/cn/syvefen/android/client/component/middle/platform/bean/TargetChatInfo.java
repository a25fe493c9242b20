/*
 * Serializable match info about a target user: distance texts, a display state, an optional
 * LoveBellUserBaseModel with a nested position, a location status, and match flags and texts.
 * isGrantLocationInSetting turns locationStatus into a boolean.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class TargetChatInfo implements Serializable {
    public String distanceStr;//相距
    public String distanceTitle;//主标题
    public String distanceTitlePrefix;//主标题前缀部分（特殊颜色部分）
    //CHAT_INFO = 0;  //聊天详情
    //CHAT_EXIST = 1; //存在漂流瓶
    //CHAT_NONE = 2;  //不存在漂流瓶
    public int chatInfoShowState;
    public LoveBellUserBaseModel targetUserInfo;// Optional //返回筛选范围内的对方用户信息
    public int locationStatus;
    public String passedCityMsg;//探秘的消息
    public boolean speedUpMatch;
    public String defaultDistanceStr;
    public String matchSuccessTimeStr;//匹配成功时间的文案
    /**
     * True only when locationStatus is 1; for example, 0 or 2 gives false.
     */
    public boolean isGrantLocationInSetting(){
        return 1 == locationStatus;
    }

    /**
     * Non-static, like LoveBellUserPositionInfoModel: each instance keeps a reference to its
     * enclosing object, so creating one needs an outer instance.
     */
    public class LoveBellUserBaseModel implements Serializable {
        public long userId;
        public String userIdEcpt;
        public String avatarName;
        public int constellation;
        public String avatarColor;
        public int functionState;
        public String ageDecadeDesc;
        public int positionOpenStatus;
        public int chatInfoShowState;//聊天详情函数显示状态（0 大图 1 小图）

        public String goodLuckText;//夯，你就是顶级的玩家文案

        public LoveBellUserPositionInfoModel positionInfo;
    }

    public class LoveBellUserPositionInfoModel implements Serializable {
        public double longitude; //用户经度
        public double latitude;  //用户纬度
        public long userId;
    }
}
