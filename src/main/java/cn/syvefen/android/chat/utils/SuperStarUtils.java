/*
 * Opens the super star H5 page with a query built from the caller's key and value plus the app
 * channel. It also refreshes the user's VIP-related values in DataCenter from a server rights
 * check.
 */
package cn.syvefen.android.chat.utils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;

public class SuperStarUtils {
    /**
     * type becomes the parameter name and from its value; a type of "channel" would be overwritten
     * by the next line. The map goes to H5Helper.buildUrl, and the result is routed to
     * /H5/H5Activity as the "url" extra.
     */
    public static void goSuperStar(String type, String from) {
        HashMap hashMap = new HashMap();
        hashMap.put(type, from);
        hashMap.put("channel", DataCenter.getChannel());
        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR, hashMap)).navigate();
    }

    /**
     * Does nothing when no user is logged in. The request is asynchronous, and only onNext is
     * handled here.
     */
    public static void updateVipState() {
        if (!DataCenter.isLogin()) {
            return;
        }
        SuperApiService.checkUserRight(new SimpleHttpCallback<RightInfo>() {
            @Override
            public void onNext(final RightInfo rightInfo) {
                // A null RightInfo leaves every stored value unchanged.
                if (rightInfo == null) {
                    return;
                }
                // All five values are written in one task on the IO executor, named
                // "checkUserRight", rather than on the callback thread.
                LightExecutor.executeIO(new MateRunnable("checkUserRight") {
                    @Override
                    public void execute() {
                        DataCenter.putVIP(rightInfo.isSuperVIP());
                        DataCenter.putLeftDay(rightInfo.getLeftDay());
                        DataCenter.putRemainDay(rightInfo.getRemainDay());
                        DataCenter.putMyMeet(rightInfo.isHasMyMeet());
                        DataCenter.putHasFlyPackage(rightInfo.isHasFlyPackage());
                    }
                });
            }
        });
    }
}
