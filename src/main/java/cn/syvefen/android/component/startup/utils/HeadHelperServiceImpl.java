/*
 * Router-reachable wrapper around HeadHelper's static avatar loaders. Each avatar method passes
 * its arguments straight on to one HeadHelper method and returns nothing, so all loading and error
 * handling happen there. The class keeps no state and init does nothing, so an instance needs no
 * setup before its first call.
 */
package cn.syvefen.android.component.startup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.utils.HeadHelper;

import com.bumptech.glide.load.Transformation;

/**
 * The avatar loading of HeadHelper, offered to the components that reach it through the router.
 * Callers pass avatar names (and pendant ids) where the interface's parameter names say user id or
 * url, so they are handed on as such.
 */
@Router(path = "/service/headHelper")
public class HeadHelperServiceImpl implements HeadHelperService {

    /**
     * Nothing to prepare here, because the class has no fields and every call goes to HeadHelper
     * statics.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * This three-argument pendant overload goes to the WithAB variant and passes the pendant width
     * along. The two-argument overload below goes to the plain setter instead, so picking an
     * overload picks the HeadHelper path.
     */
    @Override
    public void setAvatarGuardianPendant(String userId, RingAvatarView imgAvatar, int pendantWidth) {
        HeadHelper.setAvatarGuardianPendantWithAB(userId, imgAvatar, pendantWidth);
    }

    @Override
    public void setAvatarGuardianPendant(String userIdEcpt, RingAvatarView ringAvatarView) {
        HeadHelper.setAvatarGuardianPendant(userIdEcpt, ringAvatarView);
    }

    @Override
    public void setAnonymousPostUserAvatar(String avatarName, String avatarColor, ImageView ivAnonymous) {
        HeadHelper.setAnymousPostUserAvatar(avatarName, avatarColor, ivAnonymous);
    }

    @Override
    public void setNewAvatar(RingAvatarView imgAvatar, String url, String avatarColor) {
        HeadHelper.setNewAvatar(imgAvatar, url, avatarColor);
    }

    @Override
    public void setNewAvatar(RingAvatarView imgAvatar, String userId, String avatarName, Transformation<Bitmap> blur) {
        HeadHelper.setNewAvatar(imgAvatar, userId, avatarName, blur);
    }

    @Override
    public void setNewAnonymousUserAvatar(RingAvatarView imgAvatar, String avatarColor, String avatarPendant) {
        HeadHelper.setNewAnonymousUserAvatar(imgAvatar, avatarColor, avatarPendant);
    }

    @Override
    public void setUserAvatar(String avatarName, String avatarColor, ImageView imgAvatar) {
        HeadHelper.setUserAvatar(avatarName, avatarColor, imgAvatar);
    }

    /**
     * Unlike the other setUserAvatar overloads, this one goes to HeadHelper.setNewAvatar, with the
     * view first and the id second, which is the reverse of the parameter order here.
     */
    @Override
    public void setUserAvatar(String userId, RingAvatarView ringAvatar) {
        HeadHelper.setNewAvatar(ringAvatar, userId);
    }

    @Override
    public void setAnonymousRingAvatar(String avatarName, String avatarColor, RingAvatarView ringAvatarView) {
        HeadHelper.setAnonymousRingAvatar(avatarName, avatarColor, ringAvatarView);
    }

    @Override
    public void setAnonymousUserAvatar(String avatarName, String avatarColor, ImageView ivAnonymous, float cornerWH) {
        HeadHelper.setAnonymousUserAvatar(avatarName, avatarColor, ivAnonymous, cornerWH);
    }

    /**
     * Takes a whole Avatar object instead of separate name and color strings, and hands it on
     * unchanged.
     */
    @Override
    public void setUserAvatar(Avatar avatar, ImageView imgAvatar) {
        HeadHelper.setUserAvatar(avatar, imgAvatar);
    }
}
