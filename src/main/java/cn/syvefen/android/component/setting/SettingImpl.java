package cn.syvefen.android.component.setting;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvefen.android.component.setting.contacts.ContactManager;
import cn.syvefen.android.component.setting.contacts.invitation.InvitationService;
import cn.syvefen.android.component.setting.dialog.WatchListSettingDialog;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.util.ArrayList;

/**
 * The settings component service ("/service/setting" in the route table). The calls that have a
 * handler in this component go to it; the screens named by the other methods (contacts, my and
 * uploaded expressions, signature, super star, notify, new settings, address, assistant) are in
 * none of the app's sources nor route tables, so those methods open nothing.
 */
public class SettingImpl implements ISetting {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchContactActivity(Activity activity, int requestCode) {
        // No contacts screen is in the sources or the route tables.
    }

    @Override
    public void launchMineExpressionActivity(Context context) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void handleErrorContactData() {
        ContactManager.getInstance().handleErrorContactData();
    }

    @Override
    public void launchModifySignActivity(String str) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void launchExpressionUploadActivity(Activity activity, ArrayList<String> arrayList, boolean z) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public String getExpressionUploadPath() {
        // Nothing in the sources names this path.
        return null;
    }

    @Override
    public void launchSuperStarSettingActivity(Context context) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void uploadSecretContact() {
        // Nothing in the sources says what is uploaded.
    }

    @Override
    public void launchForAB(AppCompatActivity appCompatActivity) {
        WatchListSettingDialog.launchForAB(appCompatActivity);
    }

    @Override
    public void invitationNotice(String str) {
        InvitationService.invitationNotice(str);
    }

    @Override
    public void launchNotifySettingActivity() {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void launchNewSettingActivity(Context context) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void launchModifyAddressActivity(SystemNotice systemNotice) {
        // No such screen is in the sources or the route tables.
    }

    @Override
    public void launchAssistantActivity(String str) {
        // No such screen is in the sources or the route tables.
    }
}
