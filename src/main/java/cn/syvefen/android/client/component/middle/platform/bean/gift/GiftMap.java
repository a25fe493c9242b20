/*
 * Serializable totals of users, count and power, with a list of AvatarInfo entries.
 */
package cn.syvefen.android.client.component.middle.platform.bean.gift;

import java.io.Serializable;
import java.util.List;

public class GiftMap implements Serializable {

    public int totalUser;
    public int totalCount;
    public int totalPower;
    public List<AvatarInfo> giftUserList;

}
