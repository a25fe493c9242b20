/*
 * Slides four cover views (top, left, right and bottom) inside a cover layout, and the area they
 * leave uncovered depends on a type. init looks up the views from a holder and parks each cover
 * one screen length beyond its own side. It must run before setBgColor or switchAnimate, because
 * both use the fields it sets. switchAnimate shows the cover layout, recomputes the screen size,
 * remaps the type, animates each cover to its offset and paints all four black.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.helper;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import cn.syvefen.lib.sensetime.R;

public class NormalAnimateUtils {

    private RelativeLayout rlCover;
    private View tvCoverT;
    private TextView tvCoverL, tvCoverR, tvCoverB;

    private int screenW, screenH;
    /**
     * Length of every cover animation in milliseconds.
     */
    private int duration =300;
    private RelativeLayout operateView;

    public void init(MartianViewHolder holder) {
        rlCover = holder.getView(R.id.rl_cover);
        tvCoverT = holder.getView(R.id.tv_cover_t);
        tvCoverL = holder.getView(R.id.tv_cover_l);
        tvCoverR = holder.getView(R.id.tv_cover_r);
        tvCoverB = holder.getView(R.id.tv_cover_b);
        screenW = ScreenUtils.getScreenWidth();
        screenH = ScreenUtils.getScreentRealHeight();
        tvCoverT.setTranslationY(-screenH);
        tvCoverB.setTranslationY(screenH);
        tvCoverL.setTranslationX(-screenW);
        tvCoverR.setTranslationX(screenW);
        operateView = holder.getView(R.id.operateView);
    }

    public void setBgColor(int color) {
        tvCoverT.setBackgroundColor(color);
        tvCoverL.setBackgroundColor(color);
        tvCoverR.setBackgroundColor(color);
        tvCoverB.setBackgroundColor(color);
    }

    /**
     * 切换动画的执行
     *
     * @param type   动画类型
     * @param isMove 是否移动
     * @param isMerge 是否合并开关
     */
    public void switchAnimate(int type, boolean isMove,boolean isMerge) {
        rlCover.setVisibility(View.VISIBLE);
        screenW = ScreenUtils.getScreenWidth();
        // If the navigation bar is reported as shown but its normal height is 0, the full screen
        // height is used; otherwise the height without the navigation bar is used.
        boolean isSpecialVer = ScreenUtils.isNavigationBarShow(rlCover.getContext()) && ScreenUtils.getNormalNavigationBarHeight(rlCover.getContext()) == 0;
        screenH = isSpecialVer ? ScreenUtils.getScreenHeight() : ScreenUtils.getScreenHeightWithoutNav(rlCover.getContext());
        // This applies the same remapping as SwitchProportionHelper: 0 becomes 2, 1 becomes 0, 2
        // becomes 1 and 3 stays 3. Any other value matches no case below, so the cover layout is
        // shown but no cover moves.
        switch (type) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 3;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                tvCoverT.animate().translationY(-screenH).setDuration(duration).start();
                // With isMove false the side covers stay where they are, and only the top and
                // bottom covers move.
                if (isMove) {
                    tvCoverL.animate().translationX(-screenW).setDuration(duration).start();
                }
                if (isMove) {
                    tvCoverR.animate().translationX(screenW).setDuration(duration).start();
                }
                // The bottom cover moves down by four thirds of the width, for example 1440 px on
                // a screen 1080 px wide; merge mode adds 64 dp plus the action bar size.
                tvCoverB.animate().translationY(isMerge?screenW/3f * 4 + ScreenUtils.dpToPx(64) + ScreenUtils.getActionBarSize():screenW/3f * 4).setDuration(duration).start();
                setBgColor(Color.BLACK);
                break;
            case 1:
                tvCoverT.animate().translationY(-screenH).setDuration(duration).start();
                if (isMove) {
                    tvCoverL.animate().translationX(-screenW).setDuration(duration).start();
                }
                if (isMove) {
                    tvCoverR.animate().translationX(screenW).setDuration(duration).start();
                }
                // Both the top and the bottom cover are sent a full screen height away.
                tvCoverB.animate().translationY(screenH).setDuration(duration).start();
                setBgColor(Color.BLACK);
                break;
            case 2:
                // In merge mode the top cover's offset adds 64 dp, the action bar size and a sixth
                // of the width to -screenH; otherwise it adds 105 dp. In both modes the bottom
                // offset starts from the screen width.
                tvCoverT.animate().translationY(isMerge ? -screenH + ScreenUtils.dpToPx(64) + ScreenUtils.getActionBarSize() + ScreenUtils.getScreenWidth()/6: -screenH + ScreenUtils.dpToPx(105)).setDuration(duration).start();
                if (isMove) {
                    tvCoverL.animate().translationX(-screenW).setDuration(duration).start();
                }
                if (isMove) {
                    tvCoverR.animate().translationX(screenW).setDuration(duration).start();
                }
                tvCoverB.animate().translationY(isMerge ? screenW + ScreenUtils.dpToPx(64) + ScreenUtils.getActionBarSize() + ScreenUtils.getScreenWidth()/6: screenW + ScreenUtils.dpToPx(85)).setDuration(duration).start();
                setBgColor(Color.BLACK);
                break;
            case 3:
                // The side covers are offset symmetrically around a centre 263 dp wide. If
                // dpToPx(263) gives 789 on a 1080 px screen, then (1080 - 789) = 291, and the left
                // cover moves to -291/2 - 789 = -934 px while the right cover moves to +934 px.
                int topHeight = (int) ScreenUtils.dpToPx(263);
                // The cast requires operateView to carry RelativeLayout.LayoutParams; its top
                // margin shifts both the top cover and the bottom cover's offset.
                int topMargin = ((RelativeLayout.LayoutParams)operateView.getLayoutParams()).topMargin;
                int filterSize = topHeight + (int) ScreenUtils.dpToPx(48) + topMargin;
                tvCoverT.animate().translationY(-screenH + (int)ScreenUtils.dpToPx(48) + topMargin).setDuration(duration).start();
                if (isMove) {
                    tvCoverL.animate().translationX(-(screenW - topHeight)/2 - topHeight).setDuration(duration).start();
                }
                if (isMove) {
                    tvCoverR.animate().translationX((screenW - topHeight)/2 + topHeight).setDuration(duration).start();
                }
                tvCoverB.animate().translationY(filterSize).setDuration(duration).start();
                setBgColor(Color.BLACK);

                break;
        }
    }
}
