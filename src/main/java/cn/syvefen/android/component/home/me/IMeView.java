/*
 * View contract for a profile screen under the MVP IView base. The presenter pushes data into it:
 * the user's own info and identity, privacy guide, window config and tags, balance, follow counts
 * and avatar details. It also asks the view to show or hide the head area, upload the home
 * background, open the photo picker or show a network-error state.
 */
package cn.syvefen.android.component.home.me;

import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.lib.basic.mvp.IView;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;

import java.util.List;

public interface IMeView extends IView {
    void loadUserInfo(Mine mine);//数据回调

    /**
     * 显示隐私指引
     */
    void showPrivacyGuide();

    /**
     * 获取隐私页面窗口值
     *
     * @param windowConfig 隐私页面窗口值
     */
    void getWindowConfig(WindowConfig windowConfig);

    /**
     * 显示隐私权限标签
     *
     * @param privacyTagList 隐私权限标签
     */
    void showPrivacyTags(List<PrivacyTag> privacyTagList);

    //获取用户身份信息
    void setUserInfoNew(User user, boolean from);

    /**
     * Balance arrives as a plain int, the same type GetBalanceEvent carries.
     */
    void setBalance(int balance);

    void hideHead();
    void showHead();
    void uploadHomeBg();

    //展示网络错误UI
    void showNetErrorView();

    void goNielian(int type);
    void goPhotoPicker();
    void setUserAvatar(UserextinfoDto dto);

    void showUserFollow(UserFollowCount count);
}
