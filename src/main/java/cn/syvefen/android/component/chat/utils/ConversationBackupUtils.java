/*
 * Static helpers for the conversation-backup feature and related account steps. Adding and
 * removing a backup user both call ChatUserService.setBackupUserState with a SetBackup that has
 * either the target field or the cancel field filled. A removal then reloads the list through
 * getBackupList, which stores the result in backupUserList before passing it to the callback.
 * Other helpers open the backup detail H5 page, request a password-reset SMS code and open the
 * code page, and send an MD5 hash of a password to the server for checking. Callbacks here run
 * only in onNext; only goFindPass overrides onError.
 */
package cn.syvefen.android.component.chat.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.bean.SetBackup;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 备份工具类
 */
public class ConversationBackupUtils {
    public final static int upNums = 10;
    /**
     * Replaced on each successful getBackupList, never set to null.
     */
    public static List<BackupUser> backupUserList = new ArrayList<>();

    /**
     * 添加备份功能
     */
    public static void addBackupUser(String ecptId, CallBackObject callBackObject) {
        SetBackup backup = new SetBackup();
        // Only the target field is set, so the cancel id passed below is whatever a new SetBackup
        // holds for it.
        backup.setTaregetUserIdEcpt(ecptId);
        ChatUserService.INSTANCE.setBackupUserState(backup.getTargetUserIdEcpt(), backup.getCancelTargetUserIdEcpt(), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // callBackObject must be non-null; the raw server response is handed over
                // unchanged.
                callBackObject.callSuc(o);
            }
        });
    }

    /**
     * 忘记密码跳转验证页面
     */
    public static void goFindPass(final Activity context) {
        // Returns early when the activity is finished, because the later navigation uses it as its
        // context.
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }
        // Area and phone come from stored last-login values; the area may be empty, but an empty
        // phone stops the flow with a toast.
        final String area = SPUtils.get("preArea", "");
        final String phone = SPUtils.get("prePhone", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号为空");
            return;
        }
        // On success, opens the code validation page with the same phone, area and
        // "RESET_PASSWORD" type; on failure it only logs the code and message.
        AccountService.smsCode(area, phone,
                "RESET_PASSWORD", new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        SLogKt.SLogApi.d("login", "发送验证码成功，进入验证码页面");
                        RingRouter.instance().build("/login/codeValidActivity")
                                .withString("Phone", phone)
                                .withString("Area", area)
                                .withString("validCodeType", "RESET_PASSWORD")
                                .navigate(context);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        SLogKt.SLogApi.d("login", "发送验证码失败" + code + message);
                    }
                },"","");
    }

    /**
     * 跳转备份详情页面
     */
    public static void goBackupDeatail() {
        // Builds the detail URL with no extra parameters and opens it in the H5 page with sharing
        // turned off.
        String shareUrl = H5Helper.buildUrl(Const.H5URL.BACKUP_DEATAIL,null);
        RingRouter.instance().route("/H5/H5Activity")
                .withString("url", shareUrl)
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 获取备份页面列表
     */
    public static void getBackupList(CallBackObject callBackObject) {
        ChatUserService.INSTANCE.getBackupList(new SimpleHttpCallback<List<BackupUser>>() {
            @Override
            public void onNext(List<BackupUser> backupUsers) {
                // A null or empty result is cached as an empty list, but the callback still gets
                // the original backupUsers, which may be null.
                if (!ListUtils.isEmpty(backupUsers)) {
                    ConversationBackupUtils.backupUserList = backupUsers;
                } else {
                    ConversationBackupUtils.backupUserList = new ArrayList<>();
                }
                callBackObject.callSuc(backupUsers);
            }
        });
    }

    /**
     * 移除用户备份功能。
     */
    public static void deleteBackupUser(String userEcId, CallBackObject callBackObject) {
        SetBackup backup = new SetBackup();
        backup.setCancelTaregetUserIdEcpt(userEcId);
        ChatUserService.INSTANCE.setBackupUserState(backup.getTargetUserIdEcpt(), backup.getCancelTargetUserIdEcpt(), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // After the removal succeeds, the list is reloaded, so the callback gets the
                // refreshed list rather than the delete response.
                getBackupList(callBackObject);
            }
        });
    }

    /**
     * 校验用户密码使用md5加密
     */
    public static void checkPassMd5(String resetpass, CallBackObject callBackObject) {
        // Only the MD5 hash of the entered password is sent.
        String password = MD5Utils.md5String(resetpass);
        SuperApiService.validPassword(password, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                //密码校验成功
                callBackObject.callSuc(o);
            }
        });
    }
}
