/*
 * Binds a list of default avatars with single selection: bindView draws each item, onItemSelected
 * marks the chosen one with a border, and a tap on an item's face icon calls goDoFace(). goDoFace
 * stores the avatar's parameters on the current user and in preferences, then opens the
 * avatar-editing mini program with the chosen avatar name and the sex given at construction.
 */
package cn.syvefen.android.component.login.code.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.HostAppComponent;
import cn.syvefen.android.client.component.middle.platform.utils.LoginEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.utils.HeadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarAdapter extends BaseSingleSelectAdapter<DefaultAvatar, EasyViewHolder> {

    /**
     * Value passed on to the mini program; 1 also selects the boy default avatar name, and any
     * other value the girl one.
     */
    private int sex;

    public AvatarAdapter(Context context, int layoutResId, int sex) {
        super(context, layoutResId, null);
        this.sex = sex;
    }

    @Override
    protected EasyViewHolder onCreateViewHolder(@NonNull View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    protected boolean responseClickWhenSelected() {
        return true;
    }

    @Override
    protected void onItemSelected(@NonNull EasyViewHolder easyViewHolder, int index) {
        RingAvatarView avatarView = easyViewHolder.obtainView(R.id.sv_avatar);
        avatarView.setShowBorder(true);
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder easyViewHolder, DefaultAvatar defaultAvatar, int index) {
        // Only the face icon is clickable, and bindView shows it only for default avatars that
        // have a name.
        easyViewHolder.<ImageView>obtainView(R.id.iv_face).setOnClickListener(v -> {
            goDoFace(defaultAvatar);
        });
    }

    /**
     * Updates the cached user's avatarParams and saves them under
     * user_setting_selected_avatar_param before launching, and tags the web service with avatar
     * source 1.
     */
    public void goDoFace(DefaultAvatar defaultAvatar) {
        LoginEventUtilsV2.trackLoginRegeister_NewAvatarEdit();
        Mine mine = DataCenter.getUser();
        mine.avatarParams = defaultAvatar.avatarParams;
        DataCenter.update(mine);
        // Slashes are stripped from the name, so "a/b" becomes "ab"; a null name falls back to the
        // sex-based default.
        String avatarName = defaultAvatar.avatarName != null ? defaultAvatar.avatarName.replaceAll("\\/", "") : null;
        if (avatarName == null) {
            avatarName = sex == 1 ? "avatar_boy_default" : "avatar_girl_default";
        }
        HostAppComponent.component().spUtils.put("user_setting_selected_avatar_param", defaultAvatar.avatarParams);
        Map<String, String> params = new HashMap<>();
        params.put("viewport", "cover");
        params.put("avatarName", avatarName);
        params.put("register", "1");
        params.put("sex", String.valueOf(sex));
        params.put("cacheKey", "selectedAvatarParam");
        SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), 4, null, params);
        RingRouter.instance().service(IWebService.class).setAvatarSource(1);
    }

    /**
     * Non-default avatars load their image with the face icon hidden; default avatars without a
     * name show the sign-initial drawable, also with the icon hidden; named default avatars show
     * the icon.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder easyViewHolder, DefaultAvatar defaultAvatar, int index, @NonNull List<Object> payloads) {
        RingAvatarView avatarView = easyViewHolder.obtainView(R.id.sv_avatar);
        ImageView faceView = easyViewHolder.obtainView(R.id.iv_face);
        if (!defaultAvatar.isDefault) {
            HeadHelper.setNewAvatar(avatarView, defaultAvatar.avatarName, null);
            faceView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(defaultAvatar.avatarName)) {
                avatarView.clearState();
                avatarView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.c_lg_avatar_sign_initial));
                faceView.setVisibility(View.GONE);
            } else {
                // A partial rebind that carries payloads keeps the current image and only updates
                // icon visibility and the border.
                if (payloads.isEmpty()) {
                    avatarView.setImageDrawable(null);
                    HeadHelper.setNewAvatar(avatarView, defaultAvatar.avatarName, null);
                }
                faceView.setVisibility(View.VISIBLE);
            }

        }
        // The border is always reset off here; onItemSelected is where it is turned on.
        avatarView.setShowBorder(false);
    }
}
