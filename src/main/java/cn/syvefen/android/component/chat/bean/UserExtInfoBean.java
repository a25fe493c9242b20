package cn.syvefen.android.component.chat.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;

import java.io.Serializable;

/**
 * im中服务端字段扩展，做字段的扩充和继承
 */
@ClassExposed
public class UserExtInfoBean implements Serializable {

    /**
     * 勋章实体
     */
    public VipMedal medal;

    /**
     * 光速加速信息，用来渲染特效用
     */
    public double speedUpNum;

    /**
     * 是否在线
     */
    public boolean authorOnline;

    /**
     * 是否在团队队伍当中
     */
    public boolean inGroupChat;

    /**
     * 狼人杀是否在游戏中
     */
    public boolean inWolf;


    /**
     * 超级会员红包卡片获取标签
     */
    public boolean superVIP;

    /**
     * 是否显示超级会员红包卡片
     */
    public boolean showSuperVIP;

    /**
     * 标签
     */
    public String attributeTags = "";


    //身份标识（1普通成员，2管理员，3圈主）
    public int groupChatRole;
}
