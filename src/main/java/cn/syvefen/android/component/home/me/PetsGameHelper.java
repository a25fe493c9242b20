/*
 * Holds the views of the pets game entry and fades the entry as the page scrolls. handleScroll
 * applies the given alpha and keeps the entry clickable only while that alpha is above 0.4. It
 * does nothing when the entry view is null or not visible.
 */
package cn.syvefen.android.component.home.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.lib.utils.ext.ViewExtKt;

public class PetsGameHelper {

    private final ImageView icon;
    private RelativeLayout rlPetsGame;
    private View petsGameRedPoint;
    private String mUserIdEcpt;
    private IPageParams mIpageParams;
    private boolean isMine;

    public PetsGameHelper(
            ImageView icon,
            RelativeLayout rlPetsGame,
            View petsGameRedPoint, String userIdEcpt, IPageParams ipageParams, boolean isMine) {
        this.icon = icon;
        this.rlPetsGame = rlPetsGame;
        this.petsGameRedPoint = petsGameRedPoint;
        mUserIdEcpt = userIdEcpt;
        mIpageParams = ipageParams;
        this.isMine = isMine;
    }

    public void handlePetsGameLogic(String userIdEcpt, boolean isMine, String luckyId) {
    }

    public void handleScroll(float alpha) {
        if (rlPetsGame != null && ViewExtKt.isVisiable(rlPetsGame)) {
            rlPetsGame.setAlpha(alpha);
            // Reads the alpha back from the view. Example: 0.3 makes the entry unclickable, and
            // 0.5 makes it clickable again.
            rlPetsGame.setClickable(rlPetsGame.getAlpha() > 0.4F);
        }
    }

}
