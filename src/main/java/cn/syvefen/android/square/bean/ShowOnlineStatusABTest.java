/*
 * Binds BaseABTest to the showUserOnlineStatus key and exposes one check for post-card online
 * status, which is true only in group A.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.utils.BaseABTest;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;

public class ShowOnlineStatusABTest extends BaseABTest {
    public ShowOnlineStatusABTest() {
        super(LoginABTestUtils.showUserOnlineStatus);
    }

    /**
     * A:展示在线状态 B:不展示在线状态
     */

    public boolean showPostCardOnlineStatus() {
        return isTestA();
    }

}
