package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地球卡片必要的信息
 *
 * @ClassName CardInfo
 */
public class CardInfo implements Serializable {
    /**
     * 当前用户是否关注发布此贴子的用户
     */
    public boolean followed;
    /**
     * 发帖用户星球的配色
     */
    public String userAvColor;
    /**
     * 当前用户星球的配色
     */
    public String tUserAvColor;
    /**
     * 发帖用户星球的形象
     */
    public String userAvatar;
    /**
     * 当前用户星球的形象
     */
    public String tUserAvatar;
    /**
     * 水逆描述文案列表
     */
    public List<String> cardDescs;
    /**
     * 匹配度文案
     */
    public String matchDegree;
    /**
     * 星球名称
     */
    public String planet;
}
