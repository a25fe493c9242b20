/*
 * Routed as "/service/H5Service" and implements IH5Service by forwarding each call to an H5-side
 * helper. Game target and invite message go to GameModule, invite results go to GameModuleHelper,
 * and intent handling goes to H5Helper. It builds H5Activity intents, shows the coin dialog, and
 * asks the app-wide activity tracker whether H5Activity is on top. The service holds no state of
 * its own.
 */
package cn.syvefen.android.h5.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.module.GameModule;
import cn.syvefen.android.h5.module.helper.GameModuleHelper;
import cn.syvefen.android.h5.utils.H5GameHelper;
import cn.syvefen.android.h5.views.dialog.AddCoinDialog;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.app.MartianApp;

import java.util.List;

@Router(path = "/service/H5Service")
public class H5ServiceImp implements IH5Service {
    /**
     * Nothing needs setting up, so the other methods may be called without init having done
     * anything.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setGameToUser(ImUserBean toUser) {
        // Stored in GameModule's static state and read later by that module.
        GameModule.setToUser(toUser);
    }

    @Override
    public void setInviteMsg(ImMessage message) {
        GameModule.setInviteMsg(message);
    }

    @Override
    public boolean handleH5(AppCompatActivity context, Intent intent) {
        return H5Helper.handleH5(context,intent);
    }

    @Override
    public void handleGameInvite(List<String> data) {
        // Hands the ids to the pending page callback, if any; only the first result per stored
        // callback is delivered.
        GameModuleHelper.handleGameInvite(data);
    }

    @Override
    @Deprecated
    public void handleIsInWolfGame(Activity activity) {
        H5GameHelper.handleIsInWolfGame(activity);
    }

    @Override
    public Intent getH5ActivityIntent(Context context) {
        // Carries no extras; callers add whatever H5Activity needs before starting it.
        return new Intent(context, H5Activity.class);
    }

    @Override
    public void showAddCoinDialog(Context context, int type) {
        new AddCoinDialog(context,type).show();
    }

    @Override
    public boolean isH5ActivityTop() {
        // True when the app-wide tracker reports H5Activity as the top activity.
        return MartianApp.getInstance().isActivityTop(H5Activity.class);
    }
}
