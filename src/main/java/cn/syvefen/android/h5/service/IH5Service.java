/*
 * Declares the deprecated component-service contract that H5ServiceImp fulfils. Other components
 * use it to set the game target user and invite message, route H5 intents, deliver invite results,
 * and open the H5 screen or the coin dialog. It also lets callers ask whether that screen is in
 * front.
 */
package cn.syvefen.android.h5.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

@Deprecated
public interface IH5Service extends IComponentService {
    void setGameToUser(ImUserBean toUser);

    void setInviteMsg(ImMessage message);

    boolean handleH5(AppCompatActivity context, Intent intent);

    /**
     * The list holds the user ids selected for a game invite.
     */
    void handleGameInvite(List<String> data);

    void handleIsInWolfGame(Activity activity);

    Intent getH5ActivityIntent(Context context);

    void showAddCoinDialog(Context context,int type);

    boolean isH5ActivityTop();
}
