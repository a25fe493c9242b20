/*
 * Mosaic editing mode. On init it inflates the mosaic layout into the parent, gets a ColorLineNap
 * from the attach unit and connects a size slider to that helper and to a preview ball. Each
 * slider change goes through setMosatic, which clamps the value and pushes it to both. intoMode
 * does nothing until slImageEngine is set; quitMode hides the panel and calls quit on the helper.
 */
package cn.syvefen.android.mediaedit.redit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.redit.naps.ColorLineNap;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

public class MosaticEditFunc extends AbsEditFuc<MosaticEditFuncPresenter, OperateView> {

    private BallView masticPreviewBall;
    private ColorLineNap lineNap;
    /**
     * Last brush size, kept in 1..100 by setMosatic; it starts at 50 and is re-applied each time
     * the mode is entered.
     */
    private int cDrawProgress = 50;
    private View rlMosaticProcessDraw;
    private ViewGroup mParentView;

    public MosaticEditFunc(OperateUtils attachUnit) {
        super(attachUnit);
    }

    @Override
    public FuncName funName() {
        return FuncName.MosaticMode;
    }

    @Override
    protected void initEditFunc(ViewGroup parent, OperateView operateView) {
        mParentView = parent;
        final OperateView operate = operateView;
        View mosaticView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_lib_mosatic_layout, null);
        // Index 0 places the inflated view behind the parent's existing children.
        parent.addView(mosaticView, 0);
        lineNap = attachUnit.getColorLine(parent);

        // Found through the parent rather than the inflated view, so a matching descendant
        // anywhere under parent is returned.
        rlMosaticProcessDraw = mParentView.findViewById(R.id.rlMosaticProcessDraw);
        masticPreviewBall = mosaticView.findViewById(R.id.masticPreviewBall);
        TouchProgressView masticDrawProgressView = mosaticView.findViewById(R.id.masticDrawProgressView);
        masticDrawProgressView.setThumbBorderColor(0x19000000);
        masticDrawProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View view, float progress) {
                // The preview ball is visible only while the thumb is being dragged and is hidden
                // again on release.
                if (masticPreviewBall.getVisibility() == View.GONE) {
                    masticPreviewBall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChangeListener(View view, float progress) {
                setMosatic(progress);
            }

            @Override
            public void onStopTrackingTouch(View view, float progress) {
                // 埋点
                if (operate.getPaintType() == 1) {
                    // Paint type 1 logs a mosaic-size event and type 0 a brush-size event; other
                    // values log nothing.
                    CameraEventUtilsV3.trackMosaicSize();
                } else if (operate.getPaintType() == 0) {
                    CameraEventUtilsV3.trackBrushSize();
                }

                masticPreviewBall.setVisibility(View.GONE);
            }
        });
        masticDrawProgressView.setProgress(cDrawProgress);
    }

    private void setMosatic(float progress) {
        // The value is clamped before the int cast, e.g. 0.4 becomes 1 and 130 becomes 100.
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 1) {
            progress = 1;
        }
        cDrawProgress = (int) progress;
        lineNap.setPointSize(cDrawProgress);
        // The radius is half the size with a floor of 12: size 15 gives 7, so 12 is used, while
        // size 80 gives 40.
        masticPreviewBall.setBallRadius(Math.max(cDrawProgress / 2, 12));
    }

    @Override
    protected void intoMode() {
        // Without an engine the panel is not shown and the helper stays in its previous mode.
        if (slImageEngine == null) {
            return;
        }
        lineNap.updateSlImageEngine(slImageEngine);
        attachUnit.viewFadeOutAndInAnim(rlMosaticProcessDraw, true);
        lineNap.mosaicMode();
        // Re-pushes the saved size so the helper and ball match the slider on every entry.
        setMosatic(cDrawProgress);
    }

    @Override
    protected void quitMode(boolean onlyScale) {
        attachUnit.viewFadeOutAndInAnim(rlMosaticProcessDraw, false);
        lineNap.quit();
    }

    @Override
    protected void destroyEditFunc() {
        // Mosaic data is cleared only on destroy, not on quitMode.
        MosaicUtil.clear();
    }

    @Override
    MosaticEditFuncPresenter getPresenter() {
        return new MosaticEditFuncPresenter();
    }
}
