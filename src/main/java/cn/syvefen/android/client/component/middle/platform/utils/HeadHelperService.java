/*
 * Component service contract for filling avatar views. It covers ring avatars with guardian
 * pendants, anonymous avatars built from an avatar name and colour, and user avatars set from a
 * URL, a user id or an Avatar model, optionally with a Glide bitmap transformation.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;

import com.bumptech.glide.load.Transformation;

public interface HeadHelperService extends IComponentService {
    void setAvatarGuardianPendant(String userId, RingAvatarView imgAvatar, int pendantWidth);
    /**
     * Deprecated overload without a pendant width; new callers use the form that passes
     * pendantWidth.
     */
    @Deprecated
    void setAvatarGuardianPendant(String userIdEcpt, RingAvatarView ringAvatarView);

    void setAnonymousPostUserAvatar(String avatarName, String avatarColor, ImageView ivAnonymous);

    void setNewAvatar(RingAvatarView imgAvatar, String url, String avatarColor);

    void setNewAvatar(RingAvatarView imgAvatar, String userId, String avatarName, Transformation<Bitmap> blur);

    void setNewAnonymousUserAvatar(RingAvatarView imgAvatar, String avatarColor, String avatarPendant);

    void setUserAvatar(String avatarName, String avatarColor, ImageView imgAvatar);

    void setUserAvatar(String userId, RingAvatarView ringAvatar);

    void setAnonymousRingAvatar(String avatarName, String avatarColor, RingAvatarView ringAvatarView);

    void setAnonymousUserAvatar(String avatarName, String avatarColor, ImageView ivAnonymous, float cornerWH);

    void setUserAvatar(Avatar avatar, ImageView imgAvatar);
}
