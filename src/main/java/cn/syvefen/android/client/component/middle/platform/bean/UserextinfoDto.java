/*
 * Serializable extended avatar info: current and original avatar names, params, a list of
 * UserAvatar models, a count, and display flags.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

public class UserextinfoDto implements Serializable {

    public AlmostExpiredAvatar almostExpiredAvatar; //快要过期的形象
    public String avatarParams;
    public String avatarName;          //用户自定义形象名称
    public List<UserAvatar> avatarModelList;
    /**
     * Stored separately from avatarModelList; nothing here keeps it equal to that list's size.
     */
    public int avatarCount;
    public String oriAvatarName;      //原始形象名称,用于展示圆环背景
    public boolean displayOldAvatar;   //是否显示原始形象
    public boolean hasMuseum;      // 第一个参数 -- 穿戴博物馆
    public boolean dressUpNewUser; // 第二个参数 -- 是否为新用户（非换装老用户）


}
