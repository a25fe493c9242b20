package cn.syvefen.android.component.chat.model;

import java.io.Serializable;

/**
 * The user's light-VIP state from the pay API: whether it is held and when it ends (ms).
 */
public class VipStatusModel implements Serializable {
    public boolean has;
    public long endTime;
}
