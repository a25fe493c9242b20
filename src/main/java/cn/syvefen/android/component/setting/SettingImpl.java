package cn.syvefen.android.component.setting;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.setting.contacts.ContactManager;
import cn.syvefen.android.component.setting.contacts.invitation.InvitationService;
import cn.syvefen.android.component.setting.dialog.WatchListSettingDialog;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.util.ArrayList;

/**
 * The settings component service ("/service/setting" in the route table). The calls that have a
 * handler in this component go to it; the screens go by the paths (and extras) that the app's other
 * callers of the same screens use. The upload-expression, super star, notify and new-settings
 * screens are named by no path in the sources nor the route tables, so those methods open nothing.
 */
public class SettingImpl implements ISetting {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchContactActivity(Activity activity, int requestCode) {
        RingRouter.instance().route("/setting/contact").navigate(requestCode, activity);
    }

    @Override
    public void launchMineExpressionActivity(Context context) {
        RingRouter.instance().route("/publish/mineExpressionActivity").navigate(context);
    }

    @Override
    public void handleErrorContactData() {
        ContactManager.getInstance().handleErrorContactData();
    }

    @Override
    public void launchModifySignActivity(String signature) {
        RingRouter.instance().build("/setting/ModifySignActivity").withString("signature", signature).navigate();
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
    public void invitationNotice(String userIdEcpt) {
        InvitationService.invitationNotice(userIdEcpt);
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
        RingRouter.instance().route("/setting/ModifyAddressActivity")
                .withSerializable("systemNotice", systemNotice)
                .navigate();
    }

    @Override
    public void launchAssistantActivity(String str) {
        // The other caller of this screen passes nothing; what str carries is not said anywhere.
        RingRouter.instance().route("/setting/AssistantActivity").navigate();
    }
}
