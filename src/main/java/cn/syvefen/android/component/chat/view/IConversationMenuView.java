/*
 * Callbacks for a conversation's menu screen: follow and block state, settings, VIP status with
 * its end time, the speed-up feature's state, bubble text, period and dialog, and cancelling a
 * ringmate relation.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.lib.basic.mvp.IView;

public interface IConversationMenuView extends IView {

    void updateFollow(boolean isFollow);

    void updateBlock(boolean isBlock);

    void setSettingState(SettingState settingState);

    void setVipInfo(boolean isVip, long vipEndLine);

    void setSpeedState(boolean show, boolean isSpeedUp, SpeedState speedState);

    void setBubbleInfo(String bubbleTitle, String bubbleContent);

    void setSpeedInfo(Category period);

    void showSpeedDialog(int tabIndex, String planId);

    void cancelRingmateSuccess();

    void closeSpeed();
}
