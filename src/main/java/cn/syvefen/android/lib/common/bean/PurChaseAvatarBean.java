/*
 * Serializable result of an avatar purchase: the item id, two boolean flags and the avatar id.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class PurChaseAvatarBean implements Serializable {
    public long itemIdentity;
    public boolean ringCoinEnough;
    public boolean purchaseSuccess;
    public int vcAvatarId;
}
