package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * The server sends this as "groupExtBeanResponse".
 */
public class ImGroupExtBean implements Serializable {
    public String groupNotice;//群公告文案
    /**
     * 0 means the group number works normally and 1 means it is banned.
     */
    public int grouppStatus;//群号状态 0:正常状态 1：禁封状态
    public int disbandType;//群解散类型
    public String preGroupNikeName;//群被解封前的昵称


    /**
     * Defaults to 0 when the server omits it.
     */
    public int managerInvite = 0;
    public String unbanContent;   //解封按钮内容
    public String onCloseContent;   //封闭号解封按钮内容
    public String unbanTime;   //解封时间 到这个时间群号可以继续使用

}
