/*
 * Entry point that hands out a fresh Builder for configuring a combined group avatar.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil;

import cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper.Builder;

public class CombineBitmap {

    public static Builder init() {
        return new Builder();
    }

}
