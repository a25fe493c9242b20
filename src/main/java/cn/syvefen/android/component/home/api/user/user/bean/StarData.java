package cn.syvefen.android.component.home.api.user.user.bean;

import cn.syvefen.android.square.guest.bean.PlanetUser;

import java.io.Serializable;
import java.util.List;

/**
 * 星球成员bean
 */

public class StarData implements Serializable {

    /**
     * 星球圈子成员
     */
    public List<PlanetUser> data;

    /**
     * /home/getStarRing接口中的用户逻辑
     */
    public int genMatchCount;
}
