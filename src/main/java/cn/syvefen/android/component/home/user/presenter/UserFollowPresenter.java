/*
 * Drives the fan and follow list. It loads follow pages through UserFollowModel and turns a tap on
 * a row into opening a profile, opening the gift wall, or following or unfollowing the user.
 * dealUserFollowClick handles every row tap, and small switch helpers map the numeric followState
 * and list type to route types and tracking codes. Unfollowing first asks for confirmation in a
 * dialog, while following starts at once behind a loading message. showFaceToFace stores the
 * event's share info before opening a face-to-face QR dialog, because the dialog's setup reads it.
 */
package cn.syvefen.android.component.home.user.presenter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qrcode.QrCodeHelper;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.FacaToFaceEvent;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.model.UserFollowModel;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;

import com.syvefen.ringgift.track.GiftTrack;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 粉丝 关注 Presenter
 */
public class UserFollowPresenter extends MartianPresenter<IUserFollowView, UserFollowModel> {
    private IUserFollowView iView;
    /**
     * Set by showFaceToFace and read by onDialogViewClick when the face-to-face dialog is filled
     * in.
     */
    private UserHomeShareInfo userHomeShareInfo;

    public UserFollowPresenter(IUserFollowView iView) {
        super(iView);
        this.iView = iView;
    }

    @Override
    protected UserFollowModel createModel() {
        return new UserFollowModel();
    }

    /**
     * 获取关注用户列表
     *
     * @param lastId
     * @param pageSize
     * @param sort
     * @param userIdEcpt
     */
    public void getUserFollowList(String lastId, int pageSize, String sort, String userIdEcpt) {
        model.getUserFollowList(lastId, pageSize, sort, userIdEcpt);
        // On error the view shows its error state; a loaded page goes to getUserFollowSuccess.
        $subscribe(
                model.getUserFollowList(lastId, pageSize, sort, userIdEcpt),
                new SimpleObserver<UserFollowBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.showError();
                    }

                    @Override
                    public void onNext(UserFollowBean userFollowBean) {
                        super.onNext(userFollowBean);
                        iView.getUserFollowSuccess(userFollowBean);
                    }
                }
        );
    }

    /**
     * state selects the action: 0 opens the user's profile, tracked only outside the ranking list;
     * 3 opens the gift wall for the signed-in user; any other value toggles following for
     * userBean. type only chooses the event name, through getEventType.
     */
    public void dealUserFollowClick(UserBean userBean, int position, int state, boolean isRank, int type) {
        if (state == 0) {
            UserHomeActivity.launch(userBean.userIdEcpt, getType(userBean.followState));
            if (!isRank) {
                UserEventV2Utils.trackClickChatFollowList_User(getEventType(type), userBean.userIdEcpt);

            }
        } else if (state == 3) {
            // The gift wall is opened on the signed-in user's own id and avatar, on its rank tab,
            // with sharing turned off.
            Map<String, String> params = new HashMap<>();
            params.put("origin", "master");
            params.put("targetUserIdEcpt", DataCenter.getUserIdEcpt());
            params.put("avatarName", DataCenter.getAvatar().name);
            params.put("avatarColor", DataCenter.getAvatar().color);
            params.put("tab", "rank");
            GiftTrack.giftWallClick();
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl("https://test-app.example/brarilio-star-business/#/profile/gift/wall", params))
                    .withBoolean("isShare", false)
                    .navigate();
        } else {
            UserEventV2Utils.trackClickChatFollowList_Button(getClickMode(userBean.followState), userBean.userIdEcpt);
            // followState 1 and 2 count as already following and lead to the unfollow
            // confirmation; 0, 3 or any other value starts a follow.
            if (userBean.followState == 1 || userBean.followState == 2) {
                cancelFollowUser(userBean.userIdEcpt, position);
            } else {
                iView.showLoading(CornerStone.getContext().getString(R.string.follow_msg) + "……");
                // 关注
                followUser(userBean.userIdEcpt, position);
            }
        }
    }

    /**
     * 取消关注
     *
     * @param userIdEcpt
     */
    private void cancelFollowUser(String userIdEcpt, int position) {
        // Nothing is sent until confirm is tapped, and cancel only closes the dialog. The dialog
        // closes on both outcomes of the request, and only success tells the view to update the
        // row at position.
        CommonGuideDialog cancelFollowDialog = new CommonGuideDialog(iView.getContext(), R.layout.c_usr_dialog_cancel_follow);
        cancelFollowDialog.setBgTransparent();
        cancelFollowDialog.setConfig(dialog -> {
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> dialog.dismiss());
            dialog.findViewById(R.id.confirm_btn).setOnClickListener(view ->
                    UserService.unFollowUser(userIdEcpt, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            super.onError(errCode, errMsg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Object data) {
                            dialog.dismiss();
                            iView.cancelFollowSuccess(position);
                        }
                    })
            );
        }, false);
        cancelFollowDialog.show();
    }

    /**
     * 关注用户
     *
     * @param userIdEcpt
     */
    public void followUser(String userIdEcpt, int position) {
        // A failure shows a toast and calls followError; a success shows a toast and calls
        // followUserSuccess with position.
        UserApiService.followUser(userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed));
                iView.followError();
            }

            @Override
            public void onNext(Object data) {
                ToastUtils.show(CornerStone.getContext().getString(R.string.c_usr_square_follow_suc));
                iView.followUserSuccess(position);
            }
        });
    }

    /**
     * Tracking code for the follow button: followState 1 gives "0", 2 gives "2", and anything else
     * gives "1".
     */
    private String getClickMode(int followState) {
        String clickMode;
        switch (followState) {
            case 1:
                clickMode = "0";
                break;
            case 2:
                clickMode = "2";
                break;
            default:
                clickMode = "1";
        }
        return clickMode;
    }

    /**
     * Profile route type from followState: 1 gives FOLLOW, 3 gives FOLLOWED, and 2 or any other
     * value gives FOLLOWS.
     */
    public String getType(int followState) {
        String type;
        switch (followState) {
            case 1:
                type = "FOLLOW";
                break;
            case 2:
                type = "FOLLOWS";
                break;
            case 3:
                type = "FOLLOWED";
                break;
            default:
                type = "FOLLOWS";
                break;
        }
        return type;
    }

    /**
     * type 1 gives follow and 2 gives friend; any other value, 0 included, keeps fans.
     */
    public String getEventType(int type) {
        String eventType = "fans";
        switch (type) {
            case 1:
                eventType = "follow";
                break;
            case 2:
                eventType = "friend";
                break;
        }
        return eventType;
    }


    /**
     * Only events with source 1 open the dialog; a null event or any other source is ignored.
     */
    public void showFaceToFace(FacaToFaceEvent event) {
        if (event == null) {
            return;
        }
        if (event.source != 1) {
            return;
        }
        userHomeShareInfo = event.userHomeShareInfo;
        openFaceToFaceDialog();
    }

    /**
     * The dialog is built on the current top activity instead of the view's context, and nothing
     * opens if there is no view or no top activity.
     */
    private void openFaceToFaceDialog() {
        if (iView == null) {
            return;
        }
        if (AppListenerHelper.getTopActivity() == null) {
            return;
        }
        CommonGuideDialog faceToFaceDialog = new CommonGuideDialog(AppListenerHelper.getTopActivity(),
                R.layout.c_usr_c_usr_c_usr_c_usr_c_usr_dialog_face_to_face);
        faceToFaceDialog.setBgTransparent();
        faceToFaceDialog.setConfig(onDialogViewClick, true);
        faceToFaceDialog.show();
    }

    /**
     * Fills the dialog with the signed-in user's avatar and signature and with the stored share
     * card text. The share url is URL-decoded as UTF-8 and drawn as a 220 by 220 QR bitmap. Any
     * exception there is swallowed, so the QR image stays unset while the rest of the dialog still
     * shows.
     */
    OnDialogViewClick onDialogViewClick = dialog -> {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        HeadHelper.setUserAvatar(DataCenter.getUser().avatarName,
                DataCenter.getUser().avatarBgColor, (ImageView) dialog.findViewById(R.id.user_avatar));
        ((TextView) dialog.findViewById(R.id.tv_sign_name)).setText(DataCenter.getUser().signature);
        ((TextView) dialog.findViewById(R.id.me_time)).setText(userHomeShareInfo.cardContent);
        try {
            ((ImageView) dialog.findViewById(R.id.iv_qrCode)).setImageBitmap(QrCodeHelper.createQrCodeBitmap(URLDecoder.decode(userHomeShareInfo.url, "UTF-8"),
                    220.0F, 220.0F));
        } catch (Exception e) {
        }
    };

    /**
     * Opens the user's own QR code screen, passing the source value "4".
     */
    public void addFriend() {
        RingRouter.instance()
                .route("/user/MyQRCodeActivity")
                .withString("source", "4")
                .navigate();
    }
}
