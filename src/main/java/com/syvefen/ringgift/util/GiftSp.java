/*
 * Reads and writes per-user red-dot and popup flags for gifts through SPUtils, with each key built
 * from a string resource followed by DataCenter.getUserId(), plus one flag kept in SKV. A single
 * enum constant serves as the shared access point.
 */
package com.syvefen.ringgift.util;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.syvefen.ringgift.R;

public enum GiftSp {
    Instance;

    public void markOverGiftShown() {
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_over_gift_point) + DataCenter.getUserId(), true);
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_over_gift_pop) + DataCenter.getUserId(), true);
    }

    /**
     * True if any of the new-gift, over-gift or create-room point flags is set for the current
     * user.
     */
    public boolean hasGiftPoint() {
        boolean showNewGift = SPUtils.getBoolean(CornerStone.getContext().getString(R.string.sp_show_new_gift_point) + DataCenter.getUserId());
        boolean showOverGift = SPUtils.getBoolean(CornerStone.getContext().getString(R.string.sp_show_over_gift_point) + DataCenter.getUserId());
        boolean createRoomGift = SPUtils.getBoolean(CornerStone.getContext().getString(R.string.sp_create_room_gift_point) + DataCenter.getUserId());
        return showNewGift || showOverGift || createRoomGift;
    }

    public boolean isGeneratorFinished() {
        // This flag is keyed by getUserIdEcpt rather than getUserId and stored in SKV rather than
        // SPUtils, so the clear methods never reset it; when it is absent, the result is false.
        return SKV.single().getBoolean("isGeneratorDone" + DataCenter.getUserIdEcpt(), false);
    }

    /**
     * Clears all three point flags that hasGiftPoint reads but leaves both pop flags untouched.
     */
    public void clearOverGiftPoint() {
        // 礼物小点逻辑
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_over_gift_point) + DataCenter.getUserId(), false);
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_new_gift_point) + DataCenter.getUserId(), false);
        // 创建房间礼物小点逻辑
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_create_room_gift_point) + DataCenter.getUserId(), false);
    }

    /**
     * Unlike clearOverGiftPoint, this also resets the new-gift pop flag.
     */
    public void clearNewGiftPoint() {
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_new_gift_point) + DataCenter.getUserId(), false);
        SPUtils.put(CornerStone.getContext().getString(R.string.sp_show_new_gift_pop) + DataCenter.getUserId(), false);
    }
}
