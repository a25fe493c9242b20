/*
 * Runs the daub editing mode. intoMode hands the image engine to the NewColorLineNap helper,
 * enters its daub mode with the listener below, applies the stored brush size, slides the daub
 * panel in, and raises the operate view once the panel has been measured. The panel's close,
 * confirm, reset and slider callbacks undo the current stroke, report completion, undo, or resize
 * the brush. quitMode slides the panel out, lowers the operate view and quits the helper, while
 * destroyEditFunc clears MosaicUtil. initEditFunc must run before intoMode, because it supplies
 * lineNap and operateView.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.view.View;
import android.view.ViewGroup;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.NewColorLineNap;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncDaubView;

public class NewDaubEditFunc extends BaseEditFuc<PaintEidtFuncPresenter, NewOperateView> {
    private EditFuncDaubView daubView;
    private NewColorLineNap lineNap;
    private NewOperateView operateView;
    /**
     * Brush size kept between entries, so each intoMode restores the last slider value. It starts
     * at 50 and setPaintSize keeps it within 1 to 100.
     */
    private int cDrawProgress = 50;
    /**
     * Posted to the daub view so it runs after layout, when getMeasuredHeight is valid. It lifts
     * the operate view by the panel height minus 106 dp.
     */
    private Runnable upAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            if (daubView != null) {
                operateView.upAnimation(daubView.getMeasuredHeight()
                        - MateScreenUtil.INSTANCE.dp2px(106.0F));
            }
        }
    };

    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {
        @Override
        public void onActionClose(int position) {
            // Close discards only the current stroke through undoCurrent and then leaves the mode.
            // Nothing happens if initEditFunc never set lineNap.
            if (lineNap != null) {
                lineNap.undoCurrent();
                attachUnit.quitMode(true);
            }
        }

        @Override
        public void onActionConfirm(int position) {
            exitAnimation(lineNap.getDaubView());
            operateView.setPaintType(3);
            attachUnit.quitMode(true);
            if (lineNap != null) {
                // Type 2 and type 1 report different completion events, and any other type reports
                // none.
                int currentDaubType = lineNap.currentDaubType;
                if (currentDaubType == 2) {
                    //上报马赛克完成事件
                    CameraEventUtilsV3.trackMosaicComplete();
                } else if (currentDaubType == 1) {
                    //上报涂鸦完成事件
                    CameraEventUtilsV3.trackBrushComplete();
                }
            }

        }

        @Override
        public void onActionReset(int position) {
            super.onActionReset(position);
            lineNap.undo();
        }

        @Override
        public void onActionSeekBarChanged(int position, int progress) {
            super.onActionSeekBarChanged(position, progress);
            setPaintSize(progress);
        }
    };

    @Override
    public void initEditFunc(ViewGroup mRootView, NewOperateView editFilterView) {
        lineNap = attachUnit.getNewColorLine(mRootView);
        operateView = editFilterView;
    }

    @Override
    public FuncName funName() {
        return FuncName.PaintMode;
    }


    public NewDaubEditFunc(NewOperateUtils attachUnit) {
        super(attachUnit);
    }

    /**
     * Clamps to 1..100 and then truncates: 150 gives 100, 0 gives 1 and 37.6 gives 37. The result
     * is stored and passed to the helper.
     */
    private void setPaintSize(float progress) {
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 1) {
            progress = 1;
        }
        cDrawProgress = (int) progress;
        lineNap.setPointSize((cDrawProgress));
    }

    @Override
    public void intoMode() {
        lineNap.updateSlImageEngine(slImageEngine);
        lineNap.enterDaubMode(mOnFuncNameActionListener);
        // Reapplies cDrawProgress on every entry, so the brush keeps the size last set by the
        // slider.
        setPaintSize(cDrawProgress);
        daubView = lineNap.getDaubView();
        enterAnimation(daubView);
        daubView.post(upAnimatorRunnable);
    }

    /**
     * True only when the helper exists, has a daub view, and that view is VISIBLE.
     */
    public boolean isCurrentDaub() {
        return lineNap != null && lineNap.getDaubView() != null && lineNap.getDaubView().getVisibility() == View.VISIBLE;
    }

    /**
     * supportListener must implement IPaintEditFuncSupportListener, otherwise this cast throws
     * ClassCastException.
     */
    public void onDrawPathOperation(boolean last) {
        ((IPaintEditFuncSupportListener) supportListener).onDrawPathOperation(last);
    }

    /**
     * exitImmediately is ignored: the panel always animates out and the operate view is lowered to
     * 0 before the helper quits.
     */
    @Override
    public void quitMode(boolean exitImmediately) {
        exitAnimation(lineNap.getDaubView());
        operateView.downAnimation(0);
        operateView.setPaintType(3);
        lineNap.quit();
    }

    @Override
    public void destroyEditFunc() {
        MosaicUtil.clear();
    }

    @Override
    protected PaintEidtFuncPresenter getPresenter() {
        return new PaintEidtFuncPresenter();
    }

    public interface IPaintEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

        void onDrawPathOperation(boolean last);

    }


}
