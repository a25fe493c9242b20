/*
 * Serializable request body that purchaseV2Avatar posts; avatarVersion is 2 unless a caller
 * overwrites it.
 */
package cn.syvefen.lib.sensetime.ui.avatar.net;

import java.io.Serializable;

public class Avatar3dMo implements Serializable {

    public int avatarVersion = 2;
    public String params;
    public String imageUrl;
    public Long avatarId;
    public int opsType;
    public long itemIdentity;
}
