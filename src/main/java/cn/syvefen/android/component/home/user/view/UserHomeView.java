/*
 * Declares the callbacks a user home page screen implements so results can be pushed to it: match
 * info and match rate, post list pages, follow, signature, block and alias changes, dialogs, and
 * several entry and tip views. It extends the loading and base view contracts from lib.basic.mvp
 * and is marked ClassExposed. Every method returns void, so data flows only into the implementing
 * view.
 */
package cn.syvefen.android.component.home.user.view;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

import com.quarolor.component.componentlib.service.user.bean.User;

@ClassExposed
public interface UserHomeView extends ILoadingView, IView {
    void showMatchUser(MatchUserInfo userInfo, String mask);

    void updateMatch(float matchRate);

    void setData(boolean needClear, HomePagePostInfo homePostList);

    /**
     * The list error is a separate callback, so the list can fail without taking the page-level
     * error path.
     */
    void showError();

    void showListError();

    void updateFollow(boolean hasFlow, boolean status);

    void updateSign(String signature);

    void updateBlock(boolean isBlock);

    void showInvisibleDialog(int mState);

    /**
     * 关注弹窗
     */
    void showConcernDialog(int type);

    void setUser(User user);

    void setStatus(boolean last);

    void updateAlias(String alias);


    void showExhiHallEnter(MuseumMo mExhibitionHallData);

    void onInviteUserPostMomentSuccess();

    void pauseMore();

    void showLowImpactView(boolean isDeviceSustain);


    void showChatLimitTip(boolean isFrozen, ChatLimitModel chatLimitModel);

    /**
     * Despite its name, this is a callback. It receives a MeasureResult2 and returns nothing.
     */
    void getMeasureResult(MeasureResult2 result);

    void cleanBackground(WishesInfoBean wishesBean);

    void showInvisibleInfo(UserInvisiableInfo info);

    void updateActivityInfo(SendGiftBean activityInfo);

}
