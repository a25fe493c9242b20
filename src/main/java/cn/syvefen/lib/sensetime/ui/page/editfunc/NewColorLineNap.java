/*
 * Controls the brush, mosaic and eraser panel on top of NewOperateView. initNap must come first,
 * because enterDaubMode and the size and paint setters use rootView and operateView. enterDaubMode
 * builds an EditFuncDaubView at the bottom of the root view and hooks up the two listeners. Those
 * listeners turn colour picks, mosaic-style picks and mode switches into paint settings.
 * currentDaubType (1 brush, 2 mosaic, 3 eraser) is the state they share, and it maps to
 * operateView paint types 0, 1 and 2.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.editfunc.naps.BaseFuncNap;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncDaubView;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

/**
 * 画笔和马赛克编辑器
 */
public class NewColorLineNap extends BaseFuncNap {

    /**
     * Taken from the root view in initNap; used to build mosaic resources.
     */
    private Context context;
    private ViewGroup rootView;
    private EditFuncDaubView daubView;
    private FrameLayout.LayoutParams layoutParams;
    private NewOperateView operateView;
    /**
     * Stroke width kept across calls so setPointSize() can reapply it after a colour change;
     * starts at 50.
     */
    private int cDrawProgress = 50;//当前画笔画笔大小
    private int drawColor = Color.WHITE;//画笔颜色

    /**
     * Starts as mosaic, so the first enterDaubMode selects paint type 1.
     */
    public int currentDaubType = 2;//当前涂抹类型：1 画笔，2 马赛克，3 橡皮擦

    private View.OnClickListener daubViewClickListener = v -> {

    };

    /**
     * 选择功能监听，画笔颜色和马赛克样式切换
     */
    private OnFuncItemClickListener mOnFuncItemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object t, int position) {
            // An Integer is treated as a brush colour. It switches to brush mode (paint type 0)
            // and reapplies the stored width together with the new colour.
            if (t instanceof Integer) {
                daubView.updateEraserUI(false);
                currentDaubType = 1;
                drawColor = (int) t;
                operateView.setPaintType(0);
                setPointSize();
            } else if (t instanceof MosaicUtil.MosaicStyle) {
                if (slImageEngine != null) {
                    slImageEngine.getFrameBitmap(bitmap -> {
                        daubView.updateEraserUI(false);
                        currentDaubType = 2;
                        operateView.setPaintType(1);
                        Bitmap bitmap1 = operateView.getResultBitmapForCrop(bitmap);
                        operateView.setMosaicResource(MosaicUtil.getMosaic(context, (MosaicUtil.MosaicStyle) t, bitmap1));
                        return;
                    });
                }
            }
        }
    };

    /**
     * 画笔和马赛克切换
     */
    private EditFuncDaubView.OnDaubModeSwitchListener mOnDaubModeSwitchListener = new EditFuncDaubView.OnDaubModeSwitchListener() {
        @Override
        public void onDaubModeSwitch(int daubType) {
            // While the eraser is active, mode switches from the panel are ignored and the type
            // stays 3. Within this class, only an item pick in mOnFuncItemClickListener, which
            // sets 1 or 2, leaves it.
            if (currentDaubType == 3) {
                return;
            }

            // The panel's daub type maps to paint type: 1 to 0 (brush, with width and colour
            // reapplied), 2 to 1 (mosaic), and 3 to 2 (eraser, which also clears the selection
            // state of both brush and mosaic).
            if (daubType == 1) {
                if (operateView != null) {
                    operateView.setPaintType(0);
                    setPointSize();

                    CameraEventUtilsV3.trackClickPictureEditBrushBtnClk();
                }
            } else if (daubType == 2) {
                if (operateView != null) {
                    operateView.setPaintType(1);
                    CameraEventUtilsV3.trackClickPictureEditMosaicBtnClk();
                }
            } else if (daubType == 3) {
                if (operateView != null) {
                    operateView.setPaintType(2);
                    daubView.resetMosaicState();
                    daubView.resetPaintState();
                }
            }

            // Recorded even when operateView is null, so setPaintType still uses the latest choice
            // later.
            currentDaubType = daubType;
        }
    };
    protected ISLMediaImageEngine slImageEngine;

    public NewColorLineNap(ISLMediaImageEngine slImageEngine) {
        this.slImageEngine = slImageEngine;
    }

    /**
     * Does nothing before initNap. Each call creates and adds a new panel view with a black
     * background and the panel's listeners.
     */
    public void enterDaubMode(OnFuncNameActionListener listener) {
        if (rootView != null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            daubView = new EditFuncDaubView(rootView.getContext());
            daubView.setBackgroundColor(Color.parseColor("#000000"));
            rootView.addView(daubView, layoutParams);
            daubView.setMOnFuncNameActionListener(listener);
            daubView.setMOnFuncItemClickListener(mOnFuncItemClickListener);
            daubView.setMOnDaubModeSwitchListener(mOnDaubModeSwitchListener);
            daubView.setOnClickListener(daubViewClickListener);

            // Brings the operate view into line with the remembered type before newDaubOperate
            // begins a new daub operation; for type 3 setPaintType leaves the paint type
            // unchanged.
            setPaintType();
            operateView.newDaubOperate();
        }
    }

    public EditFuncDaubView getDaubView() {
        return daubView;
    }

    @Override
    public void initNap(ViewGroup rootView, NewOperateView newOperateView) {
        this.rootView = rootView;
        this.operateView = newOperateView;
        context = this.rootView.getContext();
    }

    public void quit() {
        if (slImageEngine != null) {
            // The engine is destroyed here, not just released; mosaic picks then do nothing until
            // updateSlImageEngine supplies a new one.
            slImageEngine.destroy();
            slImageEngine = null;
        }
        this.daubView = null;
    }


    public void setPaintType() {
        if (currentDaubType == 2) {
            operateView.setPaintType(1);
        } else if (currentDaubType == 1) {
            operateView.setPaintType(0);
        }
    }

    public void setPointSize() {
        setPointSize(cDrawProgress);
    }

    /**
     * Colour and width are always applied together. For example, setPointSize(30) sets the stroke
     * to 30 with the current colour and moves the panel's seekbar to 30.
     */
    public void setPointSize(int size) {
        cDrawProgress = size;
        operateView.setColor(drawColor);//画笔颜色
        operateView.setStrokeWidth(cDrawProgress);//画笔大小
        if (daubView != null) {
            daubView.updateSeekbarProgress(size);
        }
    }

    public void undo() {
        // Undo is ignored unless the panel has been created by enterDaubMode.
        if (operateView == null || daubView == null) {
            return;
        }
        operateView.undo();
    }

    /**
     * 马赛克和涂鸦功能撤销
     */
    public void undoCurrent() {
        // Unlike undo, this goes to the operate view's undoDaubCurrent and runs without a panel.
        if (operateView != null) {
            operateView.undoDaubCurrent();
        }
    }

    public void updateSlImageEngine(ISLMediaImageEngine slImageEngine) {
        this.slImageEngine = slImageEngine;
    }

}
