/*
 * Manages changing the user's home-page background image. checkPermission runs the injected picker
 * Runnable once camera and storage permissions are granted. When they are missing, it first shows
 * an explanation dialog and then requests them. The picker's result comes back through
 * onActivityResult, which takes the first path and uploads it with QiNiuHelper. The resulting URL
 * and the chosen CDN domain are then sent to UserService, and the image is loaded into the given
 * ImageView. Private helpers also show a dialog that resets the background to the default and
 * reloads MeViewModel, a dialog for changing the background, and an H5 subscription page.
 */
package cn.syvefen.android.component.home.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.app.SignBgDialogFragment;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.me.MeViewModel;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.basic.mvp.MartianFragment;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.interceptor.CameraPermInterceptor;
import cn.syvefen.lib.permissions.interceptor.StoragePermInterceptor;
import cn.syvefen.lib.utils.ext.Interceptor;

import com.bumptech.glide.Glide;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserBgManager {
    /**
     * Passed to the UserEventUtil tracking calls made by the change-background dialog's buttons.
     */
    private final IPageParams iPageParams;
    /**
     * Reloaded after a successful reset so the page shows the default background.
     */
    private final MeViewModel meViewModel;
    /**
     * Supplied by the owner and run only once both permissions are held. The picker result must be
     * routed back to onActivityResult for the upload to happen.
     */
    private final Runnable jumToPhotoPicker;

    public UserBgManager(IPageParams iPageParams, MeViewModel meViewModel, Runnable jumToPhotoPicker) {
        this.iPageParams = iPageParams;
        this.meViewModel = meViewModel;
        this.jumToPhotoPicker = jumToPhotoPicker;
    }

    private void popBecomeSuperStarH5() {
        Map<String, String> map = new HashMap<>(1);
        map.put("sourceCode", "0600051");
        String superStarUrl = H5Helper.buildUrl(cn.syvefen.android.client.component.middle.platform.cons.h5.Const.H5URL.SUPER_STAR + "/subscribe?viewport=cover&opacity=0&scene=profile&invisibleLoad=1", map);

        // Opens the H5 route without sharing. The route and the "url" key match
        // Const.Other.URL_H5_ACTIVITY and KEY_URL.
        RingRouter.instance()
                .route("/H5/H5Activity")
                .withString("url", superStarUrl)
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 显示默认背景图
     */
    private void showDefaultPhotoDialog(FragmentActivity activity) {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);
        config.setTitle("提示");
        config.setContent("你的背景图即将恢复为Ring默认背景图，是否继续？");
        config.setConfirmText("确定");
        config.setCancelText("取消");
        config.setShowCloseIcon(true);
        // Confirm only starts the reset request. The user info is reloaded in onNext, after the
        // server has answered.
        config.setConfirmListener(() -> {
            UserService.resetUserBackground(new RingNetCallback<Object>() {
                @Override
                public void onNext(Object object) {
                    meViewModel.loadUserInfo(true, false);
                }
            });
            return null;
        });
        RingDialog.build(config).showDialog(activity.getSupportFragmentManager());
    }

    /**
     * 显示背景图更换弹窗
     */
    private void showNewDialog(FragmentActivity activity, BgImageLimitBean bgImageLimitBean, String bgImageUrl) {
        // The two buttons are tracked separately. The normal update goes through the permission
        // check to the picker; the other button opens the H5 subscription page.
        final View.OnClickListener listener1 = view -> {
            UserEventUtil.trackClickBackgroundPic_UpdateNormal(iPageParams);
            checkPermission(activity);
        };
        final View.OnClickListener listener = view -> {
            UserEventUtil.trackClickBackgroundPic_UpdateNow(iPageParams);
            popBecomeSuperStarH5();
        };
        // With a null bean no dialog is shown. Otherwise the bean's toast text is passed to the
        // dialog along with the current image URL.
        if (bgImageLimitBean != null) {
            SignBgDialogFragment.Companion.newInstance(bgImageUrl, bgImageLimitBean.toast, listener1, listener).show(activity.getSupportFragmentManager(), "SignBgDialogFragment");
        }

    }


    /**
     * The start toast is shown before the upload token request. Each later step runs inside the
     * previous callback: upload, then setting the background, then loading the image.
     */
    private void uploadHeadImage(String path, MartianFragment fragment, ImageView ivBg) {
        ToastUtils.show(ResUtils.getString(R.string.c_usr_start_upload_bg));
        /*开始上传*/
        QiNiuHelper.getImageUploadToken(path, (isSuccess, iconUrl, msg, uploadToken) -> {
            // The callback can arrive after the fragment has left its screen, and a detached
            // fragment stops here before any toast or request.
            if (fragment.isDetached()) {
                return;
            }
            if (!isSuccess) {
                // Upload failures are logged with a fixed client error code and the helper's
                // message, and the same message is shown to the user.
                SLogKt.SLogApi.writeClientError(100902001, "个人背景图更换失败。msg：" + msg);
                /*图片上传失败*/
                ToastUtils.show(msg);
                return;
            }
            /*设置对应背景图*/
            UserService.setHomePageBackground(iconUrl,
                    uploadToken.aliOss ? CDNSwitchUtils.getAliImgDomainHttps() : CDNSwitchUtils.getQiniuImgDomainHttps(),
                    new SimpleHttpCallback<String>() {
                        @Override
                        public void onNext(String s) {
                            /*加载*/
                            if (fragment.isAdded()) {
                                Glide.with(fragment).asDrawable().load(iconUrl).into(ivBg);
                            }
                            // A non-empty response string from the server is shown as a toast.
                            if (!TextUtils.isEmpty(s)) {
                                ToastUtils.show(s, 3000);
                            }

                        }
                    });
        });
    }

    public void checkPermission(FragmentActivity activity) {
        boolean hasStoragePerm = Permissions.hasAllPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        boolean hasCameraPerm = Permissions.hasAllPermissions(activity, new String[]{"android.permission.CAMERA"});
        // Both storage permissions and the camera permission must be held to open the picker
        // straight away.
        if (hasCameraPerm && hasStoragePerm) {
            jumToPhotoPicker.run();
            return;
        }

        // 进入相机权限解释页面-提示框
        PermissionDialog.Builder.Companion.instance()
                .activity(activity)
                .fragmentManager(activity.getSupportFragmentManager())
                .title("聊有伴想访问你的相机和媒体文件")
                .content("为了你能正常体验【拍摄照片】功能，聊有伴需要向你申请相机和媒体文件存储权限。")
                .build()
                .onlyShowDialog(() -> {
                    // The requests start only after the explanation dialog's callback runs:
                    // storage first, then camera. The picker opens only on success; a refusal ends
                    // the flow with nothing more done here.
                    Permissions.applyPermInterceptor(new Interceptor[]{
                            new StoragePermInterceptor(activity, true, "开启存储权限才可以拍摄或上传图片哦～"),
                            new CameraPermInterceptor(activity, true, "开启相机权限才可以拍摄或上传图片哦～")
                    }, response -> {
                        if (response.isSuccess()) {
                            jumToPhotoPicker.run();
                        }

                        return null;
                    });
                });
    }

    public void goPhotoPicker(BgImageLimitBean bgImageLimitBean) {
        // Works on whatever activity is currently on top and casts it to FragmentActivity. A
        // finished activity ends the call before any dialog is shown.
        FragmentActivity activity = (FragmentActivity) AppListenerHelper.getTopActivity();
        boolean isActivityFinish = MateActivityUtil.INSTANCE.isActivityFinished(activity);
        if (isActivityFinish) {
            return;
        }
        checkPermission(activity);

    }

    /**
     * 拍摄背景图片回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MartianFragment fragment, ImageView ivBg) {
        // requestCode is not checked, so any RESULT_OK result that carries a photo list starts an
        // upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // The "KEY_PHOTO" list is read first and "picker_result" only when the first is empty.
        // Only the first path is uploaded.
        ArrayList<String> strings = data.getStringArrayListExtra("KEY_PHOTO");
        if (ListUtils.isEmpty(strings)) {
            strings = data.getStringArrayListExtra("picker_result");
        }
        if (ListUtils.isEmpty(strings)) {
            return;
        }

        String path = strings.get(0);
        uploadHeadImage(path, fragment, ivBg);
    }
}
