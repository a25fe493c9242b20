/*
 * Declares a deprecated service contract, extending IComponentService. Its methods take an
 * Activity, Context, AppCompatActivity, String, list or SystemNotice and return nothing, except
 * one that returns a String path. Only signatures appear here, so callers rely on whatever
 * implementation the component framework supplies.
 */
package cn.syvefen.android.component.setting;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.util.ArrayList;

/**
 * Marked deprecated, so each use of this interface draws a compiler warning.
 */
@Deprecated
public interface ISetting extends IComponentService {

    void launchContactActivity(Activity activity, int requestCode);

    void launchMineExpressionActivity(Context context);

    void handleErrorContactData();

    void launchModifySignActivity(String signature);

    void launchExpressionUploadActivity(Activity activity, ArrayList<String> arrayList, boolean z);

    String getExpressionUploadPath();

    void launchSuperStarSettingActivity(Context context);

    void uploadSecretContact();

    void launchForAB(AppCompatActivity appCompatActivity);

    void invitationNotice(String userIdEcpt);

    void launchNotifySettingActivity();

    void launchNewSettingActivity(Context context);

    void launchModifyAddressActivity(SystemNotice systemNotice);

    void launchAssistantActivity(String str);
}
